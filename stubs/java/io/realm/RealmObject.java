// Stand-in for Realm (io.realm), not served by any registry (the served 10.x has native code for Android only and another generated-code API): only the members this app calls.
package io.realm;

/** Base of the stored models. A model object is valid until it is deleted from its Realm. */
public abstract class RealmObject {
    boolean deleted;

    public boolean isValid() {
        return !deleted;
    }
}
