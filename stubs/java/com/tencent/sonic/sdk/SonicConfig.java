// Stand-in for VasSonic (com.tencent.sonic.sdk), not served by any registry: only the members this app calls.
package com.tencent.sonic.sdk;

public class SonicConfig {
    private SonicConfig() {
    }

    public static class Builder {
        public SonicConfig build() {
            return new SonicConfig();
        }
    }
}
