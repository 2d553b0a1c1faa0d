// React Native stand-in (README).
package com.facebook.react.uimanager;

import android.content.Context;
import android.content.ContextWrapper;

public class ThemedReactContext extends ContextWrapper {
   /**
    * Takes only a base context, unlike React Native's, which also takes a ReactApplicationContext.
    */
   public ThemedReactContext(Context base) {
      super(base);
   }
}
