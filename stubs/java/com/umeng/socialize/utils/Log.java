// Stand-in for the Umeng share / sign-in SDK (com.umeng.socialize), not served by any registry: only the members this app calls.
package com.umeng.socialize.utils;

public class Log {

    public static void e(String tag, String message) {
        android.util.Log.e(tag, message);
    }

    public static void i(String tag, String message) {
        android.util.Log.i(tag, message);
    }
}
