/*
 * Shows a blocking message dialog. It closes only through its confirm view: tapping that view runs
 * click and then dismisses the dialog. Once attached, its window is stretched to full width,
 * dimmed behind at 0.4, given a transparent background and centered.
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

class ExitDialog(
    context: Context,
    var msg:String = "数据加载失败，请稍后重试。",
    var click:()->Unit) : Dialog(context,R.style.custom_dialog){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.layout_dialog_exit)
        setCanceledOnTouchOutside(false)
        // Together with the line above, this turns off outside taps and the back key, so neither
        // can close the dialog without running click.
        setCancelable(false)

        initView()
    }

    private fun initView() {
        val contentTV = findViewById<TextView>(R.id.tv_content)
        val okTV = findViewById<TextView>(R.id.tv_2)

        contentTV.text = msg

        okTV.setOnClickListener {
            click()
            dismiss()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val window = window
        val lp = window?.attributes
        lp?.width = matchParent
        window?.attributes = lp
        window?.setDimAmount(0.4f)//设置对话框的覆盖范围的透明度
        window?.setBackgroundDrawableResource(android.R.color.transparent)//透明背景
        window?.setGravity(Gravity.CENTER)
    }
}
