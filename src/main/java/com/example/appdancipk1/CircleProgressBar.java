/*
 * Draws a circular progress ring: a light full circle as the track, with a colored arc over it
 * whose length follows a 0–100 progress value. init() sets up both paints once, using the stroke
 * widths current at that moment. onMeasure falls back to fixed pixel sizes for wrap_content, and
 * onDraw fits both shapes to the smaller half-dimension of the view. setProgress turns the
 * percentage into degrees and asks for a redraw.
 */
package com.example.appdancipk1;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.example.libxhutils.utils.XHUtils;

public class CircleProgressBar extends View {

    private Paint paintCircleBottom = new Paint();
    private Paint paintArcTop = new Paint();
    private Paint paintText = new Paint();
    /**
     * Fallback sizes in pixels that onMeasure uses when a dimension is wrap_content (AT_MOST).
     */
    private int DEFAULT_WIDTH = 100;
    private int DEFAULT_HEIGHT = 100;
    private int DEFAULT_RADIUS = 50;
    /**
     * Sweep of the progress arc in degrees: 0 draws no arc and 360 draws a full ring.
     */
    private float _angle;

    int circleColor = Color.parseColor("#E8EFEE");
    int arcColor = Color.parseColor("#32D2FF");
    float circleWidth = 5;
    float arcWidth = 5;
    int progress = 0;

    public CircleProgressBar(Context context) {
        super(context);
        init();
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The widths are converted to pixels before init() runs, because init() copies them into
        // the paints; the other constructors keep the raw value 5.
        circleWidth = XHUtils.dip2px(context, 5);
        arcWidth = XHUtils.dip2px(context, 5);
        init();
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paintCircleBottom.setFlags(Paint.ANTI_ALIAS_FLAG);
        paintCircleBottom.setStrokeCap(Paint.Cap.ROUND);
        paintCircleBottom.setStyle(Paint.Style.STROKE);
        paintCircleBottom.setColor(circleColor);
        paintCircleBottom.setStrokeWidth(circleWidth);
        paintArcTop.setFlags(Paint.ANTI_ALIAS_FLAG);
        paintArcTop.setStrokeCap(Paint.Cap.ROUND);
        paintArcTop.setStyle(Paint.Style.STROKE);
        paintArcTop.setColor(arcColor);
        paintArcTop.setStrokeWidth(arcWidth);
        _angle = progress;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecmode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecmode = MeasureSpec.getMode(heightMeasureSpec);

        // wrap_content模式下宽高计算
        // 两者都是wrap_content,那么宽高直接指定为固定值
        if (widthSpecmode == MeasureSpec.AT_MOST && heightSpecmode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(DEFAULT_WIDTH, DEFAULT_HEIGHT);
        }
        // 宽度是wrap_content，那么只用指定宽度，高度采用MeasureSpec中的高度
        else if (widthSpecmode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(DEFAULT_WIDTH, heightMeasureSpec);
        }
        // 高度是wrap_content，那么只用指定高度，宽度采用MeasureSpec中的宽度
        else if (heightSpecmode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthMeasureSpec, DEFAULT_HEIGHT);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() / 2;
        int height = getHeight() / 2;

        // These are the bounds of a square centered in the view, with half-side min(half width,
        // half height) minus the stroke width. For a 200x100 px view with a 5 px stroke, the
        // center is (100,50), the half-side is 45 and the rect runs from 55,5 to 145,95. Insetting
        // by the stroke keeps the thick line inside the view.
        float left = width - (Math.min(width, height) - paintCircleBottom.getStrokeWidth());
        float top = height - (Math.min(width, height) - paintCircleBottom.getStrokeWidth());
        float right = width + (Math.min(width, height) - paintCircleBottom.getStrokeWidth());
        float bottom = height + (Math.min(width, height) - paintCircleBottom.getStrokeWidth());
        // 在画扇形和弧形的时候，如果宽度和高度不一致，有可能导致弧不规范。
        // 所以用Math.min取宽高一半中较小的值作为圆的半径。
        canvas.drawCircle(width, height, Math.min(width, height) - paintCircleBottom.getStrokeWidth(), paintCircleBottom);
        RectF rectF = new RectF(left, top, right, bottom);
        // Angle 270 is the top of the circle, and the negative sweep draws the arc
        // counterclockwise from there.
        float start = 270;
        float sweep = -_angle;
        canvas.drawArc(rectF, start, sweep, false, paintArcTop);
    }


    public void setProgress(int progress) {
        // Multiplying before dividing keeps integer precision: progress 25 gives 9000/100 = 90
        // degrees, and progress 33 gives 118 after truncation.
        this._angle = progress*360/100;
        invalidate();
    }
}
