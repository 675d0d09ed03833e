// Stand-in for Realm (io.realm), not served by any registry (the served 10.x has native code for Android only and another generated-code API): only the members this app calls.
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The object database. Without the native library the objects are kept in memory, per Realm name and model class,
 * for as long as the process runs; a stored object's linked models are stored in their own classes' tables too.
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

    public void cancelTransaction() {
    }

    /** Stores the object (the object itself stands for its stored copy). */
    public <E> E copyToRealm(E object) {
        synchronized (store) {
            table(object.getClass()).add(object);
            if (object instanceof RealmObject) {
                ((RealmObject) object).realmTable = table(object.getClass());
            }
            storeLinked(object);
        }
        return object;
    }

    /** Stores the models an object links to (its model fields and the models in its RealmList fields) that aren't stored yet, each in its class's table. */
    private void storeLinked(Object object) {
        for (Class<?> c = object.getClass(); c != null && c != RealmObject.class; c = c.getSuperclass()) {
            for (java.lang.reflect.Field field : c.getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                Object value = read(field, object);
                for (Object linked : value instanceof RealmList ? (RealmList<?>) value : java.util.Collections.singletonList(value)) {
                    if (linked instanceof RealmObject && ((RealmObject) linked).realmTable == null) {
                        copyToRealmOrUpdate(java.util.Collections.singletonList(linked));
                    }
                }
            }
        }
    }

    /** The Realm of the default configuration ("default.realm"). */
    public static Realm getDefaultInstance() {
        return getInstance(new RealmConfiguration.Builder().build());
    }

    /**
     * Stores each object; one that has the same @PrimaryKey value as a stored object of its class
     * replaces it.
     */
    public <E> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> stored = new ArrayList<>();
        synchronized (store) {
            for (E object : objects) {
                List<Object> table = table(object.getClass());
                java.lang.reflect.Field key = primaryKey(object.getClass());
                int at = -1;
                if (key != null) {
                    for (int i = 0; i < table.size(); i++) {
                        if (java.util.Objects.equals(read(key, table.get(i)), read(key, object))) {
                            at = i;
                            break;
                        }
                    }
                }
                if (at >= 0) {
                    table.set(at, object);
                } else {
                    table.add(object);
                }
                if (object instanceof RealmObject) {
                    ((RealmObject) object).realmTable = table;
                }
                storeLinked(object);
                stored.add(object);
            }
        }
        return stored;
    }

    private static java.lang.reflect.Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (java.lang.reflect.Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(io.realm.annotations.PrimaryKey.class)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }

    private static Object read(java.lang.reflect.Field field, Object o) {
        try {
            return field.get(o);
        } catch (IllegalAccessException e) {
            return null;
        }
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
        synchronized (store) {
            return new RealmQuery<>(table(clazz));
        }
    }

    /** What executeTransaction runs. */
    public interface Transaction {
        void execute(Realm realm);
    }

    /** Runs the transaction on this Realm; in memory its changes apply at once. */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        transaction.execute(this);
        commitTransaction();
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
