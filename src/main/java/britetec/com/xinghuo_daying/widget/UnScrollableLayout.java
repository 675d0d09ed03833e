package britetec.com.xinghuo_daying.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.scrollablelayout.ScrollableLayout;

/**
 * The course detail's outer layout: a ScrollableLayout (header first, then the tab pages) whose
 * dragging can be held back: disabled, it does not move at all, and setScrollMinY raises the finger
 * travel a drag needs before the layout takes it (the player sets both in landscape).
 */
public class UnScrollableLayout extends ScrollableLayout {
    private int scrollMinY;

    public UnScrollableLayout(Context context) {
        super(context);
    }

    public UnScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollMinY(int scrollMinY) {
        this.scrollMinY = scrollMinY;
    }

    @Override
    protected int getDragSlop() {
        return Math.max(super.getDragSlop(), scrollMinY);
    }
}
