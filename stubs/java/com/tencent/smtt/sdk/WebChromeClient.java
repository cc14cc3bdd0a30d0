// Stand-in for Tencent X5 (com.tencent.smtt.sdk.WebChromeClient): the X5 WebView's browser-UI
// callbacks, fed from the system WebView that the stand-in WebView wraps.
package com.tencent.smtt.sdk;

import android.view.View;

import com.tencent.smtt.export.external.interfaces.JsResult;

public class WebChromeClient {
    public View getVideoLoadingProgressView() {
        return null;
    }

    /** Returning false lets the WebView show its own alert. */
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return false;
    }

    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return false;
    }

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }
}
