// WanYu SDK stand-in (README).
package com.component.dly.xzzq_ywsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class YwSDK_WebActivity extends Activity {
   public static final Companion Companion = new Companion();

   public static final class Companion {
      public void open(Context context) {
         YwSDK.Companion sdk = YwSDK.Companion;
         context.startActivity(new Intent(context, YwSDK_WebActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
               .putExtra("appId", sdk.appId).putExtra("userId", sdk.userId).putExtra("token", sdk.token));
      }
   }
}
