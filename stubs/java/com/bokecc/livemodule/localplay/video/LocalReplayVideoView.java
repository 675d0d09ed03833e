// Stand-in for the CC live/replay SDK (com.bokecc), not served by any registry: only the members this app calls.
package com.bokecc.livemodule.localplay.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** The video area of the CC live module: no video is ever played here. */
public class LocalReplayVideoView extends RelativeLayout {
    public LocalReplayVideoView(Context context) {
        super(context);
    }

    public LocalReplayVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void pause() {
    }

    public void destroy() {
    }
}
