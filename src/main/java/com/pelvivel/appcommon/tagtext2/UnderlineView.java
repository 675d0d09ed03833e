/*
 * Draws one horizontal line across the full width of the view, at its bottom edge. Color and
 * thickness can be changed at run time; thickness is given in dp and turned into pixels with the
 * display density.
 */
package com.pelvivel.appcommon.tagtext2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class UnderlineView extends View {
    private Paint mLinePaint;
    private int mLineColor = Color.parseColor("#222222");
    private float mLineWidth = 1;


    public UnderlineView(Context context) {
        super(context);
        init();
    }

    public UnderlineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UnderlineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setColor(mLineColor);
        mLinePaint.setStrokeWidth(dp2px(mLineWidth));
    }

    public void setLineColor(int color) {
        mLineColor = color;
        mLinePaint.setColor(color);
        invalidate();
    }

    public void setLineWidth(float width) {
        mLineWidth = width;
        mLinePaint.setStrokeWidth(dp2px(mLineWidth));
        invalidate();
    }

    private int dp2px(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 1 dp at density 2.75 gives 2.75 + 0.5 = 3.25, which is cast
        // to 3.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Centered on the last pixel row, so the line stays at the bottom whatever the view's
        // height.
        float y = getHeight() - 1;
        canvas.drawLine(0, y, getWidth(), y, mLinePaint);
    }
}
