// React Native stand-in (README).
package com.facebook.react;

import android.app.Application;

import java.util.List;

public abstract class ReactNativeHost {
   /**
    * Ignores the application in this stub, unlike React Native, which keeps it.
    */
   protected ReactNativeHost(Application application) {
   }

   public abstract List<ReactPackage> getPackages();
}
