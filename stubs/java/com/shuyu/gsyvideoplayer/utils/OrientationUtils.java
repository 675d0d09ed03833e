// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not served by any registry: only the members this app calls.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

/** Turns the activity with the device: here it only sets landscape when asked to. */
public class OrientationUtils {
    private final Activity activity;
    private boolean onlyRotateLand;

    public OrientationUtils(Activity activity, GSYVideoView player) {
        this.activity = activity;
    }

    public boolean isOnlyRotateLand() {
        return onlyRotateLand;
    }

    public void setOnlyRotateLand(boolean onlyRotateLand) {
        this.onlyRotateLand = onlyRotateLand;
    }

    /** Turns the screen to landscape. */
    public void resolveByClick() {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public void releaseListener() {
    }
}
