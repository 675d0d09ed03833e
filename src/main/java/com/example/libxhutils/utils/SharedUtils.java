package com.example.libxhutils.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's "shared_utils" preferences file. init must run first (MyApp does it at start).
 */
public final class SharedUtils {

    private static SharedPreferences sp;

    private SharedUtils() {
    }

    public static void init(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("shared_utils", Context.MODE_PRIVATE);
    }

    public static boolean contains(String key) {
        return sp.contains(key);
    }

    public static void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }
}
