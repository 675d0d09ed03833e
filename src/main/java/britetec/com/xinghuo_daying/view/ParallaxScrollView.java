/*
 * Acts only while a header view and a positive original height are set. Touch moves at scroll
 * position 0 then resize the header through resize(), which also reports the growth; every other
 * case falls through to normal scrolling. pullStartY records where the current pull began and is
 * -1 between pulls.
 */
package britetec.com.xinghuo_daying.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * The older mine page's scroll view with a stretching header: pulled down at the top, the header
 * picture grows by half the pull (from its original height) and the listener hears the growth; let
 * go, it springs back.
 */
public class ParallaxScrollView extends ScrollView {

    public interface OnSizeChangeListener {
        void onSizeChange(float distanceY);

        /** The pull was let go (the header springs back to the original height). */
        void onRelease(float orginalheight);
    }

    private View parallaxImageView;
    private int originalHeight;
    private OnSizeChangeListener onSizeChangeListener;
    /**
     * -1 means no pull is in progress; it is set on the first move at the top and reset on
     * release.
     */
    private float pullStartY = -1;

    public ParallaxScrollView(Context context) {
        super(context);
    }

    public ParallaxScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParallaxImageView(View parallaxImageView) {
        this.parallaxImageView = parallaxImageView;
    }

    public void setOriginalHeight(int originalHeight) {
        this.originalHeight = originalHeight;
    }

    public void setOnSizeChangeListener(OnSizeChangeListener onSizeChangeListener) {
        this.onSizeChangeListener = onSizeChangeListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (parallaxImageView != null && originalHeight > 0) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // Only at the very top. Example: a pull starts at y 200 and the finger reaches
                    // 300, so the header grows by 50 pixels.
                    if (getScrollY() == 0) {
                        if (pullStartY < 0) {
                            pullStartY = ev.getY();
                        }
                        float grow = (ev.getY() - pullStartY) / 2;
                        if (grow > 0) {
                            resize(grow);
                            // Consumes the move so the view does not scroll while stretching; an
                            // upward move (grow of 0 or less) falls through to normal scrolling.
                            return true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Only acts when a pull began, restoring the original height before telling
                    // the listener.
                    if (pullStartY >= 0) {
                        pullStartY = -1;
                        resize(0);
                        if (onSizeChangeListener != null) {
                            onSizeChangeListener.onRelease(originalHeight);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    private void resize(float grow) {
        // Sets the height from originalHeight each time, so sizes never accumulate across moves.
        parallaxImageView.getLayoutParams().height = (int) (originalHeight + grow);
        parallaxImageView.requestLayout();
        if (onSizeChangeListener != null) {
            onSizeChangeListener.onSizeChange(grow);
        }
    }
}
