// Stand-in for VasSonic (com.tencent.sonic.sdk), not served by any registry: only the members this app calls.
package com.tencent.sonic.sdk;

public class SonicSessionConfig {
    private SonicSessionConfig() {
    }

    public static class Builder {
        public SonicSessionConfig build() {
            return new SonicSessionConfig();
        }
    }
}
