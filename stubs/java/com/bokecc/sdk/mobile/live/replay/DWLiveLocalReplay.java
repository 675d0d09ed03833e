// Stand-in for the CC live/replay SDK (com.bokecc), not served by any registry: only the members this app calls.
package com.bokecc.sdk.mobile.live.replay;

import android.view.Surface;

import com.bokecc.sdk.mobile.live.widget.DocView;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/** Plays a downloaded replay from its unpacked folder; with no decoder here, nothing plays. */
public class DWLiveLocalReplay {
    private static final DWLiveLocalReplay INSTANCE = new DWLiveLocalReplay();

    private DWLiveLocalReplayListener listener;
    private String replayDir;

    public static DWLiveLocalReplay getInstance() {
        return INSTANCE;
    }

    public void setReplayParams(DWLiveLocalReplayListener listener, IjkMediaPlayer player, DocView docView, String replayDir) {
        this.listener = listener;
        this.replayDir = replayDir;
    }

    public void start(Surface surface) {
    }

    public void stop() {
    }

    public void onDestroy() {
        listener = null;
    }

    public void setSpeed(float speed) {
    }
}
