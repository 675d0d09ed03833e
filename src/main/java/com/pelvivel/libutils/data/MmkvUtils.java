package com.pelvivel.libutils.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.pelvivel.libutils.app.BaseApp;

/**
 * The app's key-value store, kept in two SharedPreferences files of the application: "common" for
 * ordinary values and beans (stored as JSON), "xiancheng" for the typed flags and counters. Both
 * survive restarts; callers reset what must not (MyApp sets "imgcount" back to -1 on each start).
 * The store opens on the first getInstance(), which needs the application (BaseApp) to be set up.
 */
public class MmkvUtils {

    private static volatile MmkvUtils instance;

    private final SharedPreferences common;
    private final SharedPreferences xiancheng;
    private final Gson gson = new Gson();

    private MmkvUtils(Context context) {
        common = context.getSharedPreferences("mmkv_common", Context.MODE_PRIVATE);
        xiancheng = context.getSharedPreferences("mmkv_xiancheng", Context.MODE_PRIVATE);
    }

    public static MmkvUtils getInstance() {
        if (instance == null) {
            synchronized (MmkvUtils.class) {
                if (instance == null) {
                    instance = new MmkvUtils(BaseApp.get());
                }
            }
        }
        return instance;
    }

    /**
     * Same as get_common(key).
     */
    public String get(String key) {
        return get_common(key);
    }

    public void set_common(String key, String value) {
        common.edit().putString(key, value).apply();
    }

    /**
     * "" when the key is not set.
     */
    public String get_common(String key) {
        return get_common(key, "");
    }

    public String get_common(String key, String defValue) {
        Object value = common.getAll().get(key);
        return value instanceof String ? (String) value : defValue;
    }

    public void remove_common(String key) {
        common.edit().remove(key).apply();
    }

    /**
     * Stores the object as JSON; get_common_json reads it back.
     */
    public void set_common_json2(String key, Object value) {
        set_common(key, gson.toJson(value));
    }

    /**
     * The stored JSON as an object of the given class, or null when the key is not set or the text
     * does not parse.
     */
    public <T> T get_common_json(String key, Class<T> clazz) {
        String json = get_common(key, null);
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public void set_xiancheng(String key, int value) {
        xiancheng.edit().putInt(key, value).apply();
    }

    public void set_xiancheng(String key, boolean value) {
        xiancheng.edit().putBoolean(key, value).apply();
    }

    public void set_xiancheng(String key, String value) {
        xiancheng.edit().putString(key, value).apply();
    }

    /**
     * 0 when the key is not set or holds no int.
     */
    public int get_xiancheng_int(String key) {
        Object value = xiancheng.getAll().get(key);
        return value instanceof Integer ? (Integer) value : 0;
    }

    /**
     * false when the key is not set or holds no boolean.
     */
    public boolean get_xiancheng_bool(String key) {
        Object value = xiancheng.getAll().get(key);
        return value instanceof Boolean ? (Boolean) value : false;
    }

    public String get_xiancheng_string(String key, String defValue) {
        Object value = xiancheng.getAll().get(key);
        return value instanceof String ? (String) value : defValue;
    }

    public void remove_xiancheng_common(String key) {
        xiancheng.edit().remove(key).apply();
    }
}
