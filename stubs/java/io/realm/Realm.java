// Stand-in for Realm (io.realm), not served by any registry (the served 10.x has native code for Android only and another generated-code API): only the members this app calls.
package io.realm;

import android.content.Context;

/** The object database. Only its start-up is called here, which keeps the application context. */
public final class Realm {
    private static Context applicationContext;

    private Realm() {
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
