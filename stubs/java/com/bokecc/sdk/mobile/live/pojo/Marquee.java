// Stand-in for the CC live/replay SDK (com.bokecc), not served by any registry: only the members this app calls.
package com.bokecc.sdk.mobile.live.pojo;

import java.io.Serializable;

/** The scrolling watermark a room login reports; passed on to the player screens as an extra. */
public class Marquee implements Serializable {
}
