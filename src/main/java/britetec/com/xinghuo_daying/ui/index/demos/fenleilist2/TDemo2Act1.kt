/*
 * Shows a titled screen hosting TDemo2Fragment0 in container_framelayout1 and receives FtkModel1
 * messages from the default EventBus between onStart and onStop. The view fields set in configView
 * are used with !! in initData, so that order is required; the subscriber branches only on the
 * message action "TDemo2Act1".
 */
package britetec.com.xinghuo_daying.ui.index.demos.fenleilist2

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

class TDemo2Act1 : LifeActivity<BasePresenter>() {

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
        // Unregistering on every stop pairs with the guarded register in onStart, so the activity
        // gets no events while not visible.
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
     * Runs synchronously on the posting thread; a null message is dropped before the action is
     * compared.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: FtkModel1?) {
        if (msg != null) {
            when (msg.action) {
                "TDemo2Act1" -> {

                }
            }
        }
    }

    var gradekey1 = ""

    override fun initData() {
        super.initData()
        tv_title!!.text = pageTitle
        tv_right!!.visibility = View.GONE
        val bundle = Bundle()
        val fragment = TDemo2Fragment0.newInstance(bundle)
        // An empty Bundle is passed, so the fragment gets no arguments; newInstance's nullable
        // result is unwrapped for show.
        supportFragmentManager.beginTransaction().add(R.id.container_framelayout1, fragment, TDemo2Fragment0::class.java.name).show(fragment!!).commit()
    }

    override fun getLayoutResId() = R.layout.activity_demoact1
}
