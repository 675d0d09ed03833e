package britetec.com.xinghuo_daying2.ui.netLesson.myLesson.adapter

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

/**
 * Draws the character it covers (a single joining space) as a thin vertical bar of the given
 * width, height and colour, centred on the text line, with space before and after it.
 */
class VerticalDividerSpan(
    width: Number,
    height: Number,
    private val color: Int,
    paddingStart: Number,
    paddingEnd: Number
) : ReplacementSpan() {
    private val width = width.toFloat()
    private val height = height.toFloat()
    private val paddingStart = paddingStart.toFloat()
    private val paddingEnd = paddingEnd.toFloat()

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        return (paddingStart + width + paddingEnd + 0.5f).toInt()
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val oldColor = paint.color
        val oldStyle = paint.style
        paint.color = color
        paint.style = Paint.Style.FILL
        val centerY = (top + bottom) / 2f
        val left = x + paddingStart
        canvas.drawRect(left, centerY - height / 2f, left + width, centerY + height / 2f, paint)
        paint.color = oldColor
        paint.style = oldStyle
    }
}
