/*
 * Hosts a web lesson-detail page in a fragment and connects it to native screens. initData builds
 * the load URL from the `url` argument, adding app flags and an order-source parameter. It opens a
 * VasSonic session for that URL, and sonicLoad either lets the session drive the WebView or loads
 * the URL directly. configView registers JS bridge handlers through which the page asks for
 * credentials and headers, shares, pays and opens native screens. EventBus messages carry WeChat
 * pay results and web-view back or reset commands. `refreshFlag`, set in onPause and by some
 * handlers, decides whether onResume reloads the page.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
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
import com.example.libxhnet.oldapi.bean.SensorsData
import com.example.libxhnet.oldapi.bean.VideoParam
import com.example.libxhwebview.SonicRuntimeImpl
import com.example.libxhwebview.SonicSessionClientImpl
import com.pelvivel.appcommon.WxMini
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.basex.LiveHTActivity
import com.pelvivel.appcommon.basex.ReplayHTActivity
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
import com.github.lzyzsd.jsbridge.BridgeWebViewClient
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.tencent.sonic.sdk.SonicConfig
import com.tencent.sonic.sdk.SonicEngine
import com.tencent.sonic.sdk.SonicSession
import com.tencent.sonic.sdk.SonicSessionConfig
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import java.net.URLDecoder
import kotlinx.android.synthetic.main.fragment_h5_lesson_details.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.support.v4.startActivity
import org.json.JSONObject
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.books.report.BookReportActivity
import britetec.com.xinghuo_daying2.ui.dialog.StateDescriptionDialog
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailKActivity
import britetec.com.xinghuo_daying2.ui.netLesson.lesson.video.VideoActivity
import britetec.com.xinghuo_daying2.ui.video.AudioLessonActivity

/**
 * All argument-backed properties read through requireArguments, so the fragment must be created
 * with arguments (newInstance sets them); reading one before that throws. Each lazy value falls
 * back to an empty string when its key is absent.
 */
class H5LessonDetailsFragmentold : LifeV4Fragment<BasePresenter>() {
    /**
     * Raw page address from the arguments. A value starting with "http" is used as is; anything
     * else is treated as a path under WEB_BASE_URL in initData and sonicLoad.
     */
    val url: String by lazy {
        requireArguments().getString(URL) ?: ""
    }
    val key: String by lazy {
        requireArguments().getString(KEY) ?: ""
    }
    /**
     * Forwarded unchanged into the payment intent, the Pay2Detail calls and the WeChat pay result
     * handling.
     */
    private val lessonKey: String by lazy {
        requireArguments().getString("lessonKey") ?: ""
    }
    internal val bussinessKey: String by lazy {
        requireArguments().getString("bussinessKey") ?: ""
    }
    internal val source: String by lazy {
        requireArguments().getString("source") ?: ""
    }
    /**
     * Starts empty and is passed into every payment intent and Pay2Detail call in this class.
     */
    internal var assembleKey: String = ""
    /**
     * Created in initData for the final URL, and destroyed and cleared in onDestroy.
     */
    var sonicSession: SonicSession? = null
    var sonicSessionClient: SonicSessionClientImpl? = null
    /**
     * Last product parsed by the toPay_new handler. busMessage1 needs it to finish or fail a
     * WeChat payment, so a pay result that arrives before any toPay_new is ignored.
     */
    var orderDetail: ProductBean2? = null

    override fun getLayoutResId(): Int {
        return R.layout.fragment_h5_lesson_details
    }

