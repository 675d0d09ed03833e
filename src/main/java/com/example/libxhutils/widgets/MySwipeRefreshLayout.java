/*
 * When a drag moves more than the touch slop across and farther across than up or down, the whole
 * gesture is marked sideways and this layout stops intercepting it, so the child keeps it. Every
 * other event goes to the SwipeRefreshLayout's own interception.
 */
package com.example.libxhutils.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A SwipeRefreshLayout that leaves sideways drags to its children (banners, tab pagers inside the
 * page), so only a mainly vertical drag can start a refresh.
 */
public class MySwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * The system's scaled distance a finger must move before it counts as a drag, read once in the
     * constructor.
     */
    private final int touchSlop;
    private float startX;
    private float startY;
    /**
     * Stays set until the next down, up or cancel, so a sideways drag that later turns vertical is
     * still left to the child.
     */
    private boolean sideways;

    public MySwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                sideways = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (sideways) {
                    // Returns without calling super, so the refresh logic never sees the rest of
                    // this gesture.
                    return false;
                }
                float dx = Math.abs(ev.getX() - startX);
                float dy = Math.abs(ev.getY() - startY);
                // Example: with a slop of 16 px, dx 20 and dy 10 is sideways, so the child keeps
                // the drag. With dx 20 and dy 30, or with dx equal to dy, the event goes to super,
                // which may start a refresh.
                if (dx > touchSlop && dx > dy) {
                    sideways = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                sideways = false;
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
