// Stand-in for the CC video SDK (com.bokecc.sdk.mobile), not served by any registry: only the members this app calls.
package com.bokecc.sdk.mobile.play;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * A MediaPlayer that can also play a CC video by its id. The CC service that turns an id into a
 * stream is not reachable here, so a player given only a video id never becomes prepared; a player
 * given a data source (a local file) plays it as MediaPlayer does.
 */
public class DWMediaPlayer extends MediaPlayer {
    public static final int NORMAL_DEFINITION = 10;

    private String videoId;
    private Integer definition;
    private boolean hasDataSource;

    public void setVideoPlayInfo(String videoId, String userId, String apiKey, String verificationCode, Context context) {
        this.videoId = videoId;
    }

    public void setVideoPlayInfo(String videoId, String userId, String apiKey, Context context) {
        setVideoPlayInfo(videoId, userId, apiKey, null, context);
    }

    public void setDefaultDefinition(Integer definition) {
        this.definition = definition;
    }

    @Override
    public void setDataSource(String path) throws java.io.IOException {
        super.setDataSource(path);
        hasDataSource = true;
    }

    @Override
    public void prepareAsync() {
        if (hasDataSource || videoId == null) {
            super.prepareAsync();
        }
    }

    @Override
    public void reset() {
        super.reset();
        hasDataSource = false;
    }
}
