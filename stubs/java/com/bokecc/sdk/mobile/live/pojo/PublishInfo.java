// Stand-in for the CC live/replay SDK (com.bokecc), not served by any registry: only the members this app calls.
package com.bokecc.sdk.mobile.live.pojo;

/** Reported by a successful room login. */
public class PublishInfo {
}
