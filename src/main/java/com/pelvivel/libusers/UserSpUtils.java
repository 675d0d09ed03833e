package com.pelvivel.libusers;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A SharedPreferences file that tells its listeners about every change. SpExt writes several
 * values in one go.
 */
public class UserSpUtils {

    public interface OnSpChangeListener {
        void onChange();
    }

    private final SharedPreferences sp;
    private final List<OnSpChangeListener> listeners = new CopyOnWriteArrayList<>();

    protected UserSpUtils(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * The stored value, or defValue when the key is not set.
     */
    public Object get(String key, Object defValue) {
        Object value = sp.getAll().get(key);
        return value == null ? defValue : value;
    }

    public void registerListener(OnSpChangeListener listener) {
        listeners.add(listener);
    }

    /**
     * Removes every value.
     */
    public void clear() {
        sp.edit().clear().apply();
        notifyChange();
    }

    private void notifyChange() {
        for (OnSpChangeListener listener : listeners) {
            listener.onChange();
        }
    }

    /**
     * Collects values with add() and writes them all with apply(). A null value removes the key;
     * values other than String, Integer, Long, Float and Boolean are stored as their text.
     */
    public static class SpExt {

        private final UserSpUtils target;
        private final SharedPreferences.Editor editor;

        public SpExt(UserSpUtils target) {
            this.target = target;
            this.editor = target.sp.edit();
        }

        public SpExt add(String key, Object value) {
            if (value == null) {
                editor.remove(key);
            } else if (value instanceof String) {
                editor.putString(key, (String) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else {
                editor.putString(key, value.toString());
            }
            return this;
        }

        public void apply() {
            editor.apply();
            target.notifyChange();
        }
    }
}
