// Stand-in for the CC live/replay SDK (com.bokecc), not served by any registry: only the members this app calls.
package com.bokecc.sdk.mobile.live.pojo;

/** The viewer a successful room login reports, with the room's watermark. */
public class Viewer {

    private Marquee marquee;

    public Viewer(Marquee marquee) {
        this.marquee = marquee;
    }

    public Marquee getMarquee() {
        return marquee;
    }
}
