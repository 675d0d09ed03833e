/*
 * Splits an HTML string into a vertical stack of native views. setHtml cuts out each table and
 * builds it as a TableLayout of text cells. The pieces before, between and after the tables go to
 * addPart, which makes either a formula view or a plain styled TextView. Each call rebuilds all
 * children from scratch.
 */
package com.example.tablerichtext.table

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * Shows rich HTML natively, top to bottom: each <table> as a table of text cells, each part holding
 * a LaTeX formula through CustomRichText, and the rest as styled text.
 */
class HtmlTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    fun setHtml(html: String?, flags: Int, imageGetter: Html.ImageGetter?, tagHandler: Html.TagHandler?) {
        // Uses the black color resource as the default text color.
        setHtml(html, flags, imageGetter, tagHandler, android.R.color.black)
    }

    fun setHtml(html: String?, flags: Int, imageGetter: Html.ImageGetter?, tagHandler: Html.TagHandler?, color: Int) {
        removeAllViews()
        if (html.isNullOrEmpty()) {
            return
        }
        var last = 0
        // For "a<table>…</table>b" this adds "a", then the table, then "b"; last moves to the
        // character after each table's closing tag.
        for (table in TABLE.findAll(html)) {
            addPart(html.substring(last, table.range.first), flags, imageGetter, tagHandler, color)
            addView(tableView(table.value, flags, color))
            last = table.range.last + 1
        }
        addPart(html.substring(last), flags, imageGetter, tagHandler, color)
    }

    private fun addPart(part: String, flags: Int, imageGetter: Html.ImageGetter?, tagHandler: Html.TagHandler?, color: Int) {
        // Blank pieces, such as the whitespace between two tables, add no view.
        if (part.isBlank()) {
            return
        }
        // A $$, \( or \[ anywhere in the piece sends the whole piece to CustomRichText.
        if (FORMULA.containsMatchIn(part)) {
            addView(CustomRichText(context, part).getRenderView(flags, imageGetter, tagHandler, color))
        } else {
            addView(textView(Html.fromHtml(part, flags, imageGetter, tagHandler), color))
        }
    }

    private fun tableView(table: String, flags: Int, color: Int): TableLayout {
        val layout = TableLayout(context)
        layout.isStretchAllColumns = true
        for (row in ROW.findAll(table)) {
            val tableRow = TableRow(context)
            // The backreference makes a cell end only at its own kind of closing tag, td or th.
            // Group 2 is the cell's inner HTML, which is parsed without the image getter or the
            // tag handler.
            for (cell in CELL.findAll(row.groupValues[1])) {
                val cellView = textView(Html.fromHtml(cell.groupValues[2], flags), color)
                cellView.setPadding(8, 8, 8, 8)
                tableRow.addView(cellView)
            }
            layout.addView(tableRow)
        }
        return layout
    }

    private fun textView(text: CharSequence, color: Int): TextView {
        val view = TextView(context)
        view.text = text
        // color must be a color resource id, not a color value.
        view.setTextColor(ContextCompat.getColor(context, color))
        return view
    }

    private companion object {
        val TABLE = Regex("<table[\\s\\S]*?</table>", RegexOption.IGNORE_CASE)
        val ROW = Regex("<tr[^>]*>([\\s\\S]*?)</tr>", RegexOption.IGNORE_CASE)
        val CELL = Regex("<t([dh])[^>]*>([\\s\\S]*?)</t\\1>", RegexOption.IGNORE_CASE)
        val FORMULA = Regex("\\$\\$|\\\\\\(|\\\\\\[")
    }
}
