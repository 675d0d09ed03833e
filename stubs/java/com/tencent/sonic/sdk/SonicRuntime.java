// Stand-in for VasSonic (com.tencent.sonic.sdk), not served by any registry: only the members this app calls.
package com.tencent.sonic.sdk;

import android.content.Context;

/** What the app gives the Sonic engine about its surroundings. */
public abstract class SonicRuntime {
    protected final Context context;

    public SonicRuntime(Context context) {
        this.context = context;
    }
}
