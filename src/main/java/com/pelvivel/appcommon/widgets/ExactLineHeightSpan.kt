/*
 * Gives a text view an exact line height in dp by replacing any ExactLineHeightSpan over the text
 * with one new span covering all of it, then setting the result back so the view measures again.
 */
package com.pelvivel.appcommon.widgets

import android.content.res.Resources
import android.text.Spannable
import android.text.SpannableString
import android.util.TypedValue
import android.widget.TextView

// 扩展属性：Dp 转 Px
val Number.dpToPx: Int
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    ).toInt()


/**
 * 为 TextView 的文字应用精确行高（支持 SpannableString / Spannable）
 */
fun TextView.setExactLineHeight(lineHeightDp: Number, text: CharSequence? = null) {
    includeFontPadding = false
    // Uses the system display density and truncates: 15dp at density 1.5 is 22.5, which becomes
    // 22px.
    val lineHeightPx = lineHeightDp.dpToPx

    val content = text ?: this.text
    // Empty text is left unchanged, but font padding has already been turned off.
    if (content.isEmpty()) return

    val spannable = if (content is Spannable) {
        content
    } else {
        SpannableString(content)
    }

    // 移除旧 span（避免重复）
    spannable.getSpans(0, spannable.length, ExactLineHeightSpan::class.java).forEach {
        spannable.removeSpan(it)
    }

    // 应用精确行高
    spannable.setSpan(
        ExactLineHeightSpan(lineHeightPx),
        0,
        spannable.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    // 关键：更新 TextView 文字（触发重新测量）
    setText(spannable)
}
