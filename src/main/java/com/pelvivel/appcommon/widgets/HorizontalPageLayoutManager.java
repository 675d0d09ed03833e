/*
 * onLayoutChildren precomputes a frame for every item from the page size, and a single offsetX
 * holds how far the pages are scrolled. fill attaches only items whose frames overlap the visible
 * window and places them shifted by that offset. Scrolling clamps offsetX to the content, and
 * scrollToPosition jumps to an item's page through a new layout. The compute methods report
 * offset, range and one page as extent.
 */
package com.pelvivel.appcommon.widgets;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays items out in pages of rows x columns that scroll horizontally: item i goes to page
 * i / (rows * columns), filling each page row by row. Every cell is a page's width / columns wide
 * and its height / rows high. PagingScrollHelper2 snaps the scrolling to whole pages.
 */
public class HorizontalPageLayoutManager extends RecyclerView.LayoutManager implements PageDecorationLastJudge {
    private final int rows;
    private final int columns;
    private final int onePageSize;

    private int offsetX = 0;
    private int totalWidth = 0;
    private int itemWidth = 0;
    private int itemHeight = 0;
    private int pageCount = 0;
    private final List<Rect> frames = new ArrayList<>();

    public HorizontalPageLayoutManager(int rows, int columns) {
        // Values below 1 become 1, so the later divisions by rows, columns and onePageSize cannot
        // divide by zero.
        this.rows = Math.max(1, rows);
        this.columns = Math.max(1, columns);
        this.onePageSize = this.rows * this.columns;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    private int usableWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int usableHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offsetX = 0;
            return;
        }
        if (state.isPreLayout()) {
            return;
        }
        int pageWidth = usableWidth();
        // Integer division: a 1000 px page with 3 columns gives 333 px cells and leaves 1 px
        // unused.
        itemWidth = pageWidth / columns;
        itemHeight = usableHeight() / rows;
        // Rounds up: 10 items at 8 per page make 2 pages.
        pageCount = (getItemCount() + onePageSize - 1) / onePageSize;
        totalWidth = pageCount * pageWidth;

        frames.clear();
        for (int i = 0; i < getItemCount(); i++) {
            int page = i / onePageSize;
            int inPage = i % onePageSize;
            // Example with 2 rows x 4 columns and 1000 px pages: item 13 is slot 5 of page 1, so
            // it lands in column 1, row 1, at left 1000 + 250 = 1250.
            int left = page * pageWidth + (inPage % columns) * itemWidth;
            int top = (inPage / columns) * itemHeight;
            frames.add(new Rect(left, top, left + itemWidth, top + itemHeight));
        }
        // Keeps an offset set earlier, for example by scrollToPosition, but pulls it back within
        // the content when the items or the width shrank.
        offsetX = Math.max(0, Math.min(offsetX, totalWidth - pageWidth));
        fill(recycler);
    }

    /**
     * Attaches the items that overlap the visible part of the pages and recycles the rest.
     */
    private void fill(RecyclerView.Recycler recycler) {
        // Every view goes to scrap first; visible positions are taken back from it, and whatever
        // remains afterwards is recycled.
        detachAndScrapAttachedViews(recycler);
        int visibleLeft = offsetX;
        int visibleRight = offsetX + usableWidth();
        int widthUsed = usableWidth() - itemWidth;
        int heightUsed = usableHeight() - itemHeight;
        for (int i = 0; i < frames.size(); i++) {
            Rect frame = frames.get(i);
            if (frame.right <= visibleLeft || frame.left >= visibleRight) {
                continue;
            }
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, widthUsed, heightUsed);
            layoutDecorated(view,
                    getPaddingLeft() + frame.left - offsetX,
                    getPaddingTop() + frame.top,
                    getPaddingLeft() + frame.right - offsetX,
                    getPaddingTop() + frame.bottom);
        }
        // A copy, since recycling removes holders from the scrap list being walked.
        List<RecyclerView.ViewHolder> scrap = new ArrayList<>(recycler.getScrapList());
        for (RecyclerView.ViewHolder holder : scrap) {
            removeAndRecycleView(holder.itemView, recycler);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Example: 3 pages of 1000 px give max 2000; dx 300 at offset 1900 consumes 100, and
        // returning less than dx lets RecyclerView stop at the edge.
        int max = Math.max(0, totalWidth - usableWidth());
        int newOffset = Math.max(0, Math.min(offsetX + dx, max));
        int consumed = newOffset - offsetX;
        if (consumed == 0) {
            return 0;
        }
        offsetX = newOffset;
        fill(recycler);
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        offsetX = (position / onePageSize) * usableWidth();
        requestLayout();
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return offsetX;
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        return totalWidth;
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return usableWidth();
    }

    public int getTotalPageCount() {
        return pageCount;
    }

    @Override
    public boolean isLastColumn(int position) {
        // Slot in the page, then column: with 4 columns, slots 3 and 7 are last in their row.
        return position >= 0 && (position % onePageSize) % columns == columns - 1;
    }

    @Override
    public boolean isLastRow(int position) {
        return position >= 0 && (position % onePageSize) / columns == rows - 1;
    }

    @Override
    public boolean isPageLast(int position) {
        // True for each page's last slot: with 8 per page, positions 7, 15, 23 and so on; the
        // final item of a partly filled page does not count.
        return (position + 1) % onePageSize == 0;
    }
}
