/*
 * Hosts a web page in a BridgeWebView and answers JavaScript bridge calls from it. initData reads
 * the "url" argument and calls refreshData, which builds the full address, replaces the Sonic
 * session and calls sonicLoad. sonicLoad binds a session client to web_view, or loads the address
 * directly when no client exists. The WebViewClient set in configView asks that same session
 * client for resources and reports page completion to it. A payment started by the page is kept in
 * orderDetail until the WeChat pay result arrives through EventBus.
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
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.Pay2Detail
import com.pelvivel.libutils.app.BaseApp
import com.pelvivel.libutils.app.MyLogUtil
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.github.lzyzsd.jsbridge.BridgeWebViewClient
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle
import com.tencent.sonic.sdk.SonicConfig
import com.tencent.sonic.sdk.SonicEngine
import com.tencent.sonic.sdk.SonicSession
import com.tencent.sonic.sdk.SonicSessionConfig

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SensorsDataFragmentTitle(title = "WebViewFragment2")
class WebViewFragment2 : LifeV4Fragment<BasePresenter>() {

    /**
     * Passed as the assembleKey argument of toPay1 when the page starts a payment.
     */
    private var assembleKey: String = ""
    /**
     * Read lazily on first use, which happens in the toPay_new handler; requireArguments throws if
     * the fragment has no arguments, and a missing key gives "".
     */
    val lessonKey by lazy {
        requireArguments().getString("lessonKey") ?: ""
    }
    override fun getPresenter(): BasePresenter {
        return BasePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_webv2
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    var top1: View? =null
    var srfl: SwipeRefreshLayout? =null
    /**
     * Set by the toPay_new handler and read by busMessage1 when the pay result event arrives; it
     * stays null until the page has asked to pay.
     */
    var orderDetail: ProductBean2? = null
    var web_view: BridgeWebView? = null


    /**
     * Registration is guarded because onStart registers too, and EventBus throws when the same
     * subscriber is registered twice.
     */
    override fun initData() {
        super.initData()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // Without arguments nothing is loaded; with them, url may still be null if the "url" key
        // is absent.
        arguments?.apply {
            url = getString("url")
            MyLogUtil.e("WebViewFragment2->url", "onCreate->$url")
            refreshData()
        }
    }

    /**
     * Either an absolute address starting with "http" or a path appended to WEB_BASE_URL;
     * isTrustedPage also treats its host as an allowed host.
     */
    var url: String? = ""

    /**
     * Compares only hosts. A null page URL, or one without a host, gives false. For a relative url
     * such as "lesson/1", the parsed host is null, so only pages on WEB_BASE_URL's host pass.
     */
    private fun isTrustedPage(pageUrl: String?): Boolean {
        val host = Uri.parse(pageUrl ?: return false).host ?: return false
        return host == Uri.parse(WEB_BASE_URL).host || host == Uri.parse(url ?: "").host
    }

    private var tempUrl: String? = ""

    /**
     * When offline it only shows a toast. The Sonic engine is created only when SonicEngine
     * reports that no instance is available yet.
     */
    fun refreshData() {
        if (NetworkUtils.isConnected()) {
            if (!SonicEngine.isGetInstanceAllowed()) {
                SonicEngine.createInstance(
                    SonicRuntimeImpl(BaseApp.get()),
                    SonicConfig.Builder().build()
                )
            }
            // Adds isApp=1 with "?" or "&" depending on whether a query already exists. For
            // example, "a?id=3" becomes "a?id=3&isApp=1", and a relative "course/list" becomes
            // WEB_BASE_URL plus "course/list?isApp=1"; url must be non-null here.
            val temUrl = if (url!!.startsWith("http")) {
                "$url${if (!url!!.contains("?")) "?" else "&"}isApp=1"
            } else {
                "${WEB_BASE_URL}$url${if (!url!!.contains("?")) "?" else "&"}isApp=1"
            }
            MyLogUtil.e("WebViewFragment1->temUrl", "onCreate->$temUrl")
            // The old session is destroyed before it is replaced, so every reload starts from a
            // fresh session.
            sonicSession?.destroy()
            sonicSession = SonicEngine.getInstance().createSession(
                temUrl.toString(),
                SonicSessionConfig.Builder().build()
            )
            sonicLoad()
        } else {
            Toast.makeText(requireActivity(), "网络异常，请稍后再试。", Toast.LENGTH_SHORT).show()
        }

    }

    override fun configView(view: View) {
        super.configView(view)
        top1 = requireView().findViewById<View>(R.id.top1)
        srfl = requireView().findViewById<SwipeRefreshLayout>(R.id.srfl)
        web_view = requireView().findViewById<BridgeWebView>(R.id.web_view)


        // A fully transparent background lets the layout behind the page show through until
        // content draws.
        web_view?.setBackgroundColor(Color.parseColor("#00000000"))
        srfl?.setColorSchemeResources(R.color.color_1482ff)

        // Pull-to-refresh only while the page is scrolled to the top
        web_view?.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            srfl?.isEnabled = (scrollY == 0)
        }

        // Starts disabled; the scroll listener above turns it on once the page reports scrollY 0.
        srfl?.isEnabled = (false)
        // JavaScript must be on for the bridge handlers registered below to be reached.
        web_view?.settings?.javaScriptEnabled = (true)
        web_view?.settings?.domStorageEnabled = (true)
        web_view?.settings?.databaseEnabled = (true)
        web_view?.settings?.javaScriptCanOpenWindowsAutomatically = true
        web_view?.settings?.blockNetworkImage = (false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, compatibility mode lets an https page load some http resources.
            web_view?.settings?.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        // Replies with token, userId, a fixed numeric field and grade, joined by commas. Any
        // missing value becomes empty, so a null token gives a reply starting with ",". If the
        // current page fails isTrustedPage, the callback is never called.
        web_view?.registerHandler(
            "getToken"
        ) { _, function ->
            if (!isTrustedPage(web_view?.url)) return@registerHandler
            if (function != null) {
                function.onCallBack(
                    "${
                        SpUtil.user.token ?: ""
                    },${
                        SpUtil.user.userId ?: ""
                    },210951669544977408,${SpUtil.userInfo.grade ?: ""}"
                )
                // Logs the same reply as above without the token.
                Log.e(
                    "BRIDGE-TOKEN",
                    "${
                        SpUtil.user.userId ?: ""
                    },210951669544977408,${SpUtil.userInfo.grade ?: ""}"
                )
            }
        }

        // Builds the same reply as getToken, but sends it from the first lambda given to isLogin;
        // the second lambda is empty, so no reply is sent on that path.
        web_view?.registerHandler(
            "getToken2Login"
        ) { _, function ->
            if (!isTrustedPage(web_view?.url)) return@registerHandler
            isLogin({
                if (function != null) {
                    function.onCallBack(
                        "${
                            SpUtil.user.token ?: ""
                        },${
                            SpUtil.user.userId ?: ""
                        },210951669544977408,${SpUtil.userInfo.grade ?: ""}"
                    )
                    Log.e(
                        "BRIDGE-TOKEN",
                        "${
                            SpUtil.user.userId ?: ""
                        },210951669544977408,${SpUtil.userInfo.grade ?: ""}"
                    )
                }

            }, {
            })
        }

        // Marks the user as logged out in SpUtil, then starts an implicit intent whose action is
        // the package name plus ".hs.act.LoginActivity".
        web_view?.registerHandler(
            "toLogin"
        ) { data, function ->
            SpUtil.setLogin(false)
            startActivity(
                Intent(
                    "${AppUtils.getAppPackageName()}.hs.act.LoginActivity"
                )
            )
        }
        web_view?.registerHandler(
            "getHeaders"
        ) { data, function ->
            if (!isTrustedPage(web_view?.url)) return@registerHandler
            // Sends Re.heard back to the page unchanged.
            function?.onCallBack(Re.heard)
        }

        // The page's JSON is parsed into ProductBean2 and kept in orderDetail, so busMessage1 can
        // later confirm or fail this same order.
        web_view?.registerHandler(
            "toPay_new"
        ) { data, function ->
            orderDetail =
                Gson().fromJson(data, ProductBean2::class.java)
            Pay2Detail().toPay1(requireActivity(), getPresenter(), orderDetail!!, assembleKey, lessonKey,"")
        }


        // Expects a JSON object of string values. A missing id becomes "", while a missing imgUrl
        // or background is written into the path through the string template as null.
        web_view?.registerHandler(
            "toWxMini"
        ) { data, function ->
            val map = Gson().fromJson<Any>(
                data,
                object : TypeToken<Map<String, String>>() {}.type
            ) as Map<String, String>
            val id = map["id"] ?: ""
            val imgUrl = map["imgUrl"]
            val background = map["background"]
            val path = "pages/addWx/addWx?qrCode=$imgUrl&phone=${SpUtil.userInfo.phone}&background=$background"
            // Skipped when the fragment is no longer attached to a context.
            context?.let { WxMini.goWxMini(it, id, path) }
        }

        web_view?.setWebChromeClient(object : WebChromeClient() {
            fun openFileChooser(uploadMsg: ValueCallback<Uri>) {}
            override fun openFileChooser(
                uploadMsg: ValueCallback<Uri>,
                acceptType: String,
                capture: String
            ) {
            }

            override fun onShowFileChooser(
                webView: WebView,
                uploadMsg: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams
            ): Boolean {
                return true

            }
        })

        web_view?.let { webView ->
            webView.setWebViewClient(object : BridgeWebViewClient(webView) {

                override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                    if (url == null) {
                        return false
                    }
                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        return false
                    } else if (url.startsWith("yy://")) {
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                    // Other schemes are handed to an external app
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.setData(Uri.parse(url))
                        startActivity(intent)
                    } catch (e: Exception) {
                    }

                    // Returns true even when startActivity failed and the exception was ignored,
                    // so the web view never tries to load such URLs itself.
                    return true;
                }

                override fun onPageStarted(view: WebView, url: String?, facIcon: Bitmap?) {
                    super.onPageStarted(view, url, facIcon)
                    L.d("DB需要的日志:+1 $url")
                }

                override fun shouldInterceptRequest(
                    view: WebView?,
                    request: WebResourceRequest?
                ): WebResourceResponse? {
                    // Turns the request form into the string form, so both API levels share one
                    // Sonic lookup.
                    return shouldInterceptRequest(view, request?.url.toString())
                }

                override fun shouldInterceptRequest(
                    view: WebView?,
                    url: String?
                ): WebResourceResponse? {
                    // Uses the session client's response when it returns a WebResourceResponse;
                    // returning null lets the WebView fetch the resource over the network as
                    // usual.
                    if (sonicSession != null) {
                        sonicSessionClient?.apply {
                            (requestResource(url) as? WebResourceResponse)?.let { return it }
                        }
                    }
                    return null
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // Reports the finished URL to the current session's client, if a session
                    // exists.
                    sonicSession?.sessionClient?.pageFinish(url)

                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest,
                    error: WebResourceError
                ) {
                    super.onReceivedError(view, request, error)
                    L.d("DB需要的日志: $error" + Gson().toJson(error))
                }
            })
        }
    }

    /**
     * A pull reloads only when isLogin takes its first lambda. The spinner is cleared on both
     * paths right after refreshData returns, not when the page finishes loading.
     */
    override fun handleEvent() {
        super.handleEvent()
        srfl?.setOnRefreshListener {
            isLogin(
                {
                    refreshData()
                    srfl?.isRefreshing = false
                },
                {
                    srfl?.isRefreshing = false
                })
        }
    }


    /**
     * With a session, a new client is bound to it and to web_view, and clientReady lets the
     * session begin loading. The else branch runs only while no client has ever been created, and
     * it loads the URL directly.
     */
    fun sonicLoad() {
        sonicSession?.let {
            sonicSessionClient = SonicSessionClientImpl()
            it.bindClient(sonicSessionClient)
        }
        if (sonicSessionClient != null) {
            sonicSessionClient!!.bindWebView(web_view)
            sonicSessionClient!!.clientReady()
        } else {
            val temUrl = if (url?.startsWith("http") == true) {
                "$url${if (!url!!.contains("?")) "?" else "&"}isApp=1".let {
                    // These checks run after isApp=1 is added, and buyAct wins over the others.
                    // For example, "…/buyAct?id=2" becomes "…/buyAct?id=2&isApp=1&upgrade=1", and
                    // "…/trolley" becomes "…/trolley?isApp=1&version=1".
                    if (it.contains("/buyAct/?") == true || it.contains("/buyAct?") == true) {
                        "$it&upgrade=1"
                    } else if (it.contains("/bookdetail") == true || it.contains("/handout/handout") == true || it.contains(
                            "/jointbuy"
                        ) == true || it.contains("/trolley") == true
                    ) {
                        "$it&version=1"
                    } else {
                        it
                    }
                }
            } else {
                "${WEB_BASE_URL}$url${if (!url!!.contains("?")) "?" else "&"}isApp=1"
            }
        web_view?.loadUrl(temUrl)
            tempUrl=temUrl
        if (url?.startsWith("http") != true) {
            Log.d("WebViewFragment1", "sonicLoad: $temUrl")
        }

        }
    }


    /**
     * Uses the same guard as initData, so whichever runs first does the single registration.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * The session is destroyed and cleared here; unregister pairs with the registration made in
     * initData or onStart.
     */
    override fun onDestroy() {
        super.onDestroy()
        sonicSession?.let {
            it.destroy()
            sonicSession = null
        }
        EventBus.getDefault().unregister(this)
    }

    /**
     * Replaced by refreshData and read from WebView callbacks in shouldInterceptRequest and
     * onPageFinished.
     */
    var sonicSession: SonicSession? = null
    var sonicSessionClient: SonicSessionClientImpl? = null

    /**
     * Acts only on "WXPayonResp" and only when orderDetail is set. Position 0 confirms the order
     * through order_pay_wx; any other value reports a failure that includes that code. Exceptions,
     * such as requireActivity after detaching, are swallowed.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun busMessage1(msg: EventMsg) {
        try {
            if (msg.action == "WXPayonResp") {
                if (msg.position == 0) {
                    orderDetail?.apply {
                        Pay2Detail().order_pay_wx(requireActivity(), getPresenter(), orderDetail!!,"","","")
                    }
                } else if (orderDetail != null) {
                    Pay2Detail().pay_fail(
                        "微信", "微信支付返回code=${msg.position}", requireActivity(), "", orderDetail!!,"","",)
                }
            }

        } catch (e: Exception) {
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg) {
        when (msg.action) {
            "WebViewFragment2" -> {}
        }
    }

    companion object {
        /**
         * The bundle should carry "url", plus "lessonKey" for payments. A null bundle leaves
         * arguments unset, so initData loads nothing.
         */
        fun getInstance(bundle: Bundle?): WebViewFragment2 {
            val webViewFragment2 = WebViewFragment2()
            bundle?.let {
                webViewFragment2.arguments = it
            }
            return webViewFragment2
        }
    }
}
