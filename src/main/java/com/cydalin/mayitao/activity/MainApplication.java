/*
 * Serves as the application entry point that React Native asks for its host, and keeps the
 * application context in a static field for code that has no Context. The host is built once per
 * application object, and its getPackages hands React Native a new list holding only
 * AndroidPackage on each call. getContext gives null until onCreate has run.
 */
package com.cydalin.mayitao.activity;

import android.app.Application;
import android.content.Context;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.cydalin.mayitao.natives.AndroidPackage;

import java.util.Arrays;
import java.util.List;

public class MainApplication extends Application implements ReactApplication {
   private static Context context;

   private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
      @Override
      public List<ReactPackage> getPackages() {
         return Arrays.<ReactPackage>asList(new AndroidPackage());
      }
   };

   @Override
   public ReactNativeHost getReactNativeHost() {
      return mReactNativeHost;
   }

   @Override
   public void onCreate() {
      super.onCreate();
      context = getApplicationContext();
   }

   public static Context getContext() {
      return context;
   }
}
