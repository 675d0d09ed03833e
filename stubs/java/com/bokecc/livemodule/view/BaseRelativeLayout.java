// Stand-in for the CC live/VOD SDK demo modules (com.bokecc.livemodule), not served by any registry: only the members this app calls.
package com.bokecc.livemodule.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** Base of the CC room views. */
public class BaseRelativeLayout extends RelativeLayout {

    /** Hears the player events of a room view (play state, progress, line, speed). */
    public interface SaEvent {
        void changePlayState();

        void changeProgress();

        void changeLine(int line);

        void changeSpeed(float speed);
    }

    public BaseRelativeLayout(Context context) {
        super(context);
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
