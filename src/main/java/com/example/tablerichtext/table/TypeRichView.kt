package com.example.tablerichtext.table

import android.content.Context
import android.text.Html
import android.view.View

/**
 * One kind of content inside an HtmlTextView (a formula, a table, ...): knows its source text and
 * builds the view that shows it.
 */
abstract class TypeRichView(context: Context, source: String) {

    abstract fun getContext(): Context

    abstract fun getSource(): String

    /**
     * 返回实际的显示View; color is a color resource id.
     */
    abstract fun getRenderView(
        flags: Int,
        imageGetter: Html.ImageGetter?,
        tagHandler: Html.TagHandler?,
        color: Int
    ): View
}
