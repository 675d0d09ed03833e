/*
 * Shows a full-screen web page in WebViewFragment2 below a status-bar spacer and a title, taking
 * its page address and distribution data from the launching Intent. configView wires two popups:
 * the info icon opens PopN6 with the title2 text, and the action layout calls set_show, which
 * opens PopN9 to collect a name and phone. Those values go with distributionKey to
 * presenter.getwb1. On success the screen either goes back or starts another activity, and after a
 * delay it calls WxMini.goWxMini with the returned data. The activity registers with EventBus in
 * onCreate and unregisters in onDestroy.
 */
package com.pelvivel.appcommon.webviews

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.SpUtil
import com.example.libxhnet.oldapi.bean.FxBean1
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.R
import com.pelvivel.appcommon.WxMini
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.appcommon.utils.FlexUtils2
import com.pelvivel.appcommon.xpop1.PopN6
import com.pelvivel.appcommon.xpop1.PopN9
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WbAct1: LifeActivity<BasePresenter>() {

    /**
     * Each extra is read from the Intent on first access and falls back to an empty string when it
     * is absent.
     */
    private val pageTitle by lazy { intent.getStringExtra("title")?:"" }
    private val url by lazy { intent.getStringExtra("url")?:"" }
    private val distributionKey by lazy { intent.getStringExtra("distributionKey")?:"" }
    /**
     * This is null when the extra is missing or is not an FxBean1, and then the three extras
     * copied from it at the success branch are null.
     */
    internal val bean1 by lazy {
        intent.getSerializableExtra("bean1") as? FxBean1
    }
    private val title2 by lazy { intent.getStringExtra("title2")?:"" }

    override fun getPresenter(): BasePresenter {
        return BasePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_wb2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The full-screen and ImmersionBar window settings are applied before super.onCreate, so
        // they are already in place when the base class runs its setup.
        setFullScreen(true)
        ImmersionBar.with(this)
            .fullScreen(true)
            .statusBarColor(R.color.transparent)
            .navigationBarColor(R.color.transparent)
            .navigationBarEnable(false)
            .navigationBarWithKitkatEnable(false)
            .statusBarDarkFont(true)
            .init()
        super.onCreate(savedInstanceState)
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // it already happened.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private var actionLayout: LinearLayout? = null
    /**
     * Kept so set_show can ignore repeat taps while this popup is showing, and so the success
     * callback can dismiss it.
     */
    var popupView1: BasePopupView? =null
    private var top:View? = null
    private var tv_title:TextView? = null
    private var infoIcon:ImageView? = null
    override fun configView() {
        super.configView()
        actionLayout = findViewById(R.id.ll27)
        actionLayout?.setOnClickListener {
            set_show(this@WbAct1,"")
        }

       top = findViewById(R.id.top)
       tv_title = findViewById(R.id.tv_title)
        infoIcon = findViewById(R.id.iv2)
        infoIcon!!.visibility = View.VISIBLE
        infoIcon?.setOnClickListener(){
            XPopup.Builder(this).isViewMode(true).dismissOnBackPressed(true)
                .isRequestFocus(false).isClickThrough(false)
                .dismissOnTouchOutside(true).hasShadowBg(true)
                .hasStatusBar(false)
                .hasNavigationBar(false)
                .shadowBgColor(ContextCompat.getColor(this, R.color.color_80000000))
                .asCustom(PopN6(this,"活动细则",title2,object : PopN6.Onclick{
                    override fun onbackdata() {

                    }
                })).show()
        }
      // The spacer takes the status bar's height so content starts below it while the window draws
      // under the status bar. This cast requires R.id.top to exist and to sit inside a
      // LinearLayout, otherwise it throws.
      val paramsTop = top?.layoutParams as LinearLayout.LayoutParams
        paramsTop.height = ImmersionBar.getStatusBarHeight(this)

    }

    fun set_show(context: Context,bean:String){
        if(popupView1?.isShow == true) return
        val height: Int = DeviceUtil.getDeviceHeight(context)
        popupView1 = XPopup.Builder(context).isViewMode(true).dismissOnBackPressed(true).isRequestFocus(false).isClickThrough(false)
            .dismissOnTouchOutside(true).hasShadowBg(true)
            .hasStatusBar(false)
            .hasNavigationBar(false)
            .shadowBgColor(ContextCompat.getColor(context, R.color.color_66000000))
            .asCustom(PopN9(context,bean,object : PopN9.Onclick{
                override fun onbackdata(name:String,phone:String) {
                    // getwb1 takes a success lambda and a failure lambda. A failure only shows a
                    // toast built by FlexUtils2.getChineseText and leaves the popup open.
                    presenter.getwb1(distributionKey,name,phone, { data ->
                        popupView1?.dismiss()
                        ToastUtils.showLong("提交成功")
                        isLogin {
                            // When showHomePage is false the screen simply goes back. Otherwise it
                            // starts an activity by action string, for example package "a.b" gives
                            // "a.b.hs.act.FxAct1", passes fields from bean1, and finishes this
                            // one.
                            if(!data.showHomePage){
                                onBackPressed()
                            }else{
                                val i1 = Intent(AppUtils.getAppPackageName()+".hs.act.FxAct1")
                                i1.putExtra("distriUserState", bean1?.distriUserState)
                                i1.putExtra("distributionKey", bean1?.distributionKey)
                                i1.putExtra("title2", bean1?.remarkDetail)
                                startActivity(i1)
                                finish()
                            }

                            // The call is posted 500 ms later on the current thread's Looper, so
                            // it runs after the back or finish step has started. The !! requires
                            // this callback to run on a thread that has a Looper.
                            Handler(Looper.myLooper()!!).postDelayed({
                                WxMini.goWxMini(this@WbAct1,"MINI_PROGRAM_ID","pages/addWx/addWx?qrCode="+data.qrCode+"&phone="+SpUtil.userInfo.phone+"&background="+data.backgroundUrl)
                            },500)
                        }
                    }, { it1 ->
                        ToastUtils.showLong(FlexUtils2.getChineseText(it1))
                    })
                }

                override fun onbackmiss() {

                }

            })).show()
    }
    override fun initData() {
        super.initData()
        tv_title!!.text = "赚学费"
        var query1: String? = ""
        var query2: String? = ""
        var query3: String? = ""

        val intent = intent
        // Query values are read only when the Intent carries an action, so an explicit Intent with
        // no action leaves all three as empty strings. With a data URI, any parameter that is
        // missing becomes null.
        if (intent != null && intent.action != null) {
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
        // These values, together with url, form the arguments bundle that
        // WebViewFragment2.getInstance receives.
        val bundle = Bundle()
        bundle.putString("query1", query1)
        bundle.putString("query2", query2)
        bundle.putString("query3", query3)
        bundle.putString("url", url)

        val beginTransaction = supportFragmentManager.beginTransaction()
        val webViewFragment = WebViewFragment2.getInstance(bundle)
        // The fragment is tagged with its class name inside container_framelayout1, and the add is
        // committed right away.
        beginTransaction.add(R.id.container_framelayout1, webViewFragment, WebViewFragment2::class.java.name)
            .show(webViewFragment!!)
            .commit()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy stops EventBus from keeping a reference to the
        // destroyed activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2) {

    }
}
