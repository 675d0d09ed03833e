/*
 * A LinearLayout whose onInterceptTouchEvent returns one flag: when it is true, the layout takes
 * every gesture from its children from the first event on, and when it is false, all events pass
 * through to them.
 */
package com.pelvivel.appcommon.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.pelvivel.appcommon.R;

public class LxRel2 extends LinearLayout {

    private boolean itouch;

    public LxRel2(Context context) {
        super(context);

    }

    public LxRel2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LxRel2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LxLayout, defStyleAttr, 0);
        // Only this constructor reads is_touch. The one-argument constructor starts with false until
        // setTouch is called.
        itouch = ta.getBoolean(R.styleable.LxLayout_is_touch,false);
        ta.recycle();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Read on every event, so setTouch takes effect with the next touch.
        return itouch;
    }

    public void setTouch(boolean isTouch){
        itouch = isTouch;
    }


}
