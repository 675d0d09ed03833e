/*
 * Shows an H5 page in a BridgeWebView inside a pull-to-refresh layout, loading it through a Sonic
 * session when one exists. initData reads the url argument and calls refreshData, which builds the
 * full URL, replaces the Sonic session and hands off to sonicLoad. sonicLoad either binds a
 * session client to the WebView or loads the URL directly. configView registers bridge handlers
 * through which the page gets login values and headers, starts payment, login and mini program
 * jumps, while its WebViewClient sends non-web schemes to the system and serves resources from the
 * Sonic session. An order started by toPay_new waits in orderDetail until the EventBus payment
 * result arrives.
 */
package com.pelvivel.appcommon.webviews

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.NetworkUtils
import com.example.libxhnet.EventMsg
import com.example.libxhnet.Re
import com.example.libxhnet.SpUtil
import com.example.libxhnet.WEB_BASE_URL
import com.example.libxhutils.utils.L
import com.example.libxhwebview.SonicRuntimeImpl
import com.example.libxhwebview.SonicSessionClientImpl
import com.pelvivel.appcommon.R
import com.pelvivel.appcommon.WxMini
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.Pay2Detail
import com.pelvivel.appcommon.jiekou.StudyPresenter
import com.pelvivel.libutils.app.BaseApp
import com.pelvivel.libutils.app.MyLogUtil
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.github.lzyzsd.jsbridge.BridgeWebViewClient
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle
import com.tencent.sonic.sdk.SonicConfig
import com.tencent.sonic.sdk.SonicEngine
import com.tencent.sonic.sdk.SonicSession
import com.tencent.sonic.sdk.SonicSessionConfig

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SensorsDataFragmentTitle(title = "H5Fragment")
class WebViewFragment1 : LifeV4Fragment<StudyPresenter>() {
    var srfl: SwipeRefreshLayout? = null
    /**
     * Spacer that initData sizes to the status bar height, so page content starts below the status
     * bar.
     */
    var top1: View? = null

    private var assembleKey = ""

    /**
     * Read once on first access and passed to payments; requireArguments throws if the fragment
     * was created without a bundle, and a missing key gives an empty string.
     */
    val lessonKey: String by lazy {
        requireArguments().getString("lessonKey") ?: ""
    }

