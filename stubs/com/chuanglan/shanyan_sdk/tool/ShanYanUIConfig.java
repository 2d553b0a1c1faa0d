// Shanyan one-key login stand-in (README).
package com.chuanglan.shanyan_sdk.tool;

/** The auth page's theme. */
public class ShanYanUIConfig {
   public final String navText;

   public ShanYanUIConfig(String navText) {
      this.navText = navText;
   }
}
