/*
 * Image span that draws a bitmap vertically centred in its text line. getSize returns the
 * drawable's right bound as the width and reshapes the line's font metrics around the image. draw
 * then shifts the canvas so the image sits midway between the line's top and bottom.
 */
package com.example.tablerichtext.formula;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 处理公式和文本
 */
public class VerticalImageSpan extends ImageSpan {
    public VerticalImageSpan(Context context , Bitmap bitmap) {
        super(context , bitmap);
    }
    @Override
    public int getSize(Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt
            fontMetricsInt) {
        Rect rect = getDrawable().getBounds();
        if (fontMetricsInt != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;
            int centerY = fontHeight / 2;
            // For a 40px image and a 20px font height, centerY is 10, so top is 15 and bottom 25;
            // ascent becomes -25 and descent 15.
            int top = drHeight / 2 - centerY / 2;
            int bottom = drHeight / 2 + centerY / 2;
            fontMetricsInt.ascent = -bottom;
            fontMetricsInt.top = -bottom;
            fontMetricsInt.bottom = top;
            fontMetricsInt.descent = top;
        }
        return rect.right;
    }
    @Override
    public void draw(Canvas canvas, CharSequence charSequence, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        int height = drawable.getBounds().bottom;
        int lineHeight = bottom - top;
        // For a line spanning 0 to 60 and a 40px image, translateY is 10, leaving equal gaps above
        // and below.
        int translateY = (lineHeight - height) / 2 + top;
        canvas.translate(x , translateY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
