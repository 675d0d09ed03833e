/*
 * ScrollView that caps its height like MyScrollView and can draw its vertical scrollbar thumb at a
 * fixed pixel height. It does this by reporting an adjusted range and a rescaled offset from the
 * scrollbar computation methods, which keeps the thumb's size and position consistent.
 */
package com.pelvivel.appcommon.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.pelvivel.appcommon.R;

/**
 * 限制最大高度，并可固定滚动条滑块高度（可视高度 &gt; mFixedThumbHeightPx 时生效）
 */
public class MyScrollView2 extends ScrollView {

    private int mMaxHeight;
    /**
     * A value of -1, or any value that is not positive, turns the fixed thumb off.
     */
    private int mFixedThumbHeightPx = -1;

    public MyScrollView2(Context context) {
        super(context);
    }

    public MyScrollView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public MyScrollView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyScrollViewN2);
        mMaxHeight = a.getLayoutDimension(R.styleable.MyScrollViewN2_maxHeightN, mMaxHeight);
        // 固定滑块高度
        mFixedThumbHeightPx = a.getDimensionPixelSize(R.styleable.MyScrollViewN2_scrollbarThumbHeightN, -1);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureHeight = heightMeasureSpec;
        if (mMaxHeight > 0) {
            measureHeight = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, measureHeight);
    }

    @Override
    protected int computeVerticalScrollExtent() {
        return super.computeVerticalScrollExtent();
    }

    /**
     * 调整滚动范围，使滑块高度 (extent * extent / range) 等于 mFixedThumbHeightPx
     */
    @Override
    protected int computeVerticalScrollRange() {
        int extent = computeVerticalScrollExtent();
        // Thumb length is about extent*extent/range, so a range of extent*extent/thumb makes the
        // thumb equal to thumb. Example: extent 800 and thumb 100 give a range of 6400. If the
        // visible height is not larger than the thumb, the default range is kept.
        if (mFixedThumbHeightPx > 0 && extent > mFixedThumbHeightPx && extent > 0) {
            return extent * extent / mFixedThumbHeightPx;
        }
        return super.computeVerticalScrollRange();
    }

    @Override
    protected int computeVerticalScrollOffset() {
        int extentDynamic = computeVerticalScrollExtent();
        if (mFixedThumbHeightPx > 0 && extentDynamic > mFixedThumbHeightPx && extentDynamic > 0) {
            // 将原滚动偏移按调整后的范围缩放
            int offsetDynamic = super.computeVerticalScrollOffset();
            // This is the real scrollable distance; zero or less means the content fits, so the
            // thumb stays at the top.
            int rangeDynamic = super.computeVerticalScrollRange() - extentDynamic;
            if (rangeDynamic <= 0) return 0;
            int thumbHeight = mFixedThumbHeightPx;
            // Maps the real offset proportionally onto the adjusted distance
            // extent*(extent-thumb)/thumb, using long to avoid int overflow. Example: extent 800,
            // thumb 100, real range 2000 and offset 600 (halfway through 1200) give
            // 600*800*700/(100*1200) = 2800, which is halfway through 6400-800.
            long r = (long) offsetDynamic * extentDynamic * (extentDynamic - thumbHeight);
            long denom = (long) thumbHeight * (long) rangeDynamic;
            if (denom == 0) return 0;
            return (int) (r / denom);
        }
        return super.computeVerticalScrollOffset();
    }
}
