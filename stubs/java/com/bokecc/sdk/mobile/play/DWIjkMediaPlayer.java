// Stand-in for the CC video SDK (com.bokecc.sdk.mobile), not served by any registry: only the members this app calls.
package com.bokecc.sdk.mobile.play;

import android.content.Context;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * An ijkplayer that can also play a CC video by its id. The CC service that turns an id into a
 * stream is not reachable here, and there is no decoder, so nothing plays.
 */
public class DWIjkMediaPlayer extends IjkMediaPlayer {
    private OnDreamWinErrorListener onDreamWinErrorListener;
    private String videoId;
    private boolean httpsPlay;

    public void setOnDreamWinErrorListener(OnDreamWinErrorListener listener) {
        onDreamWinErrorListener = listener;
    }

    public void setHttpsPlay(boolean httpsPlay) {
        this.httpsPlay = httpsPlay;
    }

    public void setVideoPlayInfo(String videoId, String userId, String apiKey, String verificationCode, Context context) {
        this.videoId = videoId;
    }

    /** Forgets the video of the last play. */
    public void clearMediaData() {
        videoId = null;
    }
}
