package britetec.com.xinghuo_daying.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The ability report's radar chart: a web of rings with one axis per value (five by default), and
 * the values (percentages, 0 to 100) as a filled shape. The axes' names are laid out around it by the
 * screen.
 */
public class RadarView extends View {
    private static final int RINGS = 4;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint areaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float[] data = new float[5];
    /** The share of each value drawn, 0 to 1 (1: the values as they are). */
    protected float scale = 1f;

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        linePaint.setStrokeWidth(density);
        areaPaint.setColor(Color.parseColor("#8017C8CE"));
    }

    public void setData(float[] data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = data.length;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) * 0.9f;
        if (count < 3 || radius <= 0) {
            return;
        }
        for (int ring = 1; ring <= RINGS; ring++) {
            canvas.drawPath(polygon(cx, cy, radius * ring / RINGS, null, count), linePaint);
        }
        for (int i = 0; i < count; i++) {
            double angle = angle(i, count);
            canvas.drawLine(cx, cy, cx + (float) (radius * Math.cos(angle)), cy + (float) (radius * Math.sin(angle)), linePaint);
        }
        canvas.drawPath(polygon(cx, cy, radius * scale, data, count), areaPaint);
    }

    /** The first axis points up; the others follow clockwise. */
    private static double angle(int index, int count) {
        return -Math.PI / 2 + 2 * Math.PI * index / count;
    }

    private static Path polygon(float cx, float cy, float radius, float[] values, int count) {
        Path path = new Path();
        for (int i = 0; i < count; i++) {
            float scale = values == null ? 1f : Math.max(0f, Math.min(100f, values[i])) / 100f;
            float x = cx + (float) (radius * scale * Math.cos(angle(i, count)));
            float y = cy + (float) (radius * scale * Math.sin(angle(i, count)));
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
