// Stand-in for the CC live/replay SDK (com.bokecc), not served by any registry: only the members this app calls.
package com.bokecc.sdk.mobile.live.replay.pojo;

/** A replay event's data; the app only passes it through. */
public class ReplayQAMsg {
}
