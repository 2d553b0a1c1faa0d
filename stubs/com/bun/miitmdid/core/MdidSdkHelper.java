// Device OAID service stand-in (README).
package com.bun.miitmdid.core;

import android.content.Context;
import android.provider.Settings;

public class MdidSdkHelper {
   public interface IIdentifierListener {
      void OnSupport(boolean isSupport, String oaid);
   }

   public static void InitSdk(Context context, IIdentifierListener listener) {
      String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
      // Reports ANDROID_ID as the OAID in this stub, unlike the real service.
      listener.OnSupport(id != null, id);
   }
}
