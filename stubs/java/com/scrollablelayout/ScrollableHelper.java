// Stand-in for ScrollableLayout (com.scrollablelayout), not served by any registry: only the members this app calls.
package com.scrollablelayout;

import android.view.View;

/** Finds the view whose scroll a ScrollableLayout follows. */
public class ScrollableHelper {

    private ScrollableContainer mCurrentScrollableContainer;

    /** The page whose scrolling view the layout follows now (the selected tab's page). */
    public void setCurrentScrollableContainer(ScrollableContainer scrollableContainer) {
        this.mCurrentScrollableContainer = scrollableContainer;
    }

    /** True when the current page's scrolling view shows its top (or there is none to scroll). */
    public boolean isTop() {
        View view = mCurrentScrollableContainer == null ? null : mCurrentScrollableContainer.getScrollableView();
        return view == null || !view.canScrollVertically(-1);
    }

    /** A page that names its scrolling view. */
    public interface ScrollableContainer {
        View getScrollableView();
    }
}
