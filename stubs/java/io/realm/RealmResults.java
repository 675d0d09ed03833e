// Stand-in for Realm (io.realm), not served by any registry (the served 10.x has native code for Android only and another generated-code API): only the members this app calls.
package io.realm;

import java.util.ArrayList;
import java.util.List;

/** The objects a query found, as a list; deleteAllFromRealm removes them from their Realm. */
public class RealmResults<E> extends ArrayList<E> {
    private final List<Object> table;

    RealmResults(List<Object> table, List<E> found) {
        super(found);
        this.table = table;
    }

    public boolean deleteAllFromRealm() {
        if (isEmpty()) {
            return false;
        }
        for (E e : this) {
            table.remove(e);
            if (e instanceof RealmObject) {
                ((RealmObject) e).deleted = true;
            }
        }
        clear();
        return true;
    }

    /** Removes the object at location from these results and from its Realm. */
    public void deleteFromRealm(int location) {
        E e = remove(location);
        table.remove(e);
        if (e instanceof RealmObject) {
            ((RealmObject) e).deleted = true;
        }
    }
}
