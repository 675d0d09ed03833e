/*
 * Writes debug, error and info messages to the Android log, under the fixed tag or under one the
 * caller names.
 */
package britetec.com.xinghuo_daying.utils;

import android.util.Log;

/**
 * Debug logging under one tag, or under the caller's tag.
 */
public class LogUtils {
    private static final String TAG = "xinghuo";

    public static void d(String msg) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
