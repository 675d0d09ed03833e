// Stand-in for VasSonic (com.tencent.sonic.sdk), not served by any registry: only the members this app calls.
package com.tencent.sonic.sdk;

/** A preloading session for one page. */
public class SonicSession {
    private SonicSessionClient sessionClient;

    public boolean bindClient(SonicSessionClient client) {
        this.sessionClient = client;
        return true;
    }

    public SonicSessionClient getSessionClient() {
        return sessionClient;
    }

    public void destroy() {
        sessionClient = null;
    }
}
