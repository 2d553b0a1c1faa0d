// Alibaba Baichuan SDK stand-in (README).
package com.alibaba.baichuan.android.trade.model;

public class AlibcShowParams {
   private OpenType openType;
   private String backUrl;

   public void setOpenType(OpenType openType) {
      this.openType = openType;
   }

   public String getBackUrl() {
      return backUrl;
   }

   public void setBackUrl(String backUrl) {
      this.backUrl = backUrl;
   }
}
