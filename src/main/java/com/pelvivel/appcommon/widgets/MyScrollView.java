/*
 * ScrollView whose height can be capped by the maxHeight XML attribute, by replacing the parent's
 * height constraint during measurement.
 */
package com.pelvivel.appcommon.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.pelvivel.appcommon.R;

public class MyScrollView extends ScrollView {

    private int mMaxHeight;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyScrollView);

        // getLayoutDimension also accepts match_parent and wrap_content, which come back negative
        // and so set no cap. A missing attribute keeps the current 0, which also means no cap.
        mMaxHeight = a.getLayoutDimension(R.styleable.MyScrollView_maxHeight, mMaxHeight);

        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureHeight = heightMeasureSpec;

        // A positive cap replaces the parent's spec outright. Example: maxHeight 400px gives at
        // most 400 even when the parent offered EXACTLY 600.
        if (mMaxHeight > 0) {
            measureHeight = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST);
        }

        super.onMeasure(widthMeasureSpec, measureHeight);
    }
}
