// Stand-in for the CC live/replay SDK (com.bokecc), not served by any registry: only the members this app calls.
package com.bokecc.sdk.mobile.live.pojo;

/** Reported by a successful room login, which this stand-in never has. */
public class Viewer {

    private Marquee marquee;

    public Marquee getMarquee() {
        return marquee;
    }
}
