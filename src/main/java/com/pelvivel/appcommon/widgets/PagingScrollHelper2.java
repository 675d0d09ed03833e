/*
 * Turns a horizontal RecyclerView into a pager by tracking the horizontal scroll offset itself,
 * since onScrolled adds each dx to offsetX. The fling listener picks a target page and scrolls to
 * that page's left edge. When scrolling goes idle, the offset is snapped to the nearest multiple
 * of the page width, which starts one more scroll, or, if already aligned, reports the page.
 * setUpRecycleView must come first, and updateLayoutManger resets the tracked offsets.
 */
package com.pelvivel.appcommon.widgets;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Makes a horizontally scrolling RecyclerView (HorizontalPageLayoutManager) move by whole pages:
 * a fling turns to the next or previous page, a drag that stops between pages settles on the
 * nearer one, and the listener hears the index of every page that comes to rest.
 */
public class PagingScrollHelper2 {

    public interface OnPageChangeListener {
        void onPageChange(int index);
    }

    /**
     * The same listener under the name some screens use.
     */
    public interface onPageChangeListener extends OnPageChangeListener {
    }

    /**
     * Fling speed above which a fling moves one page from where the drag started; slower flings
     * settle on the nearest page.
     */
    private static final int FLING_VELOCITY = 1000;

    private RecyclerView recyclerView;
    private OnPageChangeListener onPageChangeListener;
    /**
     * Built only from the dx values seen since the last reset, and starts at 0 for the first page.
     */
    private int offsetX = 0;
    /**
     * Offset when the current drag began; onFling takes the next or previous page from this, not
     * from the current offset.
     */
    private int startX = 0;
    /**
     * Starts at -1 so that the first page reported after a reset, even page 0, reaches the
     * listener.
     */
    private int currentPage = -1;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                startX = offsetX;
            } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                int width = pageWidth();
                if (width <= 0) {
                    return;
                }
                // Example: width 1080 and offsetX 1700 give round(1.57) = 2 and target 2160, so it
                // scrolls 460 more; when that scroll goes idle, target equals offsetX and page 2
                // is reported.
                int target = Math.round((float) offsetX / width) * width;
                if (target != offsetX) {
                    rv.smoothScrollBy(target - offsetX, 0);
                } else {
                    notifyPage(offsetX / width);
                }
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
            offsetX += dx;
        }
    };

    private final RecyclerView.OnFlingListener flingListener = new RecyclerView.OnFlingListener() {
        @Override
        public boolean onFling(int velocityX, int velocityY) {
            int width = pageWidth();
            if (recyclerView == null || width <= 0) {
                return false;
            }
            // Example: a drag that began at startX 2160 with width 1080 starts from page 2;
            // velocity 1500 goes to page 3, and -1500 goes to page 1.
            int page = startX / width;
            if (velocityX > FLING_VELOCITY) {
                page++;
            } else if (velocityX < -FLING_VELOCITY) {
                page--;
            } else {
                page = Math.round((float) offsetX / width);
            }
            // The clamp keeps a fling at either end on the first or the last page.
            page = Math.max(0, Math.min(page, pageCount() - 1));
            recyclerView.smoothScrollBy(page * width - offsetX, 0);
            // Returning true tells the RecyclerView that the fling is handled, so it runs no fling
            // of its own.
            return true;
        }
    };

    public void setUpRecycleView(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        // Detaches from the earlier RecyclerView so its scrolls no longer feed offsetX.
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
            this.recyclerView.setOnFlingListener(null);
        }
        this.recyclerView = recyclerView;
        recyclerView.setOnFlingListener(flingListener);
        recyclerView.addOnScrollListener(scrollListener);
        updateLayoutManger();
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.onPageChangeListener = listener;
    }

    /**
     * Call after the RecyclerView gets its layout manager: paging starts again at the first page.
     */
    public void updateLayoutManger() {
        offsetX = 0;
        startX = 0;
        currentPage = -1;
    }

    /**
     * Shows page index.
     */
    public void scrollToPosition(int index) {
        if (recyclerView == null) {
            return;
        }
        int width = pageWidth();
        if (width <= 0) {
            // Not laid out yet: the first page shows anyway.
            notifyPage(0);
            return;
        }
        // scrollBy moves at once and passes its dx through onScrolled, so offsetX becomes index *
        // width.
        recyclerView.scrollBy(index * width - offsetX, 0);
        notifyPage(index);
    }

    private int pageWidth() {
        if (recyclerView == null) {
            return 0;
        }
        // A page is the RecyclerView's inner width, without its left and right padding.
        return recyclerView.getWidth() - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight();
    }

    private int pageCount() {
        // Without a HorizontalPageLayoutManager, one page is assumed, so every fling ends on page
        // 0.
        if (recyclerView != null && recyclerView.getLayoutManager() instanceof HorizontalPageLayoutManager) {
            return Math.max(1, ((HorizontalPageLayoutManager) recyclerView.getLayoutManager()).getTotalPageCount());
        }
        return 1;
    }

    private void notifyPage(int index) {
        if (index == currentPage) {
            return;
        }
        currentPage = index;
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageChange(index);
        }
    }
}
