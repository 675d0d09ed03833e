package com.pelvivel.appcommon.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * A NestedScrollView that reports each scroll change and the scroll state (DRAG while a finger
 * moves it, SCROLLING while it flings, IDLE once it stops) to its listeners. totalHeight is the
 * height its content can scroll (content height minus its own height), updated on layout.
 */
public class NewNestedScrollView extends NestedScrollView {

    public enum ScrollState {
        DRAG, SCROLLING, IDLE
    }

    public interface AddScrollChangeListener {
        void onScrollChange(int scrollX, int scrollY, int oldScrollX, int oldScrollY);

        void onScrollState(ScrollState state);
    }

    public int totalHeight = 0;

    private final List<AddScrollChangeListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean touching = false;
    private ScrollState state = ScrollState.IDLE;

    /** Fires when no scroll change came for a while after the finger left. */
    private final Runnable idleCheck = new Runnable() {
        @Override
        public void run() {
            setState(ScrollState.IDLE);
        }
    };

    public NewNestedScrollView(Context context) {
        super(context);
    }

    public NewNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addScrollChangeListener(AddScrollChangeListener listener) {
        listeners.add(listener);
    }

    /** Whether the content is scrolled to its end. */
    public boolean isBottom() {
        return getScrollY() >= totalHeight;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int content = getChildCount() > 0 ? getChildAt(0).getHeight() : 0;
        totalHeight = Math.max(0, content - getHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                touching = true;
                handler.removeCallbacks(idleCheck);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                handler.removeCallbacks(idleCheck);
                handler.postDelayed(idleCheck, 100);
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        setState(touching ? ScrollState.DRAG : ScrollState.SCROLLING);
        if (!touching) {
            handler.removeCallbacks(idleCheck);
            handler.postDelayed(idleCheck, 100);
        }
        for (AddScrollChangeListener listener : listeners) {
            listener.onScrollChange(l, t, oldl, oldt);
        }
    }

    private void setState(ScrollState newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        for (AddScrollChangeListener listener : listeners) {
            listener.onScrollState(newState);
        }
    }
}
