/*
 * Shows the fragment's webViewLoader while a page loads in the WebView and hides it when loading
 * ends. After each finished page, it adds a document listener for the GarneNorVoucherRedeemSuccess
 * event. That listener passes the event detail, serialized as JSON, to voucherRedeemSuccess on the
 * JavaScript object named Android.
 */
package com.GarneNor.fragments;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class AssetDetailWebViewClient extends WebViewClient {
  /**
   * Held for the client's lifetime so the page callbacks can reach the fragment's loader view.
   */
  final  AssetDetailFragment fragment;

   AssetDetailWebViewClient(AssetDetailFragment fragment){
      this.fragment = fragment;
   }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Assumes the fragment still holds its bound webViewLoader; after unbind this field is null.
        fragment.webViewLoader.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        fragment.webViewLoader.setVisibility(View.GONE);

        // evaluateJavascript exists only from KITKAT onward; older releases run the same script
        // through a javascript: URL instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            view.evaluateJavascript(
                    "document.addEventListener('GarneNorVoucherRedeemSuccess', function(event){Android.voucherRedeemSuccess(JSON.stringify(event.detail));});",
                    null);
        } else {
            view.loadUrl(
                    "javascript:document.addEventListener('GarneNorVoucherRedeemSuccess', function(event){Android.voucherRedeemSuccess(JSON.stringify(event.detail));});");
        }
    }
}
