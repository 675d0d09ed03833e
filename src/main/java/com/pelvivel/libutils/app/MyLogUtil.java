package com.pelvivel.libutils.app;

import android.util.Log;

/**
 * Log shortcuts. A null message is logged as the text "null".
 */
public final class MyLogUtil {

    private static final String TAG = "MyLogUtil";

    private MyLogUtil() {
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(String.valueOf(tag), String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(String.valueOf(tag), String.valueOf(msg));
    }
}
