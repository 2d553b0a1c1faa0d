/*
 * Builds the one-key login page's theme, a new config with the navigation text 一键登录 on each call.
 */
package com.cydalin.mayitao.utils;

import android.content.Context;

import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class ConfigUtils {
   /** The one-key login page's theme. */
   public static ShanYanUIConfig getCJSConfig(Context context) {
      return new ShanYanUIConfig("一键登录");
   }
}
