/*
 * Caps the height of a NestedScrollView in two measure passes. The first pass measures as usual.
 * If the measured height is above mMaxHeight, a second pass measures again with exactly that
 * height. The cap comes from the maxHeightA attribute of the MaxHeightRelativeLayout styleable or
 * from setMaxHeight, and the listener hears on every measure whether the cap applied.
 */
package com.pelvivel.appcommon.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import com.pelvivel.appcommon.R;

/** 可限制最大高度的 NestedScrollView；内容超出最大高度时通过监听告知 */
public class MaxHeightNestedScrollView extends NestedScrollView {

    public interface OnMaxHeightReachedListener {
        void onMaxHeightReached(boolean reached);
    }

    /** -1 (or 0) means no limit. */
    private int mMaxHeight = -1;
    private OnMaxHeightReachedListener mListener;

    public MaxHeightNestedScrollView(Context context) {
        super(context);
    }

    public MaxHeightNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only constructors given an AttributeSet read the attribute; the one-argument constructor
        // leaves the cap at -1.
        initAttrs(context, attrs);
    }

    public MaxHeightNestedScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRelativeLayout);
            // A missing attribute gives -1, so there is no cap.
            mMaxHeight = a.getDimensionPixelSize(R.styleable.MaxHeightRelativeLayout_maxHeightA, -1);
            a.recycle();
        }
    }

    public void setMaxHeight(int maxHeight) {
        mMaxHeight = maxHeight;
        // requestLayout makes the new cap apply at the next measure pass.
        requestLayout();
    }

    public void setOnMaxHeightReachedListener(OnMaxHeightReachedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: with mMaxHeight 300 px and content measured at 480, reached is true and the
        // view is measured again at exactly 300; at 250 the first measurement stands.
        boolean reached = mMaxHeight > 0 && getMeasuredHeight() > mMaxHeight;
        if (reached) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.EXACTLY));
        }
        if (mListener != null) {
            // This runs on every measure pass, so the listener can hear the same value many times
            // in a row.
            mListener.onMaxHeightReached(reached);
        }
    }
}
