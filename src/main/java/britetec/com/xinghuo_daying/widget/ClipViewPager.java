package britetec.com.xinghuo_daying.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A ViewPager narrower than its parent that shows the neighbouring pages beside the current one
 * (the parent forwards its touches here); a tap on a neighbour page turns to it.
 */
public class ClipViewPager extends ViewPager {

    public ClipViewPager(Context context) {
        super(context);
    }

    public ClipViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            View tapped = pageAt(ev.getX() + getScrollX());
            if (tapped != null) {
                int index = indexOfPage(tapped);
                if (index >= 0 && index != getCurrentItem()) {
                    setCurrentItem(index);
                }
            }
        }
        return super.onTouchEvent(ev);
    }

    private View pageAt(float x) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight()) {
                return child;
            }
        }
        return null;
    }

    /** Pages are laid out left to right in adapter order: the page's index from its left edge. */
    private int indexOfPage(View page) {
        int width = getWidth() + getPageMargin();
        return width <= 0 ? -1 : Math.round((float) page.getLeft() / width);
    }
}
