package com.example.libxhwebview;

import android.webkit.WebView;

import com.tencent.sonic.sdk.SonicSessionClient;

/**
 * The WebView side of a VasSonic session: the page's WebView is bound to it before the session
 * is told the client is ready.
 */
public class SonicSessionClientImpl extends SonicSessionClient {

    private WebView webView;

    public void bindWebView(WebView webView) {
        this.webView = webView;
    }

    /**
     * True once a WebView is bound.
     */
    public boolean clientReady() {
        return webView != null;
    }
}
