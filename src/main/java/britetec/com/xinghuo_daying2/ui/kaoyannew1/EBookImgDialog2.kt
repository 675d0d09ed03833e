/*
 * Shows a fixed-size, non-cancellable tip dialog that steps through numbered pages with one
 * button. setType fills the texts and image for a page. Each press of tv_next either advances
 * mType or closes the dialog once the last page is reached. setType reads views, so it only works
 * after onCreate has set the content view.
 */
package britetec.com.xinghuo_daying2.ui.kaoyannew1

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import org.jetbrains.anko.dip
import britetec.com.xinghuo_daying2.R

/**
 * 电子图书图片提示框
 */


class EBookImgDialog2(context: Context) : Dialog(context, R.style.custom_dialog) {

    /**
     * Current page. It starts at the last page, so a press before any setType call closes the
     * dialog at once.
     */
    var mType: Int = 3
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_ebook_img2)
        findViewById<TextView>(R.id.tv_next).setOnClickListener {
            if (mType == 3) {
                dismiss()
            } else {
                // Advancing past 3 never happens, because page 3 closes instead.
                mType++
                setType(mType)
            }
        }

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val window = window
        val attributes = window?.attributes
        // The width is fixed at 280 dp, the dim and background are set, and outside touches and
        // back presses cannot dismiss it, so tv_next is the only way out.
        attributes?.width = context.dip(280)
        window?.setAttributes(attributes)
        window?.setDimAmount(0.4f)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setGravity(Gravity.CENTER)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    /**
     * Only pages 2 and 3 change the views; any other value leaves them as they are. Page 3 keeps
     * the title that was already in tv1.
     */
    fun setType(type: Int) {
        when (type) {
            2 -> {
                findViewById<TextView>(R.id.tv1).text = "离线下载"
                findViewById<TextView>(R.id.tv2).text = "1.点击界面右上角的目录图标"
                findViewById<ImageView>(R.id.img).setImageResource(R.mipmap.ebook_img2)
                findViewById<TextView>(R.id.tv_next).text = "下一项 (2/3)"

            }
            3 -> {
                findViewById<TextView>(R.id.tv2).text = " "
                findViewById<ImageView>(R.id.img).setImageResource(R.mipmap.ebook_img4)
                findViewById<TextView>(R.id.tv_next).text = "知道了"
            }
        }
    }


}
