/*
 * Shows a centered notice dialog that explains the two grading choices for subjective questions,
 * with both option names highlighted through HTML font tags and a close icon that dismisses it;
 * the window is sized, dimmed and made transparent once the dialog attaches to its window.
 */
package britetec.com.xinghuo_daying.ui.tiku2.pigai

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
        requestWindowFeature(Window.FEATURE_NO_TITLE) //去掉标题
        setContentView(R.layout.layout_dialog_pigai_notice)
        initView()
    }

    private fun initView() {
        val tv2 = findViewById<TextView>(R.id.tv_2)
        tv2.text = Html.fromHtml("主观题批改可选择<font color='#008aff'>「自我批改」</font>或<font color='#008aff'>「人工批改」</font>的方式：")
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val layoutParams = window?.attributes
        // Integer division runs before the multiply, so a 1080-pixel-wide screen gives 108 * 9 =
        // 972 pixels, about nine tenths of the width.
        layoutParams?.width = context.resources.displayMetrics.widthPixels / 10 * 9
        window?.attributes = layoutParams
        window?.setDimAmount(0.4f)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setGravity(Gravity.CENTER)
    }
}
