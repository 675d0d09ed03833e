/*
 * Shows a course, book or order page from the fragment arguments in a js-bridge WebView, with an
 * optional Sonic session, and answers the page's native calls for tokens, headers, login, payment,
 * WeChat mini program jumps and opening lesson items. initData picks the title, builds the final
 * URL from the arguments and stored order-source values, creates the Sonic session and calls
 * sonicLoad, which either binds the session to the WebView or loads the URL directly. configView
 * sizes the layout for the orientation and registers the bridge handlers and clients, and
 * handleEvent adds the drag logic. The drag logic resizes the top area cl_top between 0 and
 * deltaHeight and, in a LiveCCActivity host, toggles its detail video. The toPay_new handler
 * stores orderDetail, and busMessage1 later uses it when a WeChat payment result arrives over
 * EventBus.
 */
package britetec.com.xinghuo_daying2.ui.cc

import android.content.Intent
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.NetworkUtils
import com.example.libxhnet.EventMsg
import com.example.libxhnet.Re
import com.example.libxhnet.SpUtil
import com.example.libxhnet.WEB_BASE_URL
import com.example.libxhnet.oldapi.bean.LessonDetail
import com.example.libxhnet.oldapi.bean.NetLesson
import com.example.libxhnet.oldapi.bean.ResourceListBean
import com.example.libxhnet.oldapi.bean.SensorsData
import com.example.libxhnet.oldapi.bean.VideoParam
import com.example.libxhutils.utils.L
import com.example.libxhutils.utils.XHUtils
import com.example.libxhwebview.SonicRuntimeImpl
import com.example.libxhwebview.SonicSessionClientImpl
import com.pelvivel.appcommon.WxMini
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.basex.LiveHTActivity
import com.pelvivel.appcommon.basex.ReplayHTActivity
import com.pelvivel.appcommon.jiekou.Lesson2Detail
import com.pelvivel.appcommon.jiekou.LessonsPresenter
import com.pelvivel.appcommon.jiekou.Pay2Detail
import com.pelvivel.appcommon.webviews.ProductBean2
import com.pelvivel.libutils.app.BaseApp
import com.pelvivel.libutils.data.MmkvUtils
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.github.lzyzsd.jsbridge.BridgeWebViewClient
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.tencent.sonic.sdk.SonicConfig
import com.tencent.sonic.sdk.SonicEngine
import com.tencent.sonic.sdk.SonicSession
import com.tencent.sonic.sdk.SonicSessionConfig

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.support.v4.startActivity
import org.jetbrains.anko.support.v4.toast
import org.json.JSONObject

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying.ui.cc.LiveCCActivity
import britetec.com.xinghuo_daying2.ui.books.report.BookReportActivity
import britetec.com.xinghuo_daying2.ui.dialog.StateDescriptionDialog
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailKActivity
import britetec.com.xinghuo_daying2.ui.exercise.report.ReportActivity
import britetec.com.xinghuo_daying2.ui.netLesson.lesson.video.VideoActivity
import britetec.com.xinghuo_daying2.ui.video.AudioLessonActivity

/**
 * Gets its presenter from getPresenter and its layout from getLayoutResId; the host decides when
 * the overridden lifecycle hooks run.
 */
class GoodOrderFragment : LifeV4Fragment<LessonsPresenter>() {

