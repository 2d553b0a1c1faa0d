// Alibaba Baichuan SDK stand-in (README).
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;

import java.util.Map;

public class AlibcTrade {
   /**
    * This stub ignores the WebView and its clients, which Baichuan can load pages into, and only
    * launches the Taobao app.
    */
   public static void openByUrl(Activity activity, String identity, String url, WebView webView,
         WebViewClient webViewClient, WebChromeClient webChromeClient, AlibcShowParams showParams,
         Object taokeParams, Map<String, String> trackParams, AlibcTradeCallback callback) {
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage("com.taobao.taobao");
      intent.putExtra("backURL", showParams.getBackUrl());
      try {
         activity.startActivity(intent);
      } catch (RuntimeException e) {
         callback.onFailure(-1, String.valueOf(e.getMessage()));
      }
   }
}
