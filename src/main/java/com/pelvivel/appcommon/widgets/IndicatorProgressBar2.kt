package com.pelvivel.appcommon.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * Horizontal progress bar that writes its percentage next to the end of the filled part.
 */
class IndicatorProgressBar2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyleHorizontal
) : ProgressBar(context, attrs, defStyleAttr) {

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FF0066FF")
        textSize = 10 * resources.displayMetrics.scaledDensity
    }

    @Synchronized
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (max <= 0) {
            return
        }
        val text = "${progress * 100 / max}%"
        val textWidth = textPaint.measureText(text)
        val filled = width * progress / max.toFloat()
        val x = (filled - textWidth).coerceIn(0f, (width - textWidth).coerceAtLeast(0f))
        val y = height / 2f - (textPaint.descent() + textPaint.ascent()) / 2
        canvas.drawText(text, x, y, textPaint)
    }
}
