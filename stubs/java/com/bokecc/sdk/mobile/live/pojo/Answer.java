// Stand-in for the CC live/replay SDK (com.bokecc), not served by any registry: only the members this app calls.
package com.bokecc.sdk.mobile.live.pojo;

/** A live-room event's data; the app only passes it through. */
public class Answer {
}
