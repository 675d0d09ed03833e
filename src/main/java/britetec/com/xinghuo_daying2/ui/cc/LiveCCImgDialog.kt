/*
 * A dialog for an item pushed in the live room. setData stores the pop and places the window. A
 * tap on the name hands the dialog and the pop to click.
 */
package britetec.com.xinghuo_daying2.ui.cc

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.example.libxhnet.oldapi.bean.LiveBackPop
import britetec.com.xinghuo_daying2.R

/**
 * @describe 直播间推送的商品弹窗（网课、图书、链接、智能书、专题）：显示推送的名称，点击交给 click（房间给的去向）；
 * 横屏时靠右，竖屏时在底部
 */
class LiveCCImgDialog(context: Context) : Dialog(context, R.style.custom_dialog) {

    /** 点击弹窗：房间交给它的去向 */
    var click: ((Dialog, LiveBackPop) -> Unit)? = null

    /**
     * Only read by the name tap, which does nothing until setData has set it.
     */
    private var pop: LiveBackPop? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_live_cc_img)
        // Full width and wrapped height; setData then chooses the right edge or the bottom.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        findViewById<View>(R.id.tv_pop_close).setOnClickListener { dismiss() }
        findViewById<View>(R.id.tv_pop_name).setOnClickListener {
            pop?.let { click?.invoke(this, it) }
        }
    }

    fun setData(data: LiveBackPop, landscape: Boolean) {
        pop = data
        window?.setGravity(if (landscape) Gravity.END else Gravity.BOTTOM)
        // Through ?., a call made before the layout exists sets only pop and the gravity.
        findViewById<TextView>(R.id.tv_pop_name)?.text = data.name
    }
}
