/*
 * Registers a React Native view manager named "TextView" that creates plain Android TextViews and
 * renders the JS "text" prop with a prefix, a fixed size and black color.
 */
package com.cydalin.mayitao.natives;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

public class TextViewManager  extends SimpleViewManager<TextView> {
   private static final String TEXT_VIEW_MANAGER_NAME = "TextView";
   /**
    * Holds the context of the most recently created view; nothing else in this class reads it.
    */
   private ThemedReactContext mContext;
   @NonNull
   @Override
   public String getName() {
      return TEXT_VIEW_MANAGER_NAME;
   }
   @NonNull
   @Override
   protected TextView createViewInstance(@NonNull ThemedReactContext themedReactContext) {
      this.mContext = themedReactContext;
      return new TextView(themedReactContext);
   }
   @ReactProp(name = "text")
   @SuppressLint("SetTextI18n")
   public void setText(TextView textView, String text) {
      // For example, text "hi" displays "android:hi". The size 20 is in sp, the default unit of
      // setTextSize.
      textView.setText("android"+":"+text);  // 设置文本框的显示状态
      textView.setTextSize(20);
      textView.setTextColor(Color.BLACK);
   }
}
