/*
 * getSize reserves the text width plus the padding on both sides. draw fills that width from the
 * line's top to its bottom, then draws the text inset by the padding on the baseline.
 */
package com.example.libxhutils.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

/**
 * Draws the spanned characters (the digits of a countdown) on a small rounded white block, in
 * the text's own colour.
 */
class RadiusBackgroundSpan(context: Context) : ReplacementSpan() {
    private val density = context.resources.displayMetrics.density
    /**
     * Radius and padding are 2 dp in pixels; at density 3 each is 6 px.
     */
    private val radius = 2 * density
    private val padding = 2 * density

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        // Example: text 30 px wide with 6 px padding takes 42 px.
        return (paint.measureText(text, start, end) + 2 * padding).toInt()
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        // The paint is shared with the rest of the line, so its colour is restored after the white
        // block.
        val textColor = paint.color
        val width = paint.measureText(text, start, end) + 2 * padding
        paint.color = Color.WHITE
        canvas.drawRoundRect(RectF(x, top.toFloat(), x + width, bottom.toFloat()), radius, radius, paint)
        paint.color = textColor
        canvas.drawText(text ?: "", start, end, x + padding, y.toFloat(), paint)
    }
}
