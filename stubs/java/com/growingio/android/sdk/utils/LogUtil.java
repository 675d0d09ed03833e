// Stand-in for the GrowingIO analytics SDK (com.growingio.android.sdk), not served by any registry: only the members this app calls.
package com.growingio.android.sdk.utils;

import android.util.Log;

public class LogUtil {

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
