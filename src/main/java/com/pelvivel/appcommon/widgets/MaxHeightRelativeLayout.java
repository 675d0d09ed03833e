/*
 * Wraps RelativeLayout so its measured width and height can be capped, using limits from XML
 * attributes or from the setters. Measuring runs the normal RelativeLayout pass first. Only when a
 * result exceeds a positive limit does it run a second pass, with that side forced to exactly the
 * limit.
 */
package com.pelvivel.appcommon.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.pelvivel.appcommon.R;

/** 可限制最大宽高的 RelativeLayout */
public class MaxHeightRelativeLayout extends RelativeLayout {

    /**
     * Limits are in pixels, and -1 or any value at or below zero means no cap. The one-argument
     * constructor leaves both at -1.
     */
    private int mMaxWidth = -1;
    private int mMaxHeight = -1;

    public MaxHeightRelativeLayout(Context context) {
        super(context);
    }

    public MaxHeightRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public MaxHeightRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // An attribute missing from the XML falls back to -1, which leaves that side uncapped;
            // the TypedArray is recycled once both values are read.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRelativeLayout);
            
            mMaxWidth = a.getDimensionPixelSize(
                    R.styleable.MaxHeightRelativeLayout_maxWidthA, -1);
            mMaxHeight = a.getDimensionPixelSize(
                    R.styleable.MaxHeightRelativeLayout_maxHeightA, -1);
            
            a.recycle();
        }
    }

    public void setMaxWidth(int maxWidth) {
        mMaxWidth = maxWidth;
        // requestLayout makes the new cap apply on the next measure pass.
        requestLayout();
    }

    public int getMaxWidth() {
        return mMaxWidth;
    }

    public void setMaxHeight(int maxHeight) {
        mMaxHeight = maxHeight;
        requestLayout();
    }

    public int getMaxHeight() {
        return mMaxHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        
        boolean needRemeasure = false;
        // Example: with mMaxWidth 300 and a first-pass width of 450, the width spec becomes
        // EXACTLY 300. The height spec stays as the parent gave it unless the height is also over
        // its cap.
        if (mMaxWidth > 0 && width > mMaxWidth) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(mMaxWidth, MeasureSpec.EXACTLY);
            needRemeasure = true;
        }
        
        if (mMaxHeight > 0 && height > mMaxHeight) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.EXACTLY);
            needRemeasure = true;
        }

        if (needRemeasure) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
