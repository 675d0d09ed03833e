/*
 * Shows a notice dialog that explains the two ways subjective questions can be graded. onCreate
 * builds the content and the close button, and onAttachedToWindow then resizes and restyles the
 * window once it exists.
 */
package britetec.com.xinghuo_daying2.ui.tiku1.pigai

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
        // Must run before setContentView, because Android rejects a window feature requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE) //去除标题
        setContentView(R.layout.layout_dialog_pigai_notice)

        initView()
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_2).text = Html.fromHtml("主观题批改可选择<font color='#008aff'>「自我批改」</font>或<font color='#008aff'>「人工批改」</font>的方式：")
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
           dismiss()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        //修改弹框宽度、背景
        val params = window?.attributes
        // The integer division runs first, so a 1080-pixel-wide screen gives 108 * 9 = 972 pixels.
        params?.width = context.resources.displayMetrics.widthPixels / 10 * 9
        window?.attributes = params
        window?.setDimAmount(0.4f)
        window?.setBackgroundDrawableResource(android.R.color.transparent);
        window?.setGravity(Gravity.CENTER)
    }
}
