// Stand-in for JCore (cn.jiguang), not served by any registry: only the members this app calls.
package cn.jiguang.api.utils;

import android.content.Context;

/** Whether the push SDK may collect device data; the stand-in collects nothing either way. */
public class JCollectionAuth {
    private JCollectionAuth() {
    }

    public static void setAuth(Context context, boolean auth) {
    }
}
