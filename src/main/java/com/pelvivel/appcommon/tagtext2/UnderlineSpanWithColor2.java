/*
 * Replaces a text range with the same text drawn in one fixed color and nothing else. getSize
 * reserves the measured width, so the span takes the same space the plain text would, and draw
 * paints only the glyphs.
 */
package com.pelvivel.appcommon.tagtext2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class UnderlineSpanWithColor2 extends ReplacementSpan {

    private final int mTextColor;  // 文字颜色（指定颜色）
    private final int mUnderlineColor;  // 下划线颜色
    private final float mUnderlineHeightPx;  // 下划线高度（像素）

    /**
     * 构造方法
     * @param textColor  文字颜色（如Color.RED）
     * @param underlineColor 下划线颜色（如Color.BLUE）
     * @param underlineHeightDp 下划线高度（dp，如2）
     */
    public UnderlineSpanWithColor2(int textColor, int underlineColor, float underlineHeightDp) {
        this.mTextColor = textColor;
        this.mUnderlineColor = underlineColor;
        // 将dp转换为像素（根据屏幕密度动态适配）
        this.mUnderlineHeightPx = DensityUtils.dp2px(underlineHeightDp);

    }



    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        return (int) paint.measureText(text, start, end);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, @NonNull Paint paint) {
        // 绘制指定颜色的文字（不绘制下划线）
        Paint textPaint = new Paint(paint);

        // Copying the layout's paint keeps the text size and typeface and leaves the original
        // paint's color unchanged for the rest of the line.
        textPaint.setColor(mTextColor); // 设置文字颜色为指定颜色

        canvas.drawText(text, start, end, x, y, textPaint);
    }

}
