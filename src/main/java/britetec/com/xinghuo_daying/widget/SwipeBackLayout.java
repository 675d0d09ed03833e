/*
 * Wraps a screen's content in a FrameLayout whose top-most child ViewDragHelper can drag from the
 * chosen edge. Touches reach the helper through onInterceptTouchEvent and onTouchEvent.
 * DragCallback captures the child only when an edge drag starts and clamps it to one axis and
 * direction. On release it settles the child fully out or back to 0, and computeScroll drives that
 * animation frame by frame. Each move reports the dragged fraction, and reaching the full range
 * finishes the hosting activity.
 */
package britetec.com.xinghuo_daying.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * Holds a screen's content and lets the user drag it away, starting at one edge; released past a third of the way (or
 * flung), the content slides out and the activity finishes, otherwise it slides back. The listener hears every move.
 */
public class SwipeBackLayout extends FrameLayout {

    /** The edge the content is dragged from. */
    public enum DragEdge {
        LEFT, TOP, RIGHT, BOTTOM
    }

    /** Told the dragged part of the drag range and of the screen, both 0 to 1. */
    public interface SwipeBackListener {
        void onViewPositionChanged(float fractionAnchor, float fractionScreen);
    }

    /**
     * For example, with a width of 1080, a release beyond 360px finishes the screen.
     */
    private static final float FINISH_FRACTION = 1f / 3;

    private final ViewDragHelper dragHelper;
    private DragEdge dragEdge = DragEdge.LEFT;
    private SwipeBackListener swipeBackListener;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A sensitivity of 1f keeps the default touch slop. The left edge is tracked to match
        // dragEdge's default LEFT until setDragEdge changes it.
        dragHelper = ViewDragHelper.create(this, 1f, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    /**
     * Changes both the edge a drag must start from and the direction the content may move, so call
     * it before the user drags.
     */
    public void setDragEdge(DragEdge dragEdge) {
        this.dragEdge = dragEdge;
        switch (dragEdge) {
            case TOP:
                dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_TOP);
                break;
            case RIGHT:
                dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_RIGHT);
                break;
            case BOTTOM:
                dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_BOTTOM);
                break;
            default:
                dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
                break;
        }
    }

    public void setOnSwipeBackListener(SwipeBackListener listener) {
        this.swipeBackListener = listener;
    }

    private boolean horizontal() {
        return dragEdge == DragEdge.LEFT || dragEdge == DragEdge.RIGHT;
    }

    /**
     * This is 0 before layout, which is why the callers check for a range above 0 before dividing
     * or comparing.
     */
    private int range() {
        return horizontal() ? getWidth() : getHeight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Always returning true keeps this layout receiving the rest of the gesture, so the helper
        // sees every move.
        return true;
    }

    @Override
    public void computeScroll() {
        // continueSettling advances the settle animation by one step; while it reports more to do,
        // another frame is posted.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * The view's context may be a wrapper around the activity, so the method walks getBaseContext
     * down the chain. It returns null if no activity is found.
     */
    private Activity activity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private class DragCallback extends ViewDragHelper.Callback {

        /** Only a drag that starts at the edge moves the content, so the screen's own gestures stay its own. */
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return false;
        }

        @Override
        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
            if (getChildCount() > 0) {
                // The last child is drawn on top, so it is the content that moves.
                dragHelper.captureChildView(getChildAt(getChildCount() - 1), pointerId);
            }
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            // ViewDragHelper uses these ranges when deciding whether a move has passed the slop.
            // The axis that is not dragged reports 0 and never starts a drag.
            return horizontal() ? range() : 0;
        }

        @Override
        public int getViewVerticalDragRange(@NonNull View child) {
            return horizontal() ? 0 : range();
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            if (dragEdge == DragEdge.LEFT) {
                // With LEFT the content can only move right, between 0 and the width. RIGHT
                // mirrors this with -width to 0. A vertical edge pins left at 0.
                return Math.max(0, Math.min(left, getWidth()));
            } else if (dragEdge == DragEdge.RIGHT) {
                return Math.min(0, Math.max(left, -getWidth()));
            }
            return 0;
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            if (dragEdge == DragEdge.TOP) {
                return Math.max(0, Math.min(top, getHeight()));
            } else if (dragEdge == DragEdge.BOTTOM) {
                return Math.min(0, Math.max(top, -getHeight()));
            }
            return 0;
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            // For example, with a width of 1080 and left at 540, the fraction is 0.5, passed as
            // both the anchor and the screen fraction.
            int offset = Math.abs(horizontal() ? left : top);
            if (swipeBackListener != null && range() > 0) {
                float fraction = Math.min(1f, (float) offset / range());
                swipeBackListener.onViewPositionChanged(fraction, fraction);
            }
            // Both a drag held to the clamp limit and a settle to sign * range reach the full
            // range here, and that is the only place the activity is finished.
            if (range() > 0 && offset >= range()) {
                Activity activity = activity();
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                    // Removes the exit animation, since the content has already slid off screen.
                    activity.overridePendingTransition(0, 0);
                }
            }
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            int offset = horizontal() ? releasedChild.getLeft() : releasedChild.getTop();
            float velocity = horizontal() ? xvel : yvel;
            // The sign is +1 where the content moves to positive offsets (LEFT, TOP) and -1 for
            // RIGHT and BOTTOM.
            int sign = (dragEdge == DragEdge.LEFT || dragEdge == DragEdge.TOP) ? 1 : -1;
            // The drag finishes either past a third of the range or on a fling away from the edge
            // faster than 20 times the helper's minimum velocity. For example, with LEFT and width
            // 1080, left = 400 exceeds 360, so the target is 1080.
            boolean finish = Math.abs(offset) > range() * FINISH_FRACTION || velocity * sign > dragHelper.getMinVelocity() * 20;
            int target = finish ? sign * range() : 0;
            if (horizontal()) {
                dragHelper.settleCapturedViewAt(target, 0);
            } else {
                dragHelper.settleCapturedViewAt(0, target);
            }
            // Starts the computeScroll loop that animates the settle.
            invalidate();
        }
    }
}
