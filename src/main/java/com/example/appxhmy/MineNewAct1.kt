/*
 * Full-screen activity that reads three string extras from its launching intent, shows the third
 * in a long toast, and hosts a MineFragment2 built with the first. It registers with the default
 * EventBus in onStart and unregisters in onDestroy, so EventMsg2 posts reach update only while
 * that registration holds.
 */
package com.example.appxhmy

import android.os.Bundle

import com.blankj.utilcode.util.ToastUtils
import com.example.libxhnet.EventMsg2
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity
import com.gyf.immersionbar.ImmersionBar

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MineNewAct1 : LifeActivity<BasePresenter>() {
    override fun getPresenter(): BasePresenter {
        return BasePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_gademo1
    }
    var query1: String? = null
    var query2: String? = null
    var query3: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        setFullScreen(true)
        ImmersionBar.with(this)
            .fullScreen(true)
            .statusBarColor(R.color.transparent)
            .navigationBarColor(R.color.transparent)
            .statusBarDarkFont(true)
            .init()
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // Registration happens in onStart, so unregistering here ends delivery of events to
        // update.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // onStart runs again whenever the activity returns to the foreground, and EventBus throws
        // if the same subscriber registers twice, so the check is required.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2?) {
        // Only non-null messages whose action equals "BookAct1" pass this filter.
        if(msg != null && msg.action == "BookAct1") {

        }
    }

    override fun configView() {
        super.configView()
    }

    override fun initData() {
        super.initData()
        // getStringExtra returns null for a missing extra, so these fields may be null. A missing
        // query3 makes the toast end in "null".
        query1 = intent.getStringExtra("query1")
        query2 = intent.getStringExtra("query2")
        query3 = intent.getStringExtra("query3")
        ToastUtils.showLong("后台的传值：" + query3)
        val fragmentManager = supportFragmentManager
        // The class name serves as the tag, so if a MineFragment2 is already attached, no second
        // copy is stacked in the container.
        if (fragmentManager.findFragmentByTag(MineFragment2::class.java.name) == null) {
            val fragmentTransaction = fragmentManager.beginTransaction()
            val fragment = MineFragment2.getInstance(Bundle().apply {
                putString("query1",query1)
            })
            val frag = fragmentTransaction.add(R.id.container_framelayout1,fragment, MineFragment2::class.java.name)
            // fragment!! throws NullPointerException if getInstance returned null. Otherwise the
            // fragment is shown and the transaction committed.
            frag.show(fragment!!).commit()
        }
    }

    private fun statusAndNavigationBar() {

    }


}
