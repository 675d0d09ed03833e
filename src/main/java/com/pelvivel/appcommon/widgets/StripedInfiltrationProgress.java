/*
 * Draws a pill-shaped progress bar: a pale background, a red fill clipped to the pill, and a fire
 * icon with a percentage label. The icon and label are drawn twice, white inside the fill and red
 * outside it, split by clip rects at the fill edge. Progress and max come from XML attributes or
 * the setters. Each recomputes a clamped ratio and redraws, and onSizeChanged builds the pill
 * outline used for clipping.
 */
package com.pelvivel.appcommon.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.pelvivel.appcommon.R;

public class StripedInfiltrationProgress extends View {

    private Paint mBgPaint, mProgressPaint, mTextPaint;
    private Bitmap mFireRed, mFireWhite;

    private final int COLOR_BG = Color.parseColor("#FFF0F0");
    private final int COLOR_PROGRESS = Color.parseColor("#FF4142");
    private final int COLOR_TEXT_RED = Color.parseColor("#FF4142");
    private final int COLOR_TEXT_WHITE = Color.WHITE;

    private RectF mViewRect = new RectF();
    private Path mContainerPath = new Path();

    /**
     * Defaults to 100; calculateRatio replaces any value at or below zero with 100.
     */
    private int mMax = 100;
    private int mCurrentProgress = 0;
    /**
     * Share of the width that is filled, always kept within 0 to 1.
     */
    private float mProgressRatio = 0f;

    public StripedInfiltrationProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        init();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Attributes are read only when XML supplies them; otherwise max stays 100 and
            // progress stays 0.
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.StripedInfiltrationProgress);
            mMax = array.getInteger(R.styleable.StripedInfiltrationProgress_max, 100);
            mCurrentProgress = array.getInteger(R.styleable.StripedInfiltrationProgress_progress, 0);
            array.recycle();
            calculateRatio();
        }
    }

    private void init() {
        mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBgPaint.setColor(COLOR_BG);
        mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mProgressPaint.setColor(COLOR_PROGRESS);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(sp2px(12));
        mTextPaint.setFakeBoldText(true);

        // Both icon resources must be raster images, because the drawable is cast to
        // BitmapDrawable.
        mFireRed = ((BitmapDrawable) ContextCompat.getDrawable(getContext(), R.drawable.ic_fire_red)).getBitmap();
        mFireWhite = ((BitmapDrawable) ContextCompat.getDrawable(getContext(), R.drawable.ic_fire_white)).getBitmap();
    }

    private void calculateRatio() {
        // Guards the division; a zero or negative max is overwritten with 100 rather than kept.
        if (mMax <= 0) mMax = 100;
        // For example, progress 30 of max 200 gives 0.15, and 250 of 200 clamps to 1.
        mProgressRatio = (float) mCurrentProgress / mMax;
        mProgressRatio = Math.min(1f, Math.max(0f, mProgressRatio));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewRect.set(0, 0, w, h);
        mContainerPath.reset();
        // A corner radius of half the height turns both ends into full semicircles.
        mContainerPath.addRoundRect(mViewRect, h / 2f, h / 2f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        float r = h / 2f;
        // With ratio 0.4 and width 300, the fill ends at x = 120.
        float progressRight = mProgressRatio * w;

        canvas.drawRoundRect(mViewRect, r, r, mBgPaint);

        if (progressRight > 0) {
            canvas.save();
            // The fill rect has its own rounded corners, and clipping to the pill keeps even a
            // short fill inside the outer outline.
            canvas.clipPath(mContainerPath);
            canvas.drawRoundRect(new RectF(0, 0, progressRight, h), r, r, mProgressPaint);
            canvas.restore();
        }

        drawInfiltrationContent(canvas, w, h, progressRight);
    }

    private void drawInfiltrationContent(Canvas canvas, float w, float h, float progressRight) {
        // The percentage is truncated, not rounded: a ratio of 0.157 shows 15.
        String text = "已抢 " + (int) (mProgressRatio * 100) + "%";
        // The icon is 65% of the height and centered vertically, 10dp from the left, with the text
        // 5dp after it.
        float iconSize = h * 0.65f;
        float iconLeft = dp2px(10);
        float iconTop = (h - iconSize) / 2f;
        float textLeft = iconLeft + iconSize + dp2px(5);

        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Subtracting the midpoint of the top and bottom font metrics centers the glyph box on the
        // bar's middle line.
        float baseY = h / 2f - (fm.top + fm.bottom) / 2f;
        RectF iconRect = new RectF(iconLeft, iconTop, iconLeft + iconSize, iconTop + iconSize);

        canvas.save();
        // The first pass paints only over the filled part, in white.
        canvas.clipRect(0, 0, progressRight, h);
        mTextPaint.setColor(COLOR_TEXT_WHITE);
        canvas.drawBitmap(mFireWhite, null, iconRect, null);
        canvas.drawText(text, textLeft, baseY, mTextPaint);
        canvas.restore();

        canvas.save();
        // The second pass paints the unfilled part in red, so a label that crosses the fill edge
        // shows in two colors.
        canvas.clipRect(progressRight, 0, w, h);
        mTextPaint.setColor(COLOR_TEXT_RED);
        canvas.drawBitmap(mFireRed, null, iconRect, null);
        canvas.drawText(text, textLeft, baseY, mTextPaint);
        canvas.restore();
    }

    public void setProgress(int p) {
        mCurrentProgress = p;
        calculateRatio();
        invalidate();
    }

    public void setMax(int m) {
        mMax = m;
        calculateRatio();
        invalidate();
    }

    private int dp2px(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private int sp2px(float sp) {
        // scaledDensity also applies the user's font-size setting.
        return (int) (sp * getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
