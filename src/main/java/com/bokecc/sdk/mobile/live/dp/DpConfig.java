/*
 * Single shared store of dp settings: UpdateManager writes them from the server reply, and
 * InitManager reads cacheRoot.
 */
package com.bokecc.sdk.mobile.live.dp;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class DpConfig {
    public AtomicBoolean localEnabled = new AtomicBoolean(true);
    public AtomicInteger localMode = new AtomicInteger(1);
    public String onlineUrl;
    public String cacheRoot;

    /**
     * The holder class lets the JVM build the one instance lazily, on the first getInstance call.
     */
    private static class Holder {
        public static DpConfig instance = new DpConfig();
    }

    public static DpConfig getInstance() {
        return Holder.instance;
    }

    private DpConfig() {
        onlineUrl = "";
        cacheRoot = "";
    }
}
