// React Native stand-in (README).
package com.facebook.react.bridge;

public class Arguments {
   public static WritableMap createMap() {
      return new WritableMap();
   }
}
