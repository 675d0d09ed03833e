// Stand-in for the CC live module's LocalReplayDocComponent (com.bokecc.livemodule), not served by any registry:
// the local replay's slide view. There are no slides here, so it stays empty; only the members this app calls.
package com.bokecc.livemodule.localplay.doc;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class LocalReplayDocComponent extends RelativeLayout {
    public LocalReplayDocComponent(Context context) {
        super(context);
    }

    public LocalReplayDocComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** How the slides fit the view; nothing is drawn, so nothing changes. */
    public void setScaleType(int scaleType) {
    }
}
