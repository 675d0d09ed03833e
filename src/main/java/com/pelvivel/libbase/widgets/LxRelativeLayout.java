package com.pelvivel.libbase.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The touch-taking RelativeLayout of the base library under this package's name: with
 * setTouch(true) its children get no touches.
 */
public class LxRelativeLayout extends com.galdarix.cellarette.baselibrary.widget.LxRelativeLayout {

    public LxRelativeLayout(Context context) {
        super(context);
    }

    public LxRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LxRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
