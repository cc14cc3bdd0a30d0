// Stand-in for Tencent X5 (com.tencent.smtt.sdk.WebViewClient): the X5 WebView's page callbacks,
// fed from the system WebView that the stand-in WebView wraps.
package com.tencent.smtt.sdk;

public class WebViewClient {
    /** Returning false lets the WebView load the url itself. */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
