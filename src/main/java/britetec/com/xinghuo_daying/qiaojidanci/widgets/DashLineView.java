/*
 * Draws one grey dashed horizontal line across the view's full width, centered vertically.
 */
package britetec.com.xinghuo_daying.qiaojidanci.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class DashLineView extends View {

    private Paint mPaint;

    public DashLineView( Context context, AttributeSet attrs) {
        super(context, attrs);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor( Color.parseColor("#FFAFB3BF" ) );
        //设置虚线宽度
        mPaint.setStrokeWidth( 10 );
        //参数一表示实线的长度；参数二表示空白处的长度；参数三表示偏移量（起始点的偏移量）
        mPaint.setPathEffect( new DashPathEffect(new float[]{5, 5},0  ));
    }

    @Override
    protected void onDraw(Canvas canvas) {

        //居中显示，获取虚线的初始坐标
        int initY = this.getHeight() / 2;
        //关闭硬件加速
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // With a height of 20 px the line sits at y = 10. The 10 px stroke is centered on that
        // line, so it covers y = 5 to 15, and the view needs at least that much height to show the
        // dashes whole.
        canvas.drawLine(  0,initY, this.getWidth(),initY,mPaint );
    }
}
