/*
 * Shows caller-supplied text in a centered dialog that closes from its close icon. onCreate
 * inflates the layout and fills it in; onAttachedToWindow then sizes, dims and centers the window
 * once it is attached.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.pigai

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import britetec.com.xinghuo_daying2.R

class PiGaiGuiZeDialog(context: Context, val content: String) :
    Dialog(context, R.style.custom_dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.layout_dialog_pigai_guize)
        initView()
    }

    private fun initView() {

        findViewById<TextView>(R.id.tv_2).text = content

        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val attributes = window?.attributes
        // Dividing before multiplying truncates: a 1080 px screen gives 972 px, and 1085 px also
        // gives 972 because 1085 / 10 becomes 108.
        attributes?.width = context.resources.displayMetrics.widthPixels / 10 * 9
        window?.attributes = attributes
        window?.setDimAmount(0.4f)
        // A transparent window background lets the layout's own background shape show at the
        // corners.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setGravity(Gravity.CENTER)
    }
}
