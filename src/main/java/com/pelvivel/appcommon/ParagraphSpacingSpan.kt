/*
 * Adds extra space below each line the span covers by enlarging the font metrics' descent and
 * bottom by spacingPx while the layout measures line height.
 */
package com.pelvivel.appcommon

import android.graphics.Paint
import android.text.style.LineHeightSpan

/**
 * 文本行间距
 */
class ParagraphSpacingSpan(private val spacingPx: Int) : LineHeightSpan {
    override fun chooseHeight(
        text: CharSequence?,
        start: Int,
        end: Int,
        spanstartv: Int,
        lineBottom: Int,
        fm: Paint.FontMetricsInt?
    ) {
        // A null fm leaves the line height unchanged.
        fm?.apply {
            descent += spacingPx
            bottom += spacingPx
        }
    }
}
