// Stand-in for the CC live/replay SDK (com.bokecc), not served by any registry: only the members this app calls.
package com.bokecc.sdk.mobile.live.widget;

import android.content.Context;
import android.view.View;

/** The view that shows a live room's slides and drawings; with no room to draw from it stays blank. */
public class DocView extends View {
    public DocView(Context context) {
        super(context);
    }

    public void clearDrawInfo() {
        invalidate();
    }
}
