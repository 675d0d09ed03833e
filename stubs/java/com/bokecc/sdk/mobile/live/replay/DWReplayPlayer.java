// Stand-in for the CC live/replay SDK (com.bokecc), not served by any registry: only the members this app calls.
package com.bokecc.sdk.mobile.live.replay;

/** The replay player: nothing ever plays here. */
public class DWReplayPlayer {
    public boolean isPlaying() {
        return false;
    }

    public long getCurrentPosition() {
        return 0L;
    }

    public long getDuration() {
        return 0L;
    }

    public void setVolume(float left, float right) {
    }
}
