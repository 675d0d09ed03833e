/*
 * Grid layout manager whose vertical scrolling can be switched off at runtime through
 * setScrollEnabled; horizontal scrolling is left to GridLayoutManager.
 */
package com.pelvivel.appcommon.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class XGridLayoutManager extends GridLayoutManager {

    /**
     * Defaults to true, so the manager behaves like a plain GridLayoutManager until
     * setScrollEnabled(false) is called.
     */
    private boolean isScrollEnabled = true;

    public XGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public XGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public XGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    /**
     * Both must hold: a horizontal grid stays unscrollable vertically even with the flag true.
     */
    @Override
    public boolean canScrollVertically() {
        //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
        return isScrollEnabled && super.canScrollVertically();
    }
}
