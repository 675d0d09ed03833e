// Stand-in for the CC live/replay SDK (com.bokecc), not served by any registry: only the members this app calls.
package com.bokecc.sdk.mobile.live;

import android.os.SystemClock;

/** The live player: started (by DWLive.start on a logged-in room), it plays, its position going on with the clock; no picture. */
public class DWLivePlayer extends tv.danmaku.ijk.media.player.IjkMediaPlayer {
    private long startedAt = -1L;

    public DWLivePlayer() {
    }

    public DWLivePlayer(android.content.Context context) {
    }

    @Override
    public void start() {
        if (startedAt < 0) {
            startedAt = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void stop() {
        startedAt = -1L;
    }

    @Override
    public boolean isPlaying() {
        return startedAt >= 0;
    }

    @Override
    public long getCurrentPosition() {
        return startedAt < 0 ? 0L : SystemClock.elapsedRealtime() - startedAt;
    }
}
