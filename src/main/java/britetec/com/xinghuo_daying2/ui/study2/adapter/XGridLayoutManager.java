/*
 * GridLayoutManager whose vertical scrolling can be switched off at runtime through
 * setScrollEnabled, while horizontal scrolling keeps the parent's behaviour.
 */
package britetec.com.xinghuo_daying2.ui.study2.adapter;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class XGridLayoutManager extends GridLayoutManager {

    /**
     * The flag starts true, so the manager acts as a plain grid until it is disabled.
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
     * Both the flag and the parent's check must agree, so a horizontal grid stays non-scrolling
     * vertically even with the flag on.
     */
    @Override
    public boolean canScrollVertically() {
        //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
        return isScrollEnabled && super.canScrollVertically();
    }
}
