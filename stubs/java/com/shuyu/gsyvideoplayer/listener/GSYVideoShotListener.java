// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not served by any registry: only the members this app calls.
package com.shuyu.gsyvideoplayer.listener;

import android.graphics.Bitmap;

/** Hands back a frame of the video. */
public interface GSYVideoShotListener {
    void getBitmap(Bitmap bitmap);
}
