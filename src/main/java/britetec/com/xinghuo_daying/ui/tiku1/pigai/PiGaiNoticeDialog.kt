/*
 * Shows a centred notice dialog without a title bar explaining the two ways subjective questions
 * can be marked, closed by its close icon. The layout is set up in onCreate, and the window is
 * sized once the dialog is attached.
 */
package britetec.com.xinghuo_daying.ui.tiku1.pigai

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import britetec.com.xinghuo_daying.R

class PiGaiNoticeDialog(context: Context) : Dialog(context, R.style.custom_dialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android requires this call before setContentView, or it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.layout_dialog_pigai_notice)
        initView()
    }

    private fun initView() {
        // Html.fromHtml colours the two option names blue inside the prompt sentence.
        findViewById<TextView>(R.id.tv_2).text = Html.fromHtml("主观题批改可选择<font color='#008aff'>「自我批改」</font>或<font color='#008aff'>「人工批改」</font>的方式：")
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val lp = window?.attributes
        // Integer division runs first, so a 1080 px screen gives 108 * 9 = 972 px, and a 1081 px
        // screen also gives 972.
        lp?.width = context.resources.displayMetrics.widthPixels / 10 * 9
        window?.attributes = lp
        window?.setDimAmount(0.4f)
        // A transparent window background lets the layout's own background set the visible shape.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setGravity(Gravity.CENTER)
    }
}
