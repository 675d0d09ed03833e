/*
 * Wraps one caller-supplied Realm with write and query shortcuts. getInstance makes a new wrapper
 * each time and never opens or closes the Realm, so a wrapper must be used on that Realm's thread
 * and while it is open. Queries return live RealmResults that follow later changes.
 */
package britetec.com.xinghuo_daying.utils;

import java.util.Collection;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;

/** Short forms of the Realm writes and queries the screens make, each write in its own transaction. */
public class RealmOperationHelper {

    private final Realm realm;

    private RealmOperationHelper(Realm realm) {
        this.realm = realm;
    }

    public static RealmOperationHelper getInstance(Realm realm) {
        return new RealmOperationHelper(realm);
    }

    public <E extends RealmObject> void add(E object) {
        realm.beginTransaction();
        try {
            realm.copyToRealm(object);
        } catch (RuntimeException e) {
            // Cancelling before rethrowing leaves the Realm outside a transaction, so later writes
            // can begin one.
            realm.cancelTransaction();
            throw e;
        }
        realm.commitTransaction();
    }

    /** Stores the objects, replacing stored ones with the same primary key. */
    public <E extends RealmObject> void addOrUpdate(Collection<E> objects) {
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(objects);
        realm.commitTransaction();
    }

    public <E extends RealmObject> RealmResults<E> queryAll(Class<E> clazz) {
        return realm.where(clazz).findAll();
    }

    public <E extends RealmObject> RealmResults<E> queryByFieldAll(Class<E> clazz, String field, String value) {
        return realm.where(clazz).equalTo(field, value).findAll();
    }

    public <E extends RealmObject> RealmResults<E> queryByFieldAll(Class<E> clazz, String field, int value) throws NoSuchFieldException {
        return realm.where(clazz).equalTo(field, value).findAll();
    }

    public <E extends RealmObject> RealmResults<E> queryContainsByFieldAll(Class<E> clazz, String field, String value) {
        return realm.where(clazz).contains(field, value).findAll();
    }

    /** Deletes the first stored object whose field has the value. */
    public <E extends RealmObject> void deleteByFieldFirst(Class<E> clazz, String field, String value) {
        // The query runs outside the transaction, and when nothing matches no transaction is
        // opened; "first" means first in the results' order.
        RealmResults<E> results = realm.where(clazz).equalTo(field, value).findAll();
        if (!results.isEmpty()) {
            realm.beginTransaction();
            results.get(0).deleteFromRealm();
            realm.commitTransaction();
        }
    }
}