    override fun getPresenter(): LessonsPresenter = LessonsPresenter(this)
    /**
     * Without a network connection it only shows a toast and returns. No session is created,
     * nothing loads and chushi_Url stays empty.
     */
    override fun initData() {
        super.initData()
        if (!NetworkUtils.isConnected()) {
            Toast.makeText(requireActivity(), "网络异常，请稍后再试。", Toast.LENGTH_SHORT).show()
            return
        }

        // The Sonic engine is a process-wide singleton. It is created only when no instance exists
        // yet, so getInstance below does not fail.
        if (!SonicEngine.isGetInstanceAllowed()) {
            SonicEngine.createInstance(SonicRuntimeImpl(BaseApp.get()), SonicConfig.Builder().build())
        }

        var dpOrderFrom = ""

        val orderFrom = MmkvUtils.getInstance().get_common("orderFrom")
        val orderFrom2 = MmkvUtils.getInstance().get_common("spokenOrderFrom")
        val orderFrom3 = MmkvUtils.getInstance().get_common("LessonListOrderFrom")
        val orderFrom4 = MmkvUtils.getInstance().get_common("LessonOrderFrom")

        // The first non-empty of the four stored order sources wins, in this order. For example,
        // if "orderFrom" is empty and "spokenOrderFrom" holds "x", dpOrderFrom becomes "x" and the
        // last two are never used.
        if (!TextUtils.isEmpty(orderFrom)) {
            dpOrderFrom = orderFrom
        } else if (!TextUtils.isEmpty(orderFrom2)) {
            dpOrderFrom = orderFrom2
        } else if (!TextUtils.isEmpty(orderFrom3)) {
            dpOrderFrom = orderFrom3
        } else if (!TextUtils.isEmpty(orderFrom4)) {
            dpOrderFrom = orderFrom4
        }


        var url1 = if (url.startsWith("http")) {
            "${url}${if (!url.contains("?")) "?" else "&"}isApp=1"
        } else {
            "${WEB_BASE_URL}$url${if (!url.contains("?")) "?" else "&"}isApp=1"
        }

        // Order-submit pages always get orderFrom, even when it is empty. Book-detail pages get it
        // only when a source was found. The stored value is URL-decoded before it is appended.
        if (url1.contains("/ordersubmit") || (url1.contains("/bookdetail") && !TextUtils.isEmpty(dpOrderFrom))) {
            url1="$url1&orderFrom=${URLDecoder.decode(dpOrderFrom)}"
        }
        // buyAct pages get upgrade=1 and never version=1. The other listed pages get version=1,
        // e.g. ".../bookdetail?id=5&isApp=1&orderFrom=x&version=1".
        if (url1.contains("/buyAct/?")||url1.contains("/buyAct?")){
            url1 = "$url1&upgrade=1"
        } else if (url1.contains("/bookdetail")||url1.contains("/handout/handout")||url1.contains("/jointbuy")||url1.contains("/trolley")){
            url1 = "$url1&version=1"
        }
        // Remembered as the initial page. busMessage reloads it, isInitialPage compares against it
        // for back handling, and isTrustedPage accepts its host.
        chushi_Url = url1
        // The session is keyed by the final URL. sonicLoad must run after this line so it can bind
        // a client to the session.
        sonicSession = SonicEngine.getInstance().createSession(url1, SonicSessionConfig.Builder().build())
        sonicLoad()

    }
    /**
     * Each bridge handler receives the page's data string and an optional callback. Handlers that
     * reply do so only through that callback.
     */
    override fun configView(view: View) {
        super.configView(view)
        web_view.settings.javaScriptEnabled = true
        web_view.settings.domStorageEnabled = true
        web_view.settings.databaseEnabled = true
        web_view.settings.javaScriptCanOpenWindowsAutomatically = true
        web_view.settings.blockNetworkImage = false//显示网络图片
        // Lets an https page load http resources; the setting exists only from Android 5.0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 设置https和http混合模式。v5.0及以上使用
            web_view.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        // Replies "token,userId,<org id>,grade", with missing parts as empty strings. The reply is
        // sent only when the current page's host equals the host of WEB_BASE_URL or of the initial
        // URL; otherwise the callback is never invoked.
        web_view.registerHandler("getToken") { data, function ->
            Log.d("devlog", "configView: getToken")
            if (!isTrustedPage(web_view.url)) return@registerHandler
            function?.onCallBack((SpUtil.getUser().token ?: "") + "," + (SpUtil.getUser().userId ?: "") + ",YOUR_ORGANIZATION_ID," + (SpUtil.getUserInfo().grade ?: ""))
            function?.let {
                Log.e("BRIDGE-TOKEN", (SpUtil.getUser().userId ?: "") + ",YOUR_ORGANIZATION_ID," + (SpUtil.getUserInfo().grade ?: ""))
            }
        }
        // Same reply and host check as getToken, but only after isLogin takes its navigation path.
        // The onError branch is empty, so the page gets no reply in that case.
        web_view.registerHandler("getToken2Login") { data, function ->
            Log.d("devlog", "configView: getToken2Login1")
            if (!isTrustedPage(web_view.url)) return@registerHandler
            isLogin(navigation = {
                function?.onCallBack((SpUtil.getUser().token ?: "") + "," + (SpUtil.getUser().userId ?: "") + ",YOUR_ORGANIZATION_ID," + (SpUtil.getUserInfo().grade ?: ""))
            }, onError = {
            })
        }
        // Data must be a JSON object with string values. The shared link decides the points label:
        // a URL containing "preferential" is checked first, then "bookdetail", and any other link
        // awards nothing.
        web_view.registerHandler("toShare") { data, function ->
            val ss: MutableMap<String, String> = Gson().fromJson(data, object : TypeToken<Map<String, String>>() {}.type)
            //ss["name"]分享的名称；ss["imgName"]：图片链接；ss["url"]:跳转链接；ss["describe"]：描述；
            val url = ss["url"] ?: ""

            if (url.contains("preferential")) {
                addIntegral("活动")
            } else if (url.contains("bookdetail")) {
                addIntegral("图书")
            }
            Log.d("devlog", "configView: ss[\"name\"] ${ss["name"]}url:$url")
            // The share dialog is shown only while the fragment has a context.
            this.context?.let {
                ShareDialog(it, click = ShareClickLambda(this, ss, url)).show()
            }
        }
        // Opens the payment screen through an implicit action built from the package name. Keys
        // missing from the JSON become null extras. A failure in the analytics call is swallowed,
        // so it cannot stop the flow.
        web_view.registerHandler("toPay") { data, function ->
            val ss1: MutableMap<String, String> = Gson().fromJson(data, object : TypeToken<Map<String, String>>() {}.type)
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PaymentOrderActivity")
            intent.putExtra("key", ss1["key"])
            intent.putExtra("title", ss1["title"])
            intent.putExtra("price", ss1["price"])
            intent.putExtra("mainOrderNumber", ss1["mainOrderNumber"])
            intent.putExtra("dpOrderNumber", ss1["dpOrderNumber"])
            intent.putExtra("ASSEMBLE_KEY", assembleKey)
            intent.putExtra("lessonKey", lessonKey)
            startActivity(intent)
            try {
                SensorsDataAPI.sharedInstance().track("ButtonClick_SubmitOrder")
            } catch (e: Exception) {
            }
        }
        // The product is stored before the payment starts, so a later WXPayonResp event can
        // complete or fail this order. A JSON "null" body would make the `!!` throw.
        web_view.registerHandler("toPay_new") { data, function ->
            val orderDetail = Gson().fromJson(data, ProductBean2::class.java)
            this.orderDetail = orderDetail
            Pay2Detail().toPay1(requireActivity(), getPresenter() as BasePresenter, orderDetail!!, assembleKey, lessonKey, "")
        }
        // The raw data string is passed on directly as the URL to open.
        web_view.registerHandler("outLine") { data, function ->
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.WebViewActivity")
            intent.putExtra("url", data)
            startActivity(intent)
        }
        //跳转分页面
        web_view.registerHandler("changeUrl") { data, function ->
            activity?.let {
                it.startActivity<PostActivity>(
                    "url" to data  //详情web页面
                )
            }
        }
        // Here the data is the lesson key itself. The hosting activity is finished so the new
        // detail screen replaces it.
        web_view.registerHandler("toNetwork") { key, function ->

            val intentdetail = Intent(AppUtils.getAppPackageName() + ".hs.act.LessonDetailActivity")
            intentdetail.putExtra("key", key)
            startActivity(intentdetail)
            requireActivity().finish()
        }
        // Same target as toNetwork, but it takes a JSON object with key, source and bussinessKey
        // and keeps the current activity open.
        web_view.registerHandler("toNetworkNew") { subData, function ->
            val ss1: MutableMap<String, String> = Gson().fromJson(subData, object : TypeToken<Map<String, String>>() {}.type)
            val intentdetail = Intent(AppUtils.getAppPackageName() + ".hs.act.LessonDetailActivity")
            intentdetail.putExtra("key", ss1["key"])
            intentdetail.putExtra("source", ss1["source"])
            intentdetail.putExtra("bussinessKey", ss1["bussinessKey"])
            startActivity(intentdetail)
        }
        // The raw data reaches OpenProductChatLambda only through isLogin.
        web_view.registerHandler("toUdesk") { data, function ->
            isLogin(OpenProductChatLambda(data, this))
        }
        // The mini-program path embeds the page's imgUrl and background and the user's phone. An
        // absent map value is rendered as the text "null" by the Kotlin string template.
        web_view.registerHandler("toWxMini") { data, function ->
            val ss: MutableMap<String, String> = Gson().fromJson(data, object : TypeToken<Map<String, String>>() {}.type)
            /* 原始id*/
            val id = ss["id"] ?: ""
            /* 小程序url跳转参数*/
            val path = "pages/addWx/addWx?qrCode=${ss["imgUrl"]}&phone=${SpUtil.getUserInfo().phone}&background=${ss["background"]}"
            this.context?.let {
                WxMini.goWxMini(it, id, path)
            }
        }
        // Opens the payment-success screen for the given course key. It then stores a true flag
        // under the free-claim order key in MMKV.
        web_view.registerHandler("toWxMiniNew") { subData, function ->
            val ss: MutableMap<String, String> = Gson().fromJson(subData, object : TypeToken<Map<String, String>>() {}.type)
            val courseKey = ss["courseKey"] ?: ""
            val any = Intent(AppUtils.getAppPackageName() + ".hs.act.PaymentSuccessActivity")
            any.putExtra("lessonKey", courseKey)
            startActivity(any)
            MmkvUtils.getInstance().set_xiancheng("订单_免费领取",true)
        }
        web_view.registerHandler("goBack") { data, function ->
            Log.d("devlog", "configView: goBack")
            activity?.onBackPressed()
        }
        // Marks the user as logged out and sets refreshFlag, so onResume reloads the page when
        // login returns here.
        web_view.registerHandler("toLogin") { data, function ->
            SpUtil.isLogin = false
            refreshFlag = true
            this.startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.LoginActivity"))
        }
        web_view.registerHandler("orderConfirm") { data, function ->
            Toast.makeText(requireActivity(), "该课程已达购买上限", Toast.LENGTH_SHORT).show()
            activity?.onBackPressed()
        }
        // Same host check as getToken. The stored request headers are returned only to pages on
        // the base or initial host.
        web_view.registerHandler("getHeaders") { data, function ->
            if (!isTrustedPage(web_view.url)) return@registerHandler
            function?.onCallBack(Re.heard)
        }

        //跳转我的课程页面
        web_view.registerHandler("toNetCourse") { data, function ->
            this.startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.MainActivityXH"))
            // The data value "2" posts "study" and any other value posts "home". EventBus
            // subscribers use the string to pick where the main screen lands.
            if (data == "2") {
                EventBus.getDefault().post("study")
            } else {
                EventBus.getDefault().post("home")
            }
        }

        //跳转图书列表
        web_view.registerHandler("toBook") { data, function ->
            val yewuBean = MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
            this.startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.BookListActivity2"))
        }
        //跳转模考中心
        web_view.registerHandler("toMock") { data, function ->
            val mMockIntent = Intent(AppUtils.getAppPackageName() + ".hs.act.RealCETActivity")
            // The mock-test screen always opens with gradkey "1".
            mMockIntent.putExtra("gradkey", "1")
            this.startActivity(mMockIntent)
        }
        //跳转首页
        web_view.registerHandler("integrateToShare") { data, function ->
            startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.MainActivityXH"))
            EventBus.getDefault().post("home")
        }

        //跳转首页
        web_view.registerHandler("toCompleteAnyOrder") { data, function ->
            startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.MainActivityXH"))
            EventBus.getDefault().post("home")
        }

        //使用优惠卷跳转
        web_view.registerHandler("toUseCoupon") { data, function ->
            val coupon: MutableMap<String, String> = Gson().fromJson(data, object : TypeToken<Map<String, String>>() {}.type)
            // Both "key" and "isUniversal" are required; if either is absent, `!!` throws a
            // NullPointerException.
            Coupons2Detail().toDetail1(coupon["key"]!!, coupon["isUniversal"]!!)
            // The page is left only for isUniversal values "1", "2", "3" and "5". For any other
            // value, e.g. "4", the user stays here.
            if (coupon["isUniversal"] == "1" || coupon["isUniversal"] == "2" || coupon["isUniversal"] == "3" || coupon["isUniversal"] == "5") {
                activity?.onBackPressed()

            }
        }

        //跳转列表
        web_view.registerHandler("toLessonList") { data, function ->
            val cataInfo: MutableMap<String, String> = Gson().fromJson(data, object : TypeToken<Map<String, String>>() {}.type)

            // Both "key" and "title" must be present, or `!!` throws.
            Coupons2Detail().toDetail2(cataInfo["key"]!!, cataInfo["title"]!!)

        }
        //跳转新优惠劵页面
        web_view.registerHandler("exchangeCoupon") { data, function ->
            EventBus.getDefault().post(EventMsg2("新优惠券", "com.spark.hs.act.shouye2"))
        }
        // The address string from the page is posted to EventBus subscribers, and the page then
        // closes itself.
        web_view.registerHandler("addressToApp") { data, function ->
            EventBus.getDefault().post(EventMsg2("addressToApp_GETADDRESS", data))
            activity?.onBackPressed()
        }
        // Opening the course catalog goes through isLogin first.
        web_view.registerHandler("toCourseCatalog") { data, function ->
            isLogin(LoadDetailAndGoLambda(data, this))
        }

        // The group-buy team is parsed from JSON and handed whole to the payment-success screen.
        web_view.registerHandler("toAddGroup") { data, function ->
            val bean = Gson().fromJson(data, AssembleTeam::class.java)

            val intentSuccess = Intent(AppUtils.getAppPackageName() + ".hs.act.PaymentSuccessActivity")
            intentSuccess.putExtra("assembleTeam", bean)
            startActivity(intentSuccess)
        }

        // Each file-chooser entry point only clears refreshFlag. onShowFileChooser returns true,
        // which tells the WebView the request is being handled.
        web_view.webChromeClient = object : WebChromeClient() {
            // This overload has no `override` modifier, so it is a plain method with the
            // one-argument signature.
            fun openFileChooser(uploadMsg: ValueCallback<Uri>) {
                refreshFlag = false
            }

            override fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String, capture: String) {
                refreshFlag = false
            }

            override fun onShowFileChooser(webView: WebView, uploadMsg: ValueCallback<Array<Uri>>,
                                           fileChooserParams: FileChooserParams): Boolean {
                refreshFlag = false
                return true
            }
        }
        // BridgeWebViewClient handles the bridge's message URLs. This subclass only adds the
        // history reset.
        web_view.webViewClient = object : BridgeWebViewClient(web_view) {
            // 回到初始页面后清除历史记录
            override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
                // needClearHistory is set by the "webview_back" message just before chushi_Url
                // loads. The first history update afterwards wipes the back stack, so the initial
                // page becomes the root. The flag is reset so later navigations keep their
                // history.
                if (needClearHistory) {
                    needClearHistory = false
                    view?.clearHistory()
                }
                super.doUpdateVisitedHistory(view, url, isReload)
            }
        }

    }
    /**
     * Returns early while a popup is showing, so only one exists at a time. The popup is destroyed
     * on dismiss, and the next call builds a new one.
     */
    fun set_show(assembleTeam: AssembleTeam?, key:String) {
        if (popupView1?.isShow == true) {
            return
        }

        popupView1 = XPopup.Builder(requireActivity())
            .isViewMode(true)
            .isDestroyOnDismiss(true)
            .dismissOnBackPressed(true)
            .enableDrag(false)
            .dismissOnTouchOutside(true)
            .hasShadowBg(true)
            .hasStatusBar(true)
            .hasNavigationBar(false)
            .shadowBgColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.color_66000000
                )
            )
            .asCustom(
                PopN1(
                    requireActivity(),
                    null,
                    "",
                    object : PopN1.Onclick {
                        override fun close() {
                        }
                        override fun onbackdata() {

                        }
                    }
                )
            ).show()


    }

    override fun handleEvent() {
        super.handleEvent()
    }

    /**
     * Reports points task "7" with the given label. A toast appears only when the response carries
     * a non-empty integralRemark.
     */
    fun addIntegral(text: String) {
        getPresenter().tastIntegral("7", text) {

            if (!it["integralRemark"].isNullOrEmpty()) Toast.makeText(context, it["integralRemark"], Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Holds the URL that default mode loaded; it is not set while a Sonic session is in use.
     */
    private var tempUrl: String = ""
    /**
     * When a session exists, a new client is bound to both the session and the WebView, and
     * clientReady lets Sonic drive the load. Without a session, the URL is rebuilt and loaded
     * directly. Absolute URLs get the same isApp, upgrade and version flags as in initData but no
     * orderFrom. Relative URLs get only isApp=1.
     */
    protected fun sonicLoad() {
        if (sonicSession != null) {
            sonicSessionClient = SonicSessionClientImpl()
            sonicSession?.bindClient(sonicSessionClient)
        }
        if (sonicSessionClient != null) {
            sonicSessionClient?.bindWebView(web_view)
            sonicSessionClient?.clientReady()
        } else { // default mode
            if (url.startsWith("http")) {
                var url1 = "${url}${if (!url.contains("?")) "?" else "&"}isApp=1"
                if (url1.contains("/buyAct/?")||url1.contains("/buyAct?")){
                    url1 = "$url1&upgrade=1"
                } else if (url1.contains("/bookdetail")||url1.contains("/handout/handout")||url1.contains("/jointbuy")||url1.contains("/trolley")){
                    url1 = "$url1&version=1"
                }
                web_view?.loadUrl(url1)
                tempUrl = url1
            } else {
                val url1 = "${WEB_BASE_URL}$url${if (!url.contains("?")) "?" else "&"}isApp=1"
                web_view?.loadUrl(url1)
                tempUrl = url1
                Log.d("devlog ", "sonicLoad: $url1")
            }
        }
    }

    private var lastX: Float = 0f
    private var lastY: Float = 0f

    var popupView1: BasePopupView? = null
    /**
     * onStart runs every time the fragment becomes visible, so registration is guarded against a
     * duplicate. Unregistering happens only in onDestroy, so events still arrive while the
     * fragment is stopped.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    override fun onDestroy() {

        super.onDestroy()
        // Releases the Sonic session and clears the reference, so later code sees no session.
        sonicSession?.let {
            it.destroy()
            sonicSession = null
        }
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun busMessage1(msg: EventMsg) {
        try {
            if (msg.action == "WXPayonResp") {
                if (msg.position == 0) {//微信支付成功

                    orderDetail?.let {
                        Pay2Detail().order_pay_wx(
                            requireActivity(),
                            getPresenter() as BasePresenter,
                            it,
                            assembleKey,
                            lessonKey,
                            ""
                        )
                    }

                } else {
                    orderDetail?.let {
                        Pay2Detail().pay_fail(
                            "微信",
                            "微信支付返回code=${msg.position}",
                            requireActivity(),
                            "",
                            it,
                            assembleKey, lessonKey
                        )
                    }

                }

            }


        } catch (e: Exception) {
        }
    }

    /**
     * Read by the analytics and launch helpers. No code in this class assigns it, so those helpers
     * use their fallbacks until it is set.
     */
    internal var detail: LessonDetail? = null

    fun saClick(operationName: String) {
        // Does nothing while detail is null.
        detail?.let { saClick(it, operationName) }
    }

    //点击神策
    fun saClick(detail: LessonDetail, operationName: String) {
        // Tracks one commodity-detail event, with the operation name stored under two property
        // keys. An error while building or sending the event is swallowed.
        try {
            var jsonObject = setProperty(detail)
            jsonObject.put("operation_name", operationName)
            jsonObject.put("Operating_behavior", operationName)
            Log.d("devlog", "saClick: $operationName")
            SensorsDataAPI.sharedInstance().track("operation_commodity_detail", jsonObject)
        } catch (e: Exception) {
        }


    }

    //神策-属性
    private fun setProperty(detail: LessonDetail): JSONObject {
        // Builds the analytics properties from the course detail and the fragment's `key`. Null
        // prices become "0".
        val jsonObject = JSONObject()
        jsonObject.put("commodity_id", key)
        jsonObject.put("commodity_name", detail.title)
        jsonObject.put("is_live", "1" == detail.form)
        jsonObject.put("commodity_validity", detail.validitytime)
        jsonObject.put("original_price", detail.price ?: "0")
        jsonObject.put("current_price", detail.disprice ?: "0")
        jsonObject.put("teacher_name", detail.teacher)
        // A null or empty composeList counts as not a combination course.
        detail.composeList.let {
            jsonObject.put("is_combination_course", it != null && it.size > 0)
        }
        jsonObject.put("is_appointment_course", "1" == detail.isAppointment)
        jsonObject.put("is_group_work", !detail.assembleKey.isNullOrEmpty())
        jsonObject.put("is_there_trial_course", "1" == detail.isThereTrialCourse)
        jsonObject.put("internal_name_online_course", detail.privateName)
        jsonObject.put("is_sign_in", SpUtil.isLogin)
        jsonObject.put("buy_it_or_not", "1" == detail.isown)
        jsonObject.put("commodity_type", "网课")
        var s: String = ""
        // Maps netCaperType codes to labels. For example, "10" gives "拼团课", while null or an
        // unknown code gives "单纯网课", the same as "0".
        s = if (detail.netCaperType == "0") {
            "单纯网课"
        } else if (detail.netCaperType == "1") {
            "预付金课"
        } else if (detail.netCaperType == "5") {
            "联报课"
        } else if (detail.netCaperType == "10") {
            "拼团课"
        } else if (detail.netCaperType == "15") {
            "预约课"
        } else {
            "单纯网课"
        }
        jsonObject.put("Course_type", s)

        return jsonObject
    }

    /**
     * 跳转详情
     */
    internal fun goDetail(res: ResourceListBean) {
        saClick("试看")
        when (res.liveType) {
            "3" -> goExercise(res)
            "4" -> goAudioLesson(res)
            "0" -> goVideo(res)
            else -> {
                Lesson2Detail().toplayvideo1(getPresenter() as BasePresenter, res, detail ?: LessonDetail())
            }
        }
    }

    /**
     * Course fields come from detail when present. The platform id is liveKey when liveSource is
     * "1", otherwise roomid when liveState is "1", otherwise recordid. A resource liveState of "4"
     * marks a replay period; anything else marks a live one.
     */
    private fun getSensorData(res: ResourceListBean, netLesson: NetLesson): SensorsData {
        val sensorsData = SensorsData()
        this.detail?.let {
            sensorsData.course_id = it.netcoursekey ?: ""
            sensorsData.course_name = it.title ?: ""
            sensorsData.is_live = "1" == it.form
            sensorsData.course_validity = it.endTime
            sensorsData.original_price = it.price ?: "0"
            sensorsData.current_price = it.disprice ?: "0"
            sensorsData.internal_name_online_course = it.privateName
        }
        sensorsData.teacher_name = res.teacher ?: ""
        sensorsData.charge_type = if ("0" == res.chargeType) "免费" else "付费"
        sensorsData.period_id = res.id
        sensorsData.live_platform_id = if ("1" == netLesson.liveSource) netLesson.liveKey else if ("1" == netLesson.liveState) netLesson.roomid else netLesson.recordid
        sensorsData.period_type = if (res.liveState == "4") "回放小节" else "直播小节"
        sensorsData.period_name = res.name
        sensorsData.video_service_provider = if ("1" == netLesson.liveSource) "欢拓" else "cc"
        return sensorsData
    }


    /**
     * Shows the "not updated yet" dialog and stops when downUrl is empty. Otherwise it copies
     * selected detail fields into a fresh LessonDetail, with empty-string fallbacks, and passes it
     * with the video and lesson parameters.
     */
    private fun goVideo(res: ResourceListBean) {
        if (TextUtils.isEmpty(res.downUrl)) {
            stateDescriptionDialog?.show()
            return
        }
        val netLesson = NetLesson()
        netLesson.teacher = res.teacher ?: ""
        netLesson.periodId = res.id
        netLesson.chargeType = res.chargeType ?: ""
        val videoParam = VideoParam();
        videoParam.key = res.id
        videoParam.name = res.name
        videoParam.type = "1.2"
        val activityLesson = LessonDetail()
        activityLesson.netcoursekey = detail?.netcoursekey ?: ""
        activityLesson.title = detail?.title ?: ""
        activityLesson.form = detail?.form ?: ""
        activityLesson.endTime = detail?.endTime ?: ""
        activityLesson.price = detail?.price ?: ""
        activityLesson.disprice = detail?.disprice ?: ""
        activityLesson.privateName = detail?.privateName ?: ""
        startActivity<VideoActivity>(
            VideoActivity.VIDEO_PARAM to videoParam,
            VideoActivity.NET_LESSON to netLesson,
            VideoActivity.ACTIVITY_LESSON to activityLesson
        )
    }

    /**
     * Created on first access. If there is no context at that moment, the lazy value stays null
     * for the rest of the fragment's life, and goVideo then shows nothing.
     */
    private val stateDescriptionDialog: StateDescriptionDialog? by lazy {
        context?.let { StateDescriptionDialog(it, "视频尚未更新，请耐心等待") }
    }

    private fun goAudioLesson(res: ResourceListBean) {
        // An owned course with iseffect "0" opens the audio screen with FREETYPE 2. Otherwise a
        // free resource (chargeType "0") opens it with FREETYPE 1, and any other case does
        // nothing. The single resource is passed through MMKV as a one-element JSON list, so
        // POSITION 0 indexes it.
        if (detail?.isown == "1" && detail?.iseffect == "0") {
            val locallist = ArrayList<ResourceListBean>()
            locallist.add(res)
            MmkvUtils.getInstance().set_common("ResourceListBean", Gson().toJson(locallist))
            val intent = Intent(activity, AudioLessonActivity::class.java)
            intent.putExtra("POSITION", 0)
            intent.putExtra("ClASSKEY", "")
            intent.putExtra("TITLE", detail?.title)
            intent.putExtra("FREETYPE", 2)
            startActivity(intent)
        } else if (res.chargeType == "0") {
            val locallist = ArrayList<ResourceListBean>()
            locallist.add(res)
            MmkvUtils.getInstance().set_common("ResourceListBean", Gson().toJson(locallist))
            val intent = Intent(activity, AudioLessonActivity::class.java)
            intent.putExtra("POSITION", 0)
            intent.putExtra("ClASSKEY", "")
            intent.putExtra("TITLE", detail?.title)
            intent.putExtra("FREETYPE", 1)
            startActivity(intent)
        }
    }

    private fun goReplayCC(netLesson: NetLesson, res: ResourceListBean, sensorsData: SensorsData) {
    }

    /**
     * Fills the lesson with the resource's charge type, period id and teacher, then passes it and
     * detail to the replay screen as JSON strings. Gson serializes a null detail as "null".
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

    private fun goLivingCC(
        res: ResourceListBean,
        netLesson: NetLesson,
        sensorsData: SensorsData
    ) {
    }

    /**
     * Same preparation as goReplayHT, but no resource liveKey is passed.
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
     * An unfinished paper ("1" != isFinish) opens the exercise screen with ex_type 2 and TYPE
     * "10". A finished paper with field3 "1" opens the report at once with evalkey. Any other
     * finished paper fetches the report first and opens it without evalkey.
     */
    private fun goExercise(res: ResourceListBean) {
        if ("1" != res.isFinish) {
            val exType: Int
            exType = 2
            val intentdetail = Intent(requireActivity(), ExerciseDetailKActivity::class.java)
            intentdetail.putExtra("key", res.id)
            intentdetail.putExtra("cat_key", res.field1)
            intentdetail.putExtra("name", res.name)
            intentdetail.putExtra("net_course_key", key)
            intentdetail.putExtra("net_course_video_key", res.field6)
            intentdetail.putExtra("ex_type", exType)
            intentdetail.putExtra("TYPE", "10")
            intentdetail.putExtra("USERPRACTISEKEY", res.userPracticeKey)
            startActivity(intentdetail)
        } else {//批阅试卷
            if ("1" == res.field3) {//批阅
                val it = Intent(requireActivity(), BookReportActivity::class.java)
                it.putExtra("evalkey", res.field1)
                it.putExtra("userpractisekey", res.userPracticeKey)
                it.putExtra("paperkey", res.id)
                it.putExtra("paperName", res.name)
                startActivity(it)
            } else {//其它考试
                getPresenter().getReport(
                    res.id,
                    res.userPracticeKey
                ) {
                    val reportIntent = Intent(requireActivity(), BookReportActivity::class.java)
                    reportIntent.putExtra("userpractisekey", res.userPracticeKey)
                    reportIntent.putExtra("paperkey", res.id)
                    reportIntent.putExtra("paperName", res.name)
                    startActivity(reportIntent)
                }
            }
        }
    }


    /**
     * Reloads whenever refreshFlag is true. The flag is not cleared here, so it stays set until
     * onPause, the file chooser or another handler changes it.
     */
    override fun onResume() {
        super.onResume()
        Log.d("devlog", "onResume: ddddddddrefreshFlag$refreshFlag")
        if (refreshFlag) {
            web_view?.reload()
        }
    }

    companion object {
        const val URL = "url"
        const val KEY = "key"
        /**
         * The only place here that sets the five arguments the lazy properties read.
         */
        fun newInstance(key: String, url: String, bussinessKey: String, lessonKey: String, source: String) = H5LessonDetailsFragmentold().apply {
            arguments = Bundle().apply {
                putString(KEY, key)
                putString(URL, url)
                putString("bussinessKey", bussinessKey)
                putString("lessonKey", lessonKey)
                putString("source", source)
            }
        }
    }

    /**
     * Empty until initData builds the URL; see its assignment there.
     */
    var chushi_Url = ""
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun busMessage(msg: String) {
        if (msg == "webview_back") {
            needClearHistory = true
            web_view?.loadUrl(chushi_Url)
        }
        if (msg == "webview_yuansheng") {
            requireActivity().onBackPressed()
        }

    }

    override fun onPause() {
        super.onPause()
        // Leaving any page except the score page arms a reload for the next onResume. If the URL
        // is null, the comparison is not false, so the flag stays unchanged.
        if (!refreshFlag) {
            if (web_view?.url?.contains("preferential/proClassScore") == false) {
                refreshFlag = true
            }
        }
        // Checked last, so an order-submit page always disarms the reload, even if the line above
        // just armed it.
        if (web_view?.url?.contains("ordersubmit_new") == true) {
            refreshFlag = false
        }


    }

    /**
     * Read in onResume to decide whether to reload. onPause, toLogin and the file-chooser
     * callbacks write it.
     */
    var refreshFlag = false
    private var isScorllTop = true
    private var deltaHeight = 227f
    internal var needClearHistory = false
    private var isRefresh = false
    private var isClick = false
    private var island = false

    private fun isInitialPage(url: String?): Boolean {
        // A null URL counts as the initial page. Otherwise any URL that contains chushi_Url
        // matches, e.g. chushi_Url + "#top".
        if (url == null) return true
        return (url.contains(chushi_Url)) || url == chushi_Url
    }

    private fun isTrustedPage(pageUrl: String?): Boolean {
        // Trust is decided by host only. A null URL, or one without a host, is rejected.
        val host = Uri.parse(pageUrl ?: return false).host ?: return false
        return host == Uri.parse(WEB_BASE_URL).host || host == Uri.parse(chushi_Url).host
    }


    /**
     * Calls cb when the WebView has no history or is on the initial page; otherwise it steps back
     * one page. Any exception finishes the hosting activity.
     */
    fun onBackPressed1(cb: () -> Unit) {
        try {
            val url = web_view?.url
            if (web_view?.canGoBack() == false || isInitialPage(url)) {
                cb.invoke()
            } else {
                web_view?.goBack()
            }
        } catch (e: Exception) {
            activity?.finish()
        }
    }
}
