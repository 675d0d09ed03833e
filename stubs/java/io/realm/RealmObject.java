// Stand-in for Realm (io.realm), not served by any registry (the served 10.x has native code for Android only and another generated-code API): only the members this app calls.
package io.realm;

/** Base of the stored models. A model object is valid until it is deleted from its Realm. */
public abstract class RealmObject {
    boolean deleted;

    /** The stored objects of this object's class in its Realm, once it is stored. */
    java.util.List<Object> realmTable;

    /** Removes this object from its Realm; it is no longer valid afterwards. */
    public void deleteFromRealm() {
        if (realmTable != null) {
            realmTable.remove(this);
        }
        deleted = true;
    }

    public boolean isValid() {
        return !deleted;
    }
}
