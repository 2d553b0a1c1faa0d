// React Native stand-in (README).
package com.facebook.react.bridge;

public interface Promise {
   void resolve(Object value);
}
