/*
 * Replacement span that draws a fixed-size rounded tag with an optional border and a centred label
 * inline in text. getSize reserves widthPx plus marginEndPx and, when adjustLineHeight is set,
 * grows the line's font metrics so a heightPx box fits. draw centres the box on the midline of the
 * surrounding text, paints the fill, the border and the label, then restores the shared Paint.
 * Sizes are pixels; every default is zero.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

import androidx.annotation.ColorInt

class KkbElectiveTagSpan(
    /**
     * 文本内容
     */
    private val text: String = "",

    /**
     * 文字颜色
     */
    @ColorInt
    private val textColor: Int = 0,

    /**
     * 背景颜色
     */
    @ColorInt
    private val backgroundColor: Int = 0,

    /**
     * 描边颜色
     */
    @ColorInt
    private val strokeColor: Int = 0,

    /**
     * 描边宽度
     */
    private val strokeWidthPx: Float = 0f,

    /**
     * 圆角
     */
    private val cornerRadiusPx: Float = 0f,

    /**
     * span宽度
     */
    private val widthPx: Float = 0f,

    /**
     * span高度
     */
    private val heightPx: Float = 0f,

    /**
     * 外间距
     */
    private val marginEndPx: Float = 0f,

    /**
     * 文字大小
     */
    private val textSizePx: Float = 0f,

    /**
     * 是否修改文字行高
     */
    private val adjustLineHeight: Boolean = false
) : ReplacementSpan() {

    /**
     * 1.占位：返回这个区域的宽度 = span宽度+外间距
     */
    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // When false, fm is left alone and a tag taller than the text can reach past the line.
        // Example: ascent -28, descent 8 give center -10; heightPx 48 gives newTop -34 and
        // newBottom 14, so ascent becomes -34 and descent 14.
        if (adjustLineHeight) {
            fm?.apply {
                val center = ((ascent + descent) / 2f)
                // 再加上 spanHeight 的一半，确定 Span 的底部位置
                val newBottom = (center + heightPx / 2).toInt()
                // 中心点减去 spanHeight 的一半，确定 Span 的顶部位置
                val newTop = (center - heightPx / 2).toInt()
                // top 和 ascent 需要最小，bottom 和 descent 需要最大
                // 以 span 的顶部和底部为基准，将 top，bottom，ascent，descent 修正为最终值
                if (top > newTop) top = newTop
                if (ascent > newTop) ascent = newTop
                if (bottom < newBottom) bottom = newBottom
                if (descent < newBottom) descent = newBottom
            }
        }
        // The margin counts in the width, but draw never paints it, so it leaves a gap after the
        // tag; fractions are dropped, e.g. 40.7 + 6.5 gives 47.
        return (widthPx + marginEndPx).toInt()
    }

    /**
     * 2.绘制：
     * @param x 起始x坐标
     * @param top：当前行顶部坐标
     * @param y 文字基线y坐标
     * @param bottom 当前行底部坐标
     * @param paint 当前文本画笔
     */
    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // 保存原有画笔属性
        val oldColor = paint.color//画笔颜色
        val oldTextSize = paint.textSize//字号
        val oldStyle = paint.style//画笔样式
        val oldStrokeWidth = paint.strokeWidth//画笔宽度
        // 修正背景的上下坐标
        val fontMetrics = paint.fontMetrics
        // 上下中间点
        val center = y + (fontMetrics.ascent + fontMetrics.descent) / 2f
        // 再求出上下中间点上减去 heightPx 一半的位置
        val topRectF = center - heightPx / 2f
        // 再加上 heightPx 的一半，确定 Span 的底部位置
        val bottomRectF = center + heightPx / 2f

        // center comes from the incoming paint, so the box follows the surrounding text, not
        // textSizePx. E.g. baseline 100, ascent -28, descent 8: center 90; heightPx 40 gives a box
        // from 70 to 110.
        val rectF = RectF(x, topRectF, x + widthPx, bottomRectF)
        // 绘制背景
        paint.color = backgroundColor
        paint.style = Paint.Style.FILL
        // 绘制圆角矩形
        canvas.drawRoundRect(rectF, cornerRadiusPx, cornerRadiusPx, paint)
        // 绘制描边
        if (strokeWidthPx > 0) {
            paint.color = strokeColor
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = strokeWidthPx
            // Inset by half the stroke, because a stroke straddles its path; width 2 on x 0..60 is
            // drawn along 1..59 and stays inside the fill.
            val rectFS = RectF(
                x + strokeWidthPx / 2f,
                topRectF + strokeWidthPx / 2f,
                x + widthPx - strokeWidthPx / 2f,
                bottomRectF - strokeWidthPx / 2f
            )
            // The radius shrinks by the same half-stroke to follow the fill's curve and is clamped
            // at zero, so it never goes negative.
            val radius = (cornerRadiusPx - strokeWidthPx / 2f).coerceAtLeast(0f)
            // 绘制描边
            canvas.drawRoundRect(rectFS, radius, radius, paint)
        }
        // 绘制文字
        paint.color = textColor
        paint.style = Paint.Style.FILL
        paint.textSize = textSizePx
        paint.textAlign = Paint.Align.CENTER
        val fm = paint.fontMetrics
        // Turns the box midline into a baseline using the tag's own text size; e.g. center 90,
        // ascent -22, descent 6 give a baseline of 98.
        val textTopRectF = center - (fm.ascent + fm.descent) / 2f
        canvas.drawText(
            this.text,
            rectF.centerX(),
            textTopRectF,
            paint
        )
        // 恢复画笔
        paint.color = oldColor
        paint.textSize = oldTextSize
        paint.style = oldStyle
        paint.strokeWidth = oldStrokeWidth
    }

}
