// React Native stand-in (README).
package com.facebook.react.uimanager.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ReactProp {
   /**
    * Only a name in this stub; React Native's also has default values.
    */
   String name();
}
