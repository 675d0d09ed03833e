/*
 * Fetches a word explanation for the type extra through BeiCiPresenter, sets up the wb2431 web
 * view, and on success loads the returned details URL and shows definedDictName as the title. The
 * activity acts as the BeiCiView, so the result comes back through onSuccess or onFail. presenter1
 * is created and attached in initData and released in onDestroy. The request goes out before the
 * web view is configured, but the page loads only in onSuccess.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.beici

import android.os.Build
import android.view.View
import android.webkit.WebSettings
import android.widget.TextView

import com.example.libxhnet.newapi.ibean.WordExplanatoryBean
import com.example.libxhnet.newapi.ipresenter.BeiCiPresenter
import com.example.libxhnet.newapi.iview.BeiCiView
import com.pelvivel.appcommon.base.LifeActivity
import com.just.agentweb.AgentWebView
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.home.HomePresenter

class QjdcbcAct3 : LifeActivity<HomePresenter>(), BeiCiView {
    /**
     * Created in initData and released in onDestroy.
     */
    private lateinit var presenter1: BeiCiPresenter
    var name: String? = null
    private val title: String by lazy { intent.getStringExtra("title")?: "" }
   private val type: String by lazy { intent.getStringExtra("type") ?: "" }
    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_new_index4
    }

    override fun configView() {
        super.configView()
    }

    override fun handleEvent() {
        super.handleEvent()
    }

    override fun initData() {
        super.initData()
        presenter1 = BeiCiPresenter()
        presenter1.onCreate(this)
        // An absent type extra is sent as an empty string.
        presenter1.wordExplanatory(type)

        name = intent.getStringExtra("name")
        (findViewById<View>(R.id.wb2431) as AgentWebView).setBackgroundResource(R.color.transparent) // 背景
        (findViewById<AgentWebView>(R.id.wb2431)).getSettings().setJavaScriptEnabled(true) // 支持js
        (findViewById<AgentWebView>(R.id.wb2431)).getSettings().setUseWideViewPort(true)
        (findViewById<AgentWebView>(R.id.wb2431)).getSettings().setLoadWithOverviewMode(true) //自适应屏幕
        (findViewById<AgentWebView>(R.id.wb2431)).getSettings().setUseWideViewPort(true)
        (findViewById<AgentWebView>(R.id.wb2431)).getSettings().setLoadWithOverviewMode(true) //自适应屏幕
        (findViewById<AgentWebView>(R.id.wb2431)).getSettings().supportMultipleWindows() //多窗口
        (findViewById<AgentWebView>(R.id.wb2431)).getSettings().setAllowFileAccess(true) // 可以访问文件
        (findViewById<AgentWebView>(R.id.wb2431)).getSettings().setNeedInitialFocus(true) //当webview调用requestFocus时为webview设置节点
        (findViewById<AgentWebView>(R.id.wb2431)).getSettings().setJavaScriptCanOpenWindowsAutomatically(true) //支持通过JS打开新窗口
        (findViewById<AgentWebView>(R.id.wb2431)).getSettings().setSavePassword(false) //不保存密码
        (findViewById<AgentWebView>(R.id.wb2431)).getSettings().setDefaultTextEncodingName("UTF-8")
        (findViewById<AgentWebView>(R.id.wb2431)).getSettings().setDisplayZoomControls(false) //隐藏webview缩放按钮
        // setMixedContentMode exists only from Lollipop on, so older devices skip it;
        // compatibility mode lets an https page load some http resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) (findViewById<AgentWebView>(R.id.wb2431)).getSettings().setMixedContentMode(
            WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        ) // 允许在https下加载http
        (findViewById<AgentWebView>(R.id.wb2431)).getSettings().setLoadsImagesAutomatically(true) //支持自动加载图片

        (findViewById<AgentWebView>(R.id.wb2431)).getSettings().setDomStorageEnabled(true) //开启DOM缓存
        (findViewById<AgentWebView>(R.id.wb2431)).getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE) //不使用缓存
    }




    override fun onSuccess(obj: Any) {
        // Results of any other type are ignored, leaving the page and title unchanged.
        if (obj !is WordExplanatoryBean) return
        val webView = (findViewById<AgentWebView>(R.id.wb2431))
        var bean =obj
            // The same details URL goes straight to the view and also through the Sensors Data
            // analytics JSHookAop.loadUrl.
            webView. loadUrl(bean.details)
        JSHookAop.loadUrl(webView, bean.details)
        (findViewById<TextView>(R.id.tv_title)).text=bean.definedDictName
    }

    /**
     * Failures are ignored, so the web view stays empty and the title keeps its layout text.
     */
    override fun onFail(msg: String) {

    }


    override fun onDestroy() {
        super.onDestroy()
        presenter1.onDestory()
    }

    /**
     * Always returns an empty identifier.
     */
    override fun getIdentifier(): String {
       return ""
    }
}
