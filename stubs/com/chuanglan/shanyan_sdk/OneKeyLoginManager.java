// Shanyan one-key login stand-in (README).
package com.chuanglan.shanyan_sdk;

import android.util.Log;

import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

import java.util.UUID;

public class OneKeyLoginManager {
   public interface OpenLoginAuthListener {
      void getOpenLoginAuthStatus(int code, String result);
   }

   public interface OneKeyLoginListener {
      void getOneKeyLoginStatus(int code, String result);
   }

   private static final String TAG = "OneKeyLoginManager";
   private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();
   private ShanYanUIConfig theme;
   private boolean agreed;

   public static OneKeyLoginManager getInstance() {
      return INSTANCE;
   }

   public void setAuthThemeConfig(ShanYanUIConfig portrait, ShanYanUIConfig landscape) {
      theme = portrait;
   }

   public void setCheckBoxValue(boolean checked) {
      agreed = checked;
   }

   /**
    * Answers both listeners at once in this stub, without the user; the real SDK waits for the
    * user to act.
    */
   public void openLoginAuth(boolean finishOnLogin, OpenLoginAuthListener open, OneKeyLoginListener login) {
      Log.i(TAG, "auth page opened: " + theme.navText);
      open.getOpenLoginAuthStatus(1000, "{}");
      // the user logs in with the number's fresh token, or, without the agreement, can only back out (1011)
      login.getOneKeyLoginStatus(agreed ? 1000 : 1011, agreed ? "{\"token\":\"" + UUID.randomUUID() + "\"}" : "{}");
   }

   public void finishAuthActivity() {
      Log.i(TAG, "auth page closed");
   }
}
