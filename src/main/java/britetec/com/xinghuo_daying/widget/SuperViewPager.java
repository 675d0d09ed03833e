/*
 * A ViewPager whose touch handling is gated by canScroll. When it is false, both intercept and
 * touch return false without reaching ViewPager, so swipes do not change the page.
 */
package britetec.com.xinghuo_daying.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose swiping can be switched off ({@link #setCanScroll}); it scrolls by default.
 */
public class SuperViewPager extends ViewPager {
    private boolean canScroll = true;

    public SuperViewPager(Context context) {
        super(context);
    }

    public SuperViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The short-circuit keeps ViewPager from seeing any event while swiping is off, so it
        // starts no drag of its own.
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }
}
