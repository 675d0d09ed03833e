// Stand-in for JPush (cn.jpush.android), not served by any registry: only the members this app calls.
package cn.jpush.android.api;

import android.content.Context;

/** Push service: nothing is registered here, so the device has no registration id. */
public class JPushInterface {
    /** The intent extra that carries a push's custom JSON payload. */
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private JPushInterface() {
    }

    public static String getRegistrationID(Context context) {
        return "";
    }

    /** The launcher badge count; no push service shows a badge here. */
    public static void setBadgeNumber(Context context, int num) {
    }
}