    companion object {
        /**
         * Keeps the bundle as the arguments, so the lazy url, lessonKey and type properties read
         * the keys "url", "lessonKey" and "type" from it on first access.
         */
        fun newInstance(bundle: Bundle): GoodOrderFragment {
            val fragment = GoodOrderFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * A missing "url" gives "", which initData and sonicLoad treat as a relative path and append
     * to WEB_BASE_URL.
     */
    val url by lazy { requireArguments().getString("url") ?: "" }
    val lessonKey by lazy { requireArguments().getString("lessonKey") ?: "" }
    /**
     * Falls back to "22" when absent; the value is passed as text to every payment call.
     */
    private val type by lazy { requireArguments().getString("type") ?: "22" }
    /**
     * Filled from the fetched lesson detail in the toCourseCatalog handler and passed to payment
     * and pay-failure calls; it stays "" until that fetch runs.
     */
    var assembleKey = ""
    /**
     * Cached lesson detail: null until toCourseCatalog fetches it; after that it is reused by
     * goDetail, the analytics methods and the launch helpers.
     */
    var detail: LessonDetail? = null
    /**
     * Set by the toPay_new handler; busMessage1 acts on a WeChat payment result only while this is
     * non-null.
     */
    var orderDetail: ProductBean2? = null
    /**
     * Stays null when initData returns early for lack of network; the WebView client methods and
     * sonicLoad check it before use.
     */
    var sonicSession: SonicSession? = null
    var sonicSessionClient: SonicSessionClientImpl? = null
    /**
     * Raw screen coordinates of the previous touch event, shared by both touch listeners and reset
     * on each ACTION_DOWN and ACTION_MOVE.
     */
    private var lastX = 0f
    private var lastY = 0f
    /**
     * Return value of both touch listeners: true consumes the event, false lets the touched view
     * handle it.
     */
    private var isClick = false
    /**
     * Set when an ACTION_MOVE changed the cl_top height; only then does ACTION_UP snap the height
     * and clear it.
     */
    private var isRefresh = false
    /**
     * Direction of the last resize: true when the finger moved down and cl_top grew. On release,
     * true snaps to full height and false snaps to 0.
     */
    private var isUP = false
    /**
     * True in landscape; both touch listeners then return false at once, so no drag resizing
     * happens.
     */
    private var island = false
    /**
     * While the page reports a coupon view as shown, the WebView touch listener passes every event
     * straight to the page.
     */
    private var showCoupon = false
    /**
     * Kept current by the WebView scroll listener; a downward drag may grow cl_top only while the
     * web content is scrolled to the top.
     */
    private var isScorllTop = true
    /**
     * Maximum cl_top height in pixels. configView replaces the initial 227 with 0 in landscape, or
     * with a third of the window height minus the status bar in portrait. Example: a 2400 px
     * window with a 100 px status bar gives 800 - 100 = 700.
     */
    private var deltaHeight = 227f

    override fun getPresenter() = LessonsPresenter(this)

    override fun getLayoutResId(): Int = R.layout.fragment_good_order

    /**
     * Picks the title from the first substring of url that matches, in the order course detail,
     * order submit, book detail; any other URL gets an empty title.
     */
    override fun initData() {
        super.initData()
        if (url.contains("network/network")) {
            requireView().findViewById<TextView>(R.id.tv_title).text = "课程详情"
        } else if (url.contains("ordersubmit_new")) {
            requireView().findViewById<TextView>(R.id.tv_title).text = "确认订单"
        } else if (url.contains("bookdetail")) {
            requireView().findViewById<TextView>(R.id.tv_title).text = "图书详情"
        }else{
            requireView().findViewById<TextView>(R.id.tv_title).text = ""
        }

        // Without a network the method returns after the toast, so no Sonic session is created,
        // sonicLoad is not called and nothing is loaded into the WebView.
        if (!NetworkUtils.isConnected()) {
            toast("网络异常，请稍后再试。")
            return
        }
        // step 1: Initialize sonic engine if necessary, or maybe u can do this when application created
        if (!SonicEngine.isGetInstanceAllowed()) {
            // The Sonic engine is a process-wide singleton, so it is created only on the first
            // call and reused afterwards.
            SonicEngine.createInstance(SonicRuntimeImpl(BaseApp.get()), SonicConfig.Builder().build())
        }

        // Four stored order-source values are tried in a fixed priority, and the first non-empty
        // one becomes orderfrom; it stays "" if all are empty.
        val orderFrom = MmkvUtils.getInstance().get_common("orderFrom")
        val spokenOrderFrom = MmkvUtils.getInstance().get_common("spokenOrderFrom")
        val requestFrom = MmkvUtils.getInstance().get_common("LessonListOrderFrom")
        val orderFrom2 = MmkvUtils.getInstance().get_common("LessonOrderFrom")
        var orderfrom = ""
        if (!TextUtils.isEmpty(orderFrom)) {
            orderfrom = orderFrom
        } else if (!TextUtils.isEmpty(spokenOrderFrom)) {
            orderfrom = spokenOrderFrom
        } else if (!TextUtils.isEmpty(requestFrom)) {
            orderfrom = requestFrom
        } else if (!TextUtils.isEmpty(orderFrom2)) {
            orderfrom = orderFrom2
        }

        // step 2: Create SonicSession
        var sUrl = if (url.startsWith("http")) "$url${if (!url.contains("?")) "?" else "&"}isApp=1" else "${WEB_BASE_URL}$url${if (!url.contains("?")) "?" else "&"}isApp=1"

        // sUrl already has isApp=1, joined with "?" or "&" depending on whether url has a query.
        // Order-submit pages always get orderFrom, even when it is empty; book detail pages get it
        // only when it is non-empty. The stored value is URL-decoded first. Example: url
        // "/bookdetail?id=5" with orderfrom "home" becomes WEB_BASE_URL +
        // "/bookdetail?id=5&isApp=1&orderFrom=home", and the next step adds "&version=1".
        if (sUrl.contains("/ordersubmit") || (sUrl.contains("/bookdetail") && !TextUtils.isEmpty(orderfrom))) {
            sUrl += "&orderFrom=" + java.net.URLDecoder.decode(orderfrom)
        }

        // Exclusive choice: buyAct pages get upgrade=1, and book detail, handout, joint-buy and
        // trolley pages get version=1; every other page gets neither.
        if (sUrl.contains("/buyAct/?") || sUrl.contains("/buyAct?")) {
            sUrl = "$sUrl&upgrade=1"
        } else if (sUrl.contains("/bookdetail") || sUrl.contains("/handout/handout") ||
            sUrl.contains("/jointbuy") || sUrl.contains("/trolley")
        ) {
            sUrl = "$sUrl&version=1"
        }
        // The session is created for the complete URL built above; sonicLoad falls back to a plain
        // loadUrl when the session is null.
        sonicSession = SonicEngine.getInstance().createSession(sUrl, SonicSessionConfig.Builder().build())

        // Step 3: Call sonicLoad to preload resources
        sonicLoad()
    }

    /**
     * Sizes the views for the orientation, configures the WebView, registers the bridge handlers
     * and installs the chrome and page clients.
     */
    override fun configView(view: View?) {

        super.configView(view)

        val top = view?.findViewById<View>(R.id.top)
        // The view with id top acts as a status bar spacer: height 0 in landscape and the status
        // bar height in portrait.
        val topParams = top?.layoutParams as LinearLayout.LayoutParams

        // In landscape, cl_top collapses and deltaHeight becomes 0, so no drag can grow it. The
        // item panel becomes a 317 dp column aligned to the end, with the divider line shown.
        if (requireActivity().requestedOrientation == SCREEN_ORIENTATION_LANDSCAPE) {
            topParams.height = 0
            island = true
            val cl_top = requireView().findViewById<ConstraintLayout>(R.id.cl_top).layoutParams as LinearLayout.LayoutParams
            deltaHeight = 0f
            cl_top.height = 0

            requireView().findViewById<ConstraintLayout>(R.id.cl_top).layoutParams = cl_top

            val cl_2 = requireView().findViewById<ConstraintLayout>(R.id.cl_1)
            cl_2.setBackgroundColor(Color.parseColor("#f5f6f9"))

            val ll_item = requireView().findViewById<LinearLayout>(R.id.ll_item).layoutParams as LinearLayout.LayoutParams
            ll_item.width = XHUtils.dip2px(requireContext(), 317f)
            requireView().findViewById<View>(R.id.line_view).visibility = View.VISIBLE
            ll_item.gravity = Gravity.END
            ll_item.rightMargin = 0
            requireView().findViewById<LinearLayout>(R.id.ll_item).layoutParams = ll_item

        } else {
            // In portrait, cl_top starts at its full deltaHeight, the panel fills the width with
            // rounded top corners, and the divider is hidden.
            island = false
            topParams.height = ImmersionBar.getStatusBarHeight(this)

            val tempHeight = (XHUtils.getWindowHeight(requireActivity()) / 3)
            val cl_top = requireView().findViewById<ConstraintLayout>(R.id.cl_top).layoutParams as LinearLayout.LayoutParams
            deltaHeight = (tempHeight - ImmersionBar.getStatusBarHeight(this)).toFloat()
            cl_top.height = deltaHeight.toInt()
            requireView().findViewById<ConstraintLayout>(R.id.cl_top).layoutParams = cl_top

            val cl_2 = requireView().findViewById<ConstraintLayout>(R.id.cl_1)
            cl_2.setBackgroundResource(R.drawable.shape_15_f5f6f9_top)

            val ll_item = requireView().findViewById<LinearLayout>(R.id.ll_item).layoutParams as LinearLayout.LayoutParams
            requireView().findViewById<View>(R.id.line_view).visibility = View.GONE
            ll_item.width = ViewGroup.LayoutParams.MATCH_PARENT
            ll_item.gravity = Gravity.CENTER
            ll_item.rightMargin = 0
            requireView().findViewById<LinearLayout>(R.id.ll_item).layoutParams = ll_item
        }

        // JavaScript, DOM storage and database storage are turned on for the page's scripts, and
        // window.open from scripts is allowed.
        val settings = requireView().findViewById<BridgeWebView>(R.id.web_view).settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.databaseEnabled = true // 打开 databaseEnabled
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.blockNetworkImage = false

        if ((android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)) { // 此方法只在5.0以上的机子上做处理
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE // 允许 Https 页面加载 Http 图片与媒体，不加载 Http 脚本
        }

        // Replies only when isTrustedPage passes. The reply is one comma-joined string: token,
        // userId, a fixed numeric field and grade, with missing values as empty text. Example:
        // token "t", userId "9" and grade null give "t,9,<fixed>,".
        requireView().findViewById<BridgeWebView>(R.id.web_view).registerHandler("getToken") { data, function ->
            if (!isTrustedPage()) return@registerHandler

            function?.onCallBack((SpUtil.getUser().token ?: "") + "," + (SpUtil.getUser().userId
                    ?: "") + "," + "210951669544977408," + (SpUtil.getUserInfo().grade ?: ""))
            if (function != null) {
                Log.e("BRIDGE-TOKEN", (SpUtil.getUser().userId
                        ?: "") + "," + "210951669544977408," + (SpUtil.getUserInfo().grade ?: ""))
            }
        }

        // Same reply string as getToken, but sent only from isLogin's first callback. The second
        // callback is empty, so nothing is sent back on that path.
        requireView().findViewById<BridgeWebView>(R.id.web_view).registerHandler("getToken2Login") { data, function ->
            if (!isTrustedPage()) return@registerHandler
            isLogin({
                function?.onCallBack(
                    (SpUtil.getUser().token ?: "") + "," + (SpUtil.getUser().userId
                        ?: "") + "," + "210951669544977408," + (SpUtil.getUserInfo().grade ?: "")
                )
                if (function != null) {
                    Log.e("BRIDGE-TOKEN", (SpUtil.getUser().userId
                            ?: "") + "," + "210951669544977408," + (SpUtil.getUserInfo().grade ?: ""))
                }
            }, {})
        }

        // Clears the stored login flag and starts the login screen through an implicit action
        // formed from the package name plus ".hs.act.LoginActivity". There is no page-host check
        // here.
        requireView().findViewById<BridgeWebView>(R.id.web_view).registerHandler("toLogin") { data, function ->
            SpUtil.setLogin(false)
            startActivity(Intent("${AppUtils.getAppPackageName()}.hs.act.LoginActivity"))
        }

        requireView().findViewById<BridgeWebView>(R.id.web_view).registerHandler("orderConfirm") { data, function ->

        }


        // Returns the shared request headers from Re.heard under the same host check as getToken.
        requireView().findViewById<BridgeWebView>(R.id.web_view).registerHandler("getHeaders") { data, function ->
            if (!isTrustedPage()) return@registerHandler
            function?.onCallBack(Re.heard)

        }

        // Shows a toast and, only in a LiveCCActivity host, closes the floating goods view for
        // lessonKey.
        requireView().findViewById<BridgeWebView>(R.id.web_view).registerHandler("toCassieFreeGet") { data, function ->
            toast("领取成功")
            if (requireActivity() is LiveCCActivity) {
                (requireActivity() as LiveCCActivity).closeGoodFloatingView(lessonKey)
            }
        }
        // Lets the page switch the title to the order confirmation text after the page has loaded.
        requireView().findViewById<BridgeWebView>(R.id.web_view).registerHandler("toCassieTitle") { data, function ->
            requireView().findViewById<TextView>(R.id.tv_title).text = "确认订单"
        }

        // Only the exact text "true" sets showCoupon; any other data, including null, clears it.
        requireView().findViewById<BridgeWebView>(R.id.web_view).registerHandler("toShowCoupon") { data, function ->
            Log.d("xiaoming", "configView: $data")
            showCoupon = data == "true"
        }
        // Parses the page's JSON into a ProductBean2 and stores it in orderDetail before paying,
        // because busMessage1 needs it when the WeChat result comes back.
        requireView().findViewById<BridgeWebView>(R.id.web_view).registerHandler("toPay_new") { data, function ->
            val orderType = Gson().fromJson(data, ProductBean2::class.java)
            orderDetail = orderType
            val payOrder = Pay2Detail()
            payOrder.toPay1(requireActivity(), presenter, orderType!!, assembleKey, lessonKey, "$type")
        }

        //跳转转微信小程序
        requireView().findViewById<BridgeWebView>(R.id.web_view).registerHandler("toWxMini") { data, function ->
            val map = Gson().fromJson<Map<String, String>>(data, object : TypeToken<Map<String, String>>() {}.type)
            // A missing id becomes "". The image URL, the user's phone and the background go into
            // the mini program path's query exactly as they are.
            val id = map["id"] ?: ""
            var path = "pages/addWx/addWx?qrCode=${map["imgUrl"]}&phone=${SpUtil.getUserInfo().phone}&background=${map["background"]}"
            context?.let { WxMini.goWxMini(it, id, path) }
        }

        // After the isLogin check, the lesson detail is fetched once and cached together with its
        // assembleKey. Later catalog taps go straight to goDetail.
        requireView().findViewById<BridgeWebView>(R.id.web_view).registerHandler("toCourseCatalog") { data, function ->
            isLogin {
                val res = Gson().fromJson(data, ResourceListBean::class.java)
                if (null != detail) {
                    goDetail(res)
                } else {
                    presenter.getLessonDetail(lessonKey) {
                        assembleKey = it.assembleKey
                        detail = it
                        goDetail(res)
                    }
                }
            }
        }

        // The file-chooser overrides do nothing. onShowFileChooser returns true without calling
        // the callback, so the page never receives a file.
        requireView().findViewById<BridgeWebView>(R.id.web_view).setWebChromeClient(object : WebChromeClient() {
            fun openFileChooser(uploadMsg: ValueCallback<Uri>) {

            }

            override fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String, capture: String) {

            }

            // for 5.0+
            override fun onShowFileChooser(webView: WebView, uploadMsg: ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams): Boolean {
                return true
            }
        })


        // Extends the jsbridge client bound to this same WebView, so bridge messages still reach
        // the registered handlers.
        requireView().findViewById<BridgeWebView>(R.id.web_view).setWebViewClient(object : BridgeWebViewClient(requireView().findViewById<BridgeWebView>(R.id.web_view)) {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url == null) return false

                try {
                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        return false
                    }

                    if (url.startsWith("yy://")) {
                        return super.shouldOverrideUrlLoading(view, url)
                    }

                    // Otherwise allow the OS to handle it
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(url)
                    startActivity(intent)

                    return true
                } catch (e: Exception) {
                    return true
                }

            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                L.d("DB需要的日志: ${error}${Gson().toJson(error)}")
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                L.d("DB需要的日志:+1 $url")
            }

            // Tells the Sonic session client that the page has finished loading; the WebView does
            // not depend on this when there is no session.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                if (sonicSession != null) {
                    sonicSession!!.sessionClient.pageFinish(url)
                }
            }


            // Sends the request-based callback to the string overload, so both paths share one
            // Sonic lookup.
            override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
                return shouldInterceptRequest(view, request?.url.toString())
            }

            // With a session, the resource comes from the Sonic client if it returns a
            // WebResourceResponse. A null result, or having no session, lets the WebView fetch the
            // resource from the network.
            override fun shouldInterceptRequest(view: WebView?, url: String): WebResourceResponse? {
                if (sonicSession != null) {
                    return sonicSessionClient?.requestResource(url) as? WebResourceResponse?
                }
                return null
            }
        })


    }

    /**
     * Wires the close button, scroll tracking and the two drag listeners that resize cl_top.
     */
    override fun handleEvent() {
        super.handleEvent()
        // An empty click listener makes ll clickable, so taps on it are consumed instead of
        // reaching views behind it.
        requireView().findViewById<LinearLayout>(R.id.ll).setOnClickListener {
        }
        // Closing works only inside LiveCCActivity; in any other host the button does nothing.
        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            if (requireActivity() is LiveCCActivity) {
                (requireActivity() as LiveCCActivity).closeGoodOrderFragment()
            }
        }
        // Reads the WebView's own scrollY rather than the callback arguments; isScorllTop is true
        // exactly when it is 0.
        requireView().findViewById<BridgeWebView>(R.id.web_view).setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (requireView().findViewById<BridgeWebView>(R.id.web_view).scrollY == 0) {
                isScorllTop = true
            } else {
                isScorllTop = false
            }
        }

        // Drag handler for the scroll container. ACTION_DOWN sets isClick true, so the container
        // consumes the gesture from the start.
        requireView().findViewById<NestedScrollView>(R.id.cl_2).setOnTouchListener { v, event ->
            if (island) {
                return@setOnTouchListener false
            }
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastX = event.rawX
                    lastY = event.rawY
                    isClick = true
                    isRefresh = false
                }
                MotionEvent.ACTION_MOVE -> {
                    val disX = event.rawX - lastX
                    val disY = event.rawY - lastY

                    val scrollDistance = Math.abs(disY.toInt())
                    val cl_top = requireView().findViewById<ConstraintLayout>(R.id.cl_top).layoutParams as LinearLayout.LayoutParams

                    // Finger moving down. At full height the event is released (isClick false).
                    // Below full height, cl_top grows only if the web content is at the top, and
                    // it is clamped to deltaHeight. Example: deltaHeight 700, height 650, an 80 px
                    // move gives 730, which is clamped to 700. The WebView is pinned at scrollY 0
                    // while cl_top grows.
                    if (event.rawY > lastY && scrollDistance > 0) {
                        if (cl_top.height.toFloat() == deltaHeight) {
                            isClick = false
                        } else if (cl_top.height < deltaHeight && isScorllTop) {
                            cl_top.height = if ((cl_top.height + scrollDistance).toFloat() > deltaHeight)
                                deltaHeight.toInt()
                            else {
                                cl_top.height + scrollDistance
                            }
                            requireView().findViewById<ConstraintLayout>(R.id.cl_top).layoutParams = cl_top
                            requireView().findViewById<BridgeWebView>(R.id.web_view).scrollY = 0
                            isClick = true
                            isRefresh = true
                            isUP = true
                        } else {
                            isClick = false
                        }
                    } else if (event.rawY < lastY && scrollDistance > 0) {
                        // Finger moving up: cl_top shrinks by the distance and is clamped at 0.
                        // Example: height 50 and a 80 px move gives -30, which is clamped to 0.
                        // Once it is already 0 the event passes on.
                        if (cl_top.height > 0) {
                            cl_top.height = if (cl_top.height - scrollDistance < 0) 0 else {
                                cl_top.height - scrollDistance
                            }
                            requireView().findViewById<ConstraintLayout>(R.id.cl_top).layoutParams = cl_top
                            isClick = true
                            isRefresh = true
                            isUP = false
                        } else {
                            isClick = false
                        }
                    }

                    //每次手指滑动 都需要重新赋值
                    lastX = event.rawX
                    lastY = event.rawY
                }
                // On release after a resize, the height snaps fully open (and the host's detail
                // video is hidden) or fully shut (and the video is shown), depending on the last
                // direction. Example: growing to 400 of 700 snaps to 700.
                MotionEvent.ACTION_UP -> {
                    if (isRefresh) {
                        val cl_top = requireView().findViewById<ConstraintLayout>(R.id.cl_top).layoutParams as LinearLayout.LayoutParams
                        cl_top.height = if (isUP) {

                            if (requireActivity() is LiveCCActivity) {
                                (requireActivity() as LiveCCActivity).showDetailsVideo(false)
                            }

                            deltaHeight.toInt()
                        } else {
                            if (requireActivity() is LiveCCActivity) {
                                (requireActivity() as LiveCCActivity).showDetailsVideo(true)
                            }
                            0
                        }
                        requireView().findViewById<ConstraintLayout>(R.id.cl_top).layoutParams = cl_top
                        isRefresh = false
                    }

                }
            }
            // Consumed only while a resize is under way or after a down event, so ordinary
            // scrolling can reach the child.
            isClick
        }

        // Same drag logic applied on the WebView. Here ACTION_DOWN sets isClick false so taps and
        // plain scrolls reach the page, and the handler also stands aside while a coupon view is
        // shown.
        requireView().findViewById<BridgeWebView>(R.id.web_view).setOnTouchListener { v, event ->
            if (island || showCoupon) {
                return@setOnTouchListener false
            }
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastX = event.rawX
                    lastY = event.rawY
                    isClick = false
                    isRefresh = false
                }
                MotionEvent.ACTION_MOVE -> {
                    val disX = event.rawX - lastX
                    val disY = event.rawY - lastY

                    val scrollDistance = Math.abs(disY.toInt())
                    val cl_top = requireView().findViewById<ConstraintLayout>(R.id.cl_top).layoutParams as LinearLayout.LayoutParams

                    if (event.rawY > lastY && scrollDistance > 0) {
                        if (cl_top.height.toFloat() == deltaHeight) {
                            isClick = false
                        } else if (cl_top.height < deltaHeight && isScorllTop) {
                            cl_top.height = if ((cl_top.height + scrollDistance).toFloat() > deltaHeight)
                                deltaHeight.toInt()
                            else {
                                cl_top.height + scrollDistance
                            }
                            requireView().findViewById<ConstraintLayout>(R.id.cl_top).layoutParams = cl_top
                            requireView().findViewById<BridgeWebView>(R.id.web_view).scrollY = 0
                            isClick = true
                            isRefresh = true
                            isUP = true
                        } else {
                            isClick = false
                        }
                    } else if (event.rawY < lastY && scrollDistance > 0) {
                        if (cl_top.height > 0) {
                            cl_top.height = if (cl_top.height - scrollDistance < 0) 0 else {
                                cl_top.height - scrollDistance
                            }
                            requireView().findViewById<ConstraintLayout>(R.id.cl_top).layoutParams = cl_top
                            isClick = true
                            isRefresh = true
                            isUP = false
                        } else {
                            isClick = false
                        }
                    }

                    //每次手指滑动 都需要重新赋值
                    lastX = event.rawX
                    lastY = event.rawY
                }
                MotionEvent.ACTION_UP -> {
                    if (isRefresh) {
                        val cl_top = requireView().findViewById<ConstraintLayout>(R.id.cl_top).layoutParams as LinearLayout.LayoutParams
                        // Unlike the container handler, this one toggles the host's video only
                        // when its current showDetailsVideo state differs from the target.
                        cl_top.height = if (isUP) {

                            if (requireActivity() is LiveCCActivity) {
                                if ((requireActivity() as LiveCCActivity).showDetailsVideo) {
                                    (requireActivity() as LiveCCActivity).showDetailsVideo(false)
                                }
                            }
                            deltaHeight.toInt()
                        } else {
                            if (requireActivity() is LiveCCActivity) {
                                if (!(requireActivity() as LiveCCActivity).showDetailsVideo) {
                                    (requireActivity() as LiveCCActivity).showDetailsVideo(true)
                                }
                            }
                            0
                        }
                        requireView().findViewById<ConstraintLayout>(R.id.cl_top).layoutParams = cl_top
                        isRefresh = false
                    }

                }
            }
            isClick
        }
    }

    /**
     * loadUrl
     */
    protected fun sonicLoad() {
        // With a session, a new client is bound to it and to the WebView, and clientReady lets
        // Sonic start serving the page. Without a session the URL is rebuilt here. That rebuilt
        // URL has no orderFrom, and a relative url gets only isApp=1, without the upgrade or
        // version parameter.
        if (sonicSession != null) {
            sonicSessionClient = SonicSessionClientImpl()
            sonicSession!!.bindClient(sonicSessionClient!!)
        }

        if (sonicSessionClient != null) {
            sonicSessionClient!!.bindWebView(requireView().findViewById<BridgeWebView>(R.id.web_view))
            sonicSessionClient!!.clientReady()
        } else { // default mode
            val sUrl = if (url.startsWith("http")) {
                var s = "$url${if (!url.contains("?")) "?" else "&"}isApp=1"
                if (s.contains("/buyAct/?") || s.contains("/buyAct?")) {
                    s = "$s&upgrade=1"
                } else if (s.contains("/bookdetail") || s.contains("/handout/handout") ||
                    s.contains("/jointbuy") || s.contains("/trolley")
                ) {
                    s = "$s&version=1"
                }
                s
            } else "${WEB_BASE_URL}$url${if (!url.contains("?")) "?" else "&"}isApp=1"
            requireView().findViewById<WebView>(R.id.web_view)?.loadUrl(sUrl)
        }

    }


    private fun goLivingCC(res: ResourceListBean, netLesson: NetLesson, data: SensorsData) {
    }


    /**
     * Compares the host of the page now shown in the WebView with the WEB_BASE_URL host, or with
     * the host of an absolute url argument. It returns false when the WebView, its URL or the host
     * is missing.
     */
    private fun isTrustedPage(): Boolean {
        val current = view?.findViewById<BridgeWebView>(R.id.web_view)?.url ?: return false
        val host = Uri.parse(current).host ?: return false
        return host == Uri.parse(WEB_BASE_URL).host || (url.startsWith("http") && host == Uri.parse(url).host)
    }

    private fun goReplayCC(netLesson: NetLesson, res: ResourceListBean, data: SensorsData) {
    }

    /**
     * Does nothing until the lesson detail has been fetched.
     */
    fun saClick(operationName: String) {
        detail?.let {
            this.saClick(it, operationName)
        }
    }

    /**
     * Puts the operation name under two property keys and sends an "operation_commodity_detail"
     * event; any exception, such as from building the JSON, is swallowed.
     */
    fun saClick(detail: LessonDetail, operationName: String) {
        try {
            val jsonObject = setProperty(detail)
            //直播详情页点击事件（试看 直播课 回放课 菜单点击）
            jsonObject.put("operation_name", operationName)
            jsonObject.put("Operating_behavior", operationName)

            Log.d("xiaoming", "saClick: $operationName")
            //直播详情页点击事件（试看 直播课 回放课 菜单点击）
            SensorsDataAPI.sharedInstance().track("operation_commodity_detail", jsonObject)

        } catch (e: Exception) {
        }
    }

    /**
     * Builds the commodity properties from the lesson detail. Flags come from comparing string
     * fields with "1", and missing prices become "0".
     */
    private fun setProperty(it: LessonDetail): JSONObject {
        val jsonObject = JSONObject()

        jsonObject.put("commodity_id", lessonKey)

        jsonObject.put("commodity_name", it.title)

        jsonObject.put("is_live", "1" == it.form)

        jsonObject.put("commodity_validity", it.validitytime)

        jsonObject.put("original_price", it.price ?: "0")

        jsonObject.put("current_price", it.disprice ?: "0")

        jsonObject.put("teacher_name", it.teacher)

        // Elvis binds tighter than the comparison, so this reads (size ?: 0) > 0: a null or empty
        // list gives false.
        jsonObject.put("is_combination_course", it.composeList?.size ?: 0 > 0)

        jsonObject.put("is_appointment_course", "1" == it.isAppointment)

        // Group-buy flag: true only for a non-null, non-empty assembleKey.
        jsonObject.put("is_group_work", it.assembleKey != null && it.assembleKey.length > 0)

        jsonObject.put("is_there_trial_course", ("1" == it.isThereTrialCourse))

        jsonObject.put("internal_name_online_course", it.privateName)

        jsonObject.put("is_sign_in", SpUtil.isLogin())

        jsonObject.put("buy_it_or_not", ("1" == it.isown))

        // For Course_type, a null or unlisted netCaperType falls back to the plain course label.
        jsonObject.put("commodity_type", "网课")
        //0单纯网课 1预付金课 5联报课 10拼团课 15预约课
        jsonObject.put(
            "Course_type", if ("0" == it.netCaperType) "单纯网课"
            else if ("1" == it.netCaperType) "预付金课"
            else if ("5" == it.netCaperType) "联报课"
            else if ("10" == it.netCaperType) "拼团课"
            else if ("15" == it.netCaperType) "预约课"
            else "单纯网课"
        )
        return jsonObject
    }

    /**
     * Lesson-level fields are copied only when detail is set; period fields always come from res
     * and netLesson.
     */
    private fun getSensorData(res: ResourceListBean, netLesson: NetLesson): SensorsData {
        val sensorsData = SensorsData()
        detail?.let {
            sensorsData.course_id = it.netcoursekey ?: ""
            sensorsData.course_name = it.title ?: ""
            sensorsData.set_live("1" == it.form)
            sensorsData.course_validity = it.endTime

            sensorsData.original_price = it.price ?: "0"
            sensorsData.current_price = it.disprice ?: "0"
            sensorsData.internal_name_online_course = it.privateName
        }

        sensorsData.teacher_name = res.teacher ?: ""
        sensorsData.charge_type = if ("0" == res.chargeType) "免费" else "付费"
        sensorsData.period_id = res.id
        // Platform id: liveSource "1" uses liveKey; otherwise liveState "1" uses roomid; anything
        // else uses recordid.
        sensorsData.live_platform_id = if ("1" == netLesson.liveSource) netLesson.liveKey else if ("1" == netLesson.liveState) netLesson.roomid else netLesson.recordid
        sensorsData.period_type = if ("4" == res.liveState) "回放小节" else "直播小节"
        sensorsData.period_name = res.name
        sensorsData.video_service_provider = if ("1" == netLesson.liveSource) "欢拓" else "cc"
        return sensorsData
    }

    /**
     * Records a trial click, then dispatches on liveType: "0" video, "3" exercise, "4" audio. Any
     * other value goes to Lesson2Detail with the cached detail, or with an empty LessonDetail when
     * none is cached.
     */
    fun goDetail(res: ResourceListBean) {

        saClick("试看")
        when (res.liveType) {
            "0" -> {
                goVideo(res)
            }
            "3" -> {
                goExercise(res)
            }
            "4" -> {//音频详情
                goAudioLesson(res)
            }
            else -> {
                Lesson2Detail().toplayvideo1(presenter, res, detail ?: LessonDetail())
            }
        }
    }

    private fun goVideo(res: ResourceListBean) {
        // A video opens only when res has a download URL; otherwise the not-yet-updated dialog is
        // shown.
        if (!TextUtils.isEmpty(res.downUrl)) {
            val lesson = NetLesson()
            lesson.teacher = res.teacher ?: ""
            lesson.periodId = res.id
            lesson.chargeType = res.chargeType ?: ""
            val param = VideoParam()
            param.key = res.id
            param.name = res.name
            param.type = "1.2"
            // Passes a new LessonDetail holding only the fields the player needs, each defaulting
            // to "" when detail is null.
            val lessonDetail = LessonDetail()
            lessonDetail.netcoursekey = detail?.netcoursekey ?: ""
            lessonDetail.title = detail?.title ?: ""
            lessonDetail.form = detail?.form ?: ""
            lessonDetail.endTime = detail?.endTime ?: ""
            lessonDetail.price = detail?.price ?: ""
            lessonDetail.disprice = detail?.disprice ?: ""
            lessonDetail.privateName = detail?.privateName ?: ""
            startActivity<VideoActivity>(
                VideoActivity.VIDEO_PARAM to param,
                VideoActivity.NET_LESSON to lesson,
                VideoActivity.ACTIVITY_LESSON to lessonDetail
            )
        } else {
            stateDescriptionDialog?.show()
        }
    }

    /**
     * Lazy: if there is no context on first access the value stays null for good, and later calls
     * to show do nothing.
     */
    private val stateDescriptionDialog: StateDescriptionDialog? by lazy {
        context?.let {
            StateDescriptionDialog(it, "视频尚未更新，请耐心等待")
        }
    }

    private fun goAudioLesson(res: ResourceListBean) {
        // Owned and iseffect "0" opens the player in mode 2. An unowned but free item ("0"
        // chargeType) opens it in mode 1. Anything else does nothing. In both opening cases the
        // single item is stored as a JSON list in MMKV, which is why POSITION is 0.
        if (detail?.isown == "1" && detail?.iseffect == "0") {//已经购买
            val list = ArrayList<ResourceListBean>()
            list.add(res)
            val resourceListBean = Gson().toJson(list)
            MmkvUtils.getInstance().set_common("ResourceListBean", resourceListBean)
            val intent = Intent(activity, AudioLessonActivity::class.java)
            intent.putExtra("POSITION", 0)
            intent.putExtra("ClASSKEY", "")
            intent.putExtra("TITLE", detail?.title ?: null)
            intent.putExtra("FREETYPE", 2)  //已经购买专用
            startActivity(intent)
        } else if ("0" == res.chargeType) {//未购买 免费试听

            val list = ArrayList<ResourceListBean>()
            list.add(res)
            val resourceListBean = Gson().toJson(list)
            MmkvUtils.getInstance().set_common("ResourceListBean", resourceListBean)
            val intent = Intent(activity, AudioLessonActivity::class.java)
            intent.putExtra("POSITION", 0)
            intent.putExtra("ClASSKEY", "")
            intent.putExtra("TITLE", detail?.title ?: null)
            intent.putExtra("FREETYPE", 1)   //免费试听专用
            startActivity(intent)
        }
    }

    /**
     * Changes the passed netLesson in place before serializing it, and passes the cached detail as
     * JSON ("null" when detail is null).
     */
    private fun goReplayHT(res: ResourceListBean, netLesson: NetLesson) {
        netLesson.chargeType = res.chargeType ?: ""
        netLesson.periodId = res.id
        netLesson.teacher = res.teacher ?: ""
        startActivity<ReplayHTActivity>(
            "token" to netLesson.liveToken,
            "id" to res.liveKey,
            "Lesson" to Gson().toJson(netLesson),
            "title" to res.name,
            "activityLesson" to Gson().toJson(detail)
        )
    }

    /**
     * Same preparation as goReplayHT, but without the room id extra.
     */
    private fun goLivingHT(res: ResourceListBean, netLesson: NetLesson) {
        netLesson.chargeType = res.chargeType ?: ""
        netLesson.periodId = res.id
        netLesson.teacher = res.teacher ?: ""
        startActivity<LiveHTActivity>(
            "token" to netLesson.liveToken,
            "Lesson" to Gson().toJson(netLesson),
            "title" to res.name,
            "activityLesson" to Gson().toJson(detail)
        )
    }

    /**
     * An unfinished exercise opens the exercise screen. A finished one with field3 "1" opens the
     * book report. Any other finished one first loads the report and opens ReportActivity only
     * from the presenter callback.
     */
    private fun goExercise(res: ResourceListBean) {
        if ("1" != res.isFinish) {
            val intent = Intent(requireActivity(), ExerciseDetailKActivity::class.java)
            intent.putExtra("key", res.id)
            intent.putExtra("cat_key", res.field1) //课后评测 与评测者key返回
            intent.putExtra("name", res.name)
            intent.putExtra("net_course_key", lessonKey)
            intent.putExtra("net_course_video_key", res.field6) //视频key  课后评测对应视频
            intent.putExtra("ex_type", 2)
            intent.putExtra("TYPE", "10")
            intent.putExtra("USERPRACTISEKEY", res.userPracticeKey)
            startActivity(intent)
        } else {
            if ("1" == res.field3) {
                val intent = Intent(requireActivity(), BookReportActivity::class.java)
                intent.putExtra("evalkey", res.field1) //课后评测 与评测者key返回
                intent.putExtra("userpractisekey", res.userPracticeKey)
                intent.putExtra("paperkey", res.id)
                intent.putExtra("paperName", res.name)
                startActivity(intent)
            } else {
                presenter.getReport(res.id, res.userPracticeKey) {
                    it.userpractisekey = res.userPracticeKey
                    startActivity<ReportActivity>(
                        "key" to res.id,
                        "name" to res.name,
                        "needUpLoad" to true,
                        "cat_key" to res.field1, //课后评测 与评测者key返回
                        "evalState" to res.field3,
                        "ex_type" to 2,
                        "TYPE" to "10",
                        "data" to it
                    )
                }
            }
        }
    }


    /**
     * onStart can run many times in a fragment's life; the isRegistered check prevents the error
     * EventBus raises on a second register.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Unregisters only here, not in onStop, so events keep arriving while the fragment is stopped.
     * The Sonic session is destroyed and cleared.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        sonicSession?.destroy()
        sonicSession = null
    }

    /**
     * POSTING runs this on the poster's thread. WXPayonResp with position 0 confirms the WeChat
     * payment for orderDetail; any other position reports a failure with that code.
     * cassiePaySuccess closes the goods views in a LiveCCActivity host. Exceptions, including
     * requireActivity on a detached fragment, are swallowed.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.POSTING)
    fun busMessage1(msg: EventMsg) {
        try {

            if (msg.action == "WXPayonResp") {
                if (msg.position == 0) {
//                  微信支付成功
                    if (orderDetail != null) {
                        val payOrder = Pay2Detail()
                        payOrder.order_pay_wx(requireActivity(), presenter, orderDetail!!, "", "", "$type")
                    }
                } else {
                    //微信支付失败
                    if (orderDetail != null) {
                        val payOrder = Pay2Detail()
                        payOrder.pay_fail("微信", "微信支付返回码=${msg.position}", requireActivity(), "", orderDetail!!, assembleKey, lessonKey)
                    }
                }
            } else if (msg.action == "cassiePaySuccess") {
                toast("购买成功")
                if (requireActivity() is LiveCCActivity) {
                    (requireActivity() as LiveCCActivity).closeGoodFloatingView(lessonKey)
                    (requireActivity() as LiveCCActivity).closeFramelayout()
                }
            }
        } catch (e: Exception) {
        }
    }

}
