/*
 * Builds its content in code on creation as a white vertical column of three 50 dp text rows: two
 * options and a cancel row. Each row closes the dialog before anything else. onAttachedToWindow
 * then makes the window full width and pins it to the bottom, with no background drawable.
 */
package com.pelvivel.appcommon.widgets

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Bottom, full-width choice between two options (for example "拍照" / "从相册选择") and cancel.
 * Choosing closes the dialog and tells listener, then onClickRight, 1 for the first option and 2
 * for the second (the positions ImageSeletedUtil.photoClick2 takes); cancel only closes it.
 */
class SelectedDialog(
    private val first: String,
    private val second: String,
    context: Context,
    private val listener: (Int) -> Unit = {},
    private val onClickRight: (Int) -> Unit = {}
) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature has to run before setContentView, which comes at the end of
        // onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setBackgroundColor(Color.WHITE)
        // Both callbacks get the same position, listener first; each defaults to doing nothing.
        root.addView(option(first) {
            dismiss()
            listener(1)
            onClickRight(1)
        })
        root.addView(option(second) {
            dismiss()
            listener(2)
            onClickRight(2)
        })
        root.addView(option("取消") {
            dismiss()
        })
        setContentView(root)
    }

    private fun option(text: String, onClick: () -> Unit): TextView {
        val view = TextView(context)
        view.text = text
        view.gravity = Gravity.CENTER
        view.textSize = 16f
        view.setTextColor(Color.parseColor("#222222"))
        // Converts 50 dp to px; at a density of 3.0 this is 150.
        val height = (50 * context.resources.displayMetrics.density).toInt()
        view.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        view.setOnClickListener { onClick() }
        return view
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        window?.let {
            val params = it.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.attributes = params
            // With the window's background drawable removed, only the white column is drawn.
            it.setBackgroundDrawable(null)
            it.setGravity(Gravity.BOTTOM)
        }
    }
}
