/*
 * Hosts the React Native screen and keeps the live instance in a static field, set by each
 * onCreate, so code without a reference can reach it through getActivity.
 */
package com.cydalin.mayitao.activity;

import android.os.Bundle;

import com.facebook.react.ReactActivity;

public class MainActivity extends ReactActivity {
   private static MainActivity activity;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      activity = this;
   }

   @Override
   protected void onDestroy() {
      // Clears only if this is still the current instance, so an older activity destroyed after a
      // newer one was created leaves the newer one in place.
      if (activity == this) {
         activity = null;
      }
      super.onDestroy();
   }

   /** The MainActivity that is running, or null. */
   public static MainActivity getActivity() {
      return activity;
   }
}
