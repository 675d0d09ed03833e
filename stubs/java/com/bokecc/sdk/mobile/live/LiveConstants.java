// Stand-in for the CC live SDK (com.bokecc), not served by any registry: only the members this app calls.
package com.bokecc.sdk.mobile.live;

public class LiveConstants {

    /** The document player page used when no local or online one is configured; none is served here. */
    public static final String DEFAULT_URL = "about:blank";
}
