// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), support-library flavour (android.support.v7 RecyclerView), not served by any registry: only the members this app calls.
package com.chad.library.adapter.base.support.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.support.BaseQuickAdapter;

/**
 * A touch listener added to a RecyclerView whose adapter is a BaseQuickAdapter: a tap on a data row
 * calls onItemClick with the row's data position (header row excluded), or onItemChildClick when it
 * lands on a clickable view inside the row; a long press calls onItemLongClick.
 */
public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector gestureDetector;
    private RecyclerView recyclerView;

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (recyclerView != rv) {
            recyclerView = rv;
            gestureDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent event) {
                    dispatch(event, false);
                    return false;
                }

                @Override
                public void onLongPress(MotionEvent event) {
                    dispatch(event, true);
                }
            });
        }
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(e);
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private void dispatch(MotionEvent event, boolean longPress) {
        View row = recyclerView.findChildViewUnder(event.getX(), event.getY());
        if (row == null || !(recyclerView.getAdapter() instanceof BaseQuickAdapter)) {
            return;
        }
        BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
        int position = recyclerView.getChildAdapterPosition(row) - adapter.getHeaderLayoutCount();
        if (position < 0 || position >= adapter.getData().size()) {
            return;
        }
        if (longPress) {
            onItemLongClick(adapter, row, position);
            return;
        }
        View child = clickableChildAt(row, event.getX() - row.getLeft(), event.getY() - row.getTop());
        if (child != null) {
            onItemChildClick(adapter, child, position);
        } else {
            onItemClick(adapter, row, position);
        }
    }

    /** The deepest clickable view inside parent under (x, y), in parent's coordinates; null if none. */
    private View clickableChildAt(View parent, float x, float y) {
        if (!(parent instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) parent;
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            if (child.getVisibility() != View.VISIBLE || x < child.getLeft() || x >= child.getRight()
                    || y < child.getTop() || y >= child.getBottom()) {
                continue;
            }
            View inner = clickableChildAt(child, x - child.getLeft(), y - child.getTop());
            if (inner != null) {
                return inner;
            }
            if (child.isClickable()) {
                return child;
            }
        }
        return null;
    }

    public abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemLongClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
}
