/*
 * A centered XPopup dialog with two text fields and two buttons. set_show builds and shows a new
 * PopN9 with the same onclick. onCreate binds the views from R.layout.pop_n9, wires the buttons
 * and lifts the dialog. Results leave only through Onclick: onbackmiss from tv1, and onbackdata
 * with both trimmed field texts from tv2.
 */
package com.pelvivel.appcommon.xpop1

import android.app.Activity
import android.content.Context
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.R
import com.galdarix.cellarette.baselibrary.marqueelibrary.util.Util
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.enums.PopupAnimation


class PopN9(
    private val context: Context,
    private val bean: String?, var onclick: Onclick?
) : CenterPopupView(context) {
    /**
     * Holds the popup from the last set_show call on this instance, so a repeat call can check
     * whether it is still showing.
     */
    var popupView1: BasePopupView? = null
    var tv1: TextView? = null
    var tv2: TextView? = null

    var edt_zc3: EditText? = null
    var edt_zc4: EditText? = null

    /**
     * Returns early while the previously shown popup reports isShow, so repeated calls do not
     * stack dialogs.
     */
    fun set_show(context: Context, bean: String?) {
        //判断是否已经有popup显示了
        popupView1?.let {
            if (it.isShow)
                return
        }

        popupView1 = XPopup.Builder(context)
            .isViewMode(true)
            .dismissOnBackPressed(true)
            .isRequestFocus(false)//可以不让他获取焦点，就不会键盘瞬间弹出来然后隐藏了
            .isClickThrough(false)
            .dismissOnTouchOutside(true)//点击外部消失
            .popupAnimation(PopupAnimation.NoAnimation)//本身的动画
            .hasShadowBg(true)
            .hasStatusBar(false)
            .hasNavigationBar(false)
            .shadowBgColor(ContextCompat.getColor(context, R.color.color_66000000))
            .offsetY(0)
            .asCustom(PopN9(context, bean, onclick)).show()
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_n9
    }

    override fun onShow() {
        super.onShow()

    }

    override fun onCreate() {
        super.onCreate()
        edt_zc3 = findViewById<EditText>(R.id.edt_zc3)
        edt_zc4 = findViewById<EditText>(R.id.edt_zc4)
        tv1 = findViewById<TextView>(R.id.tv1)
        tv2 = findViewById<TextView>(R.id.tv2)

        // 点击事件

        tv1?.setOnClickListener {
            // Dismisses before calling onbackmiss, so the callback runs with the dialog already
            // closing.
            dismiss()
            onclick?.onbackmiss()
        }

        tv2?.setOnClickListener {
            // Unlike tv1, this leaves the dialog open. Nothing is read when onclick is null.
            onclick?.run {
                val name = edt_zc3?.text.toString().trim()
                val phone = edt_zc4?.text.toString().trim()
                onbackdata(name,phone)
            }
        }

        updatePopupPosition()
    }

    /**
     * The content height cancels out, so the top margin is always -0.06 of the device height. For
     * example, 2000 px gives (880 - h/2) - (1000 - h/2) = -120, lifting the dialog by 120 px.
     */
    private fun updatePopupPosition() {
        val popupContentLayout = getPopupContentView()
        val layoutParams = popupContentLayout.layoutParams as FrameLayout.LayoutParams
        val contentHeight = popupContentLayout.measuredHeight


        val marginTop = DeviceUtil.getDeviceHeight(context) * 0.44
        val screenHeight = DeviceUtil.getDeviceHeight(context)

        val transactionHight1 = marginTop - (contentHeight.toDouble() / 2)
        val transactionHight2 = screenHeight * 0.5 - (contentHeight.toDouble() / 2)
        val transactionHight = transactionHight1.toFloat() - transactionHight2.toFloat()
        layoutParams.topMargin = transactionHight.toInt()

        popupContentLayout.setLayoutParams(layoutParams)

    }

    /**
     * The cast throws unless the context is an Activity. The dialog may span the full window
     * width.
     */
    override fun getMaxWidth(): Int {
        return (Util.getWindowWidth((context as Activity)) * 1.0).toInt()
    }

    /**
     * onbackdata receives the trimmed texts of edt_zc3 and edt_zc4, in that order.
     */
    interface Onclick {
        fun onbackdata(name: String, phone: String)
        fun onbackmiss()
    }
}
