/*
 * Draws a straight line under given character ranges of the text, after the normal TextView
 * drawing. Callers pass the ranges through setUnderlineWords as IntervalWord objects, such as
 * those built by WordPositionUtils. onDraw maps each range's start and end offsets to x positions
 * through the text Layout. Each range is drawn only on the line that holds its start offset, a
 * fixed distance below that line's baseline.
 */
package com.pelvivel.appcommon.tagtext2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.example.libxhnet.newapi.ibean.IntervalWord;
import com.pelvivel.appcommon.R;

import java.util.List;

public class UnderlineTextView extends AppCompatTextView {
    private Paint mUnderlinePaint;
    private List<IntervalWord> mUnderlineWords;
    private float mExtraOffsetPx; // 额外下移的像素值

    public UnderlineTextView(Context context) {
        this(context, null);
    }

    public UnderlineTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnderlineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mUnderlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mUnderlinePaint.setColor(ContextCompat.getColor(getContext(), R.color.skin_color_222222));
        mUnderlinePaint.setStrokeWidth(DensityUtils.dp2px(1.0F));
        mUnderlinePaint.setStyle(Paint.Style.STROKE);
        // 设置额外下移的距离，这里设置为3dp
        mExtraOffsetPx = DensityUtils.dp2px(3.0F);

    }

    public void setUnderlineWords(List<IntervalWord> words) {
        mUnderlineWords = words;
        // The list is kept by reference and read on every draw; invalidate makes new ranges appear
        // without waiting for another redraw.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The text is already drawn by super.onDraw, so returning here skips only the lines;
        // getLayout stays null until the view has been laid out.
        if (mUnderlineWords == null || mUnderlineWords.isEmpty() || getLayout() == null) {
            Log.e("UnderlineTextView", "Layout is null or no underline words");
            return;
        }
        Layout layout = getLayout();
        Log.d("UnderlineTextView", "Layout line count: " + layout.getLineCount());
        for (IntervalWord word : mUnderlineWords) {
            int start = word.getStart();
            int end = word.getEnd();
            // 找到包含该单词的行
            int lineNumber = layout.getLineForOffset(start);
            if (lineNumber >= layout.getLineCount()) {
                continue;
            }
            // 计算单词在当前行的起始位置和结束位置的 x 坐标
            int lineEnd = layout.getLineEnd(lineNumber);
            float x2 = layout.getPrimaryHorizontal(lineEnd);
            float startX = layout.getPrimaryHorizontal(start); // 获取行中单词开头的x位置
            float endX;
            // A word that ends before the line end is underlined up to the word end. Otherwise,
            // with one line, the line runs from the word start to the line end. With several
            // lines, every line but the last runs to the full layout width.
            if (end < lineEnd) {
                endX = layout.getPrimaryHorizontal(end);
            } else if (layout.getLineCount() == 1) {
                endX = layout.getPrimaryHorizontal(lineEnd);
            } else {
                // 根据不同行的需求调整 strokeWidth 和 mExtraOffsetPx
                mUnderlinePaint.setStrokeWidth(DensityUtils.dp2px(1.0F));
                mExtraOffsetPx = DensityUtils.dp2px(3.0F);
                if (lineNumber == layout.getLineCount() - 1) {
                    endX = layout.getPrimaryHorizontal(lineEnd);
                } else {
                    // A range that runs past the end of a line other than the last is drawn to the
                    // full layout width. Its part on the following lines gets no line, since only
                    // lineNumber is drawn.
                    endX = layout.getWidth();
                }
            }
            // 获取基线的 y 坐标并加上额外的偏移量
            float lineBaseline = layout.getLineBaseline(lineNumber);
            // The descent comes from the underline paint, whose text size is never set here, so it
            // does not change with the TextView's font size.
            float descent = mUnderlinePaint.getFontMetrics().descent; // 获取笔刷的 descent 值
            // For a baseline at 40 px, a descent of 3 px and an offset of 9 px, the line sits at y
            // = 52.
            float y = lineBaseline + descent + mExtraOffsetPx;
            // 关闭抗锯齿
            mUnderlinePaint.setAntiAlias(false);
            // 绘制下划线
            canvas.drawLine(startX, y, endX, y, mUnderlinePaint);
            Log.d("UnderlineTextView", "Draw underline: Line=" + lineNumber + ", StartX=" + startX + ", EndX=" + endX + ", Y=" + y);
        }
        // 恢复抗锯齿
        mUnderlinePaint.setAntiAlias(true);
    }
}
