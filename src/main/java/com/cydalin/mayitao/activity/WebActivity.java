/*
 * Opens a full-screen WebView with JavaScript on, titled by the intent's "title" extra and loading
 * its "url" extra; a missing extra arrives as null.
 */
package com.cydalin.mayitao.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Shows the page of the extra "url" under the extra "title". */
public class WebActivity extends Activity {
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setTitle(getIntent().getStringExtra("title"));
      WebView webView = new WebView(this);
      webView.getSettings().setJavaScriptEnabled(true);
      // With a plain WebViewClient set, links the page follows load inside this WebView instead of
      // going out to a browser app.
      webView.setWebViewClient(new WebViewClient());
      setContentView(webView);
      webView.loadUrl(getIntent().getStringExtra("url"));
   }
}