    var web_view: BridgeWebView? = null
    override fun getPresenter(): StudyPresenter {
        return StudyPresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_webv1
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public fun update(msg: EventMsg) {
        if (msg.action == "WebViewFragment1") {
        }
    }

    override fun initData() {
        super.initData()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // top1 must already have been assigned in configView and sit in a LinearLayout, or this
        // cast throws.
        val layoutParams = top1?.layoutParams as LinearLayout.LayoutParams
        layoutParams.height = ImmersionBar.getStatusBarHeight(requireActivity())
        // Without arguments no URL is read and nothing is loaded.
        arguments?.let {
            url = it.getString("url")
            MyLogUtil.e("WebViewFragment1->url","onCreate->$url")
            refreshData()
        }
    }

    /**
     * Rebuilds the page URL and starts a fresh Sonic session for it; with no network it shows a
     * toast and leaves the current page as it is.
     */
    fun refreshData() {
        if (!NetworkUtils.isConnected()) {
            Toast.makeText(requireActivity(), "网络异常，请稍后再试。", Toast.LENGTH_SHORT).show()
            return
        }
        // The Sonic engine is created once per process and reused by later refreshes.
        if (!SonicEngine.isGetInstanceAllowed()) {
            SonicEngine.createInstance(
                SonicRuntimeImpl(BaseApp.get()), SonicConfig.Builder().build()
            )
        }
        // Relative urls are prefixed with WEB_BASE_URL, and isApp=1 is joined with & when a query
        // already exists: "course/1?a=2" becomes WEB_BASE_URL + "course/1?a=2&isApp=1".
        var tempUrl = if (url!!.startsWith("http")) {
            "${url}${if (url!!.contains("?")) "&" else "?"}isApp=1"
        } else {
            "${WEB_BASE_URL}${url}${if (url!!.contains("?")) "&" else "?"}isApp=1"
        }
        MyLogUtil.e("WebViewFragment1->temUrl", "onCreate->$tempUrl")
        // Destroys the previous session first, so only one session stays bound to this fragment.
        sonicSession?.destroy()
        sonicSession =
            SonicEngine.getInstance().createSession(tempUrl, SonicSessionConfig.Builder().build())
        sonicLoad()
    }

    override fun configView(view: View) {
        super.configView(view)
        top1 = requireView().findViewById(R.id.top1)
        srfl = requireView().findViewById<SwipeRefreshLayout>(R.id.srfl)
        web_view = requireView().findViewById<BridgeWebView>(R.id.web_view)
        // Fully transparent, so the layout background shows until the page paints.
        web_view?.setBackgroundColor(Color.parseColor("#00000000"))

        srfl?.setColorSchemeResources(R.color.color_1482ff)

        // Pull-to-refresh is allowed only at the very top of the page, so dragging down inside a
        // scrolled page scrolls the page instead of refreshing it.
        web_view?.setOnScrollChangeListener(View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            srfl?.isEnabled = scrollY == 0
        })
        // Stays off until the first scroll event turns it on.
        srfl?.isEnabled = false
        web_view?.settings?.javaScriptEnabled = true
        web_view?.settings?.domStorageEnabled = true
        web_view?.settings?.databaseEnabled = true
        web_view?.settings?.javaScriptCanOpenWindowsAutomatically = true
        web_view?.settings?.blockNetworkImage = false
        //解决加载https和http的混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            web_view?.settings?.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        //回调默认事件
        web_view?.registerHandler("getToken") { data, function ->
            if (!isTrustedPage(web_view?.url)) return@registerHandler
            // Comma-joined reply of token, user id, a fixed number and grade, with null values
            // left empty: a missing user id gives "token,,<number>,grade".
            function?.onCallBack("${SpUtil.user.token ?: ""},${SpUtil.user.userId ?: ""},210951669544977408,${SpUtil.userInfo.grade ?: ""}")

            if (function != null) {
                Log.e("BRIDGE-TOKEN", "${SpUtil.user.userId ?: ""},210951669544977408,${SpUtil.userInfo.grade ?: ""}")
            }
        }
        //回调默认事件
        web_view?.registerHandler("getToken2Login") { data, function ->
            if (!isTrustedPage(web_view?.url)) return@registerHandler
            // Same reply as getToken, but only after the isLogin check lets the first callback
            // run.
            isLogin({
                function?.onCallBack("${SpUtil.user.token ?: ""},${SpUtil.user.userId ?: ""},210951669544977408,${SpUtil.userInfo.grade ?: ""}")

                if (function != null) {
                    Log.e("BRIDGE-TOKEN", "${SpUtil.user.userId ?: ""},210951669544977408,${SpUtil.userInfo.grade ?: ""}")
                }
            }, {

            })
        }
        //回调默认事件
        web_view?.registerHandler("toLogin") { data, function ->
            SpUtil.setLogin(false)
            // Opens the login screen through an implicit action built from the app's package name.
            startActivity(Intent("${AppUtils.getAppPackageName()}.hs.act.LoginActivity"))
        }
        web_view?.registerHandler("getHeaders") { data, function ->
            if (!isTrustedPage(web_view?.url)) return@registerHandler
            function?.onCallBack(Re.getHeard())
        }
        web_view?.registerHandler("toPay_new") { data, function ->
            orderDetail = Gson().fromJson(data, ProductBean2::class.java)
            val detail = Pay2Detail()
            detail.toPay1(
                requireActivity(),
                getPresenter(),
                orderDetail!!,
                assembleKey,
                lessonKey,
                ""
            )
        }
        //回调默认事件跳转小程序
        web_view?.registerHandler("toWxMini") { data, function ->
            val map = Gson().fromJson<Map<String, String>>(
                data, object : TypeToken<Map<String, String>>() {}.type
            )
            val id = map["id"] ?: ""
            val imgUrl = map["imgUrl"]
            val background = map["background"]
            // Missing imgUrl or background keys show up as the text "null" in the path, because
            // Kotlin string templates print null that way.
            var path = "pages/addWx/addWx?qrCode=${imgUrl}&phone=${SpUtil.userInfo.phone}&background=$background"
            context?.let { WxMini.goWxMini(it, id, path) }
        }
        //选择图片
        web_view?.webChromeClient = object : WebChromeClient() {
            //5.0之前,选择图片
            fun openFileChooser(uploadMsg: ValueCallback<Uri>) {

            }

            //5.0之前,选择图片
            override fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String, capture: String) {
            }

            //5.0之后,选择图片，不过这个回调选中的文件列表
            override fun onShowFileChooser(
                webView: WebView,
                valueCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams
            ): Boolean {
                // Returning true tells the WebView the chooser is handled, although valueCallback
                // is never called.
                return true
            }
        }
        web_view?.webViewClient = object : BridgeWebViewClient(web_view) {

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url == null) {
                    return false
                }
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false
                }
                if (url.startsWith("yy://")) {
                    return super.shouldOverrideUrlLoading(view, url)
                }
                // Otherwise allow the OS to handle it
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(url)
                    startActivity(intent)
                } catch (e: Exception) {
                }
                return true
            }

            override fun onReceivedError(
                view: WebView?, request: WebResourceRequest?, error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                //这个错误有一堆：但是我们并不处理
                L.d("DB需要的日志: ${error}${Gson().toJson(error)}")
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                L.d("DB需要的日志:+1 ${url}")
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Tells Sonic the page has finished, so it can complete its session work.
                if (sonicSession != null) {
                    sonicSession!!.getSessionClient().pageFinish(url)
                }
            }

            override fun shouldInterceptRequest(
                view: WebView?, request: WebResourceRequest?
            ): WebResourceResponse? {
                // Both overloads end in the URL-based one, so Sonic sees every resource request.
                return shouldInterceptRequest(
                    view, request?.url.toString()
                )
            }

            override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
                // A Sonic response serves the resource locally; null lets the WebView fetch it
                // from the network.
                if (sonicSession != null) {
                    val response = sonicSessionClient?.requestResource(url)
                    if (response is WebResourceResponse) {
                        return response
                    }
                }
                return null
            }
        }

    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * With a session, a new client is bound to it and to the WebView, and clientReady starts the
     * load; the direct load below runs only while no client has ever been created.
     */
    fun sonicLoad() {
        if (sonicSession != null) {
            sonicSessionClient = SonicSessionClientImpl()
            sonicSession!!.bindClient(sonicSessionClient!!)
        }
        if (sonicSessionClient != null) {
            sonicSessionClient!!.bindWebView(web_view)
            sonicSessionClient!!.clientReady()
        } else {
            if (url != null && url!!.startsWith("http")) {

                var fullUrl = "${url}${if (url!!.contains("?")) "&" else "?"}isApp=1"
                // Absolute URLs get extra flags on the direct path: one ending "/buyAct?id=3"
                // becomes "/buyAct?id=3&isApp=1&upgrade=1", and bookdetail, handout, jointbuy or
                // trolley pages get &version=1.
                if (fullUrl.contains("/buyAct/?") || fullUrl.contains("/buyAct?")) {
                    fullUrl = "$fullUrl&upgrade=1"
                } else if (fullUrl.contains("/bookdetail") || fullUrl.contains("/handout/handout") || fullUrl.contains(
                        "/jointbuy"
                    ) || fullUrl.contains("/trolley")
                ) {
                    fullUrl = "$fullUrl&version=1"
                }
                web_view?.loadUrl(fullUrl)
                tempUrl = fullUrl
            } else {
                val fullUrl = "${WEB_BASE_URL}${url}${if (url!!.contains("?")) "&" else "?"}isApp=1"
                web_view?.loadUrl(fullUrl)
                tempUrl = fullUrl
                Log.d(
                    "WebViewFragment1",
                    "sonicLoad: $fullUrl"
                )
            }
        }
    }

    override fun handleEvent() {
        super.handleEvent()
        // The first isLogin callback reloads the page; both callbacks clear the spinner.
        srfl?.setOnRefreshListener {
            isLogin({
                refreshData()
                srfl?.isRefreshing = false
            }, {
                srfl?.isRefreshing = false
            })
        }
    }

    var sonicSession: SonicSession? = null
    /**
     * URL last loaded on the direct path in sonicLoad; the local of the same name in refreshData
     * does not change it.
     */
    private var tempUrl = ""
    /**
     * Replaced on each sonicLoad that has a session; the WebViewClient asks it for intercepted
     * resources.
     */
    var sonicSessionClient: SonicSessionClientImpl? = null

    companion object {
        /**
         * With a null bundle no arguments are set, so no page loads and lessonKey throws when
         * read.
         */
        fun getInstance(bundle: Bundle?): WebViewFragment1 {
            val fragment = WebViewFragment1()
            bundle?.let { fragment.arguments = it }
            return fragment
        }
    }

    var url: String? = ""

    private fun isTrustedPage(pageUrl: String?): Boolean {
        // Returns false for a null url or one without a host; a relative url has no host, so it
        // never matches.
        val host = Uri.parse(pageUrl ?: return false).host ?: return false
        return host == Uri.parse(WEB_BASE_URL).host || host == Uri.parse(url ?: "").host
    }

    var orderDetail: ProductBean2? = null


    override fun onStart() {
        super.onStart()
        // The isRegistered check stops a second registration, since initData may already have
        // registered this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Releases the Sonic session when the fragment goes away and stops EventBus delivery to
        // it.
        sonicSession?.destroy()
        sonicSession = null
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun busMessage1(msg: EventMsg) {
        try {
            // Result events do nothing unless toPay_new has stored an order; position 0 checks the
            // order with the server, and any other value reports a failure carrying that code.
            if (msg.action=="WXPayonResp") {
                //成功：position==0，否则是失败返回的是error_code:
                if (msg.position == 0) {
                    //支付成功,查询订单。这个成功不一定就是成功。
                    orderDetail?.let {
                        Pay2Detail().order_pay_wx(
                            requireActivity(),
                            getPresenter(),
                            it, "", "", ""
                        )
                    }
                } else {
                    orderDetail?.let {
                        Pay2Detail().pay_fail(
                            "微信",
                            "微信支付返回code=${msg.position}",
                            requireActivity(), "", it, "", ""
                        )
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

}
