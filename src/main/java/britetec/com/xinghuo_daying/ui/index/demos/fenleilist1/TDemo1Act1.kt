/*
 * Shows a titled screen that hosts TDemo1Fragment0 and listens on the default EventBus for
 * FtkModel1 messages while started. configView must run before initData, which dereferences the
 * two title-bar views with !!; onStart registers and onStop unregisters, so messages posted while
 * stopped are not delivered here.
 */
package britetec.com.xinghuo_daying.ui.index.demos.fenleilist1

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.example.libxhnet.newapi.ibean.FtkModel1

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BasePresenter
import britetec.com.xinghuo_daying.base.LifeActivity

class TDemo1Act1 : LifeActivity<BasePresenter>() {

    //页面标题
    private val pageTitle: String by lazy { intent.getStringExtra("title") ?: "标题" }

    private var tv_title: TextView? = null
    private var tv_right: TextView? = null

    override fun getPresenter() = BasePresenter(this)

    override fun configView() {
        super.configView()
        tv_title = findViewById(com.ads.demo.R.id.tv_title)
        tv_right = findViewById(R.id.tv_right)
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onStart() {
        // The isRegistered check keeps a repeated onStart from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        super.onStart()
    }

    /**
     * POSTING delivers on whichever thread posted the event; null messages are ignored and only
     * the action string is matched.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: FtkModel1?) {
        if (msg != null) {
            when (msg.action) {
                "TDemo1Act1" -> {

                }
            }
        }
    }

    var gradekey1 = ""

    override fun initData() {
        super.initData()
        tv_title!!.text = pageTitle
        // Hides the right-hand title-bar action; the title falls back to the default text when no
        // extra was passed.
        tv_right!!.visibility = View.GONE
        val fragment = TDemo1Fragment0.newInstance(Bundle())
        supportFragmentManager.beginTransaction().add(R.id.container_framelayout1, fragment, TDemo1Fragment0::class.java.name).show(fragment!!).commit()
    }

    override fun getLayoutResId() = R.layout.activity_demoact1
}
