/*
 * Chainable setters only store the message, labels, listeners, message gravity and width in
 * fields. onCreate copies all but the width onto the shared exit-page layout and hides its title.
 * onAttachedToWindow dims the backdrop, centres the window and applies the width.
 */
package com.pelvivel.appcommon.widgets

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.pelvivel.appcommon.R

/**
 * Two-button confirmation dialog with a message (HTML) and no title, on the layout of
 * ExitPageDialog. Configure it before show(); the buttons do not close it by themselves.
 */
class DDialog(context: Context) : Dialog(context, R.style.custom_dialog) {

    private var msg: String = ""
    private var positiveName: String = "确定"
    private var negativeName: String = "取消"
    private var listenerPositive: View.OnClickListener? = null
    private var listenerNegative: View.OnClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_exit_page)
        findViewById<View>(R.id.tv_title)?.visibility = View.GONE
        // fromHtml parses msg as markup, so tags such as <br> or <b> format the text instead of
        // showing as characters.
        findViewById<TextView>(R.id.tv_content)?.text = Html.fromHtml(msg)
        findViewById<TextView>(R.id.tv_2)?.let {
            it.text = positiveName
            // Without a setPositiveButton call the listener is null, so the button shows its
            // default label and a tap does nothing.
            it.setOnClickListener(listenerPositive)
        }
        findViewById<TextView>(R.id.tv_1)?.let {
            it.text = negativeName
            it.setOnClickListener(listenerNegative)
        }
        // Hiding tv_1 leaves tv_2, the positive button, as the only one.
        if (onlyPositive) {
            findViewById<View>(R.id.tv_1)?.visibility = View.GONE
        }
        // Null means setGravity was never called, so the layout's own gravity stays.
        contentGravity?.let { findViewById<TextView>(R.id.tv_content)?.gravity = it }
    }

    private var widthDp = 0
    private var contentGravity: Int? = null

    /** Width of the dialog in dp; 0 keeps the layout's own width. */
    fun setWidth(widthDp: Int): DDialog {
        this.widthDp = widthDp
        return this
    }

    /** Gravity of the message text. */
    fun setGravity(gravity: Int): DDialog {
        contentGravity = gravity
        return this
    }

    fun setMessage(msg: String): DDialog {
        this.msg = msg
        return this
    }

    /** Whether the back key closes the dialog. */
    fun setCanBack(canBack: Boolean): DDialog {
        setCancelable(canBack)
        return this
    }

    fun setPositiveButton(name: String, listener: View.OnClickListener): DDialog {
        positiveName = name
        listenerPositive = listener
        return this
    }

    /** Only the positive button is shown. */
    fun setOnlyPositiveButton(name: String, listener: View.OnClickListener): DDialog {
        // The flag is set before delegating, so the label and listener are stored exactly as
        // setPositiveButton stores them.
        onlyPositive = true
        return setPositiveButton(name, listener)
    }

    private var onlyPositive = false

    fun setNegativeButton(name: String, listener: View.OnClickListener): DDialog {
        negativeName = name
        listenerNegative = listener
        return this
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        window?.setDimAmount(0.4f)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setGravity(Gravity.CENTER)
        // Example: widthDp 280 at density 3 gives an 840 px wide window; the height still wraps
        // the content.
        if (widthDp > 0) {
            window?.setLayout((widthDp * context.resources.displayMetrics.density).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }
}
