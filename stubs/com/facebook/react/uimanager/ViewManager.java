// React Native stand-in (README).
package com.facebook.react.uimanager;

import android.view.View;

import com.facebook.react.uimanager.annotations.ReactProp;

import java.lang.reflect.Method;
import java.util.Map;

public abstract class ViewManager<T extends View> {
   public abstract String getName();

   protected abstract T createViewInstance(ThemedReactContext reactContext);

   /** Renders the component: a new view with the props set through its @ReactProp setters. */
   public T createView(ThemedReactContext reactContext, Map<String, Object> props) throws ReflectiveOperationException {
      T view = createViewInstance(reactContext);
      for (Method setter : getClass().getMethods()) {
         ReactProp prop = setter.getAnnotation(ReactProp.class);
         if (prop != null && props.containsKey(prop.name())) {
            setter.invoke(this, view, props.get(prop.name()));
         }
      }
      return view;
   }
}
