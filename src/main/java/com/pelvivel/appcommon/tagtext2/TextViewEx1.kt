package com.pelvivel.appcommon.tagtext2

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * Sets a title that may carry tag images, written as HTML image tags (<img src=".../name">), e.g.
 * a "live" or "new" badge before a course name. Each tag shows the app's mipmap named by the last
 * path segment of its src, sized to the text; a tag without such a mipmap is dropped. The rest of
 * the text shows as it is.
 */
object TextViewEx1 {

    private val IMG_TAG = Regex("<img[^>]*?src\\s*=\\s*['\"]([^'\"]*)['\"][^>]*>", RegexOption.IGNORE_CASE)

    fun set_txt2(text: String?, textView: TextView?) {
        if (textView == null) {
            return
        }
        val source = text ?: ""
        val builder = SpannableStringBuilder()
        var last = 0
        for (match in IMG_TAG.findAll(source)) {
            builder.append(source, last, match.range.first)
            last = match.range.last + 1
            val drawable = tagDrawable(textView, match.groupValues[1]) ?: continue
            val start = builder.length
            // One placeholder character carries the image; a space keeps it apart from the text.
            builder.append("\uFFFC")
            builder.setSpan(ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(" ")
        }
        builder.append(source, last, source.length)
        textView.text = builder
    }

    private fun tagDrawable(textView: TextView, url: String): Drawable? {
        val context = textView.context
        val name = url.substringAfterLast("/").substringBeforeLast(".")
        val id = context.resources.getIdentifier(name, "mipmap", context.packageName)
        if (id == 0) {
            return null
        }
        val drawable = ContextCompat.getDrawable(context, id) ?: return null
        val height = textView.textSize.toInt()
        val width = if (drawable.intrinsicHeight > 0) drawable.intrinsicWidth * height / drawable.intrinsicHeight else height
        drawable.setBounds(0, 0, width, height)
        return drawable
    }

    /**
     * Shows text with the range start..end drawn in textColor over an underline in underlineColor
     * (the blank of a listening exercise: white text hides the word, green shows it answered);
     * a tap on the range calls onClick. Other spans already on the view's text are kept.
     */
    fun setUnderline4(textView: TextView, text: String, start: Int, end: Int, onClick: () -> Unit, textColor: Int, underlineColor: Int) {
        val current = textView.text
        val builder = if (current is Spanned && current.toString() == text) SpannableStringBuilder(current) else SpannableStringBuilder(text)
        val from = start.coerceIn(0, builder.length)
        val to = end.coerceIn(from, builder.length)
        builder.getSpans(from, to, ClickableSpan::class.java)
            .filter { builder.getSpanStart(it) == from && builder.getSpanEnd(it) == to }
            .forEach { builder.removeSpan(it) }
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClick()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = textColor
                ds.isUnderlineText = true
                ds.underlineColor = underlineColor
            }
        }, from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.text = builder
    }

    /**
     * setUnderline4 over the first place the view's text holds word (ignoreCase: compared without
     * case), for the demo exercises JpAct11 and JpAct111: a word the text does not hold leaves the text as it is.
     */
    fun setUnderline1(textView: TextView, word: String, ignoreCase: Boolean, onClick: () -> Unit, textColor: Int, underlineColor: Int) {
        val text = textView.text.toString()
        val start = text.indexOf(word, ignoreCase = ignoreCase)
        if (start < 0) {
            return
        }
        setUnderline4(textView, text, start, start + word.length, onClick, textColor, underlineColor)
    }
}
