// Stand-in for Google Play services App Indexing (com.google.android.gms), not served by any registry: only the members this app calls.
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

/** App indexing: a do-nothing service here (no Play services on this machine). */
public final class AppIndex {
    public static final Api API = new Api("AppIndex.API");
    public static final AppIndexApi AppIndexApi = new AppIndexApi();

    public static class AppIndexApi {
        public void start(GoogleApiClient client, Action action) {
        }

        public void end(GoogleApiClient client, Action action) {
        }
    }
}
