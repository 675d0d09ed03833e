// Stand-in for Google Play services App Indexing (com.google.android.gms), not served by any registry: only the members this app calls.
package com.google.android.gms.common.api;

/** Names a Play services API a client is built with. */
public class Api {
    public final String name;

    public Api(String name) {
        this.name = name;
    }
}
