// React Native stand-in (README).
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;

import java.util.HashMap;
import java.util.Map;

public class ReactApplicationContext extends ContextWrapper {
   private final Map<Class<?>, Object> jsModules = new HashMap<>();

   public ReactApplicationContext(Context context) {
      super(context.getApplicationContext());
   }

   /** Installs the JS side that receives the calls made on a JS module. */
   public <T> void setJSModule(Class<T> type, T js) {
      jsModules.put(type, js);
   }

   public <T> T getJSModule(Class<T> type) {
      return type.cast(jsModules.get(type));
   }
}
