// Stand-in for JsBridge (com.github.lzyzsd.jsbridge), not served by any registry: only the members this app calls.
package com.github.lzyzsd.jsbridge;

/** Sends a handler's answer back to the page. */
public interface CallBackFunction {
    void onCallBack(String data);
}
