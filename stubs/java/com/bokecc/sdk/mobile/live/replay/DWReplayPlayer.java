// Stand-in for the CC live/replay SDK (com.bokecc), not served by any registry: only the members this app calls.
package com.bokecc.sdk.mobile.live.replay;

import android.os.SystemClock;

/** The replay player: started (by DWLiveReplay.start), it plays with the clock from where it stood; no picture. */
public class DWReplayPlayer extends tv.danmaku.ijk.media.player.IjkMediaPlayer {
    private long position;
    private long startedAt = -1L;

    @Override
    public void start() {
        if (startedAt < 0) {
            startedAt = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void pause() {
        position = getCurrentPosition();
        startedAt = -1L;
    }

    @Override
    public boolean isPlaying() {
        return startedAt >= 0;
    }

    @Override
    public long getCurrentPosition() {
        return startedAt < 0 ? position : position + SystemClock.elapsedRealtime() - startedAt;
    }
}
