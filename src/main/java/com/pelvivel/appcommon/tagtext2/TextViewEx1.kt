package com.pelvivel.appcommon.tagtext2

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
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
}
