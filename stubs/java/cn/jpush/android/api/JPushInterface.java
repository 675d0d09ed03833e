// Stand-in for JPush (cn.jpush.android), not served by any registry: only the members this app calls.
package cn.jpush.android.api;

import android.content.Context;

/** Push service: nothing is registered here, so the device has no registration id. */
public class JPushInterface {
    /** The intent extra that carries a push's custom JSON payload. */
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

    private JPushInterface() {
    }

    public static String getRegistrationID(Context context) {
        return "";
    }

    /** The launcher badge count; no push service shows a badge here. */
    public static void setBadgeNumber(Context context, int num) {
    }

    /** Stops receiving pushes; no push service runs here. */
    public static void stopPush(Context context) {
    }

    /** Receives pushes again; no push service runs here. */
    public static void resumePush(Context context) {
    }
}
