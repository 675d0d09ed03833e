// Stand-in for JPush (cn.jpush.android), not served by any registry: only the members this app calls.
package cn.jpush.android.helper;

import android.util.Log;

/** The push SDK's logger: writes to the Android log. */
public class Logger {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
