package britetec.com.xinghuo_daying2.ui.netLesson.lesson.video

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

/**
 * Replaces the character it covers with an empty gap of the given width in pixels; used as the
 * space between two selling points.
 */
class SpaceMarginSpan(private val width: Int) : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        return width
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        // Only the gap: nothing is drawn.
    }
}
