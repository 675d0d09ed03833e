// Stand-in for Realm (io.realm), not served by any registry (the served 10.x has native code for Android only and another generated-code API): only the members this app calls.
package io.realm.internal;

/**
 * Marks Realm's generated proxy subclasses of a model. The in-memory store keeps plain model
 * objects, so a proxy has no object context to inject.
 */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
