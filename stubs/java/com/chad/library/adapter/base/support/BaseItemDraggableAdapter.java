// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), support-library flavour (android.support.v7 RecyclerView), not served by any registry: only the members this app calls.
package com.chad.library.adapter.base.support;

import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * An adapter whose data rows can be dragged to another place (by a long press on, or a touch of, the toggle view;
 * the ItemTouchHelper given to enableDragItem does the moving) and swiped away, through ItemDragAndSwipeCallback.
 */
public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private ItemTouchHelper mItemTouchHelper;
    private int mToggleViewId;
    private boolean mDragOnLongPress = true;
    private boolean itemDragEnabled = false;
    private boolean itemSwipeEnabled = false;

    public BaseItemDraggableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    /**
     * Rows may be dragged: with dragOnLongPress a long press on the view toggleViewId of a row starts its drag, else
     * touching that view does.
     */
    public void enableDragItem(ItemTouchHelper itemTouchHelper, int toggleViewId, boolean dragOnLongPress) {
        itemDragEnabled = true;
        mItemTouchHelper = itemTouchHelper;
        mToggleViewId = toggleViewId;
        mDragOnLongPress = dragOnLongPress;
    }

    /** Rows may be swiped away (the swiped row is taken out of the data). */
    public void enableSwipeItem() {
        itemSwipeEnabled = true;
    }

    public boolean isItemDraggable() {
        return itemDragEnabled;
    }

    public boolean isItemSwipeEnable() {
        return itemSwipeEnabled;
    }

    @Override
    public void onBindViewHolder(final K holder, int position) {
        super.onBindViewHolder(holder, position);
        if (mItemTouchHelper == null || !itemDragEnabled || isFixedViewType(holder.getItemViewType())) {
            return;
        }
        View toggleView = holder.getView(mToggleViewId);
        if (toggleView == null) {
            return;
        }
        if (mDragOnLongPress) {
            toggleView.setOnLongClickListener(v -> {
                mItemTouchHelper.startDrag(holder);
                return true;
            });
        } else {
            toggleView.setOnTouchListener((v, event) -> {
                if (event.getActionMasked() == android.view.MotionEvent.ACTION_DOWN) {
                    mItemTouchHelper.startDrag(holder);
                }
                return false;
            });
        }
    }

    /** A dragged row went from one adapter position to another: the data follows. */
    public void onItemDragMoving(int from, int to) {
        int fromIndex = from - getHeaderLayoutCount();
        int toIndex = to - getHeaderLayoutCount();
        if (fromIndex < 0 || toIndex < 0 || fromIndex >= mData.size() || toIndex >= mData.size()) {
            return;
        }
        if (fromIndex < toIndex) {
            for (int i = fromIndex; i < toIndex; i++) {
                Collections.swap(mData, i, i + 1);
            }
        } else {
            for (int i = fromIndex; i > toIndex; i--) {
                Collections.swap(mData, i, i - 1);
            }
        }
        notifyItemMoved(from, to);
    }

    /** The row at this adapter position was swiped away: it leaves the data. */
    public void onItemSwiped(int position) {
        int index = position - getHeaderLayoutCount();
        if (index >= 0 && index < mData.size()) {
            mData.remove(index);
            notifyItemRemoved(position);
        }
    }
}
