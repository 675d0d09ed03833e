// Stand-in for Realm (io.realm), not served by any registry (the served 10.x has native code for Android only and another generated-code API): only the members this app calls.
package io.realm;

import java.util.ArrayList;

/** A list field of a model: an ordinary list here. */
public class RealmList<E> extends ArrayList<E> {
    public RealmList() {
    }
}
