// Stand-in for Realm (io.realm), not served by any registry (the served 10.x has native code for Android only and another generated-code API): only the members this app calls.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** A query over the stored objects of one model class: equalTo filters on a field, findAll runs it. */
public class RealmQuery<E> {
    private final List<Object> table;
    private final List<E> found = new ArrayList<>();

    @SuppressWarnings("unchecked")
    RealmQuery(List<Object> table) {
        this.table = table;
        for (Object o : table) {
            found.add((E) o);
        }
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        List<E> kept = new ArrayList<>();
        for (E e : found) {
            Object fieldValue = read(e, fieldName);
            if (value == null ? fieldValue == null : value.equals(fieldValue)) {
                kept.add(e);
            }
        }
        found.clear();
        found.addAll(kept);
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, int value) {
        List<E> kept = new ArrayList<>();
        for (E e : found) {
            Object fieldValue = read(e, fieldName);
            if (fieldValue instanceof Number && ((Number) fieldValue).longValue() == value) {
                kept.add(e);
            }
        }
        found.clear();
        found.addAll(kept);
        return this;
    }

    /** Keeps the objects whose text field holds value. */
    public RealmQuery<E> contains(String fieldName, String value) {
        List<E> kept = new ArrayList<>();
        for (E e : found) {
            Object fieldValue = read(e, fieldName);
            if (fieldValue instanceof String && value != null && ((String) fieldValue).contains(value)) {
                kept.add(e);
            }
        }
        found.clear();
        found.addAll(kept);
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(table, found);
    }

    private static Object read(Object o, String fieldName) {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(o);
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        return null;
    }
}
