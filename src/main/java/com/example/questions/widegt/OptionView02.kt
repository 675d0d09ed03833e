/*
 * Draws one picture answer option as a row: the letter, then the picture, which Glide loads into a
 * 120 dp high box that fills the remaining width, aligned to its start. A rounded colored frame
 * around the whole row, together with the letter's color, shows the state; unselect removes the
 * frame.
 */
package com.example.questions.widegt

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.example.questions.Item

/**
 * A picture option: its letter, then its picture (item.imgs()). Selected options get a blue frame;
 * in analysis mode the right answer a green one and a wrong choice of the user a red one.
 */
public class OptionView02 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val tvOrder = TextView(context)
    private val ivContent = ImageView(context)
    private val density = resources.displayMetrics.density

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val pad = (12 * density).toInt()
        setPadding(pad, pad, pad, pad)
        addView(tvOrder, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        val params = LayoutParams(0, (120 * density).toInt(), 1f)
        params.leftMargin = pad
        ivContent.scaleType = ImageView.ScaleType.FIT_START
        addView(ivContent, params)
        unselect()
    }

    fun setData(item: Item, useranswer: String?, rightanswer: String?, isAnalysis: Boolean) {
        val order = item.order()
        tvOrder.text = order
        Glide.with(context).load(item.imgs()).into(ivContent)
        // The rules match the text option. The letter is matched by substring, so "BD" chooses B
        // and D, and in analysis mode the right answer wins over a wrong choice.
        val chosen = !useranswer.isNullOrEmpty() && useranswer.contains(order)
        when {
            isAnalysis && !rightanswer.isNullOrEmpty() && rightanswer.contains(order) -> frame(RIGHT)
            isAnalysis && chosen -> frame(WRONG)
            chosen -> select()
            else -> unselect()
        }
    }

    fun select() {
        frame(SELECTED)
    }

    fun unselect() {
        // Replacing the background with plain transparent color removes any frame that frame()
        // set.
        setBackgroundColor(Color.TRANSPARENT)
        tvOrder.setTextColor(NORMAL)
    }

    /**
     * Makes a new drawable each call with a 2 dp stroke, 3 dp corners and no fill, and colors the
     * letter to match.
     */
    private fun frame(color: Int) {
        val border = android.graphics.drawable.GradientDrawable()
        border.setStroke((2 * density).toInt(), color)
        border.cornerRadius = 3 * density
        background = border
        tvOrder.setTextColor(color)
    }

    private companion object {
        val NORMAL = Color.parseColor("#FF333333")
        val SELECTED = Color.parseColor("#FF1482FF")
        val RIGHT = Color.parseColor("#FF4CD964")
        val WRONG = Color.parseColor("#FFFA7062")
    }
}
