// WanYu SDK stand-in (README).
package com.component.dly.xzzq_ywsdk;

import android.content.Context;

public class YwSDK {
   public static final Companion Companion = new Companion();

   public static final class Companion {
      String appId;
      String userId;
      String token;

      public void init(Context context, String appSecret, String appId, String userId, String userType, String token) {
         this.appId = appId;
         this.userId = userId;
         this.token = token;
      }
   }
}
