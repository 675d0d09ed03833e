package com.pelvivel.appcommon.widgets

import android.graphics.Paint
import android.text.style.LineHeightSpan

/**
 * Gives every line of the spanned text exactly lineHeightPx pixels, the extra (or missing) height
 * split evenly above and below the glyphs.
 */
class ExactLineHeightSpan(private val lineHeightPx: Int) : LineHeightSpan {
    override fun chooseHeight(
        text: CharSequence, start: Int, end: Int, spanstartv: Int, lineHeight: Int,
        fm: Paint.FontMetricsInt
    ) {
        val originHeight = fm.descent - fm.ascent
        if (originHeight <= 0 || lineHeightPx <= 0) return
        val diff = lineHeightPx - originHeight
        val half = diff / 2
        fm.ascent -= half
        fm.descent += diff - half
        fm.top = fm.ascent
        fm.bottom = fm.descent
    }
}
