// React Native stand-in (README).
package com.facebook.react.bridge;

import java.util.Map;

public abstract class ReactContextBaseJavaModule implements NativeModule {
   /**
    * Drops the context in this stub; React Native keeps it for the module.
    */
   public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
   }

   public Map<String, Object> getConstants() {
      return null;
   }
}
