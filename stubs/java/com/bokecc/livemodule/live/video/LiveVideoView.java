// Stand-in for the CC live/replay SDK (com.bokecc), not served by any registry: only the members this app calls.
package com.bokecc.livemodule.live.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** The video area of the CC live module: no video is ever played here. */
public class LiveVideoView extends RelativeLayout {
    public LiveVideoView(Context context) {
        super(context);
    }

    public LiveVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void stop() {
    }

    public void destroy() {
    }
}
