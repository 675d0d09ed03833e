/*
 * Shows the given text in a white card built in code, with a single "知道了" row below that dismisses
 * it; the text is fixed at construction and does not change once shown.
 */
package britetec.com.xinghuo_daying2.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A notice that explains a state (e.g. "视频尚未更新，请耐心等待") with one button that closes it.
 */
class StateDescriptionDialog(context: Context, private val text: String) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val density = context.resources.displayMetrics.density
        // 20 dp converted to pixels; the bottom padding and the button use half of it, e.g. 60 px
        // and 30 px at density 3.
        val pad = (20 * density).toInt()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(0xFFFFFFFF.toInt())
            setPadding(pad, pad, pad, pad / 2)
        }
        content.addView(TextView(context).apply {
            // The qualified name picks the constructor's text, not the TextView's own text
            // property.
            text = this@StateDescriptionDialog.text
            textSize = 15f
            setTextColor(0xFF222222.toInt())
            gravity = Gravity.CENTER
        })
        content.addView(TextView(context).apply {
            text = "知道了"
            textSize = 15f
            setTextColor(0xFF008AFF.toInt())
            gravity = Gravity.CENTER
            setPadding(0, pad, 0, pad / 2)
            setOnClickListener { dismiss() }
        })
        setContentView(content)
    }
}
