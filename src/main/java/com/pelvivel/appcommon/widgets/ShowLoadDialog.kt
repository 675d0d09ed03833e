/*
 * Full-screen loading dialog that neither back presses nor outside touches can cancel. Tapping
 * iv_end is the only way to close it, and that tap runs click first. When attached, the window is
 * sized to its parent, dimmed and given a transparent background.
 */
package com.pelvivel.appcommon.widgets

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.widget.TextView
import com.pelvivel.appcommon.R
import org.jetbrains.anko.matchParent

class ShowLoadDialog(context: Context, val click: () -> Unit) :
    Dialog(context, R.style.custom_dialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.loading)
        findViewById<TextView>(R.id.iv_end).setOnClickListener {
            // click runs before dismiss, so the callback executes while the dialog is still
            // showing.
            click()
            dismiss()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        //设置点击窗口外边Dialog不消失 
        this.setCancelable(false)
        this.setCanceledOnTouchOutside(false)
        val layoutParams = window?.attributes
        layoutParams?.width = matchParent
        layoutParams?.height = matchParent
        window?.attributes = layoutParams
        window?.setDimAmount(0.4f)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setGravity(Gravity.BOTTOM)
    }
}
