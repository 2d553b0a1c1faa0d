// Alibaba Baichuan SDK stand-in (README).
package com.alibaba.baichuan.android.trade.model;

public class AlibcShowParams {
   private String backUrl;

   /** Native is the only open type: pages go to the Taobao app. */
   public void setOpenType(OpenType openType) {
   }

   public String getBackUrl() {
      return backUrl;
   }

   public void setBackUrl(String backUrl) {
      this.backUrl = backUrl;
   }
}
