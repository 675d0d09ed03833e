// Stand-in for the AgentWeb library (com.just.agentweb), not served by any registry: only the members this app calls.
package com.just.agentweb;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** AgentWeb's WebView: a plain WebView here. */
public class AgentWebView extends WebView {
    public AgentWebView(Context context) {
        super(context);
    }

    public AgentWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
