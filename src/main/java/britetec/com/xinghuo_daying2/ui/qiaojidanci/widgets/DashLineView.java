/*
 * Draws a grey horizontal dashed line across the view's full width at its vertical centre.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class DashLineView extends View {

    private Paint mPaint;

    /**
     * The only constructor takes attributes, so the view is meant to be inflated from layout XML.
     * The dash pattern is 5 px on and 5 px off, with a 10 px stroke.
     */
    public DashLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.parseColor("#FFAFB3BF"));
        mPaint.setStrokeWidth(10);
        mPaint.setPathEffect(new DashPathEffect(new float[]{5, 5}, 0));
    }

    /**
     * getHeight() / 2 is integer division before widening to float, so a height of 21 puts the
     * line at y = 10.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // 在垂直中线处画虚线
        final float y = getHeight() / 2;
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        canvas.drawLine(0, y, getWidth(), y, mPaint);
    }
}
