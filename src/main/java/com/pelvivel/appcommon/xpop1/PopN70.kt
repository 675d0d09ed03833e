/*
 * Shows a bottom-sheet popup that embeds a list fragment and changes its background when an
 * EventBus message arrives. set_show builds and shows a separate PopN70 through XPopup, with
 * destroy-on-dismiss enabled, unless the one it built last is still showing. onCreate registers
 * with EventBus, sets the first background, wires the close icon, and adds a PopN7Fragment2 to the
 * hosting FragmentActivity's manager. The Bundle it passes sets one column, pull-to-refresh and
 * the no-more-data footer. onDestroy undoes this in reverse: it unregisters, removes the fragment
 * and clears the reference. The state shared between these steps is contentFragment and the
 * registration.
 */
package com.pelvivel.appcommon.xpop1

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.EventMsg
import com.pelvivel.appcommon.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PopN70(
        private val context: Context,
        private val title: String,
        private val key: String,
        var onclick: Onclick?
) : BottomPopupView(context) {
    private var popupView1: BasePopupView? = null
    private var closeIcon: ImageView? = null
    private var backgroundLayout: LinearLayout? = null
    private var titleView: TextView? = null
    /**
     * Set in onCreate only when a FragmentActivity host is found, and kept so onDestroy can remove
     * the same fragment.
     */
    private var contentFragment: Fragment? = null
    fun set_show(context: Context) {
        if (popupView1?.isShow == true) {
            return
        }
        val onclick1 = object : PopN70.Onclick{
            override fun onbackdata() {
                context.startActivity(Intent(AppUtils.getAppPackageName()+".hs.act.JiasiAct1"))
            }
            override fun close() {
            }
        }
        popupView1 = XPopup.Builder(context)
                .isViewMode(true)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(true)
                .isRequestFocus(false)
                .dismissOnTouchOutside(true)
                .hasShadowBg(true)
                .hasStatusBar(false)
                .hasNavigationBar(false)
                .shadowBgColor(ContextCompat.getColor(context, R.color.color_66000000))
                .asCustom(PopN70(context, title, key, onclick1))
                .show()
    }
    override fun getImplLayoutId(): Int {
        return R.layout.pop_n740
    }
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // commitAllowingStateLoss does not throw if the activity has already saved its state,
        // which can happen when teardown runs late.
        contentFragment?.let { f ->
            FragmentActivity1(context)?.supportFragmentManager?.beginTransaction()?.remove(f)?.commitAllowingStateLoss()
        }
        contentFragment = null
        super.onDestroy()
    }
    override fun onShow() {
        super.onShow()
    }
    /**
     * POSTING runs the handler on the poster's thread; since it changes a view's background, the
     * message has to be posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg) {
        // Only this action is handled; any other action is ignored.
        when (msg.action) {
            "PopN70_onRefresh1" -> {
                backgroundLayout?.setBackgroundResource(R.drawable.bg_c812)
            }
        }
    }
    // Walks the ContextWrapper chain to find the hosting FragmentActivity.
    private fun FragmentActivity1(context: Context?): FragmentActivity? {
        // A null or non-wrapper context ends the loop at once and yields null; a theme wrapper
        // around an activity is unwrapped one step at a time.
        var context = context
        while (context is ContextWrapper) {
            if (context is FragmentActivity) {
                return context;
            }
            context = context.baseContext
        }
        return null;
    }
    override fun onCreate() {
        super.onCreate()
        // The check avoids EventBus throwing on a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        backgroundLayout = findViewById(R.id.ll512)
        // Starts with bg_c811; the refresh event switches it to bg_c812.
        backgroundLayout?.setBackgroundResource(R.drawable.bg_c811)
        titleView = findViewById(R.id.tv927)
        titleView?.text = title
        closeIcon = findViewById(R.id.iv627)
        closeIcon?.setOnClickListener { view ->
            dismiss()
            onclick?.close()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        var params = Bundle()
        val num1: Int = 1
        params.putInt("列表属性_显示几列", num1)
        params.putBoolean("列表属性_是否开启下拉刷新", true)// true为开启下拉刷新 false为关闭下拉刷新
        params.putBoolean("列表属性_是否开启没有更多数据显示", true)// true为开启没有更多数据展示，false为关闭
        // Without a FragmentActivity host nothing is added, contentFragment stays null and the
        // container stays empty.
        val supportFragmentManager: FragmentManager? = FragmentActivity1(context)?.supportFragmentManager
        if (supportFragmentManager != null) {
            val transaction = supportFragmentManager.beginTransaction()
            val fragment = PopN7Fragment2.newInstance(params)
            contentFragment = fragment
            // Tagged by the fragment's class name inside this popup's container view.
            transaction.add(R.id.container_framelayout740, fragment, PopN7Fragment2::class.java.name)
                    .show(fragment!!).commit()
        }
    }
    /**
     * Same cap as PopN7: the full screen height, unchanged by the 1.0f factor.
     */
    override fun getMaxHeight(): Int {
        return (XPopupUtils.getScreenHeight(getContext()) * 1.0f).toInt()
    }
    interface  Onclick{
        fun onbackdata()
        fun close()
    }
}
