// Stand-in for the CC live/replay SDK (com.bokecc), not served by any registry: only the members this app calls.
package com.bokecc.livemodule.replay.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.bokecc.livemodule.replay.DWReplayCoreHandler;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;

/** The video area of the CC live module: in a window, it plays the logged-in replay on the module's player; no picture. */
public class ReplayVideoView extends RelativeLayout {
    public ReplayVideoView(Context context) {
        super(context);
    }

    public ReplayVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        DWLiveReplay.getInstance().setReplayParams(null, getContext(), DWReplayCoreHandler.getInstance().getPlayer(), null);
        DWLiveReplay.getInstance().start(null);
    }

    public void pause() {
        DWReplayCoreHandler.getInstance().getPlayer().pause();
    }

    public void destroy() {
        DWLiveReplay.getInstance().stop();
    }
}
