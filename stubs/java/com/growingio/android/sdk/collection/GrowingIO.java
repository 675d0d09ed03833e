// Stand-in for the GrowingIO analytics SDK (com.growingio.android.sdk), not served by any registry: only the members this app calls.
package com.growingio.android.sdk.collection;

import android.view.View;

import java.util.List;

/** The analytics tracker. Without the SDK nothing is recorded. */
public class GrowingIO {
    private static final GrowingIO INSTANCE = new GrowingIO();

    public static GrowingIO getInstance() {
        return INSTANCE;
    }

    /** Names the pages of a banner for the tracker. */
    public void trackBanner(View banner, List<String> descriptions) {
    }
}
