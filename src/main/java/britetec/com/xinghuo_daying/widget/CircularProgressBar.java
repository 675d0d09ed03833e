/*
 * Draws a full track ring, then a round-capped arc over it that starts at the top and sweeps
 * clockwise in proportion to the progress, with the rounded percentage centred inside. The
 * constructor fixes stroke widths, colours and text size in density-scaled units. setProgress
 * clamps the value and invalidates, and onDraw recomputes the ring geometry from the current size
 * on every draw.
 */
package britetec.com.xinghuo_daying.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top with the progress (0 to 100), the percentage written in
 * the middle.
 */
public class CircularProgressBar extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(4 * density);
        trackPaint.setColor(Color.parseColor("#E1E1E1"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(4 * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#17C8CE"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * density);
        textPaint.setColor(Color.parseColor("#17C8CE"));
    }

    public void setProgress(float progress) {
        // Clamps to 0..100: 150 becomes 100 and -5 becomes 0, so the arc never goes past a full
        // circle.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = trackPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        // A stroke is centred on its path, so the oval is inset by half the stroke on every side
        // to keep the ring inside the view. E.g. size 100 with stroke 8 gives an oval 92 wide
        // starting 4 px in.
        float left = (getWidth() - size) / 2 + stroke / 2;
        float top = (getHeight() - size) / 2 + stroke / 2;
        oval.set(left, top, left + size - stroke, top + size - stroke);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        // Example: progress 25 sweeps 90 degrees, from the top round to the right-hand side.
        canvas.drawArc(oval, -90, 360 * progress / 100, false, progressPaint);
        // Ascent is negative, so subtracting half of (descent + ascent) moves the baseline down
        // from the middle by about half the text height, which centres the text vertically.
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(Math.round(progress) + "%", getWidth() / 2f, baseline, textPaint);
    }
}
