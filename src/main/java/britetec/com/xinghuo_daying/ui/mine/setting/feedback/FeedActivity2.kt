/*
 * Entry screen of the feedback module: on data load it places FeedActivity2F1 into the container
 * layout. While started, it listens on the default EventBus for FtkModel1 messages. It registers
 * in onStart and unregisters in onStop, so events reach it only while it is visible.
 */
package britetec.com.xinghuo_daying.ui.mine.setting.feedback

import android.os.Bundle

import com.example.libxhnet.newapi.ibean.FtkModel1

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import britetec.com.xinghuo_daying.R
import com.example.appxhmy.setting.feedback.FeedActivity2F1
import britetec.com.xinghuo_daying.base.BasePresenter
import britetec.com.xinghuo_daying.base.LifeActivity

/**
 *-
 * -《意见反馈》 模块入口
 * -
 */
class FeedActivity2 : LifeActivity<BasePresenter>() {

    override fun getLayoutResId() = R.layout.activity_feed2

    private val title: String by lazy { intent.getStringExtra("title") ?: "标题" }

    override fun getPresenter() = BasePresenter(this)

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
        // The isRegistered check avoids a second register call, which EventBus rejects for an
        // already registered subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        super.onStart()
    }

    /**
     * POSTING delivers on the thread that posted the event, with no thread switch.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: FtkModel1?) {
        // The safe call makes a null message fail this check.
        if (msg?.action == "FeedActivity2") {
        }
    }

    override fun initData() {
        super.initData()
        //初始化直接就是第一个Fragment
        val bundle = Bundle()
        supportFragmentManager.beginTransaction().
        run {
            val fragment = FeedActivity2F1.newInstance(bundle)
            // Tagging with the class name lets the fragment be found by tag later. The bundle
            // passed in is empty.
            add(R.id.container_framelayout1, fragment,
                FeedActivity2F1::class.java.name).show(fragment!!)
        }.commit()
    }

    var gradekey1 = ""
}
