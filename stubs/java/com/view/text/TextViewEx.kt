// Stand-in for the TextViewEx tag library (com.view.text), not served by any registry: only the members this app calls.
package com.view.text

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView
import com.view.text.config.TagConfig

/** Puts the tag's text, in the tag's colours and size, in front of the TextView's text. */
fun TextView.addTag(config: TagConfig): TextView {
    val tag = config.text ?: ""
    val builder = SpannableStringBuilder(tag).append(" ").append(text)
    val end = tag.length
    if (end > 0) {
        builder.setSpan(ForegroundColorSpan(config.textColor), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (config.backgroundColor != 0) {
            builder.setSpan(BackgroundColorSpan(config.backgroundColor), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (config.textSize > 0) {
            builder.setSpan(AbsoluteSizeSpan(config.textSize.toInt()), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (config.typeface) {
            builder.setSpan(StyleSpan(Typeface.BOLD), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    text = builder
    return this
}
