/*
 * Shows a fourth titled screen with the same layout and window setup as ScjAct1 to ScjAct3:
 * full-screen, transparent bars and a header spacer sized to the status bar. initData takes three
 * query values from the data URI or, without one, from extras, adds a fixed id, a column count of
 * 1 and two false flags, and adds one ScjFragmentItem41 to container_framelayout1 unless one
 * already exists. configView must run before initData. The activity stays registered on the
 * default EventBus from configView until onDestroy.
 */
package com.example.appxhmy.scj

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.example.appxhmy.R
import com.example.libxhnet.EventMsg2
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.appcommon.jiekou.FeedbackPresenter
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ScjAct4 : LifeActivity<FeedbackPresenter>() {
    override fun getPresenter(): FeedbackPresenter {
        return FeedbackPresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_scj1
    }


    /**
     * Lazy, so the intent is read only when first used; no extra gives an empty string.
     */
    private val title: String by lazy { intent.getStringExtra("title") ?: "" }
    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the window is already full screen when the base class runs
        // its onCreate setup.
        setFullScreen(true)
        ImmersionBar.with(this)
            .fullScreen(true) //隐藏状态栏
            .statusBarColor(R.color.transparent)     //状态栏颜色
            .navigationBarColor(R.color.transparent) //导航栏颜色
            .navigationBarEnable(false)  //是否可以修改导航栏颜色
            .navigationBarWithKitkatEnable(false)  //是否可以修改安卓4.4和emui3.1手机导航栏颜色
            .statusBarDarkFont(true)   //状态栏字体是深色
            .init()
        super.onCreate(savedInstanceState)
    }

    private var top: View? = null
    private var tv_title: TextView? = null
    private var iv2: ImageView? = null

    override fun configView() {
        super.configView()
        top = findViewById(R.id.top)
        tv_title = findViewById(R.id.tv_title)
        iv2 = findViewById(R.id.iv2)
        iv2!!.visibility = View.GONE
        // top has to exist inside a LinearLayout, or the cast throws; its height is then set to
        // the status-bar height in pixels.
        val linearParams = top?.layoutParams as LinearLayout.LayoutParams
        linearParams.height = ImmersionBar.getStatusBarHeight(this)//状态栏高度px值 给头部设置高度
        // Registering twice would make EventBus throw, so registration happens only once per
        // instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun initData() {
        super.initData()
        tv_title!!.text = "错词本"

        // With a non-null intent every value is overwritten; for example extras holding only
        // query2 = "b" give query1 null, query2 "b" and query3 null.
        var query1: String? = ""
        var query2: String? = ""
        var query3: String? = ""
        val intent = intent
        // A data URI wins over extras, and a missing key gives null.
        if (intent != null) {
            val data = intent.data
            if (data != null) {
                query1 = data.getQueryParameter("query1")
                query2 = data.getQueryParameter("query2")
                query3 = data.getQueryParameter("query3")
            } else {
                query1 = intent.getStringExtra("query1")
                query2 = intent.getStringExtra("query2")
                query3 = intent.getStringExtra("query3")
            }
        }

        val bundle = Bundle()
        bundle.putString("query1", query1)
        bundle.putString("query2", query2)
        bundle.putString("query3", query3)
        // Alongside the queries the fragment gets this fixed id, one column and both flags false
        // under the keys shown.
        val classId = "2626836538767284535"
        bundle.putString("id", "${classId}")
        bundle.putInt("列表属性_显示几列", 1)
        bundle.putBoolean("列表属性_是否开启下拉刷新", false)
        bundle.putBoolean("列表属性_是否开启没有更多数据显示", false)
        // Skips adding when recreation has already restored the fragment under its class-name tag,
        // so the container never holds two copies.
        if (supportFragmentManager.findFragmentByTag(ScjFragmentItem41::class.java.name) != null) return
        val fragment = ScjFragmentItem41.newInstance(bundle)
        supportFragmentManager.beginTransaction().add(
            R.id.container_framelayout1,
            fragment,
            ScjFragmentItem41::class.java.name
        ).show(fragment).commit()

    }

    override fun onStart() {
        super.onStart()

    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Keeps EventBus register from failing for lack of a subscriber method; it runs on the posting
     * thread with an empty body.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2) {

    }
}
