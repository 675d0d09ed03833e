/*
 * LinearLayout that can take over touch events from its children: when itouch is true,
 * onInterceptTouchEvent claims the event stream, so child views stop receiving it.
 */
package com.pelvivel.appcommon.sharepop1.jietu1;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.pelvivel.appcommon.R;

public class LxRel extends LinearLayout {

    private boolean itouch;

    public LxRel(Context context) {
        super(context);
    }

    public LxRel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * itouch starts from the is_touch attribute of the LxLayout styleable and is false when that
     * attribute is absent; the Context-only constructor leaves it false.
     */
    public LxRel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray args = context.obtainStyledAttributes(attrs, R.styleable.LxLayout, defStyleAttr, 0);
        itouch = args.getBoolean(R.styleable.LxLayout_is_touch, false);
        args.recycle();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return itouch;
    }

    /**
     * The new value is read on the next intercept check.
     */
    public void setTouch(boolean touch) {
        this.itouch = touch;
    }
}
