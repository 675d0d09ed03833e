/*
 * Draws one text answer option as a row: the letter in a 28 dp circle, then the option's HTML text
 * filling the rest of the width. setData picks the look from the user's answer and the right
 * answer. select and unselect switch between a blue filled circle and a plain outlined one.
 */
package com.example.questions.widegt

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Html
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.example.questions.Item

/**
 * A text option: its letter in a circle, then its text. Selected options are blue; in analysis
 * mode the right answer is green and a wrong choice of the user red.
 */
public class OptionView01 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val tvOrder = TextView(context)
    private val tvContent = TextView(context)
    private val density = resources.displayMetrics.density

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val pad = (12 * density).toInt()
        setPadding(pad, pad, pad, pad)
        tvOrder.gravity = Gravity.CENTER
        addView(tvOrder, LayoutParams((28 * density).toInt(), (28 * density).toInt()))
        val params = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
        params.leftMargin = pad
        addView(tvContent, params)
        tvContent.setTextColor(NORMAL)
        paint(NORMAL, false)
    }

    fun setData(item: Item, useranswer: String?, rightanswer: String?, isAnalysis: Boolean) {
        val order = item.order()
        tvOrder.text = order
        tvContent.text = Html.fromHtml(item.content(), Html.FROM_HTML_MODE_LEGACY)
        // Answers are matched by substring, so a useranswer of "AC" marks both A and C as chosen;
        // an empty or null answer chooses nothing.
        val chosen = !useranswer.isNullOrEmpty() && useranswer.contains(order)
        // In analysis mode the right-answer test runs first, so a chosen right option shows green,
        // not red. Outside analysis mode only the user's choice counts.
        when {
            isAnalysis && !rightanswer.isNullOrEmpty() && rightanswer.contains(order) -> paint(RIGHT, true)
            isAnalysis && chosen -> paint(WRONG, true)
            chosen -> select()
            else -> unselect()
        }
    }

    fun select() {
        paint(SELECTED, true)
    }

    fun unselect() {
        paint(NORMAL, false)
    }

    /**
     * Builds a fresh oval each time with a stroke of about 1 dp. When filled, the circle takes the
     * color and the letter turns white; otherwise the letter takes the color on a clear
     * background.
     */
    private fun paint(color: Int, filled: Boolean) {
        val circle = GradientDrawable()
        circle.shape = GradientDrawable.OVAL
        circle.setStroke(density.toInt(), color)
        circle.setColor(if (filled) color else Color.TRANSPARENT)
        tvOrder.background = circle
        tvOrder.setTextColor(if (filled) Color.WHITE else color)
    }

    private companion object {
        val NORMAL = Color.parseColor("#FF333333")
        val SELECTED = Color.parseColor("#FF1482FF")
        val RIGHT = Color.parseColor("#FF4CD964")
        val WRONG = Color.parseColor("#FFFA7062")
    }
}
