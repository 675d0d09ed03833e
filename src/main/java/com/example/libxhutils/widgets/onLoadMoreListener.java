package com.example.libxhutils.widgets;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener of the paged lists: when a downward scroll stops with the last item on screen,
 * onLoading is called with the item count and the position of the last visible item, so the
 * screen can ask for the next page.
 */
public abstract class onLoadMoreListener extends RecyclerView.OnScrollListener {

    private boolean scrolledDown = false;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        scrolledDown = dy > 0;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState != RecyclerView.SCROLL_STATE_IDLE || !scrolledDown) {
            return;
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (!(manager instanceof LinearLayoutManager)) {
            return;
        }
        int countItem = manager.getItemCount();
        int lastItem = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        if (countItem > 0 && lastItem >= countItem - 1) {
            onLoading(countItem, lastItem);
        }
    }

    protected abstract void onLoading(int countItem, int lastItem);
}
