/*
 * Full-screen activity that reads up to three query values, either from a deep-link URI or from
 * intent extras, and hosts one ScjFragmentItem51 that receives them. The window is made
 * transparent under the status bar, and a top spacer view is sized to the status bar's height so
 * the layout clears it. The activity registers on the default EventBus in configView and
 * unregisters in onDestroy.
 */
package com.example.appxhmy.scj

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.example.appxhmy.R
import com.example.libxhnet.EventMsg2
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.appcommon.jiekou.FeedbackPresenter
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ScjAct5 : LifeActivity<FeedbackPresenter>() {
    /**
     * Read lazily from the "title" extra, falling back to an empty string when the extra is
     * missing.
     */
    private val title:String by lazy { intent.getStringExtra("title")?:"" }
    private var tv_title: TextView? = null
    private var iv2: ImageView? = null
    private var top: View? = null
    override fun getPresenter(): FeedbackPresenter {
        return FeedbackPresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_scj1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
            // Both bars are transparent and dark status icons are requested, so content draws
            // under the status bar; the spacer sized in configView keeps the title row below it.
            setFullScreen(true)
            ImmersionBar.with(this)
                .fullScreen(true)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(R.color.transparent)
                .navigationBarEnable(false) //有导航栏的情况下，
                .navigationBarWithKitkatEnable(false)   // kitkat 版本手机供获取底部虚拟导航栏的高度
                .statusBarDarkFont(true) //字体颜色 是否是浅色 true 为黑色图标 否则白色
                .init()
        super.onCreate(savedInstanceState)
    }

    override fun configView() {
        super.configView()
        top = findViewById(R.id.top)
        tv_title = findViewById(R.id.tv_title)
        iv2 = findViewById(R.id.iv2)
        iv2!!.visibility = View.GONE
        // The cast requires top to sit inside a LinearLayout, and giving it the status bar's
        // height pushes the rest of the page below the transparent bar.
        val topParams = top?.layoutParams as LinearLayout.LayoutParams
        topParams.height = ImmersionBar.getStatusBarHeight(this)
        // EventBus throws if the same object registers twice, so the check keeps a repeated
        // configView call from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun initData() {
        super.initData()
        tv_title!!.text = "笔记"
        val intent = intent
        // These start empty, but every branch that runs overwrites them, and a missing key then
        // yields null rather than "".
        var params1: String? = ""
        var params2: String? = ""
        var params3: String? = ""
        //scheme规则: scheme://host/path?query
        if (intent != null) {
            //以query的方式获取跳转携带的参数
            val uri = intent.data
            if (uri != null) {
                params1 = uri.getQueryParameter("query1")
                //获取第1个参数
                params2 = uri.getQueryParameter("query2")
                //获取第2个参数
                params3 = uri.getQueryParameter("query3")
            } else {//以intent的extras方式获取传递的参数
                // This branch is taken when the intent carries no data URI, so a plain in-app
                // start passes the values as string extras.
                params1 = intent.getStringExtra("query1")
                params2 = intent.getStringExtra("query2")
                params3 = intent.getStringExtra("query3")
            }
        }
        val args = Bundle()
        args.putString("query1", params1)
        args.putString("query2", params2)
        args.putString("query3", params3)
        // A fragment is added only when none with its class-name tag exists yet.
        if (supportFragmentManager.findFragmentByTag(ScjFragmentItem51::class.java.name) != null) return
        val f: Fragment = ScjFragmentItem51.newInstance(args)
        val tran = supportFragmentManager.beginTransaction()
        tran.add(R.id.container_framelayout1, f, ScjFragmentItem51::class.java.name)
        tran.show(f)
        tran.commit()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onDestroy() {
        // This pairs with the register call in configView, so the bus holds no reference to a
        // destroyed activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2) {
    }
}
