// Stand-in for Realm (io.realm), not served by any registry (the served 10.x has native code for Android only and another generated-code API): only the members this app calls.
package io.realm;

/** Extra properties of a field added in a migration. */
public enum FieldAttribute {
    INDEXED, PRIMARY_KEY, REQUIRED
}
