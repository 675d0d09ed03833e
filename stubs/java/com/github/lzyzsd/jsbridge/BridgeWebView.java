// Stand-in for JsBridge (com.github.lzyzsd.jsbridge), not served by any registry: only the members this app calls.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A WebView whose pages call native handlers by name: once a page has loaded, the page's
 * window.WebViewJavascriptBridge.callHandler(name, data, callback) reaches the handler registered under that name,
 * and what the handler passes to its CallBackFunction comes back to the callback.
 */
public class BridgeWebView extends WebView {
    private static final String NATIVE = "WebViewJavascriptBridgeNative";
    private static final String BRIDGE_JS = "javascript:(function(){if(window.WebViewJavascriptBridge){return;}"
            + "var callbacks={},next=0;"
            + "window.WebViewJavascriptBridge={"
            + "callHandler:function(name,data,callback){var id='';"
            + "if(typeof data==='function'){callback=data;data=null;}"
            + "if(callback){id='cb_'+(next++);callbacks[id]=callback;}"
            + "if(data!=null&&typeof data!=='string'){data=JSON.stringify(data);}"
            + NATIVE + ".send(name,data==null?'':data,id);},"
            + "_handleResponse:function(id,data){var f=callbacks[id];if(f){delete callbacks[id];f(data);}}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "e.bridge=window.WebViewJavascriptBridge;document.dispatchEvent(e);})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new NativeSide(), NATIVE);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    /** Puts window.WebViewJavascriptBridge into the loaded page. */
    void injectBridge() {
        loadUrl(BRIDGE_JS);
    }

    private class NativeSide {
        @JavascriptInterface
        public void send(final String handlerName, final String data, final String callbackId) {
            post(() -> {
                BridgeHandler handler = handlers.get(handlerName);
                if (handler == null) {
                    return;
                }
                handler.handler(data, answer -> {
                    if (callbackId != null && !callbackId.isEmpty()) {
                        loadUrl("javascript:WebViewJavascriptBridge._handleResponse(" + JSONObject.quote(callbackId)
                                + "," + JSONObject.quote(answer == null ? "" : answer) + ");");
                    }
                });
            });
        }
    }
}
