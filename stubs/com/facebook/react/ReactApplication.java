// React Native stand-in (README).
package com.facebook.react;

public interface ReactApplication {
   ReactNativeHost getReactNativeHost();
}
