// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not served by any registry: only the members this app calls.
package com.shuyu.gsyvideoplayer.builder;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

/** Collects player options and hands them to a player with build(). */
public class GSYVideoOptionBuilder {
    private int dismissControlTime = 2500;
    private VideoAllCallBack videoAllCallBack;

    public GSYVideoOptionBuilder setDismissControlTime(int dismissControlTime) {
        this.dismissControlTime = dismissControlTime;
        return this;
    }

    public GSYVideoOptionBuilder setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        this.videoAllCallBack = videoAllCallBack;
        return this;
    }

    public void build(GSYVideoView player) {
        player.setDismissControlTime(dismissControlTime);
        player.setVideoAllCallBack(videoAllCallBack);
    }
}
