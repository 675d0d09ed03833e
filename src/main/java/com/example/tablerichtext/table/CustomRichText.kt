/*
 * A TypeRichView that renders its source as math text. getRenderView builds a new RichTextView on
 * every call and colours it; the flags, image getter and tag handler arguments go unused.
 */
package com.example.tablerichtext.table

import android.content.Context
import android.text.Html
import android.view.View
import androidx.core.content.ContextCompat
import com.example.tablerichtext.formula.RichTextView

public class CustomRichText(private val context: Context, private val source: String) :
    TypeRichView(context, source) {
    override fun getContext(): Context {
        return context
    }

    override fun getSource(): String {
        return source
    }

    /**
     * 返回实际的显示View
     */
    override fun getRenderView(
        flags: Int,
        imageGetter: Html.ImageGetter?,
        tagHandler: Html.TagHandler?,
        color: Int
    ): View {
        val richTextView = RichTextView(context)
        // color is a resource id resolved through ContextCompat, not a raw ARGB value.
        richTextView.setTextColor(ContextCompat.getColor(context, color))
        richTextView.setMathText(source)
        return richTextView
    }

}
