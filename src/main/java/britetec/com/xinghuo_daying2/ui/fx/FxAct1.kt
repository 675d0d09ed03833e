/*
 * Shows a full-screen page that hosts FxFragment1 and passes it the launch values. It reads three
 * query values from either a deep-link URI or the intent extras, and adds them to a bundle with
 * two lazily read distribution extras. Between onStart and onStop it listens on EventBus, and an
 * EventMsg2 whose action is "FxAct1" closes the page. Tapping iv2 asks the presenter for the
 * remark detail and shows it in a popup.
 */
package britetec.com.xinghuo_daying2.ui.fx

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.BASE_URL
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.appcommon.xpop1.PopN6
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import britetec.com.xinghuo_daying2.R

class FxAct1 : LifeActivity<BasePresenter>() {

    override fun getPresenter(): BasePresenter {

            return BasePresenter(this)

        }

    override fun getLayoutResId(): Int {

        return R.layout.activity_fx1

    }

    private val distriUserState by lazy { intent.getStringExtra("distriUserState") ?: "" }

    private val distributionKey by lazy { intent.getStringExtra("distributionKey") ?: "" }

    private val title2 by lazy { intent.getStringExtra("title2") ?: "" }

    override fun onCreate(savedInstanceState: Bundle?) {

        setFullScreen(true)

        ImmersionBar.with(this).fullScreen(true).transparentNavigationBar().statusBarColor(R.color.transparent)
                .statusBarDarkFont(true).navigationBarColor(R.color.transparent).init()

        super.onCreate(savedInstanceState)

        // The top view is sized after super.onCreate, and its parent must be a RelativeLayout or
        // this cast throws. Giving it the status bar height pushes the content below the
        // transparent status bar.
        val layoutParams = findViewById<View>(R.id.top).layoutParams as RelativeLayout.LayoutParams
        layoutParams.height = ImmersionBar.getStatusBarHeight(this)

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // onStart safe.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onStop() {
        // Unregistering in onStop means a close event posted while the page is in the background
        // is not delivered.
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /**
     * POSTING runs the handler on the thread that posted the event, and onBackPressed then touches
     * the UI from that thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2?) {
        if (msg?.action == "FxAct1") {
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    var tv_title: TextView? = null
    var iv2: ImageView? = null

    override fun configView() {

        super.configView()

        tv_title = findViewById<TextView>(R.id.tv_title)

        // The request starts before the click is tracked. The failure callback is empty, so a
        // failed lookup shows nothing.
        iv2 = findViewById<ImageView?>(R.id.iv2)?.apply {
            setOnClickListener { view ->
                presenter.run {
                    "${BASE_URL}distribution/getRemarkDetail".get_fx_a3(
                            "" + distributionKey,
                            {
                                // The popup is modal with a dimmed background, and it closes on
                                // back or on an outside touch. The detail text comes from the
                                // success result.
                                XPopup.Builder(this@FxAct1).isViewMode(true).dismissOnBackPressed(true).isRequestFocus(false)
                                        .isClickThrough(false).dismissOnTouchOutside(true).hasShadowBg(true)
                                        .hasStatusBar(false).hasNavigationBar(false).shadowBgColor(
                                                ContextCompat.getColor(this@FxAct1, com.pelvivel.appcommon.R.color.color_80000000)
                                        )
                                        .asCustom(PopN6(this@FxAct1, "活动细则", it.remarkDetail, object : PopN6.Onclick {
                                            override fun onbackdata() {

                                            }
                                        })).show()
                            },
                            {}
                    )
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }

        // The title has no action of its own. The click is only reported to the analytics helper.
        tv_title?.setOnClickListener { view -> SensorsDataAutoTrackHelper.trackViewOnClick(view) }

    }

    override fun initData() {

        super.initData()

        // query1 starts as "" but query2 and query3 have no initial value. Each branch below
        // assigns them.
        var query1: String? = ""
        var query2: String?
        var query3: String?
        var intent = intent
        // An intent with an action is treated as a possible deep link. Without one, all three
        // values end up "".
        if (intent != null && intent.action != null) {
            val data = intent.data
            //获取传来的字段并进行赋值
            if (data != null) {
                // getQueryParameter gives null for a missing key. For example, a URI carrying only
                // query1=a yields "a", null, null.
                query1 = data.getQueryParameter("query1")
                query2 = data.getQueryParameter("query2")
                query3 = data.getQueryParameter("query3")
            } else {
                // This branch covers an intent that has an action but no data URI.
                query1 = intent.getStringExtra("query1")
                query2 = intent.getStringExtra("query2")
                query3 = intent.getStringExtra("query3")
            }
        } else {
            query2 = ""
            query3 = ""
        }

        val bundle = Bundle()

        bundle.putString("query1", query1)
        bundle.putString("query2", query2)
        bundle.putString("query3", query3)

        bundle.putString("distriUserState", distriUserState)
        bundle.putString("distributionKey", distributionKey)

        // The fragment is tagged with its class name and is not put on the back stack, so back
        // closes the whole activity.
        val fragment = FxFragment1.getInstance(bundle) as Fragment
        supportFragmentManager.beginTransaction()
                .add(R.id.container_framelayout1, fragment,
                        FxFragment1::class.java.name).show(fragment).commit()

    }

}
