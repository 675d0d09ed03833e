/*
 * Full-screen transparent activity that hosts a HomeF3Pop1 fragment with an empty argument bundle.
 * It sets up the immersive bar before the base onCreate, registers with EventBus in onStart and
 * unregisters in onDestroy. Posting an EventMsg2 whose action is HomeF3Pop1 closes the screen
 * through onBackPressed, so other code can dismiss this popup that way.
 */
package com.talviria.appxhshouye.act

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.talviria.appxhshouye.HomeF3Pop1
import com.example.appxhindex1.R
import com.example.libxhnet.EventMsg2
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeF3Pop1Act1 : LifeActivity<BasePresenter>() {
    override fun getPresenter(): BasePresenter {
        return BasePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.pop_f1_act1
    }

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

    private fun statusAndNavigationBar() {
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // onStart can run more than once while unregistering happens only in onDestroy, so
        // registration is skipped when it is already in place.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    /**
     * POSTING runs the handler on the poster's thread; because it calls onBackPressed, the message
     * should be posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2?) {
        if (msg != null) {
            if (msg.action == "HomeF3Pop1") {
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
        val bundle = Bundle()
        // The bundle is empty, so no data from the launching intent reaches the fragment.
        val fragment: Fragment = HomeF3Pop1.getInstance(bundle)
        supportFragmentManager.beginTransaction().add(
            R.id.container_framelayout1,
            fragment,
            HomeF3Pop1::class.java.name
        ).show(fragment).commit()
    }


}
