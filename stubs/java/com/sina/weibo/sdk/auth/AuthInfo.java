// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk), not served by any registry: only the members this app calls.
package com.sina.weibo.sdk.auth;

import android.content.Context;

/** The app key, redirect address and scope a Weibo sign-in asks for. */
public class AuthInfo {
    private final String appKey;
    private final String redirectUrl;
    private final String scope;

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
    }
}
