// Stand-in for the Umeng share / sign-in SDK (com.umeng.socialize), not served by any registry: only the members this app calls.
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

/** The app ids and keys of the sign-in platforms. */
public class PlatformConfig {
    private static final Map<String, String[]> CONFIGS = new HashMap<>();

    public static void setQQZone(String id, String key) {
        CONFIGS.put("QQ", new String[]{id, key});
    }

    public static void setWeixin(String id, String secret) {
        CONFIGS.put("WEIXIN", new String[]{id, secret});
    }

    public static void setSinaWeibo(String key, String secret) {
        CONFIGS.put("SINA", new String[]{key, secret});
    }
}
