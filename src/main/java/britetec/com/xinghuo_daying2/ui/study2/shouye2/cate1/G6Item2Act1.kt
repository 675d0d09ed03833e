/*
 * Sets up a full-screen screen with a transparent status bar and hosts a G6Item2Fragment43 that
 * receives three query strings. onCreate configures the window before the base class runs.
 * configView then sizes a spacer to the status bar height. initData sets a fixed title, collects
 * query1 to query3 from the launching intent, and adds the fragment into container_framelayout1.
 * The activity is registered with EventBus only between onStart and onStop.
 */
package britetec.com.xinghuo_daying2.ui.study2.shouye2.cate1

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.example.libxhnet.EventMsg2
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.appcommon.jiekou.FeedbackPresenter
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import britetec.com.xinghuo_daying2.R

class G6Item2Act1 : LifeActivity<FeedbackPresenter>(){
    override fun getPresenter(): FeedbackPresenter {
        return FeedbackPresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_g6item_act1
    }
    private val title by lazy {
        intent.getStringExtra("title") ?: ""
    }
    private var top:View?=null
    private var tv_title:TextView?=null
    private var iv2: ImageView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        // Full-screen and bar setup happen before super.onCreate, so they are already applied when
        // the base class's onCreate runs.
        setFullScreen(true)
        ImmersionBar.with(this)
                .fullScreen(true)
                .transparentNavigationBar()
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.transparent)
                .init()
        super.onCreate(savedInstanceState)
    }

    override fun configView() {
        super.configView()
        top = findViewById(R.id.top)
        tv_title = findViewById(R.id.tv_title)
        iv2 = findViewById(R.id.iv2)
        iv2!!.visibility= View.GONE
        // The top view's height becomes the status bar height so content below it is not drawn
        // under the transparent bar; the cast requires top's parent to be a LinearLayout.
        top?.layoutParams.apply {
            (this as LinearLayout.LayoutParams).height= ImmersionBar.getStatusBarHeight(this@G6Item2Act1)
        }
    }
    override fun initData() {
        super.initData()
        tv_title!!.text="优惠券可用商品" //title

        // All three start as empty strings and stay empty when the intent has no action; read from
        // the URI or the extras, a missing key can give null instead.
        var query1: String? = ""
        var query2: String? = ""
        var query3: String? = ""
        val intent = intent
        var uri: Uri? = null
        // query values come from the link URI when present, otherwise from the extras
        if (intent != null && intent.action != null) {
            uri = intent.data
            if (uri != null) run {
                query1 = uri!!.getQueryParameter("query1")
                query2 = uri!!.getQueryParameter("query2")
                query3 = uri!!.getQueryParameter("query3")
            }
            else {
                query1=intent.getStringExtra("query1")
                query2=intent.getStringExtra("query2")
                query3=intent.getStringExtra("query3")
            }
        }

        // The bundle hands the three values, whether empty, null or set, to the fragment
        // unchanged.
        var bundle=Bundle()
        bundle.putString("query1",query1)
        bundle.putString("query2",query2)
        bundle.putString("query3",query3)
        val fragment = G6Item2Fragment43.newInstance(bundle)
        supportFragmentManager.beginTransaction().add(R.id.container_framelayout1, fragment, G6Item2Fragment43::class.java.getName())
            .show(fragment).commit()
    }

    override fun onStart() {
        //注册订阅者
        if (!EventBus.getDefault().isRegistered(this)) {
            // EventBus throws when a subscriber that is already registered registers again, hence
            // the isRegistered check.
            EventBus.getDefault().register(this)
        }
        super.onStart()
    }

    override fun onStop() {
        // Unregistering here pairs with the registration in onStart, so events reach this activity
        // only while it is started.
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2) {
    }
}
