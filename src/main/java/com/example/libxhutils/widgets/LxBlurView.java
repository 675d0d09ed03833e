package com.example.libxhutils.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import eightbitlab.com.blurview.BlurView;

/**
 * A BlurView that can swallow touches: with setTouch(true) it keeps taps from reaching the views
 * it covers.
 */
public class LxBlurView extends BlurView {

    private boolean touch;

    public LxBlurView(Context context) {
        super(context);
    }

    public LxBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LxBlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTouch(boolean touch) {
        this.touch = touch;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return touch || super.onTouchEvent(event);
    }
}
