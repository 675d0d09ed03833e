/*
 * Draws a four-axis radar chart centred in the view. It has four concentric grid polygons, a spoke
 * and a label for each axis, and a filled polygon with each corner at its value's fraction along
 * the axis. angle places the axes, and polygon builds both the grid outlines (no values, full
 * scale) and the data shape. setData replaces the array and redraws. The chart keeps a margin of
 * two text sizes for the labels.
 */
package britetec.com.xinghuo_daying.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The radar chart of an evaluation report: one axis each for writing, reading, translation and listening (the order
 * of the data), each value a percentage of its axis.
 */
public class EvaluationRadarView extends View {

    private static final String[] TITLES = {"写作", "阅读", "翻译", "听力"};
    /**
     * Number of evenly spaced grid rings; at radius 100 they fall at 25, 50, 75 and 100.
     */
    private static final int RINGS = 4;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint areaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts as four zeros, so before setData the data polygon collapses onto the centre.
     */
    private float[] data = new float[TITLES.length];

    public EvaluationRadarView(Context context) {
        this(context, null);
    }

    public EvaluationRadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        linePaint.setStrokeWidth(density);
        areaPaint.setColor(Color.parseColor("#804882FF"));
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** The four percentages (0 to 100), in the order writing, reading, translation, listening. */
    public void setData(float[] data) {
        // The array is stored as given, with no copy, so later changes to it show on the next
        // redraw. Shorter arrays are padded with zeros by polygon, and extra entries are ignored.
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Leaves two text sizes of room for the labels. E.g. a 300x200 view with 12 px text gives
        // a radius of 100 - 24 = 76. A view too small for that margin draws nothing.
        float radius = Math.min(cx, cy) - textPaint.getTextSize() * 2;
        if (radius <= 0) {
            return;
        }
        int count = TITLES.length;
        for (int ring = 1; ring <= RINGS; ring++) {
            canvas.drawPath(polygon(cx, cy, radius * ring / RINGS, null), linePaint);
        }
        for (int i = 0; i < count; i++) {
            double angle = angle(i);
            float x = cx + (float) (radius * Math.cos(angle));
            float y = cy + (float) (radius * Math.sin(angle));
            canvas.drawLine(cx, cy, x, y, linePaint);
            float tx = cx + (float) ((radius + textPaint.getTextSize()) * Math.cos(angle));
            // Each label is placed one text size beyond the end of its spoke. Adding a third of
            // the text size lowers the baseline so the text sits roughly centred on that point.
            float ty = cy + (float) ((radius + textPaint.getTextSize()) * Math.sin(angle)) + textPaint.getTextSize() / 3;
            canvas.drawText(TITLES[i], tx, ty, textPaint);
        }
        canvas.drawPath(polygon(cx, cy, radius, data), areaPaint);
    }

    /** The first axis points up; the others follow clockwise. */
    private static double angle(int index) {
        // With four axes the step is 90 degrees: index 0 at -90 (up), 1 at 0 (right), 2 at 90
        // (down) and 3 at 180 (left), since canvas y grows downwards.
        return -Math.PI / 2 + 2 * Math.PI * index / TITLES.length;
    }

    private static Path polygon(float cx, float cy, float radius, float[] values) {
        Path path = new Path();
        for (int i = 0; i < TITLES.length; i++) {
            // Null values give a full-size grid polygon. Otherwise each value is clamped to 0..100
            // and a missing entry counts as 0; e.g. 50 puts that corner halfway along its axis,
            // and 130 puts it at the outer ring.
            float scale = values == null ? 1f : Math.max(0f, Math.min(100f, i < values.length ? values[i] : 0f)) / 100f;
            float x = cx + (float) (radius * scale * Math.cos(angle(i)));
            float y = cy + (float) (radius * scale * Math.sin(angle(i)));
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
