// Stand-in for VasSonic (com.tencent.sonic.sdk), not served by any registry: only the members this app calls.
package com.tencent.sonic.sdk;

/** The WebView side of a Sonic session: the page tells it when it finished and asks it for cached resources. */
public abstract class SonicSessionClient {
    public void pageFinish(String url) {
    }

    /** A cached response for the url, or null to load it from the network. */
    public Object requestResource(String url) {
        return null;
    }
}
