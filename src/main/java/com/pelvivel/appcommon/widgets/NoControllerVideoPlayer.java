/*
 * Video player built on NormalGSYVideoPlayer that uses its own layout, starts once prepared,
 * loops, plays muted and ignores touch.
 */
package com.pelvivel.appcommon.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pelvivel.appcommon.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.NormalGSYVideoPlayer;

public class NoControllerVideoPlayer extends NormalGSYVideoPlayer {
    /**
     * Unlike the other two constructors, this one does not turn on auto-start or looping.
     */
    public NoControllerVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public NoControllerVideoPlayer(Context context) {
        super(context);
        setStartAfterPrepared(true); // 自动开始播放
        setLooping(true); // 循环播放
    }

    public NoControllerVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setStartAfterPrepared(true); // 自动开始播放
        setLooping(true); // 循环播放
    }

    @Override
    public int getLayoutId() {
        return R.layout.custom_layout;
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        // Mute is set on the shared GSYVideoManager instance after the base preparation has run.
        GSYVideoManager.instance().setNeedMute(true); // 静音
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every touch is consumed without calling the base handler, so the player's gesture
        // controls never react.
        return true; // 禁止触摸事件
    }
}
