/*
 * Hosts an H5 lesson or product page in a BridgeWebView and connects that page to native screens,
 * payment, sharing, login and analytics. initData builds the start URL from the fragment arguments
 * and stored order-source values, keeps it in chushi_Url, opens a Sonic session and calls
 * sonicLoad to load the page. configView applies the WebView settings and registers the JS bridge
 * handlers the page calls by name. EventBus subscribers handle WeChat pay results and back/reload
 * messages; onPause and onResume share refreshFlag to decide whether the page reloads.
 * onBackPressed1 chooses between WebView history and the caller's callback, using chushi_Url to
 * spot the start page.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.NetworkUtils
import com.example.libxhnet.EventMsg
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.Re
import com.example.libxhnet.SpUtil
import com.example.libxhnet.WEB_BASE_URL
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.oldapi.bean.AssembleTeam
import com.example.libxhnet.oldapi.bean.LessonDetail
import com.example.libxhnet.oldapi.bean.NetLesson
import com.example.libxhnet.oldapi.bean.ResourceListBean
import com.example.libxhnet.oldapi.bean.VideoParam
import com.example.libxhwebview.SonicRuntimeImpl
import com.example.libxhwebview.SonicSessionClientImpl
import com.pelvivel.appcommon.WxMini
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.Coupons2Detail
import com.pelvivel.appcommon.jiekou.Lesson2Detail
import com.pelvivel.appcommon.jiekou.LessonsPresenter
import com.pelvivel.appcommon.jiekou.Pay2Detail
import com.pelvivel.appcommon.webviews.PostActivity
import com.pelvivel.appcommon.webviews.ProductBean2
import com.pelvivel.appcommon.widgets.ShareDialog
import com.pelvivel.appcommon.xpop1.PopN1
import com.pelvivel.libutils.app.BaseApp
import com.pelvivel.libutils.data.MmkvUtils
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import com.tencent.sonic.sdk.SonicConfig
import com.tencent.sonic.sdk.SonicEngine
import com.tencent.sonic.sdk.SonicSession
import com.tencent.sonic.sdk.SonicSessionConfig
import java.net.URLDecoder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity
import org.json.JSONObject
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.books.report.BookReportActivity
import britetec.com.xinghuo_daying2.ui.dialog.StateDescriptionDialog
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailKActivity
import britetec.com.xinghuo_daying2.ui.netLesson.lesson.video.VideoActivity
import britetec.com.xinghuo_daying2.ui.video.AudioLessonActivity

class H5LessonDetailsFragment : LifeV4Fragment<BasePresenter>() {

    /**
     * Lesson data read by saClick, goDetail, goVideo and goAudioLesson; while it is null, saClick
     * does nothing and goVideo falls back to empty strings.
     */
    internal var detail: LessonDetail? = null
    private var popupView1: BasePopupView? = null
    private var lastX: Float = 0.toFloat()
    private var lastY: Float = 0.toFloat()
    private var island: Boolean = false
    /**
     * Set to true by onPause on most pages and by the toLogin handler, and set to false by the
     * file chooser callbacks and on ordersubmit_new pages; onResume reloads the WebView only while
     * it is true.
     */
    var refreshFlag: Boolean = false
    private var isScorllTop = true
    private var deltaHeight = 227.0f
    /**
     * Holds the URL that sonicLoad last passed to loadUrl in its default (non-Sonic) mode.
     */
    private var tempUrl: String = ""

    /**
     * Raw URL argument, or empty if absent; it may be absolute ("http…") or a path that initData
     * and sonicLoad prefix with WEB_BASE_URL.
     */
    val url: String by lazy {
        requireArguments().getString(URL) ?: ""
    }

    private val type: String by lazy {
        requireArguments().getString("type") ?: ""
    }

    /**
     * Used by onBackPressed1; a null URL counts as the start page, and so does any URL that
     * contains chushi_Url (for example the start URL with a "#anchor" added), so back leaves the
     * screen instead of walking WebView history.
     */
    private fun isInitialPage(url: String?): Boolean {
        return if (url == null) {
            true
        } else url.contains(chushi_Url) || url == chushi_Url

    }

    /**
     * Compares the host of the given page with the hosts of WEB_BASE_URL and chushi_Url; a null
     * URL or a URL with no parsable host returns false. getToken, getToken2Login and getHeaders
     * check it and return without calling back when it fails.
     */
    private fun isTrustedPage(pageUrl: String?): Boolean {
        val host = Uri.parse(pageUrl ?: return false).host ?: return false
        return host == Uri.parse(WEB_BASE_URL).host || host == Uri.parse(chushi_Url).host
    }

    override fun initData() {
        super.initData()
        // Read before the network check, so the toPay handlers still get assembleKey even when the
        // page is not loaded.
        assembleKey = requireArguments().getString("assembleKey") ?: ""

        // With no network, this returns before any session or load, so chushi_Url keeps its
        // initial value and the WebView stays empty.
        if (!NetworkUtils.isConnected()) {
            Toast.makeText(requireActivity(), "网络异常，请稍后再试。", Toast.LENGTH_SHORT).show()
            return
        }
        // The Sonic engine is a process-wide singleton, so it is created only on the first
        // fragment that needs it.
        if (!SonicEngine.isGetInstanceAllowed()) {
            SonicEngine.createInstance(SonicRuntimeImpl(BaseApp.get()), SonicConfig.Builder().build())
        }
        val orderFrom = MmkvUtils.getInstance().get_common("orderFrom")
        val orderFrom1 = MmkvUtils.getInstance().get_common("spokenOrderFrom")

        val orderFrom2 = MmkvUtils.getInstance().get_common("LessonListOrderFrom")
        val orderFrom3 = MmkvUtils.getInstance().get_common("LessonOrderFrom")
        // The first non-empty stored source wins, in the order orderFrom, spokenOrderFrom,
        // LessonListOrderFrom, LessonOrderFrom; if all are empty, of is "".
        val of: String = when {
            !TextUtils.isEmpty(orderFrom) -> {
                orderFrom
            }
            !TextUtils.isEmpty(orderFrom1) -> {
                orderFrom1
            }
            !TextUtils.isEmpty(orderFrom2) -> {
                orderFrom2
            }
            !TextUtils.isEmpty(orderFrom3) -> {
                orderFrom3
            }
            else -> {
                ""
            }
        }

        // Appends isApp=1 with "?" when the URL has no query yet and "&" when it does, so "a?x=1"
        // becomes "a?x=1&isApp=1".
        var url: String = if (this.url.startsWith("http")) {
            this.url + (if (!this.url.contains("?")) "?" else "&") + "isApp=1"
        } else {
            WEB_BASE_URL + this.url + (if (!this.url.contains("?")) "?" else "&") + "isApp=1"
        }
        if (url.contains("/ordersubmit") || url.contains("/bookdetail") && of.isNotEmpty()) {
            url += "&orderFrom=" + URLDecoder.decode(of)
        }
        // Only the first matching branch applies: a buyAct URL gets "&upgrade=1", and bookdetail,
        // handout, jointbuy and trolley URLs get "&version=1". The query is already open because
        // isApp=1 was added above.
        url = if (url.contains("/buyAct/?") || url.contains("/buyAct?")) {
            "$url&upgrade=1"
        } else if (url.contains("/bookdetail") || url.contains("/handout/handout") || url.contains("/jointbuy") || url.contains("/trolley")) {
            "$url&version=1"
        } else {
            url
        }


        // Stored for isInitialPage, isTrustedPage and the "webview_back" reload, so it must be set
        // before the page can call any bridge handler.
        chushi_Url = url
        val sessionConfigBuilder = SonicSessionConfig.Builder().build()
        // The session is keyed by the final URL; sonicLoad binds a client to it, or falls back to
        // plain loadUrl when it is null.
        sonicSession = SonicEngine.getInstance().createSession(url, sessionConfigBuilder)
        sonicLoad()
    }

    var chushi_Url: String = ""
        get() = field
        set(value) {
            field = value
        }
    private var isRefresh = false
    /**
     * Set to true in busMessage just before chushi_Url is reloaded on "webview_back".
     */
    internal var needClearHistory = false


    /**
     * The view is looked up again on each line and inside each handler; the handlers run later on
     * page calls, so each lookup happens when that handler runs.
     */
    override fun configView(view: View) {
        super.configView(view)
        requireView().findViewById<BridgeWebView>(R.id.web_view).settings.javaScriptEnabled = true
        requireView().findViewById<BridgeWebView>(R.id.web_view).settings.domStorageEnabled = true
        requireView().findViewById<BridgeWebView>(R.id.web_view).settings.databaseEnabled = true
        requireView().findViewById<BridgeWebView>(R.id.web_view).settings.javaScriptCanOpenWindowsAutomatically = true
        requireView().findViewById<BridgeWebView>(R.id.web_view).settings.blockNetworkImage = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets HTTPS pages load some HTTP subresources; the setting exists
            // only from Lollipop on.
            requireView().findViewById<BridgeWebView>(R.id.web_view).settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        // Created here but attached only at the end of configView, after all handlers and the
        // chrome client are set up.
        val client = H5WebViewClient(this, requireView().findViewById(R.id.web_view))

        // Replies with token, userId, a fixed numeric field and grade, joined by commas in that
        // order; any missing user value becomes an empty field, so the page always gets four
        // comma-separated parts.
        requireView().findViewById<BridgeWebView>(R.id.web_view).registerHandler("getToken") { data, function ->
            Log.d("zhaoyan", "configView: getToken")
            if (!isTrustedPage(requireView().findViewById<BridgeWebView>(R.id.web_view).url)) return@registerHandler
            function?.onCallBack("" + (SpUtil.user.token ?: "") + "," + (SpUtil.user.userId ?: "") + ",210951669544977408," + (SpUtil.userInfo.grade ?: ""))
            if (function != null) {
                Log.e("BRIDGE-TOKEN", "" + (SpUtil.user.userId ?: "") + ",210951669544977408," + (SpUtil.userInfo.grade ?: ""))
            }
        }

        // Does nothing unless the current page passes isTrustedPage; otherwise isLogin receives a
        // LoginTokenAction wrapping the page callback, together with NoOpAction.
        requireView().findViewById<BridgeWebView>(R.id.web_view).registerHandler("getToken2Login") { data, function ->
            Log.d("zhaoyan", "configView: getToken2Login" + 1)
            if (!isTrustedPage(requireView().findViewById<BridgeWebView>(R.id.web_view).url)) return@registerHandler
            isLogin(LoginTokenAction(function), NoOpAction)
        }
        // The data is a JSON object of strings. A shared URL containing "preferential" earns
        // integral points labelled 活动, and one containing "bookdetail" earns points labelled 图书.
        // The share dialog opens only while the fragment has a context.
        requireView().findViewById<BridgeWebView>(R.id.web_view).registerHandler("toShare") { data, function ->
            val ss = Gson().fromJson<Map<String, String>>(data, object : TypeToken<Map<String, String>>() {}.type)
            val url = ss["url"] ?: ""
            val showCopyLink = ss["showCopyLink"] ?: ""
            if (url.contains("preferential")) addIntegral("活动")
            else if (url.contains("bookdetail")) addIntegral("图书")
            Log.d("zhaoyan", "configView: ss[\"name\"] ${ss["name"]}url:$url")
            context?.let {
                ShareDialog(requireActivity(), showCopyLink, ShareActionHandler(this@H5LessonDetailsFragment, ss, url)).show()
            }

        }
        // Opens the payment screen through an implicit intent whose action is the app package name
        // plus ".hs.act.PaymentOrderActivity". Keys missing from the JSON are put as null extras.
        requireView().findViewById<BridgeWebView>(R.id.web_view).registerHandler("toPay") { data, function ->
            val ss = Gson().fromJson<Map<String, String>>(data, object : TypeToken<Map<String, String>>() {}.type)
            startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.PaymentOrderActivity").apply {
                putExtra("key", ss["key"])
                putExtra("title", ss["title"])
                putExtra("price", ss["price"])
                putExtra("mainOrderNumber", ss["mainOrderNumber"])
                putExtra("dpOrderNumber", ss["dpOrderNumber"])
                putExtra("ASSEMBLE_KEY", assembleKey)
                putExtra("lessonKey", lessonKey)
            })
            // The analytics call is wrapped so that a tracking failure cannot stop the handler
            // after the payment screen has started.
            try {
                SensorsDataAPI.sharedInstance().track("ButtonClick_SubmitOrder")
            } catch (e: Exception) {
            }
        }
        // Keeps the parsed product in orderDetail, so busMessage1 can finish or report the WeChat
        // payment when its result event arrives.
        requireView().findViewById<BridgeWebView>(R.id.web_view).registerHandler("toPay_new") { data, function ->
            orderDetail = Gson().fromJson(data, ProductBean2::class.java)
            Pay2Detail().apply { toPay1(requireActivity(), getPresenter(), orderDetail!!, assembleKey, lessonKey, type) }
        }
        requireView().findViewById<BridgeWebView>(R.id.web_view).registerHandler("outLine") { data, function ->
            startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.WebViewActivity").apply {
                putExtra("url", data)
            })
        }
        requireView().findViewById<BridgeWebView>(R.id.web_view).registerHandler("changeUrl") { data, function ->
            activity?.let {
                it.startActivity<PostActivity>("url" to data)
            }
        }
        // Opens the native lesson detail for the given key and then closes this screen, so back
        // does not return to this page.
        requireView().findViewById<BridgeWebView>(R.id.web_view).registerHandler("toNetwork") { data, function ->
            startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.LessonDetailActivity").apply {
                putExtra("key", data)
            })
            requireActivity().finish()
        }
        requireView().findViewById<BridgeWebView>(R.id.web_view).registerHandler("toNetworkNew") { data, function ->
            val ss = Gson().fromJson<Map<String, String>>(data, object : TypeToken<Map<String, String>>() {}.type)
            startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.LessonDetailActivity").apply {
                putExtra("key", ss["key"])
                putExtra("source", ss["source"])
                putExtra("bussinessKey", ss["bussinessKey"])
            })
        }
        // Wraps the request in OpenChatAction and passes it to isLogin together with the raw data.
        requireView().findViewById<BridgeWebView>(R.id.web_view).registerHandler("toUdesk") { data, function ->
            isLogin(OpenChatAction(data, this))
        }
        // The mini program path is built from imgUrl, background and the user's phone; a missing
        // value ends up as the text "null" in the path, because a Kotlin template prints null that
        // way.
        requireView().findViewById<BridgeWebView>(R.id.web_view).registerHandler("toWxMini") { data, function ->
            val ss = Gson().fromJson<Map<String, String>>(data, object : TypeToken<Map<String, String>>() {}.type)
            var appid = ss["id"] ?: ""
            var path = "pages/addWx/addWx?qrCode=${ss["imgUrl"]}&phone=${SpUtil.userInfo.phone}&background=${ss["background"]}"
            if (context != null) WxMini.goWxMini(context!!, appid, path)
        }
        // Opens the payment success screen for courseKey, or for "" when it is absent, and records
        // the 订单_免费领取 flag in MMKV.
        requireView().findViewById<BridgeWebView>(R.id.web_view).registerHandler("toWxMiniNew") { data, function ->
            val ss = Gson().fromJson<Map<String, String>>(data, object : TypeToken<Map<String, String>>() {}.type)
            startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.PaymentSuccessActivity").apply {
                putExtra("lessonKey", ss["courseKey"] ?: "")
            })
            MmkvUtils.getInstance().set_xiancheng("订单_免费领取", true)

        }
        requireView().findViewById<BridgeWebView>(R.id.web_view).registerHandler("goBack") { data, function ->
            Log.d("zhaoyan", "configView: goBack")
            //用于h5主动退出当前页
            activity?.onBackPressed()
        }
        // Marks the user as logged out and sets refreshFlag, so the page reloads in onResume after
        // the login screen returns.
        requireView().findViewById<BridgeWebView>(R.id.web_view).registerHandler("toLogin") { data, function ->
            SpUtil.isLogin = false
            refreshFlag = true
            startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.LoginActivity"))

        }
        requireView().findViewById<BridgeWebView>(R.id.web_view).registerHandler("orderConfirm") { data, function ->
            Toast.makeText(requireActivity(), "该课程已达购买上限", Toast.LENGTH_SHORT).show()
            activity?.onBackPressed()
        }
        // Hands the page Re.heard, but only while the current page passes isTrustedPage.
        requireView().findViewById<BridgeWebView>(R.id.web_view).registerHandler("getHeaders") { data, function ->
            if (!isTrustedPage(requireView().findViewById<BridgeWebView>(R.id.web_view).url)) return@registerHandler
            function?.onCallBack(Re.heard)
        }
        // Opens the main screen, then posts "study" when data is "2" and "home" for any other
        // value.
        requireView().findViewById<BridgeWebView>(R.id.web_view).registerHandler("toNetCourse") { data, function ->
            startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.MainActivityXH"))
            if (data == "2") {
                EventBus.getDefault().post("study")
            } else {
                EventBus.getDefault().post("home")
            }
        }
        requireView().findViewById<BridgeWebView>(R.id.web_view).registerHandler("toBook") { data, function ->
            val yewuBean = MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
            startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.BookListActivity2"))
        }
        requireView().findViewById<BridgeWebView>(R.id.web_view).registerHandler("toMock") { data, function ->
            startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.RealCETActivity")
                    .putExtra("gradkey", "1"))
        }
        requireView().findViewById<BridgeWebView>(R.id.web_view).registerHandler("integrateToShare") { data, function ->
            startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.MainActivityXH"))
            EventBus.getDefault().post("home")
        }
        requireView().findViewById<BridgeWebView>(R.id.web_view).registerHandler("toCompleteAnyOrder") { data, function ->
            startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.MainActivityXH"))
            EventBus.getDefault().post("home")
        }
        // isUniversal values "1", "2", "3" and "5" also close this page after opening the coupon
        // target; any other value leaves it open.
        requireView().findViewById<BridgeWebView>(R.id.web_view).registerHandler("toUseCoupon") { data, function ->
            val ss = Gson().fromJson<Map<String, String>>(data, object : TypeToken<Map<String, String>>() {}.type)
            Coupons2Detail().apply { toDetail1(ss["key"]!!, ss["isUniversal"]!!) }
            if (ss["isUniversal"] == "1" || ss["isUniversal"] == "2" || ss["isUniversal"] == "3" || ss["isUniversal"] == "5") {
                activity?.onBackPressed()
            }
        }
        requireView().findViewById<BridgeWebView>(R.id.web_view).registerHandler("toLessonList") { data, function ->
            val ss = Gson().fromJson<Map<String, String>>(data, object : TypeToken<Map<String, String>>() {}.type)
            Coupons2Detail().apply { toDetail2(ss["key"]!!, ss["title"]!!) }
        }
        requireView().findViewById<BridgeWebView>(R.id.web_view).registerHandler("exchangeCoupon") { data, function ->
            EventBus.getDefault().post(EventMsg2("新优惠券", "com.spark.hs.act.shouye2"))
        }
        // Same as jump_ddxy2 except in how it leaves: this one goes through onBackPressed, while
        // jump_ddxy2 finishes the activity directly.
        requireView().findViewById<BridgeWebView>(R.id.web_view).registerHandler("jump_ddxy") { data, function ->
            val map = Gson().fromJson(data, object : TypeToken<Map<String, String>>() {}.type) as Map<String, String>
            val key = map["netCourseKey"] ?: ""//课程key
            startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.MineLessonActivity").apply {
                putExtra("key", key)
            })
            requireActivity().onBackPressed()
        }
        requireView().findViewById<BridgeWebView>(R.id.web_view).registerHandler("jump_ddxy2") { data, function ->
            val map = Gson().fromJson(data, object : TypeToken<Map<String, String>>() {}.type) as Map<String, String>
            val key = map["netCourseKey"] ?: ""//课程key
            startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.MineLessonActivity").apply {
                putExtra("key", key)
            })
            requireActivity().finish()
        }
        // Posts the address JSON unchanged under the action addressToApp_GETADDRESS, then leaves
        // the page.
        requireView().findViewById<BridgeWebView>(R.id.web_view).registerHandler("addressToApp") { data, function ->
            EventBus.getDefault().post(EventMsg2("addressToApp_GETADDRESS", data))
            activity?.onBackPressed()
        }
        // Wraps the raw data in LessonDetailLoader and passes it to isLogin.
        requireView().findViewById<BridgeWebView>(R.id.web_view).registerHandler("toCourseCatalog") { data, function ->
            isLogin(LessonDetailLoader(data, this))
        }
        // The cast works only while AssembleTeam implements Parcelable; otherwise it throws
        // ClassCastException when the handler runs.
        requireView().findViewById<BridgeWebView>(R.id.web_view).registerHandler("toAddGroup") { data, function ->
            val assembleTeam = Gson().fromJson(data, AssembleTeam::class.java)
            startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.PaymentSuccessActivity").apply {
                putExtra("assembleTeam", assembleTeam as Parcelable)
            })
        }

        // Each file chooser entry point clears refreshFlag, so returning from the picker does not
        // trigger the reload in onResume.
        requireView().findViewById<BridgeWebView>(R.id.web_view).webChromeClient = object : WebChromeClient() {
            fun openFileChooser(uploadMsg: ValueCallback<Uri>) {
                refreshFlag = false
            }

            override fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String, capture: String) {
                refreshFlag = false
            }

            override fun onShowFileChooser(webView: WebView, uploadMsg: ValueCallback<Array<Uri>>, fileChooserParams: WebChromeClient.FileChooserParams): Boolean {
                refreshFlag = false
                // Returning true tells the WebView that the app has taken over this file chooser
                // request.
                return true
            }
        }
        requireView().findViewById<BridgeWebView>(R.id.web_view).webViewClient = client
    }

    fun getPopupView1(): BasePopupView? {
        return popupView1
    }

    fun setPopupView1(popupView1: BasePopupView?) {
        this.popupView1 = popupView1
    }


    /**
     * Returns early while a popup is already showing, so repeated calls stack no more than one;
     * otherwise it builds a new view-mode popup and keeps it in popupView1.
     */
    fun set_show(assembleTeam: AssembleTeam?, key: String) {

        if (popupView1 != null) {
            popupView1?.apply {
                if (this.isShow) {
                    return
                }
            }
        }

        popupView1 = XPopup.Builder(requireActivity())
                .isViewMode(true)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(true)//按返回键是否关闭弹窗，默认为true
                .enableDrag(false)//是否允许拖拽，只有asCustom的dialog才生效，默认为false
                .dismissOnTouchOutside(true) //点击外部是否关闭弹窗，默认为true
                .hasShadowBg(true)//是否有半透明黑色背景
                .hasStatusBar(true)//是否有状态栏扁纹
                .hasNavigationBar(false)
                .shadowBgColor(ContextCompat.getColor(requireActivity(), R.color.color_66000000))
                .asCustom(PopN1(requireActivity(), null, "", object : PopN1.Onclick { override fun close() {}; override fun onbackdata() {} }))
                .show()
    }


    override fun getLayoutResId(): Int {
        return R.layout.fragment_h5_lesson_details
    }

    /**
     * Builds a new LessonsPresenter on every call, so separate calls share no presenter state.
     */
    override fun getPresenter(): LessonsPresenter {
        return LessonsPresenter(this)
    }

    override fun handleEvent() {
        super.handleEvent()
    }

    /**
     * When initData created a session, a new client is bound to it and to the WebView, and
     * clientReady lets Sonic deliver the page. Otherwise it rebuilds the URL from this.url and
     * loads it directly. It calls requireView, so the view must already exist.
     */
    protected fun sonicLoad() {
        if (sonicSession != null) {
            sonicSessionClient = SonicSessionClientImpl()
            sonicSession!!.bindClient(sonicSessionClient)
        }
        if (sonicSessionClient != null) {
            sonicSessionClient?.bindWebView(requireView().findViewById(R.id.web_view))
            sonicSessionClient!!.clientReady()
        } else { // default mode

            // Absolute URLs get isApp=1 plus the buyAct or version flag. The relative branch below
            // appends only isApp=1, and neither branch adds orderFrom.
            if (url.startsWith("http")) {

                var url = this.url + (if (!this.url.contains("?")) "?" else "&") + "isApp=1"
                url = if (url.contains("/buyAct/?") || url.contains("/buyAct?")) {
                    "$url&upgrade=1"
                } else if (url.contains("/bookdetail") || url.contains("/handout/handout") || url.contains("/jointbuy") || url.contains("/trolley")) {
                    "$url&version=1"
                } else {
                    url
                }

                requireView().findViewById<BridgeWebView>(R.id.web_view)?.let {
                    it.loadUrl(url)
                    // Each direct load is also passed to JSHookAop, which links the analytics
                    // SDK's JS bridge to the URL the WebView was given.
                    JSHookAop.loadUrl(it,url)
                }
                tempUrl = url
            } else {
                var url: String = WEB_BASE_URL + this.url + (if (!this.url.contains("?")) "?" else "&") + "isApp=1"
                requireView().findViewById<BridgeWebView>(R.id.web_view)?.let {
                    it.loadUrl(url)
                    JSHookAop.loadUrl(it,url)
                }
                tempUrl = url
                Log.d("zhaoyan ", "sonicLoad: $url")
            }
        }
    }

    /**
     * onStart runs every time the fragment becomes visible, and EventBus throws if the same
     * subscriber registers twice, so registration is checked first.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    var sonicSession: SonicSession? = null
    var sonicSessionClient: SonicSessionClientImpl? = null
    /**
     * Destroys the Sonic session and clears the field, then unregisters this fragment from
     * EventBus.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (null != sonicSession) {
            sonicSession!!.destroy()
            sonicSession = null
        }
        EventBus.getDefault().unregister(this)
    }

    /**
     * Commodity key sent to analytics as commodity_id and to exercises as net_course_key.
     */
    val key: String by lazy {
        requireArguments().getString(KEY) ?: ""
    }

    private val lessonKey: String by lazy {
        requireArguments().getString("lessonKey") ?: ""
    }
    internal val source: String by lazy {
        requireArguments().getString("source") ?: ""
    }

    internal val bussinessKey: String by lazy {
        requireArguments().getString("bussinessKey") ?: ""
    }

    internal var assembleKey: String = ""
        get() = field
        set(value) {
            field = value
        }

    companion object {
        const val URL = "url"
        const val KEY = "key"

        /**
         * Every argument is stored in the Bundle under a fixed name; the lazy fields read those
         * names on first use, so they need arguments to be set before first access.
         */
        fun newInstance(key: String, url: String, bussinessKey: String, lessonKey: String, source: String, type: String): H5LessonDetailsFragment {
            val fragment = H5LessonDetailsFragment()
            val bundle = Bundle()
            bundle.putString(KEY, key)
            bundle.putString(URL, url)
            bundle.putString("bussinessKey", bussinessKey)
            bundle.putString("lessonKey", lessonKey)
            bundle.putString("source", source)
            bundle.putString("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Product set by the toPay_new handler or setOrderDetail; busMessage1 acts only while it is
     * non-null.
     */
    private var orderDetail: ProductBean2? = null

    fun getOrderDetail(): ProductBean2? {
        return orderDetail
    }

    fun setOrderDetail(productBean2: ProductBean2?) {
        orderDetail = productBean2
    }

    /**
     * Runs on the posting thread. Position 0 goes on to order_pay_wx; any other value is reported
     * to pay_fail, for example -2 gives the message "微信支付返回code=-2". The catch also absorbs
     * requireActivity failing once the fragment is detached.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun busMessage1(msg: EventMsg) {
        try {
            if (msg.action == "WXPayonResp") {
                if (msg.position == 0) {
                    if (orderDetail != null) {
                        Pay2Detail().order_pay_wx(requireActivity(), getPresenter(), orderDetail!!, assembleKey, lessonKey, "")
                    }
                } else {
                    if (orderDetail != null) {
                        Pay2Detail().pay_fail("微信", "微信支付返回code=" + msg.position, requireActivity(), "", orderDetail!!, assembleKey, lessonKey)
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    // 点击事件
    fun saClick(operationName: String) {
        // Does nothing until detail is set.
        detail?.let { saClick(it, operationName) }
    }

    // 点击事件
    fun saClick(detail: LessonDetail, operationName: String) {
        // The operation name is written under both operation_name and Operating_behavior. Any JSON
        // or SDK exception is swallowed, so analytics cannot break the click path.
        try {
            val json = setProperty(detail)
            json.put("operation_name", operationName)
            json.put("Operating_behavior", operationName)
            Log.d("zhaoyan", "saClick: $operationName")
            SensorsDataAPI.sharedInstance().track("operation_commodity_detail", json)
        } catch (e: Exception) {
        }
    }

    //设置保存到神策里的数据()
    private fun setProperty(detail: LessonDetail): JSONObject {
        // A null price or disprice is reported as "0". The boolean fields compare against the
        // string "1", so null or any other value gives false.
        val json = JSONObject()
        json.put("commodity_id", key)//课程key：
        json.put("commodity_name", detail.title)//课程标题：
        json.put("is_live", "1" == detail.form)//是否直播课：
        json.put("commodity_validity", detail.validitytime)//商品有效期：
        json.put("original_price", if (detail.price == null) "0" else detail.price)//商品原价：
        json.put("current_price", if (detail.disprice == null) "0" else detail.disprice)//商品现价：
        json.put("teacher_name", detail.teacher)//授课老师：
        json.put("is_combination_course", detail.composeList?.size ?: 0 > 0)//是否组合课程：
        json.put("is_appointment_course", "1" == detail.isAppointment)//是否预约课程：
        json.put("is_group_work", !detail.assembleKey.isNullOrEmpty())//是否拼团：
        json.put("is_there_trial_course", "1" == detail.isThereTrialCourse)//是否有试听体验课：
        json.put("internal_name_online_course", detail.privateName)//内部名称：
        json.put("is_sign_in", SpUtil.isLogin)//当前是否登录：
        json.put("buy_it_or_not", "1" == detail.isown)//是否购买：
        json.put("commodity_type", "网课")//commodity_type：
        // Maps netCaperType "0", "1", "5", "10" and "15" to course-type labels; any other value,
        // null included, keeps the 单纯网课 default.
        var coursePath: String = "单纯网课"
        if (detail.netCaperType == "0") {
            coursePath = "单纯网课"
        } else if (detail.netCaperType == "1") {
            coursePath = "预付金课"
        } else if (detail.netCaperType == "5") {
            coursePath = "联报课"
        } else if (detail.netCaperType == "10") {
            coursePath = "拼团课"
        } else if (detail.netCaperType == "15") {
            coursePath = "预约课"
        }
        json.put("Course_type", coursePath)//课程类型：
        return json

    }


    /**
     * Records a 试看 click, then dispatches on liveType: "0" plays video, "3" opens an exercise, "4"
     * opens audio, and anything else goes to toplayvideo1 with detail or an empty LessonDetail.
     */
    internal fun goDetail(res: ResourceListBean) {
        saClick("试看")
        when (res.liveType) {
            "0" -> goVideo(res)
            "3" -> goExercise(res)
            "4" -> goAudioLesson(res)
            else -> Lesson2Detail().apply {
                this.toplayvideo1(getPresenter(), res, detail ?: LessonDetail())
            }
        }

    }

    /**
     * An empty or null downUrl shows the 视频尚未更新 dialog and stops. Otherwise it copies the parent
     * lesson fields into a new LessonDetail, using "" for any missing one, and opens VideoActivity
     * with type "1.2".
     */
    private fun goVideo(res: ResourceListBean) {
        if (TextUtils.isEmpty(res.downUrl)) {
            stateDescriptionDialog?.show()
            return
        }

        val lesson = NetLesson().apply {
            this.teacher = res.teacher ?: ""
            periodId = res.id
            chargeType = res.chargeType ?: ""
        }
        val param = VideoParam().apply {
            this.key = res.id
            this.name = res.name
            this.type = "1.2"
        }
        val detail = LessonDetail().apply {
            netcoursekey = this@H5LessonDetailsFragment.detail?.netcoursekey ?: ""
            title = this@H5LessonDetailsFragment.detail?.title ?: ""
            this.form = this@H5LessonDetailsFragment.detail?.form ?: ""
            this.endTime = this@H5LessonDetailsFragment.detail?.endTime ?: ""
            this.price = this@H5LessonDetailsFragment.detail?.price ?: ""
            this.disprice = this@H5LessonDetailsFragment.detail?.disprice ?: ""
            privateName = this@H5LessonDetailsFragment.detail?.privateName ?: ""
        }
        requireActivity().startActivity<VideoActivity>(VideoActivity.VIDEO_PARAM to param, VideoActivity.NET_LESSON to lesson, VideoActivity.ACTIVITY_LESSON to detail)
    }

    /**
     * Built once on first access; if the fragment had no context at that moment it stays null, and
     * later show calls are skipped.
     */
    private val stateDescriptionDialog: StateDescriptionDialog? by lazy {
        context?.let {
            StateDescriptionDialog(it, "视频尚未更新，请耐心等待")
        }
    }

    /**
     * An owned lesson whose iseffect is "0" opens audio with FREETYPE 2; otherwise a resource with
     * chargeType "0" opens with FREETYPE 1; any other case does nothing. The single resource is
     * stored as a one-item JSON list in MMKV, with POSITION 0 pointing at it.
     */
    private fun goAudioLesson(res: ResourceListBean) {
        if (detail?.isown == "1" && detail?.iseffect == "0") {
            var lists: ArrayList<ResourceListBean> = ArrayList()
            lists.add(res)
            val jsonString = Gson().toJson(lists)
            MmkvUtils.getInstance().set_common("ResourceListBean", jsonString)
            val intent = Intent(activity, AudioLessonActivity::class.java)
            intent.putExtra("POSITION", 0)
            intent.putExtra("ClASSKEY", "")
            intent.putExtra("TITLE", detail?.title ?: null)
            intent.putExtra("FREETYPE", 2)
            startActivity(intent)
        } else if (res.chargeType == "0") {
            var lists: ArrayList<ResourceListBean> = ArrayList()
            lists.add(res)
            val jsonString = Gson().toJson(lists)
            MmkvUtils.getInstance().set_common("ResourceListBean", jsonString)
            val intent = Intent(activity, AudioLessonActivity::class.java)
            intent.putExtra("POSITION", 0)
            intent.putExtra("ClASSKEY", "")
            intent.putExtra("TITLE", detail?.title ?: null)
            intent.putExtra("FREETYPE", 1)
            startActivity(intent)
        }
    }

    /**
     * An unfinished exercise opens ExerciseDetailKActivity. A finished one with field3 "1" opens
     * BookReportActivity; any other finished one first fetches its report and hands the result to
     * ReportAction.
     */
    private fun goExercise(res: ResourceListBean) {
        if ("1" != res.isFinish) {
            val intent = Intent(requireActivity(), ExerciseDetailKActivity::class.java)
            intent.putExtra("key", res.id)
            intent.putExtra("cat_key", res.field1)
            intent.putExtra("name", res.name)
            intent.putExtra("net_course_key", key)
            intent.putExtra("net_course_video_key", res.field6)
            intent.putExtra("ex_type", 2)
            intent.putExtra("TYPE", "10")
            intent.putExtra("USERPRACTISEKEY", res.userPracticeKey)
            startActivity(intent)
        } else {
            if ("1" == res.field3) {
                val intent = Intent(requireActivity(), BookReportActivity::class.java)
                intent.putExtra("evalkey", res.field1)
                intent.putExtra("userpractisekey", res.userPracticeKey)
                intent.putExtra("paperkey", res.id)
                intent.putExtra("paperName", res.name)
                startActivity(intent)
            } else {
                getPresenter().getReport(res.id, res.userPracticeKey) {
                    ReportAction(res, this@H5LessonDetailsFragment)(it)
                }
            }
        }
    }


    /**
     * Reloads the page after returning from most other screens; onPause and the handlers above
     * decide refreshFlag.
     */
    override fun onResume() {
        super.onResume()

        Log.d("zhaoyan", "onResume: ddddddddrefreshFlag$refreshFlag")
        if (refreshFlag) {
            requireView().findViewById<BridgeWebView>(R.id.web_view)?.reload()
        }

    }


    /**
     * "webview_back" sets needClearHistory and loads chushi_Url again; "webview_yuansheng" leaves
     * the screen. Any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun busMessage(msg: String) {
        if (msg == "webview_back") {
            needClearHistory = true
            requireView().findViewById<BridgeWebView>(R.id.web_view)?.let {
                it.loadUrl(chushi_Url)
                JSHookAop.loadUrl(it,chushi_Url)
            }
        }
        if (msg == "webview_yuansheng") {
            requireActivity().onBackPressed()
        }
    }


    /**
     * Example: on ".../ordersubmit_new?id=1" the first check sets the flag to true and the second
     * sets it back to false, so that page does not reload. When the URL is null, both comparisons
     * fail and the flag keeps its value.
     */
    override fun onPause() {
        super.onPause()
        if (requireView().findViewById<BridgeWebView>(R.id.web_view)?.url?.contains("preferential/proClassScore") == false) {
            refreshFlag = true
        }
        if (requireView().findViewById<BridgeWebView>(R.id.web_view)?.url?.contains("ordersubmit_new") == true) {
            refreshFlag = false
        }
    }


    /**
     * Sends task "7" with the given label; a toast appears only when the reply's integralRemark is
     * non-empty.
     */
    fun addIntegral(text: String) {
        getPresenter().tastIntegral("7", text) {
            if (!it["integralRemark"].isNullOrEmpty())
                Toast.makeText(context, it["integralRemark"], Toast.LENGTH_LONG).show()
        }
    }

    private var isClick = false

    /**
     * Calls cb when the WebView has no history or is on the start page (per isInitialPage);
     * otherwise it steps back in WebView history. If anything throws, for example when the view is
     * already gone, it finishes the activity instead.
     */
    fun onBackPressed1(cb: () -> Unit) {
        try {
            val url = requireView().findViewById<BridgeWebView>(R.id.web_view)?.url
            if ((requireView().findViewById<BridgeWebView>(R.id.web_view)?.canGoBack() == false) || isInitialPage(url)) {
                cb()
            } else {
                requireView().findViewById<BridgeWebView>(R.id.web_view)?.goBack()
            }
        } catch (e: Exception) {
            activity?.finish()
        }
    }


}
