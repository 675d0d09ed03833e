// Stand-in for JsBridge (com.github.lzyzsd.jsbridge), not served by any registry: only the members this app calls.
package com.github.lzyzsd.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** The WebViewClient a BridgeWebView needs: it puts the bridge into every page that finishes loading. */
public class BridgeWebViewClient extends WebViewClient {
    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (webView != null) {
            webView.injectBridge();
        }
    }
}
