// Stand-in for the CC live/replay SDK (com.bokecc), not served by any registry: only the members this app calls.
package com.bokecc.livemodule.live.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.bokecc.sdk.mobile.live.DWLive;

/** The video area of the CC live module: in a window, it starts the logged-in room (DWLive.start); no picture. */
public class LiveVideoView extends RelativeLayout {
    public LiveVideoView(Context context) {
        super(context);
    }

    public LiveVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        DWLive.getInstance().start(null);
    }

    public void stop() {
        DWLive.getInstance().stop();
    }

    public void destroy() {
        stop();
    }
}
