/*
 * Draws five stars side by side, each a ten-point path from star(). The first `mark` stars use the
 * on colour and the rest are grey. The size is fixed at 20dp stars with 6dp gaps plus padding,
 * resolved against the parent's measure spec. When indicator is true, touch down and move map the
 * finger's x to a star number; on a change the view stores it, redraws and notifies the listener.
 * Otherwise touches go to View's default handling.
 */
package britetec.com.xinghuo_daying.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of five stars for a rating (1 to 5, five at the start). As an indicator the user sets the
 * mark by touching a star; the listener hears each new mark.
 */
public class StarBar extends View {
    private static final int STARS = 5;

    public interface OnStarChangeListener {
        void onStarChange(float mark);
    }

    private final Paint onPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint offPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float starSize;
    private final float gap;
    private boolean indicator;
    /**
     * All stars start lit. Touch only ever sets whole numbers here.
     */
    private float mark = STARS;
    private OnStarChangeListener onStarChangeListener;

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        starSize = 20 * density;
        gap = 6 * density;
        onPaint.setColor(Color.parseColor("#FFB400"));
        offPaint.setColor(Color.parseColor("#E1E1E1"));
    }

    /** True lets the user change the mark by touch. */
    public void setIndicator(boolean indicator) {
        this.indicator = indicator;
    }

    public void setOnStarChangeListener(OnStarChangeListener onStarChangeListener) {
        this.onStarChangeListener = onStarChangeListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, at density 2 each star is 40px and each gap 12px. The width is 5*40 + 4*12
        // = 248 plus padding, and the height is 40 plus padding.
        int width = (int) (STARS * starSize + (STARS - 1) * gap) + getPaddingLeft() + getPaddingRight();
        int height = (int) starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!indicator) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            float x = event.getX() - getPaddingLeft();
            // Each star owns its width plus the gap after it. At density 2 a slot is 52px, so x =
            // 100 gives 1.92, truncated to 1, plus 1 = star 2. A touch in the left padding clamps
            // to 1, and a touch past the end clamps to 5.
            int star = Math.max(1, Math.min(STARS, (int) (x / (starSize + gap)) + 1));
            // The listener fires only when the star changes, so moving within one star reports
            // nothing new.
            if (star != mark) {
                mark = star;
                invalidate();
                if (onStarChangeListener != null) {
                    onStarChangeListener.onStarChange(mark);
                }
            }
        }
        // Returning true while touch is enabled keeps the view receiving the rest of the gesture,
        // including the MOVE events.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        for (int i = 0; i < STARS; i++) {
            // With mark 3, stars 0, 1 and 2 are lit and stars 3 and 4 are grey.
            canvas.drawPath(star(left + i * (starSize + gap), top, starSize), i < mark ? onPaint : offPaint);
        }
    }

    private static Path star(float left, float top, float size) {
        Path path = new Path();
        float cx = left + size / 2;
        float cy = top + size / 2;
        float outer = size / 2;
        float inner = outer * 0.4f;
        for (int i = 0; i < 10; i++) {
            // Starts at the top (-π/2) and steps 36°, alternating the outer radius and an inner
            // radius of 40% of it, giving five points and five notches.
            double angle = -Math.PI / 2 + Math.PI * i / 5;
            float r = i % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        return path;
    }
}
