/*
 * Shows a bottom-sheet popup whose body is a PopN72Fragment2 added into container_framelayout72.
 * set_show builds a fresh PopN72 set to be destroyed on dismiss. onCreate finds the hosting
 * FragmentActivity by unwrapping the context and adds the fragment, passing list settings in a
 * Bundle. onDestroy removes that fragment again and clears the reference.
 */
package com.pelvivel.appcommon.xpop1

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.pelvivel.appcommon.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils

class PopN72(private val context: Context,private val  title:String,private val key:String,var onclick:PopN72.Onclick?) : BottomPopupView(context) {

    private var popupView: BasePopupView? = null

    fun set_show(context: Context ) {
        if (null != popupView && popupView!!.isShow ) {
            return
        }
        // The popup shown is a new PopN72 with this instance's title, key and callback.
        popupView = XPopup.Builder(context).isViewMode(true)
            .isDestroyOnDismiss(true)
            .dismissOnBackPressed(true)
            .isRequestFocus(false)
            .dismissOnTouchOutside(true).hasShadowBg(true)
            .hasStatusBar(false).hasNavigationBar(false).shadowBgColor(ContextCompat.getColor(context, R.color.color_66000000))
            .asCustom(PopN72(context, title, key, onclick)).show()
    }
    override fun getImplLayoutId(): Int {
        return R.layout.pop_n742
    }
    private var titleView: TextView? = null
    private var closeIcon: ImageView? = null
    private var hostedFragment: Fragment? = null
    override fun onDestroy() {
        // commitAllowingStateLoss lets the removal go through even after the activity has saved
        // its state. A destroyed FragmentManager is skipped because new transactions on it throw.
        hostedFragment?.let { fragment ->
            val fragmentManager = getFragmentActivity()?.supportFragmentManager
            if (fragmentManager != null && !fragmentManager.isDestroyed) {
                fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
            }
        }
        hostedFragment = null
        super.onDestroy()
    }
    override fun onShow() {
        super.onShow()
    }

    private fun getFragmentActivity(): FragmentActivity? {
        var ctx = context
        // Unwraps one ContextWrapper layer at a time until it reaches a FragmentActivity; a chain
        // without one, such as a plain application context, ends at null.
        while (ctx is ContextWrapper) {
            if (ctx is FragmentActivity){
                return ctx
            }
            ctx = ctx.baseContext
        }
        return null
    }

    override fun onCreate() {
        super.onCreate()
        titleView = findViewById<TextView>(R.id.tv927)
        titleView?.text = title
        closeIcon = findViewById(R.id.iv627)

        closeIcon?.setOnClickListener{
            dismiss()
            onclick?.close()
        }

        val bundle = Bundle()
        // Passed to PopN72Fragment2 as list settings: one column, pull-to-refresh on, and the
        // no-more-data display on.
        bundle.putInt("列表属性_显示几列", 1)
        bundle.putBoolean("列表属性_是否开启下拉刷新", true)
        bundle.putBoolean("列表属性_是否开启没有更多数据显示", true)
        val fragmentManager = getFragmentActivity()?.supportFragmentManager
        // With no FragmentActivity behind the context, nothing is added and hostedFragment stays
        // null, so onDestroy has nothing to remove.
        if (fragmentManager != null) {
            val transaction = fragmentManager.beginTransaction()// 开启Fragment事务
            val fragment = PopN72Fragment2.newInstance(bundle)
            hostedFragment = fragment
            transaction.add(R.id.container_framelayout72, fragment, PopN72Fragment2::class.java.name)
                .show(fragment!!)
                .commit() // 调用commit 提交事务
        }

    }

    interface Onclick{
        fun close()
        fun onbackdata()

    }

    override fun getMaxHeight(): Int {
        // Multiplying by 1.0f keeps the full screen height, so the sheet may grow to the whole
        // screen.
        return (XPopupUtils.getScreenHeight(getContext()) * 1.0f).toInt()
    }
}
