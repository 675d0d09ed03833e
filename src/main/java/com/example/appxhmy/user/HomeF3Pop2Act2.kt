/*
 * Full-screen host activity that shows the HomeF3Pop2 fragment. onCreate applies full-screen and
 * transparent-bar settings before the base class runs. initData adds the fragment into
 * container_framelayout12. Between onStart and onStop it listens on the default EventBus, and an
 * EventMsg2 whose action is "HomeF3Pop2Act2" closes it.
 */
package com.example.appxhmy.user

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.example.appxhmy.R
import com.example.libxhnet.EventMsg2
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeF3Pop2Act2 : LifeActivity<BasePresenter>() {

    /**
     * Returns a fresh BasePresenter on each call instead of caching one.
     */
    override fun getPresenter(): BasePresenter =
        BasePresenter(this@HomeF3Pop2Act2)

    override fun getLayoutResId(): Int =
        R.layout.pop_f1_act2

    override fun onCreate(savedInstanceState: Bundle?) {
        // These settings run before super.onCreate, so they are in place before the base class's
        // onCreate runs.
        setFullScreen(true)
        ImmersionBar.with(this)
            .fullScreen(true)  //隐藏状态栏和导航栏
            .statusBarColor(R.color.transparent)
            .navigationBarColor(R.color.transparent)
            .statusBarDarkFont(true) //状态栏字体是深色，不写默认为亮色 true状态栏字体颜色为黑色，false，为白色
            .init()
        super.onCreate(savedInstanceState)
    }

    private fun statusAndNavigationBar() {
        //最外层的布局，没有被状态栏填充，所以得手动设置外边距
        val params: RelativeLayout.LayoutParams =
            findViewById<FrameLayout>(R.id.container_framelayout12)!!.getLayoutParams() as RelativeLayout.LayoutParams
        params.topMargin = ImmersionBar.getStatusBarHeight(this)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws if the same subscriber registers twice, so the check keeps repeated
        // onStart calls harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        // Pairs with the registration in onStart, so messages only arrive while the activity is
        // started; anything posted while it is stopped is missed.
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /**
     * POSTING delivers on the poster's thread, so onBackPressed runs on whichever thread posted
     * the message.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2?) {
        if (msg != null) {
            // Null messages and any other action are ignored.
            if (msg.action == "HomeF3Pop2Act2") {
                onBackPressed()
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun configView() {
        super.configView()
    }

    override fun initData() {
        super.initData()

        //      代码添加fragement
        //创建fragment的bundle对象
        val bundle = Bundle()
        val transaction = supportFragmentManager.beginTransaction()
        // The bundle is empty, so the fragment receives no arguments; the class name is used as
        // the tag for later lookup by tag.
        val fragment = HomeF3Pop2.getInstance(bundle)
        transaction
            .add(
                R.id.container_framelayout12, fragment,
                HomeF3Pop2::class.java.name
            )
            .show(fragment!!).commit()
    }
}
