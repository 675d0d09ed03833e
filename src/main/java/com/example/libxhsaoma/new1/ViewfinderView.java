/*
 * Overlay with two modes set by showScanner and showResultPoints: in scan mode onDraw paints a
 * moving bar and schedules its own next frame; in result mode it dims the view, draws a dot per
 * stored point and turns taps near a dot into that dot's index. showPoints also decides whether
 * touches are consumed.
 */
package com.example.libxhsaoma.new1;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Drawn over the camera preview: while scanning, a laser line that sweeps down the view; once codes
 * are found, a dot on each of them, and a tap on a dot reports its position in the list.
 */
public class ViewfinderView extends View {

    public enum LaserStyle {
        NONE, LINE, IMAGE
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * About 60 frames a second; each scan-mode onDraw asks for a redraw this many ms later.
     */
    private static final long FRAME_DELAY = 16;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Point> pointList = new ArrayList<>();
    private LaserStyle laserStyle = LaserStyle.LINE;
    private boolean showPoints;
    /**
     * Top of the laser bar in px; it starts at 0, then cycles between a quarter and three quarters
     * of the height.
     */
    private int laserY;
    /**
     * 15 dp in px, for example 45 px at density 3.
     */
    private float pointRadius;
    private OnItemClickListener onItemClickListener;

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pointRadius = 15 * getResources().getDisplayMetrics().density;
    }

    public void setLaserStyle(LaserStyle laserStyle) {
        this.laserStyle = laserStyle;
        invalidate();
    }

    public boolean isShowPoints() {
        return showPoints;
    }

    public void showScanner() {
        showPoints = false;
        pointList.clear();
        invalidate();
    }

    /**
     * The contents are copied into pointList, so later adding to or removing from the caller's
     * list changes nothing here; null leaves no dots.
     */
    public void showResultPoints(List<Point> points) {
        pointList.clear();
        if (points != null) {
            pointList.addAll(points);
        }
        showPoints = true;
        invalidate();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showPoints) {
            canvas.drawColor(Color.parseColor("#60000000"));
            for (Point point : pointList) {
                paint.setColor(Color.WHITE);
                canvas.drawCircle(point.x, point.y, pointRadius, paint);
                paint.setColor(Color.parseColor("#FF1FB3E2"));
                canvas.drawCircle(point.x, point.y, pointRadius * 0.7f, paint);
            }
            // Returning here skips postInvalidateDelayed, so the laser loop stops until
            // showScanner redraws.
            return;
        }
        if (laserStyle == LaserStyle.NONE) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        paint.setColor(Color.parseColor("#FF1FB3E2"));
        float margin = width / 6f;
        canvas.drawRect(margin, laserY, width - margin, laserY + 4 * getResources().getDisplayMetrics().density, paint);
        laserY += 6;
        // For height 800 the bar runs down to y 600, then jumps back to 200.
        if (laserY > height * 3 / 4) {
            laserY = height / 4;
        }
        postInvalidateDelayed(FRAME_DELAY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (showPoints && event.getAction() == MotionEvent.ACTION_UP) {
            for (int i = 0; i < pointList.size(); i++) {
                Point point = pointList.get(i);
                float dx = event.getX() - point.x;
                float dy = event.getY() - point.y;
                // The hit area is a circle of twice the dot radius: squared distance against
                // (2r)^2 = 4r^2.
                if (dx * dx + dy * dy <= 4 * pointRadius * pointRadius) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(i);
                    }
                    return true;
                }
            }
        }
        // In result mode every touch is consumed, even one that misses all dots, so nothing
        // beneath gets it; in scan mode the default handling applies.
        return showPoints || super.onTouchEvent(event);
    }
}
