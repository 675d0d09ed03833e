/*
 * A LinearLayout whose onInterceptTouchEvent returns the itouch flag, so when it is true the
 * layout takes every touch gesture away from its children. The flag comes from the is_touch XML
 * attribute, false by default, or from setTouch.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import britetec.com.xinghuo_daying2.R;

public class LxLinearLayout2 extends LinearLayout {
    private boolean itouch;

    public LxLinearLayout2(Context context) {
        super(context);
    }

    public LxLinearLayout2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * This constructor reads is_touch, and the two-argument one delegates here. The one-argument
     * constructor leaves itouch false until setTouch is called.
     */
    public LxLinearLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LxLayout, defStyleAttr, 0);
        itouch = ta.getBoolean(R.styleable.LxLayout_is_touch, false);
        ta.recycle();

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true takes the gesture from the children, so they stop receiving its touch
        // events.
        return itouch;
    }

    /**
     * Affects touch gestures from here on.
     */
    public void setTouch(boolean touch) {
        itouch = touch;
    }
}
