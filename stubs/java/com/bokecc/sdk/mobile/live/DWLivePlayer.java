// Stand-in for the CC live/replay SDK (com.bokecc), not served by any registry: only the members this app calls.
package com.bokecc.sdk.mobile.live;

/** The live player: nothing ever plays here. */
public class DWLivePlayer extends tv.danmaku.ijk.media.player.IjkMediaPlayer {
    public DWLivePlayer() {
    }

    public DWLivePlayer(android.content.Context context) {
    }

    @Override
    public boolean isPlaying() {
        return false;
    }
}
