/*
 * Shows a fixed notice in a centered dialog that closes from its close icon, with two option names
 * colored through HTML font tags. Window setup is the same as in PiGaiGuiZeDialog: about nine
 * tenths of the screen width, a 0.4 dim behind it, a transparent background and center gravity.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.pigai

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import britetec.com.xinghuo_daying2.R

class PiGaiNoticeDialog(context: Context) : Dialog(context, R.style.custom_dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.layout_dialog_pigai_notice)
        initView()
    }

    private fun initView() {
        // Html.fromHtml turns the font tags into colored spans, so both option names show in
        // #008aff while the rest of the text keeps the layout's color.
        findViewById<TextView>(R.id.tv_2).text = Html
            .fromHtml("主观题批改可选择<font color='#008aff'>「自我批改」</font>或<font color='#008aff'>「人工批改」</font>的方式：")

        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val attributes = window?.attributes
        attributes?.width = context.resources.displayMetrics.widthPixels / 10 * 9
        window?.attributes = attributes
        // The activity behind the dialog is darkened only partly, by a factor of 0.4.
        window?.setDimAmount(0.4f)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setGravity(Gravity.CENTER)
    }
}
