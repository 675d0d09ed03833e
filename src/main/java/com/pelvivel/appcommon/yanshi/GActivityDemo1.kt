/*
 * Hosts a single GFragmentDemo1 in a full-screen activity, passing it the first of three string
 * extras read from the launching intent and toasting the third when present. The activity
 * registers on the default EventBus in onStart and unregisters in onDestroy, so update receives
 * EventMsg2 posts on the poster's thread.
 */
package com.pelvivel.appcommon.yanshi

import android.os.Bundle
import android.text.TextUtils

import com.blankj.utilcode.util.ToastUtils
import com.example.libxhnet.EventMsg2
import com.pelvivel.appcommon.R
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity
import com.gyf.immersionbar.ImmersionBar

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GActivityDemo1 : LifeActivity<BasePresenter>() {

    var query1: String? = null
    var query2: String? = null
    var query3: String? = null

    override fun getPresenter() = BasePresenter(this)

    override fun getLayoutResId() = R.layout.activity_gademo1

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
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
    override fun onStart() {
        super.onStart()
        // onStart runs again each time the activity returns to the foreground, and EventBus throws
        // if the same subscriber registers twice, so the check is needed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2?) {
        msg?.run {
            if (this.action == "BookAct1") {
            }
        }
    }

    private fun statusAndNavigationBar() {
    }

    override fun configView() {
        super.configView()
    }

    override fun initData() {
        super.initData()
        query1 = intent.getStringExtra("query1")
        query2 = intent.getStringExtra("query2")
        query3 = intent.getStringExtra("query3")

        // TextUtils.isEmpty treats both a missing extra (null) and an empty string as empty, so
        // neither shows a toast.
        if (!TextUtils.isEmpty(query3)) {
            ToastUtils.showLong("后台的传值：$query3")
        }

        // A fragment restored under its class-name tag means one is already attached, so returning
        // here avoids stacking a second copy.
        if (supportFragmentManager.findFragmentByTag(GFragmentDemo1::class.java.name) != null) return
        val bundle = Bundle()
        // Only query1 is forwarded, and an absent extra goes into the bundle as null.
        bundle.putString("query1", query1)
        val demo = GFragmentDemo1.newInstance(bundle)
        supportFragmentManager.beginTransaction()
            .add(
                R.id.container_framelayout1,
                demo,
                GFragmentDemo1::class.java.name
            )
            .show(demo!!)
            .commit()
    }

}
