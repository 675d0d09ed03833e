// Stand-in for the Sina Weibo SDK's web page (com.sina.weibo.sdk.web.WebActivity), not served by any registry:
// only the members the in-tree click listeners use: a web view, its error view and the back handling.
package com.sina.weibo.sdk.web;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

public class WebActivity extends Activity {

    public WebView webView;
    public View errorView;
    public final BackHandler backHandler = new BackHandler();

    public class BackHandler {

        public void handleBack() {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }
    }
}
