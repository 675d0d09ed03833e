package britetec.com.xinghuo_daying.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The pager of the main screen's tabs: tabs change through the tab bar only, not by swiping, so the
 * pages' own horizontal lists keep their gestures.
 */
public class MainViewpager extends ViewPager {

    public MainViewpager(Context context) {
        super(context);
    }

    public MainViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
