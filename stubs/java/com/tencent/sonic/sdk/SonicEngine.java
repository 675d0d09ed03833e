// Stand-in for VasSonic (com.tencent.sonic.sdk), not served by any registry: only the members this app calls.
package com.tencent.sonic.sdk;

/**
 * The page preloading engine: nothing is preloaded here, so createSession gives no session and the caller loads
 * the page in its WebView as usual.
 */
public class SonicEngine {
    private static SonicEngine instance;

    private SonicEngine() {
    }

    public static synchronized boolean isGetInstanceAllowed() {
        return instance != null;
    }

    public static synchronized SonicEngine createInstance(SonicRuntime runtime, SonicConfig config) {
        if (instance == null) {
            instance = new SonicEngine();
        }
        return instance;
    }

    public static synchronized SonicEngine getInstance() {
        if (instance == null) {
            throw new IllegalStateException("SonicEngine::createInstance() needs to be called before SonicEngine::getInstance()!");
        }
        return instance;
    }

    public SonicSession createSession(String url, SonicSessionConfig sessionConfig) {
        return null;
    }
}
