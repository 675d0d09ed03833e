// Stand-in for Realm (io.realm), not served by any registry (the served 10.x has native code for Android only and another generated-code API): only the members this app calls.
package io.realm;

import britetec.com.xinghuo_daying.model.ExamOption;
import io.realm.internal.RealmObjectProxy;

/**
 * Stands in for Realm's generated proxy of ExamOption (named by the model's Parceler implementations).
 * The in-memory store works on plain ExamOption objects, so the proxy adds nothing.
 */
public class ExamOptionRealmProxy extends ExamOption implements RealmObjectProxy {
    @Override
    public void realm$injectObjectContext() {
    }
}
