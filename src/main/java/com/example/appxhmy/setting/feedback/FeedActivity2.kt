/*
 * Hosts one FeedActivity2F1 fragment in container_framelayout1. initData adds it once with an
 * empty Bundle, tagged with its class name. While started, the activity listens on the default
 * EventBus for FtkModel1 messages: it registers in onStart and unregisters in onStop. The
 * isRegistered guard keeps a repeated onStart from registering twice.
 */
package com.example.appxhmy.setting.feedback

import android.os.Bundle
import com.example.appxhmy.R
import com.example.libxhnet.newapi.ibean.FtkModel1
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FeedActivity2 : LifeActivity<BasePresenter>() {

    private val title by lazy {
        intent.getStringExtra("title") ?: "标题"
    }

    var gradekey1:String? = ""
    override fun getPresenter() = BasePresenter(this)

    override fun getLayoutResId() = R.layout.activity_feed2

    override fun configView() {
        super.configView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onStart() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        super.onStart()
    }

    /**
     * POSTING delivers on the thread that posted the event. Only messages whose action equals
     * "FeedActivity2" are matched, and that branch does nothing with them.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: FtkModel1?) {
        if (msg!=null){
            if (msg.action == "FeedActivity2"){
            }
        }
    }

    override fun initData() {
        super.initData()

        val bundle = Bundle()
        val transaction = supportFragmentManager.beginTransaction()

        val fragment = FeedActivity2F1.newInstance(bundle).apply {
        }
        transaction.add(R.id.container_framelayout1, fragment, FeedActivity2F1::class.java.name).show(fragment!!).commit()

    }

}
