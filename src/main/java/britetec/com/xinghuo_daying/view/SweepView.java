/*
 * Draws a filled pie wedge that starts at the top and runs clockwise through the stored sweep
 * angle, inside the largest square centred in the view. setSweep and setColor each store their
 * value and invalidate, so the next onDraw uses the new state.
 */
package britetec.com.xinghuo_daying.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The older word check's countdown: a pie that fills clockwise from the top by the swept angle (0 to
 * 360 degrees), in the colour given.
 */
public class SweepView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float sweep;

    public SweepView(Context context) {
        this(context, null);
    }

    public SweepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#17C8CE"));
    }

    public void setSweep(float sweep) {
        this.sweep = sweep;
        invalidate();
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The shorter side becomes the square's side; e.g. a 200x120 view gives size 120, left 40
        // and top 0, so the pie stays round and centred.
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        oval.set(left, top, left + size, top + size);
        // An angle of -90 degrees is the top; useCenter true joins the arc to the centre, which
        // makes a pie rather than a ring.
        canvas.drawArc(oval, -90, sweep, true, paint);
    }
}
