/*
 * Builds a two-button confirmation dialog through chained setters that only store values. onCreate
 * and initView read those values once, so every setter must run before the dialog is first shown.
 * The message and title are rendered as HTML, and the two text views take the stored labels and
 * listeners. In single-button mode the negative view and v_1 are hidden. When attached, the window
 * is dimmed, made transparent and centered.
 */
package com.pelvivel.appcommon.widgets

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.TextView
import com.pelvivel.appcommon.R

class ExitPageDialog(context: Context) : Dialog(context,R.style.custom_dialog){

    private var msg:String = ""
    private var title:String = ""
    private var positiveName:String = "确定"
    private var negativeName:String = "取消"

    private var listenerPositive:View.OnClickListener? = null
    private var listenerNegative:View.OnClickListener? = null

    private var canBack = true

    private var onlyPositive = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_exit_page)
        setCanceledOnTouchOutside(canBack)
        // canBack is read only here, so calling setCanBack after the first show has no effect.
        // When it is true, both outside taps and the back key close the dialog.
        setCancelable(canBack)
        initView()
    }

    private fun initView() {
        val contentTV = findViewById<TextView>(R.id.tv_content)
        val titleTV = findViewById<TextView>(R.id.tv_title)
        contentTV.text = Html.fromHtml(msg)
        titleTV.text = Html.fromHtml(title)
        val v2 = findViewById<TextView>(R.id.tv_2)
        v2.text = positiveName
        // Nothing here dismisses the dialog on click, so a caller's listener must do that itself.
        // A button whose listener was never set does nothing when tapped.
        v2.setOnClickListener(listenerPositive)
        val v1 = findViewById<TextView>(R.id.tv_1)
        val v11 = findViewById<View>(R.id.v_1)
        v1.text = negativeName
        v1.setOnClickListener(listenerNegative)
        if (onlyPositive){
            v1.visibility = View.GONE
            v11.visibility = View.GONE
        }
    }

    fun setMessage(msg:String):ExitPageDialog{
        this.msg = msg
        return this
    }

    /**
     * Overloads Dialog.setTitle for String arguments instead of overriding it, and only stores the
     * text for tv_title.
     */
    fun setTitle(msg:String):ExitPageDialog{
        title = msg
        return this
    }

    fun setCanBack(canBack:Boolean):ExitPageDialog{
        this.canBack = canBack
        return this
    }

    fun setPositiveButton(name:String, listener: View.OnClickListener):ExitPageDialog{
        positiveName = name
        listenerPositive = listener
        return this
    }

    fun setNegativeButton(name:String, listener: View.OnClickListener):ExitPageDialog{
        negativeName = name
        listenerNegative = listener
        return this
    }

    fun setOnlyPositiveButton(name:String, listener: View.OnClickListener):ExitPageDialog{
        // No setter in this class clears onlyPositive again once this has set it.
        onlyPositive = true
        positiveName = name
        listenerPositive = listener
        return this
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val window = window
        val lp = window?.attributes
        window?.attributes = lp
        window?.setDimAmount(0.4f)//设置对话框的覆盖范围的透明度
        window?.setBackgroundDrawableResource(android.R.color.transparent)//透明背景
        window?.setGravity(Gravity.CENTER)
    }
}
