/*
 * Renders HTML with LaTeX inside a WebView page that loads MathJax from the network, so the
 * formulas are typeset in the page.
 */
package com.example.tablerichtext.mathweb

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * Shows HTML with LaTeX formulas in a web view, which typesets the formulas with MathJax.
 */
class MathView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs) {

    init {
        // MathJax runs as JavaScript; without this the formulas stay as raw source.
        @SuppressLint("SetJavaScriptEnabled")
        settings.javaScriptEnabled = true
    }

    /**
     * The text goes into the body without escaping, and null gives an empty page.
     */
    fun setDisplayText(text: String?) {
        val page = "<html><head><meta name=\"viewport\" content=\"width=device-width\"/>" +
                "<script src=\"https://cdn.jsdelivr.net/npm/mathjax@3/es5/tex-mml-chtml.js\"></script>" +
                "</head><body>" + (text ?: "") + "</body></html>"
        loadDataWithBaseURL(null, page, "text/html", "utf-8", null)
    }
}
