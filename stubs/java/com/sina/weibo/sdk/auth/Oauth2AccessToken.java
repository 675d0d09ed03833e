// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk), not served by any registry: only the members this app calls.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

/** A Weibo access token read from the values a sign-in hands back. */
public class Oauth2AccessToken {
    private String token;

    public static Oauth2AccessToken parseAccessToken(Bundle values) {
        Oauth2AccessToken t = new Oauth2AccessToken();
        if (values != null) t.token = values.getString("access_token");
        return t;
    }

    public String getToken() {
        return token;
    }

    public boolean isSessionValid() {
        return !TextUtils.isEmpty(token);
    }
}
