// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not served by any registry: only the members this app calls.
package com.shuyu.gsyvideoplayer.video.base;

/** The media player behind a player view. */
public interface GSYVideoViewBridge {
    long getCurrentPosition();

    long getDuration();

    void seekTo(long time);
}
