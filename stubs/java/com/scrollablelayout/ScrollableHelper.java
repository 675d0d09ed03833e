// Stand-in for ScrollableLayout (com.scrollablelayout), not served by any registry: only the members this app calls.
package com.scrollablelayout;

import android.view.View;

/** Finds the view whose scroll a ScrollableLayout follows. */
public class ScrollableHelper {

    /** A page that names its scrolling view. */
    public interface ScrollableContainer {
        View getScrollableView();
    }
}
