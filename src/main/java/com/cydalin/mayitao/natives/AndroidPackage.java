/*
 * Registers this app's native pieces with React Native: one module, AndroidModule, built on the
 * given context, and one view manager, TextViewManager. MainApplication's host returns this
 * package, and each create call builds new instances.
 */
package com.cydalin.mayitao.natives;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.List;

public class AndroidPackage implements ReactPackage {
   @Override
   public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
      return Arrays.<NativeModule>asList(new AndroidModule(reactContext));
   }

   @Override
   public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
      return Arrays.<ViewManager>asList(new TextViewManager());
   }
}
