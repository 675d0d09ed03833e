/*
 * A modal confirmation dialog for leaving an exam. The first button runs the caller's callback and
 * then closes the dialog; the second button only closes it. Back presses and touches outside do
 * not cancel it, so the dialog closes only through these buttons. Once attached, the window is
 * stretched to full width, centred and dimmed at 0.4 over a transparent background.
 */
package com.pelvivel.appcommon.widgets

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import com.pelvivel.appcommon.R

import org.jetbrains.anko.matchParent

/**
 * 退出考试确认弹窗
 */
class ExamExitDialog(context: Context,var click: () -> Unit) : Dialog(context, R.style.custom_dialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.layout_dialog_exam_exit)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        initView()
    }

    private fun initView() {
        // The callback runs before dismiss, so it sees the dialog still showing.
        findViewById<TextView>(R.id.tv_1).setOnClickListener {
            click()
            dismiss()
        }
        findViewById<TextView>(R.id.tv_2).setOnClickListener {
            dismiss()
        }
    }

    /**
     * The window attributes are changed here, after the window exists, so the layout's full width
     * and transparent background take effect.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val params: WindowManager.LayoutParams? = window?.attributes
        params?.width = matchParent
        window?.attributes = params
        window?.setDimAmount(0.4f) //背景暗度
        window?.setBackgroundDrawableResource(android.R.color.transparent) //背景透明
        window?.setGravity(Gravity.CENTER)
    }
}
