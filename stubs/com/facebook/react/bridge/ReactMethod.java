// React Native stand-in (README).
package com.facebook.react.bridge;

/** Marks a module method that JS may call. */
public @interface ReactMethod {
}
