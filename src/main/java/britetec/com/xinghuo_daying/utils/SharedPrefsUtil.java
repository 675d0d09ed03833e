/*
 * Stores and reads string, boolean and int settings in one private preferences file; each call
 * looks the file up again by name, so callers need only a Context.
 */
package britetec.com.xinghuo_daying.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The earlier version's small settings store: one key-value file for the user's choices and login values.
 */
public class SharedPrefsUtil {
    private static final String NAME = "xinghuo_settings";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putValue(Context context, String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // this sees the new value.
        prefs(context).edit().putString(key, value).apply();
    }

    public static void putValue(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void putValue(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static String getValue(Context context, String key, String defValue) {
        // The default comes back only when the key is absent; a key stored with another type
        // throws ClassCastException.
        return prefs(context).getString(key, defValue);
    }

    public static boolean getValue(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static int getValue(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }
}
