/*
 * ScrollView whose touch handling comes down to one switch. Neither override calls the ScrollView
 * implementation, so finger drags never scroll it.
 */
package com.pelvivel.appcommon.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class NonScrollingScrollView extends ScrollView {
    /**
     * When true, every touch is intercepted and consumed here, so children get none. When false,
     * both methods return false, passing touches to children while this view still ignores them.
     */
    private boolean itouch=true;

    public NonScrollingScrollView(Context context) {
        super(context);
    }

    public NonScrollingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NonScrollingScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return itouch; // 返回 true 表示消费了触摸事件
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return itouch; // 返回 true 时拦截触摸事件，子控件收不到
    }

    public void setTouch(boolean itouch) {
        this.itouch = itouch;
    }
}
