// Alibaba Baichuan SDK stand-in (README).
package com.alibaba.baichuan.trade.biz.login;

import android.app.ActivityThread;
import android.content.SharedPreferences;

import com.ali.auth.third.core.model.Session;

import java.util.UUID;

public class AlibcLogin {
   private static final AlibcLogin INSTANCE = new AlibcLogin();

   public static AlibcLogin getInstance() {
      return INSTANCE;
   }

   private SharedPreferences store() {
      return ActivityThread.currentApplication().getSharedPreferences("alibc_session", 0);
   }

   public boolean isLogin() {
      return store().contains("token");
   }

   public Session getSession() {
      SharedPreferences store = store();
      if (!store.contains("token")) {
         return null;
      }
      Session session = new Session();
      session.openId = store.getString("openId", null);
      session.topAccessToken = store.getString("token", null);
      return session;
   }

   /**
    * Logs in at once with random ids and no UI in this stub, unlike the SDK, which shows Taobao's
    * login.
    */
   public void showLogin(AlibcLoginCallback callback) {
      String openId = UUID.randomUUID().toString();
      store().edit().putString("openId", openId).putString("token", UUID.randomUUID().toString()).commit();
      callback.onSuccess(2, openId, null); // 2: logged in
   }
}
