package com.galdarix.cellarette.baselibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that can take every touch itself: with setTouch(true) its children get no
 * touches, so a tap anywhere in it reaches the layout's own click listener. With false (the
 * default) touches reach the children as usual.
 */
public class LxRelativeLayout extends RelativeLayout {

    private boolean isTouch = false;

    public LxRelativeLayout(Context context) {
        super(context);
    }

    public LxRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LxRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTouch(boolean touch) {
        isTouch = touch;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isTouch || super.onInterceptTouchEvent(ev);
    }
}
