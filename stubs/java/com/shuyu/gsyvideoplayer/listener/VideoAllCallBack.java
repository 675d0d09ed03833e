// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not served by any registry: only the members this app calls.
package com.shuyu.gsyvideoplayer.listener;

/** The player's events; the stand-in player plays nothing, so only the clicks it is given reach them. */
public interface VideoAllCallBack {
    void onPrepared(String url, Object... objects);

    void onClickResume(String url, Object... objects);

    void onClickResumeFullscreen(String url, Object... objects);

    void onClickStop(String url, Object... objects);

    void onClickStopFullscreen(String url, Object... objects);

    void onAutoComplete(String url, Object... objects);

    void onPlayError(String url, Object... objects);
}
