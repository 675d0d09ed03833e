// Stand-in for Realm (io.realm), not served by any registry (the served 10.x has native code for Android only and another generated-code API): only the members this app calls.
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The object database. Without the native library the objects are kept in memory, per Realm name and model class,
 * for as long as the process runs.
 */
public final class Realm {
    private static Context applicationContext;

    private static final Map<String, Map<Class<?>, List<Object>>> STORES = new HashMap<>();

    private final Map<Class<?>, List<Object>> store;

    private Realm() {
        this(new HashMap<>());
    }

    private Realm(Map<Class<?>, List<Object>> store) {
        this.store = store;
    }

    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        Map<Class<?>, List<Object>> store = STORES.get(configuration.getRealmFileName());
        if (store == null) {
            store = new HashMap<>();
            STORES.put(configuration.getRealmFileName(), store);
        }
        return new Realm(store);
    }

    private List<Object> table(Class<?> clazz) {
        List<Object> table = store.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            store.put(clazz, table);
        }
        return table;
    }

    public void beginTransaction() {
    }

    public void commitTransaction() {
    }

    /** Stores the object (the object itself stands for its stored copy). */
    public <E> E copyToRealm(E object) {
        synchronized (store) {
            table(object.getClass()).add(object);
        }
        return object;
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
        synchronized (store) {
            return new RealmQuery<>(table(clazz));
        }
    }

    public void close() {
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
