/*
 * A ConstraintLayout whose touch interception is one flag, read from the is_touch attribute of the
 * LxLayout styleable at construction (false by default) and changeable later through setTouch.
 */
package com.example.libxhutils.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.libxhutils.R;

public class LxConstraintLayout extends ConstraintLayout {
    /**
     * When true, every touch event reaching this layout is intercepted, so children stop receiving
     * them; when false, children get events as usual.
     */
    private boolean itouch;
    /**
     * This constructor reads no attributes, so the flag stays false until setTouch is called.
     */
    public LxConstraintLayout(Context context) {
        super(context);
    }

    public LxConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LxConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Resources.Theme theme = context.getTheme();
        //获取自定义属性
        TypedArray typedArray = theme.obtainStyledAttributes(attrs, R.styleable.LxLayout, defStyleAttr, 0);
        itouch = typedArray.getBoolean(R.styleable.LxLayout_is_touch, false);
        typedArray.recycle();
    }

    /**
     * Returns the flag without looking at the event.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return itouch;
    }

    public void setTouch(boolean itouch) {
        this.itouch = itouch;
    }
}
