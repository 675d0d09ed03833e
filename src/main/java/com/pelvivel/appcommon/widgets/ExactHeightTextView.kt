/*
 * A text view that forces one pixel line height over its whole text by putting a single
 * ExactLineHeightSpan on it. Every setText passes through processText, which removes spans of that
 * type and adds a fresh one while customLineHeightPx is positive. Changing the property sets the
 * current text again, so the new height takes effect at once.
 */
package com.pelvivel.appcommon.widgets

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.util.AttributeSet
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.pelvivel.appcommon.R

class ExactHeightTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var customLineHeightPx: Int = 0
        set(value) {
            // Setting 0 or less removes the span on the next pass instead of adding one.
            field = value
            applyExactLineHeight()
        }

    init {
        includeFontPadding = false

        // 从 XML 读取初始值（可选）
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.ExactHeightTextView)
            // Text set from XML reaches processText while the superclass is being constructed,
            // with the height still 0; assigning through the setter here processes that text
            // again.
            customLineHeightPx = typedArray.getDimensionPixelSize(R.styleable.ExactHeightTextView_exactLineHeight, 0)
            typedArray.recycle()
        }
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(processText(text), type)
    }

    private fun processText(text: CharSequence?): CharSequence? {
        // Plain text with no height set needs no work, but a Spanned may carry an old span of this
        // type and goes on to be cleaned.
        if (text.isNullOrEmpty() || (customLineHeightPx <= 0 && text !is Spanned)) return text

        // A Spannable is edited in place; any other Spanned or plain text is copied first.
        val spannable = if (text is Spannable) text else SpannableString(text)
        // 清理旧 span
        spannable.getSpans(0, spannable.length, ExactLineHeightSpan::class.java).forEach {
            spannable.removeSpan(it)
        }
        if (customLineHeightPx <= 0) return spannable
        spannable.setSpan(
            ExactLineHeightSpan(customLineHeightPx),
            0,
            spannable.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

    private fun applyExactLineHeight() {
        // 当 customLineHeightPx 变化时，重新处理当前文字
        setText(text)
    }
}
