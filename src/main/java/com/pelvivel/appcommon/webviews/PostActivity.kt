/*
 * Hosts a JsBridge web page inside the app and answers the page's bridge calls by opening native
 * screens, payments, sharing, scanning, pickers, popups and customer chat. setContentView() builds
 * the web view and registers the handlers. initData() then builds the start address, opens a Sonic
 * session for it and calls sonicLoad(), which either lets Sonic feed the page or loads the address
 * itself. EventBus messages arrive in the busMessage methods: WeChat pay results complete or fail
 * the order saved by toPay_new, and string events reload the start page or close the screen.
 * Pending file-chooser callbacks wait in two fields until the picker returns a file or is
 * cancelled, and QR scan results go through goDetail(String), which dispatches on the server's
 * type code.
 */
package com.pelvivel.appcommon.webviews

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.ViewManager
import com.blankj.utilcode.util.ToastUtils
import com.github.lzyzsd.jsbridge.BridgeWebView
import org.jetbrains.anko.custom.ankoView
import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import cc.shinichi.library.ImagePreview
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.example.libxhnet.EventMsg
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.EventMsgUtils
import com.example.libxhnet.Re
import com.example.libxhnet.SpUtil
import com.example.libxhnet.WEB_BASE_URL
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.newapi.ibean.ChildItem2
import com.example.libxhnet.newapi.ipresenter.Fuserinfo2Presenter
import com.example.libxhnet.newapi.iview.Fuserinfo2View
import com.example.libxhnet.oldapi.bean.BookRes
import com.example.libxhnet.oldapi.bean.LessonDetail
import com.example.libxhnet.oldapi.bean.MyBookLesson
import com.example.libxhnet.oldapi.bean.NetLesson
import com.example.libxhnet.oldapi.bean.ResourceListBean
import com.example.libxhnet.oldapi.bean.UserInfo
import com.example.libxhnet.oldapi.bean.VideoParam
import britetec.com.xinghuo_daying2.ui.dialog.StateDescriptionDialog
import com.example.libxhsaoma.new1.ScanManager1
import com.example.libxhwebview.SonicRuntimeImpl
import com.example.libxhwebview.SonicSessionClientImpl
import com.example.libxhwebview.WebViewImageSeletedUtil
import com.pelvivel.appcommon.R
import com.pelvivel.appcommon.WxMini
import com.pelvivel.appcommon.jiekou.Coupons2Detail
import com.pelvivel.appcommon.jiekou.Lesson2Detail
import com.pelvivel.appcommon.jiekou.Pay2Detail
import com.pelvivel.appcommon.jiekou.ZNGHCommonUtils
import com.pelvivel.appcommon.sharepop1.SharePop2
import com.pelvivel.appcommon.utils.MProgressDialogUtils
import com.pelvivel.appcommon.widgets.ShareDialog
import com.pelvivel.appcommon.xpop1.PopN2
import com.pelvivel.appcommon.xpop1.PopN3
import com.pelvivel.appcommon.xpop1.PopN4
import com.pelvivel.libutils.app.BaseApp
import com.pelvivel.libutils.data.MmkvUtils
import com.github.lzyzsd.jsbridge.BridgeWebViewClient
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.entity.LocalMedia
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import com.tencent.sonic.sdk.SonicConfig
import com.tencent.sonic.sdk.SonicEngine
import com.tencent.sonic.sdk.SonicSession
import com.tencent.sonic.sdk.SonicSessionConfig
import com.zxing.google.zxing.integration.android.IntentIntegrator
import java.io.File
import java.io.Serializable
import java.net.URLDecoder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.startActivity
import org.json.JSONObject

/**
 * 打开系统浏览器
 *
 * @param context
 */
fun openSystemBrowser(context: Context, url: String){
    // Wraps the address in an ACTION_VIEW intent in the BROWSABLE category, so only apps that
    // handle links qualify. When no such app exists, startActivity throws
    // ActivityNotFoundException; it is caught here and turned into a toast, so callers need no
    // handling of their own.
    try {
        val uri= Uri.parse(url)
        val scheme=Intent(Intent.ACTION_VIEW,uri)
        scheme.addCategory(Intent.CATEGORY_BROWSABLE)
        context.startActivity(scheme)
    } catch (e: ActivityNotFoundException) {
        //没有可用浏览器
        ToastUtils.showLong("未找到可用的浏览器")
        e.printStackTrace()
    }
}

/**
 * Anko builder for a BridgeWebView inside any ViewManager: ankoView creates the view with the
 * parent's context, runs the init block on it, adds it to the parent and returns it.
 */
inline fun ViewManager.bridgeWebView(init: com.github.lzyzsd.jsbridge.BridgeWebView.() -> Unit): com.github.lzyzsd.jsbridge.BridgeWebView {
    return ankoView({ com.github.lzyzsd.jsbridge.BridgeWebView(it) }, theme = 0) {
        // 初始化异常被忽略，视图仍会被添加
        try {
            init()
        } catch (e: Exception) {
        }
    }
}

/**
 * Same builder without a configuration block; the view keeps its default settings.
 */
inline fun ViewManager.bridgeWebView(): com.github.lzyzsd.jsbridge.BridgeWebView {
    return ankoView({ com.github.lzyzsd.jsbridge.BridgeWebView(it) }, theme = 0) {}
}


/**
 * 加载h5  采用腾讯 H5 离线包
 */
@SensorsDataIgnoreTrackAppViewScreen
open class PostActivity(
    private val layoutResId: Int = 0
) : PostBookActivity() {
    /**
     * Returns the layout id given to the constructor, which stays 0 unless a subclass passes one.
     */
    override fun getLayoutResId(): Int {
        return layoutResId
    }

    /**
     * The intent extras below are read once, on first access, and then cached; a missing string
     * extra becomes an empty string and a missing flag becomes false.
     */
    private val pageTitle by lazy {
        intent.getStringExtra("title") ?: ""
    }

    /**
     * Sonic session for the start address. It is created in initData and destroyed in onDestroy,
     * and sonicLoad binds a new client to it whenever it exists.
     */
    var sonicSession: SonicSession? = null

    /**
     * Client bound to sonicSession. While it is set, sonicLoad hands the web view to it and does
     * not load the address itself.
     */
    var sonicSessionClient: SonicSessionClientImpl? = null

    /**
     * Start address as built by initData, with isApp, orderFrom and the page flags already
     * appended; the webview_back event reloads exactly this address.
     */
    var chushi_Url = ""

    private val colorText = "#22CE6B"
    private val colorLine = "#22CE6B"
    private val colorBackground = "#00000000"
    private val colorStatusBar = "#00000000"
    private val colorResultPoint = "#CC22CE6B"
    private val colorResultPointStroke = "#FFFFFFFF"

    protected val key by lazy {
        intent.getStringExtra(KEY) ?: ""
    }

    private val bussinessKey by lazy {
        intent.getStringExtra("bussinessKey") ?: ""
    }

    private val source by lazy {
        intent.getStringExtra("source") ?: ""
    }

    /**
     * Read in onCreate rather than lazily, and passed with lessonKey to the payment screen and to
     * every Pay2Detail call.
     */
    private var assembleKey = ""
    private val lessonKey by lazy {
        intent.getStringExtra(LESSON_KEY) ?: ""
    }

    protected val type by lazy {
        intent.getStringExtra("type") ?: ""
    }

    protected val isfullScreen by lazy {
        intent.getBooleanExtra("isfullScreen", false)
    }

    protected val isdark by lazy {
        intent.getBooleanExtra("isdark", false)
    }

    protected val islandscape by lazy {
        intent.getBooleanExtra("islandscape", false)
    }

    /**
     * Course detail read by saClick and by the video and audio paths. While it is null, saClick
     * does nothing, goVideo fills blanks and goAudioLesson only plays free resources.
     */
    var detail: LessonDetail? = null

    /**
     * Pending single-file callback from the openFileChooser entry points; showOptions or cancelImg
     * must answer it once and then clear it.
     */
    var mUploadMessage: ValueCallback<Uri>? = null

    /**
     * Pending multi-file callback from onShowFileChooser. When both callbacks are waiting,
     * showOptions answers this one first.
     */
    var mUploadCallbackAboveL: ValueCallback<Array<Uri>>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Full-screen and landscape modes come from the intent, and landscape also hides both
        // bars. Both modes are set up before super.onCreate runs.
        if (isfullScreen) {
            setFullScreen(true)
            ImmersionBar.with(this)
                .fullScreen(true)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(isdark)
                .navigationBarColor(R.color.transparent)
                .init()
        }
        if (islandscape) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            ImmersionBar.with(this)
                .fullScreen(true)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.transparent)
                .init()
        }
        super.onCreate(savedInstanceState)
        // EventBus throws if the same subscriber registers twice, so registration is guarded;
        // onDestroy unregisters it again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        assembleKey = intent.getStringExtra(ASSEMBLE_KEY) ?: ""
    }

    /**
     * Both content setters show the floating view right after the content is set, whichever way
     * the layout is supplied.
     */
    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        showFloatingView(advType, advPosition)
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)
        showFloatingView(advType, advPosition)
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun busMessage(msg: EventMsgUtils) {
        // A request to show a tips dialog first answers any pending file chooser with null, which
        // releases the page's file input.
        if (msg.action == "showTipsDialog") {
            cancelImg()
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun busMessage1(msg: EventMsg) {
        // WeChat pay result, with the response code in position; 0 takes the completion path. Both
        // branches need orderDetail, which only toPay_new sets, so without it the result is
        // ignored. On failure the code goes into the message, e.g. -2 gives "微信支付返回code=-2".
        if (msg.action == "WXPayonResp") {
            if (msg.position == 0) {
                orderDetail?.let {
                    Pay2Detail().order_pay_wx(
                        this,
                        presenter,
                        it,
                        "" + assembleKey,
                        "" + lessonKey,
                        type
                    )
                }
            } else {
                orderDetail?.let {
                    Pay2Detail().pay_fail(
                        "微信",
                        "微信支付返回code=" + msg.position,
                        this,
                        "",
                        it,
                        assembleKey,
                        lessonKey
                    )
                }
            }
        }
    }

    /**
     * Assigned at the end of setContentView() once the web view has been added, and cleared in
     * onDestroy; the code reads it through safe calls because it may be null at either end.
     */
    protected var bridgeWebView: BridgeWebView? = null

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun setContentView() {
        linearLayout {
            layoutParams = LinearLayout.LayoutParams(matchParent, matchParent)
            // This local view shadows the field inside the block. Most handlers read the page
            // address from it directly, while setUserNewToOld goes through the field.
            val bridgeWebView = BridgeWebView(context)
            try {
                val webSettings = bridgeWebView.settings
                //设置WebView属性，能够执行Javascript脚本
                webSettings.javaScriptEnabled = true
                webSettings.domStorageEnabled = true
                webSettings.databaseEnabled = true
                webSettings.javaScriptCanOpenWindowsAutomatically = true
                //明确设置是否允许 WebView 从网络加载图片
                webSettings.blockNetworkImage = false
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Compatibility mode lets an HTTPS page load some HTTP content, such as
                    // images, instead of blocking all of it.
                    webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                }

                // Replies with "token,userId,N,grade" from stored user data, where N is a fixed
                // number and missing values become empty fields; e.g. token abc, user 7 and no
                // grade give "abc,7,N,". Pages that fail isTrustedPage get no reply at all.
                bridgeWebView.registerHandler("getToken") { data, function ->
                    if (!isTrustedPage(bridgeWebView.url)) return@registerHandler
                    function?.onCallBack("${SpUtil.user.token ?: ""},${SpUtil.user.userId ?: ""},210951669544977408,${SpUtil.userInfo.grade ?: ""}")
                }

                bridgeWebView.registerHandler("getToken2Login") { data, function ->
                    if (!isTrustedPage(bridgeWebView.url)) return@registerHandler
                    // Same reply as getToken, but it is passed to isLogin as the success block,
                    // together with an empty second block.
                    isLogin({
                        function?.onCallBack("${SpUtil.user.token ?: ""},${SpUtil.user.userId ?: ""},210951669544977408,${SpUtil.userInfo.grade ?: ""}")
                    }) {}
                }

                //分享
                bridgeWebView.registerHandler("toShare_xyhdy") { data, function ->
                    val details = Gson().fromJson<Map<String, String>>(
                        data,
                        object : TypeToken<Map<String, String>>() {}.type
                    )
                    // Missing keys become empty strings before they reach SharePop2. The progress
                    // dialog is dismissed right after the popup is asked to show.
                    val url = details["url"] ?: ""
                    val img = details["img"] ?: ""
                    val content1 = details["content1"] ?: ""
                    val content2 = details["content2"] ?: ""
                    XPopup.Builder(this@PostActivity)
                        .hasShadowBg(true)
                        .shadowBgColor(
                            ContextCompat.getColor(
                                this@PostActivity,
                                R.color.color_80000000
                            )
                        )
                        .autoOpenSoftInput(false)
                        .asCustom(SharePop2(this@PostActivity, url, img, content1, content2)).show()
                    MProgressDialogUtils.onDesMprogressDialog()
                }
                //分享(正常流程)
                bridgeWebView.registerHandler("toShare") { data, function ->
                    val details = Gson().fromJson<Map<String, String>>(
                        data,
                        object : TypeToken<Map<String, String>>() {}.type
                    )
                    // Points for sharing depend on the shared address: "preferential" counts as an
                    // activity share, "bookdetail" (which also matches "salebookdetail") counts as
                    // a book share, and any other address earns nothing.
                    val shareUrl = details["url"] ?: ""
                    val showCopyLink = details["showCopyLink"] ?: ""
                    //1.活动分享  2.图书分享
                    if (shareUrl.contains("preferential")) {
                        addIntegral("活动")
                    } else if (shareUrl.contains("bookdetail") || shareUrl.contains("salebookdetail")) {
                        addIntegral("图书")
                    }
                    // The dialog callback ignores both of its arguments. It shows a progress
                    // dialog and passes the page's url, content and two image addresses to
                    // ToolUtils.shareBitmap.
                    ShareDialog(this@PostActivity, showCopyLink) { _, _ ->
                        MProgressDialogUtils.showProgressNo(this@PostActivity, "获取图片中...")
                        ToolUtils.shareBitmap(
                            this@PostActivity,
                            details["url"] ?: "",
                            "",
                            details["content"] ?: "",
                            details["shareImgUrl"] ?: "",
                            details["saveimgUrl"] ?: "",
                            null
                        )
                    }.show()
                }
                //调用支付
                bridgeWebView.registerHandler("toPay") { data, function ->
                    val details = Gson().fromJson<Map<String, String>>(
                        data,
                        object : TypeToken<Map<String, String>>() {}.type
                    )
                    // Target screens are started by an action name built from the app's package
                    // name. If no activity declares that action, startActivity throws
                    // ActivityNotFoundException. The payment screen gets the page's order fields
                    // plus this screen's assembleKey and lessonKey.
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PaymentOrderActivity")
                    intent.putExtra("key", details["key"])
                    intent.putExtra("title", details["title"])
                    intent.putExtra("price", details["price"])
                    intent.putExtra("mainOrderNumber", details["mainOrderNumber"])
                    intent.putExtra("dpOrderNumber", details["dpOrderNumber"])
                    intent.putExtra("ASSEMBLE_KEY", assembleKey)
                    intent.putExtra(LESSON_KEY, lessonKey)
                    startActivity(intent)
                    try {
                        // A failure in analytics tracking is swallowed, so it cannot disturb the
                        // payment screen that has already been started.
                        SensorsDataAPI.sharedInstance().track("ButtonClick_SubmitOrder")
                    } catch (e: Exception) {
                    }
                }

                //调用支付(新)
                bridgeWebView.registerHandler("toPay_new") { json, function ->
                    val bean = Gson().fromJson(json, ProductBean2::class.java)
                    // Saved before paying, so that busMessage1 can complete or fail this order
                    // when the WeChat result comes back through EventBus.
                    orderDetail = bean
                    Pay2Detail().toPay1(this@PostActivity, presenter, bean, assembleKey, lessonKey, "" + type)
                }

                bridgeWebView.registerHandler("outLine") { data, function ->
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.WebViewActivity")
                    // The bridge data itself is used as the address, without any parsing.
                    intent.putExtra("url", data)
                    startActivity(intent)
                }

                // 用新页面打开传入的地址
                bridgeWebView.registerHandler("changeUrl") { json, function ->
                    if (!isTrustedPage(bridgeWebView.url)) return@registerHandler
                    // Opens the given address in a new PostActivity, but only when the current
                    // page passes isTrustedPage.
                    startActivity<PostActivity>("url" to json)
                }

                //跳转到课程详情
                bridgeWebView.registerHandler("toNetwork") { data, function ->
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.LessonDetailActivity")
                    intent.putExtra("key", data)
                    startActivity(intent)
                }

                //新跳转到课程详情
                bridgeWebView.registerHandler("toNetworkNew") { data, function ->
                    val details = Gson().fromJson<Map<String, String>>(
                        data,
                        object : TypeToken<Map<String, String>>() {}.type
                    )
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.LessonDetailActivity")
                    intent.putExtra("key", details["key"])
                    intent.putExtra("source", details["source"])
                    intent.putExtra("bussinessKey", details["bussinessKey"])
                    startActivity(intent)
                }

                //激活码开通
                bridgeWebView.registerHandler("tojihuoma") { json, function ->
                    val details = Gson().fromJson<Map<String, String>>(
                        json,
                        object : TypeToken<Map<String, String>>() {}.type
                    )
                    // Nothing happens when trilateralActivationCode is missing; otherwise the code
                    // goes to the server with a callback bound to this screen.
                    details["trilateralActivationCode"]?.let {
                        presenter.getviewActivationCode(it, SetContentView11LessonCallback(this@PostActivity), {})
                    }
                }

                // H5跳转课程资源
                bridgeWebView.registerHandler("goResource") { a, b ->
                    val details = Gson().fromJson<Map<String, Any>>(
                        a,
                        object : TypeToken<Map<String, Any>>() {}.type
                    )
                    // Values come from a Map<String, Any>, so Gson turns JSON numbers into doubles
                    // and missing keys into the text "null". For example, resourceCount 3 becomes
                    // "3.0" and an absent catalogName becomes "null".
                    val bean = ChildItem2().apply {
                        catalogKey = details["catalogKey"].toString()
                        catalogName = details["catalogName"].toString()
                        catalogType = details["catalogType"].toString()
                        catalogLevel = details["catalogLevel"].toString()
                        completeState = details["completeState"].toString()
                        completeStateName = details["completeStateName"].toString()
                        userCatalogKey = details["userCatalogKey"].toString()
                        resourceCount = details["resourceCount"].toString()
                        // haveResource is false only when the page sends false or "false". A
                        // missing key gives "null" and therefore true.
                        if(details["haveResource"].toString() == "false"){
                            haveResource = false
                        }else{
                            haveResource = true
                        }
                    }
                    Gson().toJson(bean)
                    ZNGHCommonUtils.set_p1(
                        this@PostActivity,
                        bean,
                        presenter
                    )
                }

                //跳转Udesk客服
                bridgeWebView.registerHandler("toUdesk") { a, b ->
                    isLogin({
                        val details = Gson().fromJson<Map<String, String>>(
                            a,
                            object : TypeToken<Map<String, String>>() {}.type
                        )

                        // mapStr1 adds a withdrawal tag for one fixed service id only. mapStr2
                        // adds its tag unless the page reports isPerfectInfo as "1".
                        var mapStr1 = "";
                        if(details["id"] != null && details["id"] == "255838766969909249"){
                            mapStr1 = "map_withdrawal"
                        }

                        var mapStr2 = "";
                        if(details["isPerfectInfo"] != null && details["isPerfectInfo"] == "1"){
                            mapStr2 = ""
                        }else{
                            mapStr2 = "map_kfkfk"
                        }

                        val finalArray: ArrayList<String> = ArrayList()
                        if (mapStr1.isNotEmpty()) finalArray.add(mapStr1)
                        if (mapStr2.isNotEmpty()) finalArray.add(mapStr2)

                        var mapString = ""
                        // ArrayList.toString joins the tags as "[a, b]", e.g. "[map_withdrawal,
                        // map_kfkfk]". With no tags the string stays empty and the 意向标签 field is
                        // left out of customInfo.
                        mapString = if (finalArray.size > 0){
                            finalArray.toString()
                        }else{
                            ""
                        }

                        // Udesk receives three maps: user status (stored name, phone and the
                        // labels derived from the grade plus the page's two map fields), custom
                        // fields from the page, and the commodity the page names.
                        val userStatus = HashMap<String?, Any?>().apply {
                            put("用户姓名", SpUtil.user.realName)
                            put("用户电话", SpUtil.user.phone)
                            put("用户等级", getClassName(SpUtil.userInfo.grade))
                            put("年级", getYear(SpUtil.userInfo.grade))
                            put("意向分班", details["map"])
                            put("咨询方向", details["contrastMap"])
                        }

                        val customInfo = HashMap<String?, Any?>().apply {
                            put("性别", details["gender"])
                            put("所在省份", details["province"])
                            if(mapString.isNotEmpty()){
                                put("意向标签", mapString)
                            }
                        }

                        val businessInfo = HashMap<String?, Any?>().apply {
                            put("commodity_id", details["commodity_id"])
                            put("commodity_name", details["commodity_name"])
                        }

                        // The sign is computed over userId + "subject" + the current time in whole
                        // seconds; e.g. user 7 at time 1000 s signs "7subject1000".
                        Udesk.getInstance().setUserSdkToken(
                            SpUtil.user.userId,
                            userStatus,
                            customInfo,
                            businessInfo,
                            UdeskCommonUtils.getUdeskSign(this@PostActivity,SpUtil.user.userId + "subject" + (System.currentTimeMillis() / 1000))
                        )

                        setUdeskTopUrl(this@PostActivity)
                        // The chat opens for the page's id only after the user token and the top
                        // URL have been set.
                        Udesk.getInstance().openChat(this@PostActivity, details["id"])
                    })
                }
                //跳转微信小程序
                bridgeWebView.registerHandler("toWxMini") { json, function ->
                    val details = Gson().fromJson<Map<String, String>>(
                        json,
                        object : TypeToken<Map<String, String>>() {}.type
                    )
                    // The mini-program path is built by plain string interpolation, so a missing
                    // imgUrl or background appears as the text "null", e.g.
                    // "pages/addWx/addWx?qrCode=null&phone=...". The page's id becomes the
                    // mini-program id and is empty when missing.
                    WxMini.goWxMini(
                        bridgeWebView.context, details["id"] ?: "",
                        "pages/addWx/addWx?qrCode=${details["imgUrl"]}&phone=${SpUtil.userInfo.phone}&background=${details["background"]}"
                    )
                }

                //返回跳转webview
                bridgeWebView.registerHandler("goBack") { a, b ->
                    onBackPressed()
                }
                //去登陆
                bridgeWebView.registerHandler("toLogin") { a, b ->
                    SpUtil.isLogin = false
                    // Set so that onResume reloads the page when the user comes back from the
                    // login screen.
                    refreshFlag = true
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.LoginActivity")
                    startActivity(intent)
                }
                //已达购买上限
                bridgeWebView.registerHandler("orderConfirm") { a, b ->
                    Toast.makeText(this@PostActivity, "该商品已达购买上限", Toast.LENGTH_SHORT).show()
                    // onBackPressed goes back in the web history first, so this may only return to
                    // the previous page rather than leave the screen.
                    onBackPressed()
                }
                //获取请求头
                bridgeWebView.registerHandler("getHeaders") { a, b ->
                    if (!isTrustedPage(bridgeWebView.url)) return@registerHandler
                    // Returns the app's request headers from Re.getHeard(), and only to pages that
                    // pass isTrustedPage.
                    b?.onCallBack(Re.getHeard())
                }
                bridgeWebView.registerHandler("deleteUser") { a, b ->
                    setResult(RESULT_OK)
                    // RESULT_OK reaches the caller only if onBackPressed actually finishes the
                    // screen, which happens when the web view has no history left.
                    onBackPressed()
                }
                //net跳转课程主页
                bridgeWebView.registerHandler("toNetCourse") { a, b ->
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.MainActivityXH")
                    startActivity(intent)
                    // The main screen is started first, then the data picks the tab event: "2"
                    // posts "study" and anything else posts "home".
                    if (a == "2") {
                        EventBus.getDefault().post("study")
                    } else {
                        EventBus.getDefault().post("home")
                    }
                }

                //跳转到图书列表
                bridgeWebView.registerHandler("toBook") { a, b ->
                    val yewu = MmkvUtils.getInstance()
                        .get_common_json(
                            "选择学段bean",
                            BjyyBeanYewu3::class.java
                        )
                    val intent =
                        Intent(AppUtils.getAppPackageName() + ".hs.act.BookListActivity2")
                    startActivity(intent)
                }
                //扫一扫
                bridgeWebView.registerHandler("toScan") { a, b ->
                    saoma_new1()
                }
                //真题押题页
                bridgeWebView.registerHandler("toMock") { a, b ->
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.RealCETActivity")
                    intent.putExtra("gradkey", "1")
                    startActivity(intent)
                }
                //一体化首页,积分商城
                bridgeWebView.registerHandler("integrateToShare") { a, b ->
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.MainActivityXH")
                    startActivity(intent)
                    EventBus.getDefault().post("home")
                }
                // H5页面信息填写完成， 需要跳转app首页
                bridgeWebView.registerHandler("toCompleteAnyOrder") { a, b ->
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.MainActivityXH")
                    startActivity(intent)
                    EventBus.getDefault().post("home")
                }

                //跳转优惠券详情
                bridgeWebView.registerHandler("toUseCoupon") { a, b ->
                    val bean = Gson().fromJson<Map<String, String>>(
                        a,
                        object : TypeToken<Map<String, String>>() {}.type
                    )
                    // Both key and isUniversal must be present, or the !! throws inside the
                    // handler. After the detail opens, isUniversal values 1, 2, 3 and 5 also go
                    // back from this page.
                    Coupons2Detail().toDetail1(bean["key"]!!, bean["isUniversal"]!!)
                    if (bean["isUniversal"] == "1" || bean["isUniversal"] == "2" || bean["isUniversal"] == "3" || bean["isUniversal"] == "5") {
                        onBackPressed()
                    }
                }

                //优惠卷去使用
                bridgeWebView.registerHandler("toLessonList") { a, b ->
                    val bean = Gson().fromJson<Map<String, String>>(
                        a,
                        object : TypeToken<Map<String, String>>() {}.type
                    )
                    // Both key and title must be present, or the !! throws inside the handler.
                    Coupons2Detail().toDetail2(bean["key"]!!, bean["title"]!!)
                }
                //兑换优惠卷成功
                bridgeWebView.registerHandler("exchangeCoupon") { a, b ->
                    EventBus.getDefault().post(EventMsg2("新优惠券", "com.spark.hs.act.shouye2"))
                }
                //设置老用户
                bridgeWebView.registerHandler("setUserNewToOld") { a, b ->
                    var is1 = false
                    if (this@PostActivity.bridgeWebView != null) {
                        val url = this@PostActivity.bridgeWebView?.url
                        if (url != null) {
                            is1 = url.contains("registerGift")
                        }
                    }
                    // The page address decides the path. A registerGift page asks presenter2 for
                    // user info and leaves the rest to its success callback, which clears the
                    // new-user flag, posts "home" and calls get_jump1. Any other page does those
                    // three steps at once. presenter2 exists only after initData ran with a
                    // connection.
                    if (is1) {
                        presenter2!!.get("", 1)
                    } else {
                        SPUtils.getInstance().put("新用户", "")
                        EventBus.getDefault().post("home")
                        get_jump1()
                    }
                }

                //用系统浏览器打开pdf
                bridgeWebView.registerHandler("openpdf") { a, b ->
                    val bean = Gson().fromJson<Map<String, String>>(
                        a,
                        object : TypeToken<Map<String, String>>() {}.type
                    )
                    // The system browser opens only when a url is present; nothing is sent back to
                    // the page.
                    if (bean["url"] != null) {
                        openSystemBrowser(this@PostActivity, bean["url"]!!)
                    }
                }
                //竖转横
                bridgeWebView.registerHandler("jump_sxqm") { a, b ->
                    runOnUiThread {
                        // Orientation and bar changes are posted with runOnUiThread, so they run
                        // on the main thread whatever thread calls the handler. Landscape mode
                        // also hides both bars and stops fitting system windows.
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        ImmersionBar.with(this@PostActivity).apply {
                            fitsSystemWindows(false)
                            fullScreen(true)
                            hideBar(BarHide.FLAG_HIDE_BAR)
                            statusBarColor(R.color.transparent)
                            statusBarDarkFont(true)
                            navigationBarColor(R.color.transparent)
                        }.init()
                    }
                }
                //横转竖
                bridgeWebView.registerHandler("jump_sxqm_back") { a, b ->
                    runOnUiThread {
                        // Reverses jump_sxqm: portrait orientation, both bars shown with the
                        // primary status colour and a white navigation bar, system windows fitted
                        // again and keyboard handling turned on.
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        ImmersionBar.with(this@PostActivity).apply {
                            fitsSystemWindows(true)
                            fullScreen(false)
                            hideBar(BarHide.FLAG_SHOW_BAR)
                            statusBarColor(R.color.colorPrimary)
                            statusBarDarkFont(true)
                            navigationBarColor(android.R.color.white)
                            keyboardEnable(true)
                        }.init()
                    }
                }

                //申请退款
                bridgeWebView.registerHandler("jump_sqtk") { a, b ->
                    val bean = Gson().fromJson<Map<String, String>>(
                        a,
                        object : TypeToken<Map<String, String>>() {}.type
                    )
                    val netCourseKey = bean["netCourseKey"]
                    // A second call while the refund popup is showing only closes it. Otherwise a
                    // new PopN3 is built for netCourseKey, which may be null.
                    if (popupView111 != null) {
                        if (popupView111!!.isShow) {
                            popupView111?.dismiss()
                            return@registerHandler
                        }
                    }
                    popupView111 = XPopup.Builder(this@PostActivity).apply {
                        isViewMode(true)
                        // The popup is freed when dismissed, and touches outside it do not close
                        // it.
                        isDestroyOnDismiss(true) //对于只使用一次的弹窗，建议设置这个
                        dismissOnBackPressed(true)
                        isRequestFocus(false)
                        dismissOnTouchOutside(false)
                        hasShadowBg(true)
                        shadowBgColor(ContextCompat.getColor(this@PostActivity, R.color.color_80000000))
                    }.asCustom(PopN3(this@PostActivity, netCourseKey) {

                    }).show()
                }
                //跳转任务列表弹框
                bridgeWebView.registerHandler("jump_renwulist") { a, b ->
                    val bean = Gson().fromJson<Map<String, String>>(
                        a,
                        object : TypeToken<Map<String, String>>() {}.type
                    )
                    val title = bean["title"] ?: ""
                    val netCourseKey = bean["netCourseKey"] ?: ""
                    // Same toggle as the refund popup. This one closes on outside touches,
                    // reserves no status or navigation bar space, is not destroyed on dismiss, and
                    // its PopN4 listener ignores both events.
                    if (popupView112 != null) {
                        if (popupView112!!.isShow) {
                            popupView112?.dismiss()
                            return@registerHandler
                        }
                    }
                    popupView112 = XPopup.Builder(bridgeWebView.context).apply {
                        isViewMode(true)
                        dismissOnBackPressed(true)
                        isRequestFocus(false)
                        dismissOnTouchOutside(true)
                        hasShadowBg(true)
                        hasStatusBar(false)
                        hasNavigationBar(false)
                        shadowBgColor(ContextCompat.getColor(bridgeWebView.context, R.color.color_66000000))
                    }.asCustom(PopN4(bridgeWebView.context, title, netCourseKey, object : PopN4.Onclick {
                        override fun onbackdata() {
                        }
                        override fun close() {
                        }
                    })).show()
                }
                //查看大图
                bridgeWebView.registerHandler("showImg1") { a, b ->
                    val bean = Gson().fromJson<Map<String, String>>(
                        a,
                        object : TypeToken<Map<String, String>>() {}.type
                    )
                    // A missing url becomes an empty string, which is still passed to the image
                    // preview.
                    val url = bean["url"] ?: ""
                    ImagePreview.getInstance()
                        .setContext(bridgeWebView.context)
                        .setEnableClickClose(true)
                        .setEnableDragClose(true)
                        .setEnableUpDragClose(true)
                        .setImage(url)
                        .start()
                }
                //进入ddxy
                bridgeWebView.registerHandler("jump_ddxy") { a, b ->
                    val bean = Gson().fromJson<Map<String, String>>(
                        a,
                        object : TypeToken<Map<String, String>>() {}.type
                    )
                    // jump_ddxy goes back after opening the course, and that may only step back in
                    // the web history. jump_ddxy2 below finishes the screen instead.
                    val id = bean["netCourseKey"] ?: ""
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.MineLessonActivity")
                    intent.putExtra("key", id)
                    startActivity(intent)
                    onBackPressed()
                }

                //进入ddxy2
                bridgeWebView.registerHandler("jump_ddxy2") { a, b ->
                    val bean = Gson().fromJson<Map<String, String>>(
                        a,
                        object : TypeToken<Map<String, String>>() {}.type
                    )
                    val id = bean["netCourseKey"] ?: ""
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.MineLessonActivity")
                    intent.putExtra("key", id)
                    startActivity(intent)
                    finish()
                }

                //选择邮寄地址
                bridgeWebView.registerHandler("addressToApp") { a, b ->
                    Log.d("lilei", "addressToApp: $a")
                    // The address JSON is posted unparsed under the action
                    // "addressToApp_GETADDRESS", and then the screen goes back.
                    EventBus.getDefault().post(EventMsg2("addressToApp_GETADDRESS",a))
                    onBackPressed()
                }

                bridgeWebView.registerHandler("toCourseCatalog") { json, b ->
                    isLogin({
                        // The bridge data is passed as netCourseKey, and the screen opens only
                        // inside isLogin's success block.
                        val ii = Intent(AppUtils.getAppPackageName() + ".hs.act.CourseCatalogActivity")
                        ii.putExtra("netCourseKey", json)
                        startActivity(ii)
                    })
                }

                // Every chooser entry point clears refreshFlag, so the page is not reloaded on
                // return while a callback is pending. Each one then stores its callback and opens
                // showOptions.
                bridgeWebView.webChromeClient = object : WebChromeClient() {

                    fun openFileChooser(uploadMsg: ValueCallback<Uri>) {
                        refreshFlag = false

                        mUploadMessage = uploadMsg
                        showOptions(this@PostActivity)
                    }

                    override fun openFileChooser(
                        uploadMsg: ValueCallback<Uri>,
                        acceptType: String,
                        capture: String
                    ) {
                        refreshFlag = false
                        mUploadMessage = uploadMsg
                        showOptions(this@PostActivity)
                    }

                    // For Android 5.0+
                    override fun onShowFileChooser(
                        webView: WebView,
                        uploadMsg: ValueCallback<Array<Uri>>,
                        fileChooserParams: FileChooserParams
                    ): Boolean {
                        refreshFlag = false

                        mUploadCallbackAboveL = uploadMsg
                        showOptions(this@PostActivity)
                        // Returning true tells WebView that the app owns the callback and will
                        // call onReceiveValue itself.
                        return true
                    }
                }
                bridgeWebView.webViewClient = object : BridgeWebViewClient(bridgeWebView) {
                    // needClearHistory is reset before clearing, so only the first history update
                    // after a webview_back reload wipes the back stack.
                    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
                        // 重新加载首页后清除历史记录
                        if (needClearHistory) {
                            needClearHistory = false
                            view?.clearHistory()
                        }
                        super.doUpdateVisitedHistory(view, url, isReload)
                    }
                }
            } catch (e: Exception) {
            }

            // Reached even after a setup exception, so the web view is shown even when setup
            // failed part way. The field is set last, so code that reads it sees the view only
            // from here on.
            addView(bridgeWebView)
            bridgeWebView.layoutParams = LinearLayout.LayoutParams(matchParent, matchParent)
            this@PostActivity.bridgeWebView = bridgeWebView
        }
    }

    /**
     * Starts a new selection with an empty list. A picked file goes back as a file Uri to the
     * multi-file callback if one waits, otherwise to the single-file one, and that callback is
     * cleared so it is answered only once. Cancelling goes to cancelImg.
     */
    fun showOptions(act: Activity) {
        val list: MutableList<LocalMedia> = ArrayList()
        WebViewImageSeletedUtil.selectedList = list
        WebViewImageSeletedUtil.photoClick3(0, act, true, 1, object : WebViewImageSeletedUtil.OnFileUrlListener {
            override fun onString(url: LocalMedia, result: List<LocalMedia?>?) {
                if (mUploadCallbackAboveL != null) {
                    val uris = arrayOf(Uri.fromFile(File(url.availablePath)))
                    mUploadCallbackAboveL!!.onReceiveValue(uris)
                    mUploadCallbackAboveL = null
                } else if (mUploadMessage != null) {
                    mUploadMessage!!.onReceiveValue(Uri.fromFile(File(url.availablePath)))
                    mUploadMessage = null
                }
            }
        }, object : WebViewImageSeletedUtil.OnCancelListener {
            override fun onCancel() {
                cancelImg()
            }
        })
    }

    /**
     * Answers both pending callbacks with null and clears them. WebView expects every chooser
     * callback to be answered before it opens another chooser.
     */
    fun cancelImg() {
        if (mUploadMessage != null) {
            mUploadMessage!!.onReceiveValue(null)
            mUploadMessage = null
        }
        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL!!.onReceiveValue(null)
            mUploadCallbackAboveL = null
        }
    }

    /**
     * Builds the analytics properties for a course from its detail and this screen's key. Flags
     * compare strings with "1", so null or any other value gives false, and a null or empty
     * composeList gives false. netCaperType maps 0, 1, 10, 15 and 5 to course kinds, e.g. "10"
     * gives "拼团课"; any other value, null included, gives "单纯网课".
     */
    fun setProperty(detail: LessonDetail): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("commodity_id", key)
        jsonObject.put("commodity_name", detail.title)
        jsonObject.put("is_live", "1" == detail.form)
        jsonObject.put("commodity_validity", detail.validitytime)
        jsonObject.put("original_price", detail.price ?: "0")
        jsonObject.put("current_price", detail.disprice ?: "0")
        jsonObject.put("teacher_name", detail.teacher)
        jsonObject.put("is_combination_course", detail.composeList != null && detail.composeList!!.size > 0)
        jsonObject.put("is_appointment_course", "1" == detail.isAppointment)
        jsonObject.put("is_group_work", !detail.assembleKey.isNullOrEmpty())
        jsonObject.put("is_there_trial_course", "1" == detail.isThereTrialCourse)
        jsonObject.put("internal_name_online_course", detail.privateName)
        jsonObject.put("is_sign_in", SpUtil.isLogin)
        jsonObject.put("buy_it_or_not", "1" == detail.isown)
        jsonObject.put("commodity_type", "网课")
        jsonObject.put("Course_type", when (detail.netCaperType) {
            "0" -> "单纯网课"
            "1" -> "预付金课"
            "10" -> "拼团课"
            "15" -> "预约课"
            "5" -> "联报课"
            else -> "单纯网课"
        })
        return jsonObject
    }

    fun saClick(operationName: String) {
        // Does nothing until detail is set.
        detail?.let {
            saClick(it, operationName)
        }
    }

    fun saClick(detail: LessonDetail, operationName: String) {
        // The operation name is stored under both operation_name and Operating_behavior. Any
        // exception while building or tracking is dropped, so analytics cannot interrupt the
        // caller.
        try {
            val properties: JSONObject = setProperty(detail)
            properties.put("operation_name", operationName)
            properties.put("Operating_behavior", operationName)
            Log.d("lilei", "saClick: $operationName")
            SensorsDataAPI.sharedInstance().track("operation_commodity_detail", properties)
        } catch (ignored: java.lang.Exception) {
        }
    }


    protected open fun sonicLoad() {
        if (sonicSession != null) {
            sonicSessionClient = SonicSessionClientImpl()
            sonicSession!!.bindClient(sonicSessionClient)
        }
        var ss = sonicSessionClient
        if (ss != null) {
            ss.bindWebView(bridgeWebView)
            ss.clientReady()
        } else { // default mode
            //for no sonic mode or sonic start failed. we must load page by default webview.
            if (url.startsWith("http")) {
                var dd = url + if (url.contains("?")) "&isApp=1" else "?isApp=1"
                if (dd.contains("/buyAct/?") || dd.contains("/buyAct?")) {
                    // 活动页增加标识字段
                    dd = "$dd&upgrade=1"
                }else if(dd.contains("/bookdetail") || dd.contains("/handout/handout") || dd.contains("/jointbuy")||dd.contains("/trolley")){
                    dd = "$dd&version=1"
                }
                // The same address is also passed to JSHookAop.loadUrl, the analytics SDK's
                // JavaScript bridge hook.
                bridgeWebView?.loadUrl(dd)
                bridgeWebView?.let {
                    JSHookAop.loadUrl(it, dd)
                }
            } else {
                val dd = "${WEB_BASE_URL}${url}" + if (url.contains("?")) "&isApp=1" else "?isApp=1"
                bridgeWebView?.loadUrl(dd)
                bridgeWebView?.let {
                    JSHookAop.loadUrl(it, dd)
                }
            }
        }
    }

    /**
     * Instance flag checked in onResume to reload the current page. It is set by toLogin and
     * cleared by the file chooser and, for some pages, by onPause. It is separate from the shared
     * PostBookActivity.refreshFlag, which calls refresh() instead.
     */
    var refreshFlag = false

    /**
     * A page is trusted when its host equals the host of WEB_BASE_URL or of the address this
     * screen was started with. A null page address, or one without a host, is rejected. E.g. when
     * the screen was started with a relative url, Uri.parse gives that url no host, so only the
     * base host matches.
     */
    private fun isTrustedPage(pageUrl: String?): Boolean {
        val host = Uri.parse(pageUrl ?: return false).host ?: return false
        return host == Uri.parse(WEB_BASE_URL).host || host == Uri.parse(url).host
    }

    /**
     * PostBookActivity.onResume calls this when its shared refresh flag is raised; it reloads
     * through sonicLoad, so an existing session client is rebound first.
     */
    override fun refresh() {
        sonicLoad()
    }

    /** Reports the share integral task ("7") and shows the points remark the server returns. */
    fun addIntegral(text: String) {
        presenter.tastIntegral("7", text) {
            if (!it["integralRemark"].isNullOrEmpty())
                Toast.makeText(this, it["integralRemark"], Toast.LENGTH_LONG).show()
        }
    }

    companion object {

        /**
         * Names of the intent extras this screen reads.
         */
        const val URL = "url"

        const val KEY = "key"
        const val LESSON_KEY = "lessonKey"

        const val ASSEMBLE_KEY = "assembleKey"
    }

    /**
     * Order from the last toPay_new call; busMessage1 needs it to act on a WeChat pay result.
     */
    var orderDetail: ProductBean2? = null

    /**
     * Created in initData only when the network is up. Its success callback stores fresh user info
     * and ends the registerGift flow. Callers use !!, so they depend on initData having taken that
     * branch.
     */
    var presenter2: Fuserinfo2Presenter? = null

    /**
     * 扫二维码
     *
     */

    private fun saoma_new1() {
        // A null result intent is ignored; otherwise handlerResult picks the outcome from the
        // result code.
        ScanManager1.startScan(
            this
        ) { resultCode, data ->
            if (data == null) return@startScan
            handlerResult(resultCode, data)
        }
    }

    /**
     * Raised by the webview_back event and consumed by doUpdateVisitedHistory after the reload.
     */
    internal var needClearHistory = false

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun busMessage(event: String) {
        // webview_back reloads the start address and clears the history. webview_yuansheng goes
        // back, stepping through web history first, and webview_yuansheng2 finishes the screen
        // outright. EventBus delivers each event to every registered instance, so all open
        // PostActivity screens react.
        if (event == "webview_back") {
            //清除历史，重新加载首页
            needClearHistory = true
            bridgeWebView?.loadUrl(chushi_Url)
            chushi_Url?.let {
                bridgeWebView?.let { view ->
                    JSHookAop.loadUrl(view, it)
                }
            }
        }
        if (event == "webview_yuansheng") {
            onBackPressed()
        }
        if (event == "webview_yuansheng2") {
            finish()
        }
    }

    var popupView11: BasePopupView? = null

    /**
     * Toggle: a showing popup is dismissed and nothing else happens. Otherwise a new PopN2 for the
     * book lesson is shown, which closes on back or on an outside touch.
     */
    fun set_show11(bookLesson: MyBookLesson) {
        if (popupView11 != null) {
            if (popupView11!!.isShow) {
                popupView11!!.dismiss()
                return
            }
        }
        popupView11 = XPopup.Builder(this@PostActivity).apply {
            isViewMode(true)
            isDestroyOnDismiss(true) //对于只使用一次的弹窗，建议设置这个
            dismissOnBackPressed(true)
            dismissOnTouchOutside(true)
            hasShadowBg(true)
            shadowBgColor(
                ContextCompat.getColor(
                    this@PostActivity,
                    R.color.color_66000000
                )
            )
        }.asCustom(PopN2(this@PostActivity, bookLesson) {

        }).show()
    }


    /**
     * Refund (popupView111) and task list (popupView112) popups are kept in fields, so a second
     * bridge call can close them and onDestroy can dismiss them.
     */
    var popupView111: BasePopupView? = null
    var popupView112: BasePopupView? = null


    override fun onResume() {
        super.onResume()
        // Reloads the page currently shown, not the start address.
        if (refreshFlag) {
            bridgeWebView?.reload()
        }
    }

    override fun onPause() {
        super.onPause()
        // Leaving pages whose URL contains quickPack/refound, preferential/proClassScore,
        // ordersubmit_new or ashoreCalendar turns reloading off, so returning to them does not
        // reload. Matching is by substring of the current URL.
        if (bridgeWebView != null && bridgeWebView?.url != null) {
            if (bridgeWebView?.url?.contains("quickPack/refound") == true) {
                refreshFlag = false
            }
        }
        if (bridgeWebView != null && bridgeWebView?.url != null) {
            if (bridgeWebView?.url?.contains("preferential/proClassScore") == true) {
                refreshFlag = false
            }
        }
        if (bridgeWebView != null && bridgeWebView?.url != null) {
            if (bridgeWebView?.url?.contains("ordersubmit_new") == true) {
                refreshFlag = false
            }
        }
        if (bridgeWebView != null && bridgeWebView?.url != null) {
            if (bridgeWebView?.url?.contains("ashoreCalendar") == true) {
                refreshFlag = false
            }
        }
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Checks the launch url, not the current page. If it contains backFlag=1, the key is
            // consumed here and the default back handling never sees it. Otherwise a registerGift
            // page also asks presenter2 for user info before the default handling runs.
            val webUrl = url
            if (webUrl.contains("backFlag=1")) {
                return true
            }
            isCosumenBackKey2()
        }
        return super.onKeyDown(keyCode, event)
    }


    fun isCosumenBackKey(): Boolean {
        var is1 = false
        if (bridgeWebView != null) {
            val url = bridgeWebView?.url
            if (url != null) {
                is1 = url.contains("registerGift")
            }
        }
        if (is1) {
            isCosumenBackKey2()
            return false
        }

        return false
    }

    /**
     * Created on first use; goVideo shows it when a resource has no download address.
     */
    val stateDescriptionDialog by lazy {
        StateDescriptionDialog(this, "视频尚未更新，请耐心等待")
    }

    fun isCosumenBackKey2() {
        if (bridgeWebView?.url?.contains("registerGift") == true) {
            presenter2!!.get("", 1)
        }
    }


    override fun onBackPressed() {
        // Back steps through the web view's history first, and the activity goes back only at its
        // start. If the default handling throws, the screen falls back to finish().
        if (bridgeWebView?.canGoBack() == true) {//返回上个页面
            bridgeWebView?.goBack()
            return
        }
        try {
            super.onBackPressed()
        } catch (e: Exception) {
            finish()
        }
    }

    @SuppressLint("Range", "HardwareIds")
    override fun initData() {
        // Without a connection the screen goes back and shows a toast. No page, Sonic session or
        // presenter2 is set up in that case.
        if (!NetworkUtils.isConnected()) {
            onBackPressed()
            Toast.makeText(this, "网络异常，请稍后再试。", Toast.LENGTH_SHORT).show()
        } else {
            // The Sonic engine is a process-wide instance and is created only if none exists yet.
            if (!SonicEngine.isGetInstanceAllowed()) {
                SonicEngine.createInstance(SonicRuntimeImpl(BaseApp.get()), SonicConfig.Builder().build());
            }
            var orderFrom = MmkvUtils.getInstance().get_common("orderFrom")
            var orderFrom2 = MmkvUtils.getInstance().get_common("spokenOrderFrom")
            var orderFrom3 = MmkvUtils.getInstance().get_common("LessonListOrderFrom")
            var orderFrom4 = MmkvUtils.getInstance().get_common("LessonOrderFrom")
            var orderFrom_2 = ""
            // The order source for analytics is the first non-empty value of orderFrom,
            // spokenOrderFrom, LessonListOrderFrom and LessonOrderFrom, or empty when all are
            // empty.
            if (TextUtils.isEmpty(orderFrom)) {
                if (!TextUtils.isEmpty(orderFrom2)) {
                    orderFrom_2 = orderFrom2
                } else {
                    if (!TextUtils.isEmpty(orderFrom3)) {
                        orderFrom_2 = orderFrom3
                    } else {
                        if (!TextUtils.isEmpty(orderFrom4)) {
                            orderFrom_2 = orderFrom4
                        }
                    }
                }
            } else {
                orderFrom_2 = orderFrom
            }

            var dd = if (url.startsWith("http")) {
                url + if (url.contains("?")) "&isApp=1" else "?isApp=1"
            } else {
                "${WEB_BASE_URL}${url}" + if (url.contains("?")) "&isApp=1" else "?isApp=1"
            }
            // Because && binds tighter than ||, the source is appended to every /ordersubmit and
            // /bookdetail address even when empty (giving "&orderFrom="), and to /salebookdetail
            // only when a source exists. The stored value is URL-decoded before it is appended.
            if (dd.contains("/ordersubmit")||dd.contains("/bookdetail")||(dd.contains("/salebookdetail")&& !TextUtils.isEmpty(orderFrom_2))){
                //订单来源埋点
                dd+="&orderFrom="+ URLDecoder.decode(orderFrom_2)
            }
            // Same flags as in sonicLoad, except that /salebookdetail addresses also get version=1
            // here.
            if (dd.contains("/buyAct/?") || dd.contains("/buyAct?")) {
                // 活动页增加标识字段
                dd = "$dd&upgrade=1"
            }else if(dd.contains("/bookdetail") || dd.contains("/salebookdetail")||dd.contains("/handout/handout") || dd.contains("/jointbuy")||dd.contains("/trolley")){
                dd = "$dd&version=1"
            }
            // The final address is remembered for webview_back and used as the Sonic session key,
            // and then sonicLoad loads it.
            chushi_Url = dd
            sonicSession = SonicEngine.getInstance().createSession(chushi_Url, SonicSessionConfig.Builder().build());
            sonicLoad()

            if (key.isNotEmpty()) {

            }

            presenter2 = Fuserinfo2Presenter()
            //注册view层
            presenter2!!.onCreate(object : Fuserinfo2View {
                // Casts the result to UserInfo, so any other type throws. It then saves the user
                // info, rebuilds the stored grade choice from it, posts two refresh events, clears
                // the new-user flag, posts "home" and calls get_jump1.
                override fun OnFuserinfo2Success(bean: Any?, which: Int) {
                    if (bean == null) return
                    val userInfo = bean as UserInfo
                    SpUtil.userInfo = userInfo
                    val bjyyBeanYewu3 = BjyyBeanYewu3(
                        userInfo.grade, "", userInfo.gradename, userInfo.grade, false
                    )
                    MmkvUtils.getInstance()
                        .set_common_json2("选择学段bean", bjyyBeanYewu3)
                    val yewu = MmkvUtils.getInstance().get_common_json(
                        "选择学段bean", BjyyBeanYewu3::class.java
                    )
                    EventBus.getDefault().post(EventMsg2("HomeF3Pop2", "9981"))
                    EventBus.getDefault().post(EventMsg("onRefresh", 114))

                    SPUtils.getInstance().put("新用户", "")
                    EventBus.getDefault().post("home")
                    get_jump1()
                }

                override fun OnFuserinfo2Fail(msg: String) {
                }

                override fun OnFuserinfo2Nodata(bean: String) {
                }

                override fun getIdentifier(): String {
                    return ""
                }

            })
        }
    }

    /**
     * Looks through the running activities for one whose simple class name is exactly
     * "MainActivity". If none is found, the main screen is started by its action name; otherwise
     * this screen goes back.
     */
    fun get_jump1() {
        val activities = ActivityUtils.getActivityList()
        var isFinish = true
        for (activity in activities.indices) {
            if (TextUtils.equals(activities[activity].javaClass.simpleName, "MainActivity")) {
                isFinish = false
            }
        }
        if (isFinish) {
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.MainActivityXH")
            startActivity(intent)
        } else {
            onBackPressed()
        }
    }

    /**
     * Result code 0 means success, 1 an error and 2 a cancel; any other code is ignored. On
     * success all result strings are joined, e.g. ["ab", "cd"] gives "abcd". WeChat codes only get
     * a toast, and everything else goes to goDetail.
     */
    private fun handlerResult(resultCode: Int, data: Intent) {
        when (resultCode) {
            // 扫描成功
            0 -> {
                val result = data.getStringArrayListExtra("INTENT_KEY_RESULT_SUCCESS")!!
                var scanUrl = ""
                val sb = StringBuilder()
                for (i in result.indices) {
                    sb.append(result[i])
                    if (i == 0) scanUrl = sb.toString()
                }
                scanUrl = sb.toString()
                if (scanUrl.contains("weixin.qq.com")) {
                    Toast.makeText(this, "请使用微信扫描此二维码", Toast.LENGTH_SHORT).show()
                } else {
                    goDetail(scanUrl)
                }
            }
            // 扫描出错
            1 -> {
                Toast.makeText(this, data.getStringExtra("INTENT_KEY_RESULT_ERROR")!!, Toast.LENGTH_SHORT).show()
            }
            // 扫描被取消
            2 -> {
                Toast.makeText(this, "取消扫码", Toast.LENGTH_SHORT).show()
            }
        }
    }


    /**
     * 二维码跳转
     *
     */

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results with this request code go to parseScanData, which reads them through
        // IntentIntegrator.
        if (requestCode == 49374) {
            parseScanData(requestCode, resultCode, data)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Stops quietly when there is no data, no parsable result or no contents. WeChat codes are
     * refused the same way as in handlerResult.
     */
    private fun parseScanData(requestCode: Int, resultCode: Int, data: Intent?) {
        data ?: return
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data) ?: return
        val scanUrl = result.contents ?: return

        if (scanUrl.contains("weixin.qq.com")) {
            Toast.makeText(this, "请使用微信扫描此二维码", Toast.LENGTH_SHORT).show()
        } else {
            goDetail(scanUrl)
        }
    }

    private fun goDetail(contents: String) {
        presenter.getDataByScan(HashMap<String, String>().apply { put("qrcode", contents) }) {
            // The server resolves the scanned text to a type and its keys, and the type picks the
            // screen; any type not listed here does nothing.
            when (it.type) {
                "1" -> {
                    it.targetKey?.let { it1 ->
                        // the catalogue's resources: its one resource opens, several their list (a catalogue the
                        // server lacks gets its answer shown); a task's resource is kept for the task pages
                        presenter.getResourcesByCatalog(it1, "", GoDetailBookDetailCallback(this, it1))
                        presenter.getTaskResourcesByCatalog(it1, "") { data ->
                            try {
                                if (data == null) return@getTaskResourcesByCatalog
                                if (data.size > 0) {
                                    val item = data[0]
                                    val gson = Gson()

                                    // The first task resource is saved as JSON under
                                    // SAOMA_TASK2_RES, and then open screens are flagged through
                                    // their shared statics. Web and book pages are told to reload,
                                    // the task list gets the next catalogue's keys (falling back
                                    // to the user catalogue's key), and the catalogue and drawer
                                    // screens are marked closed.
                                    MmkvUtils.getInstance().set_common(SAOMA_TASK2_RES, gson.toJson(item))

                                    if (WebViewActivity.isOpen) {
                                        WebViewActivity.refreshFlag = true
                                    }
                                    if (PostBookActivity.isOpen1) {
                                        PostBookActivity.refreshFlag = true
                                    }
                                    if (TasklistActivity.isOpen) {
                                        TasklistActivity.userCatalogKey = item.nextCatalog?.userCatalogKey ?: ""
                                        TasklistActivity.catalogKey = item.nextCatalog?.catalogKey ?: item.userCatalog?.catalogKey
                                        TasklistActivity.isFresh = true
                                    }
                                    if (CourseCatalogActivity.isOpen) {
                                        CourseCatalogActivity.isOpen = false
                                    }
                                    if (TaskDrawerActivity.isOpen) {
                                        TaskDrawerActivity.isOpen = false
                                    }
                                }
                                // The progress dialog is dismissed whether or not any resource
                                // came back; exceptions in this block are dropped.
                                MProgressDialogUtils.onDesMprogressDialog()
                            } catch (e: Exception) {
                            }
                        }
                    };
                }
                /* SCAN_TEXTBOOK*/
                "2" -> {
                    // From app version code 189 on, the newer book detail screen is used; both
                    // screens get the same extras.
                    it.key?.let { it1 ->
                        if (AppUtils.getAppVersionCode() >= 189) {
                            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.BookDetailActivityNew1")
                            intent.putExtra("key", it1)
                            intent.putExtra("type", "1")
                            startActivity(intent)
                        } else {
                            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.BookDetailActivity")
                            intent.putExtra("key", it1)
                            intent.putExtra("type", "1")
                            startActivity(intent)
                        }
                    }
                }
                /* SCAN_COURSE*/
                "3" -> {
                    // The scan type itself is passed as type to the lesson screen.
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.LessonDetailActivity")
                    intent.putExtra("key", it.key)
                    intent.putExtra("type", it.type)
                    startActivity(intent)
                }

                "10" -> {
                    // Evaluation scans: the server's evaluation type picks word evaluation (2) or
                    // text evaluation (any other value), and both screens get the same extras.
                    // Null data opens nothing.
                    it.key?.let { it1 ->
                        presenter.getEvalByScan(it1) { data ->
                            if (data != null) {
                                if (data.type == "2") {
                                    // 2 单词 ->Eva
                                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.NewWordEvaActivity")
                                    intent.putExtra("power", data.power)
                                    intent.putExtra("key", it.key)
                                    intent.putExtra("palceId", it.taskPlaceKey)
                                    intent.putExtra("scanType", it.scanType)
                                    intent.putExtra("scanKey", data.scanKey)
                                    intent.putExtra("targetKey", data.eventFollowKey)
                                    intent.putExtra("evaExKey", data.key)
                                    startActivity(intent)
                                } else {
                                    // 3 课文 ->Eva
                                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.BookEvaActivity")
                                    intent.putExtra("power", data.power)
                                    intent.putExtra("key", it.key)
                                    intent.putExtra("palceId", it.taskPlaceKey)
                                    intent.putExtra("scanType", it.scanType)
                                    intent.putExtra("scanKey", data.scanKey)
                                    intent.putExtra("targetKey", data.eventFollowKey)
                                    intent.putExtra("evaExKey", data.key)
                                    startActivity(intent)
                                }
                            }
                        }
                    };
                }
                /* eBook*/
                "11" -> {
                    // Type 11 only reads the key and opens nothing.
                    it.key
                }
                "12" -> {
                    it.key?.let { it1 ->
                        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.RealActivity")
                        intent.putExtra("grad_key", it1)
                        startActivity(intent)
                    }
                }
                /* SCAN_VOCABULARY*/
                "16" -> {
                    it.key?.let { it1 ->
                        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.ScanWordsActivity")
                        intent.putExtra("gradeKey", it1)
                        startActivity(intent)
                    }
                }
                "15" -> {
                    it.key?.let { it1 ->
                        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.EBookDetailActivity")
                        intent.putExtra("key", it1)
                        startActivity(intent)
                    }
                }
                /* REVIEW*/
                "9" -> {
                    it.key?.let { it1 ->
                        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.BackWordActivity")
                        intent.putExtra("gradeKey", it1)
                        startActivity(intent)
                    }
                }
                "8" -> {
                    // Type 8 carries an address: grade/checkgrade pages open in a new
                    // PostActivity, and all others open in WebViewActivity with an empty title.
                    it.key?.let { it1 ->
                        if (it1.contains("grade/checkgrade")) {
                            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
                            intent.putExtra("url", it1)
                            startActivity(intent)
                        } else {
                            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.WebViewActivity")
                            intent.putExtra("url", it1)
                            intent.putExtra("title", "")
                            startActivity(intent)
                        }
                    }
                }
                /* 任务二维码*/
                "3.1" -> {
                    // Type 3.1 is handled the same way as type 3.
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.LessonDetailActivity")
                    intent.putExtra("key", it.key)
                    intent.putExtra("type", it.type)
                    startActivity(intent)
                }
                //spoken
                "18" ->
                    it.key?.let { it1 ->
                        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.SpokenDetailsActivity")
                        intent.putExtra("key", it1)
                        startActivity(intent)
                    }

                /* h5*/
                "5" -> {
                    it.key?.let { it1 ->
                        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.WebViewActivity")
                        intent.putExtra("url", "$it1")
                        intent.putExtra("title", "")
                        startActivity(intent)
                    }
                }
            }
        }
    }

    /**
     * Composition resources (field5 "2" with field3 "0" or "2") go to the composition screen
     * whatever their type. Other resources are routed by type, and unknown types are ignored.
     */
    internal fun resourceJump(item: BookRes) {
        if (item.field5 == "2" && (item.field3 == "0" || item.field3 == "2")) {
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.CompositionDetailWebActivity")
            intent.putExtra("practisekey", item.id)
            intent.putExtra("evalKey", item.field1)
            intent.putExtra("title", item.name)
            startActivity(intent)
        } else {
            when (item.type) {
                "1" -> {
                    // An unfinished exercise opens for answering; a finished one fetches its
                    // report from the server first.
                    if ("1" != item.isFinish) {
                        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.ExerciseDetailKActivity")
                        intent.putExtra("key", item.id)
                        intent.putExtra("name", item.name)
                        intent.putExtra("cat_key", item.parentKey)
                        intent.putExtra("TYPE", item.type)
                        intent.putExtra("USERPRACTISEKEY", item.userPracticeKey)
                        startActivity(intent)
                    } else {
                        presenter.getReport(item.id, item.userPracticeKey, onNext = ResourceJumpReportCallback(item, this))
                    }
                }
                "2" -> {
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.ExerciseParsingActivity")
                    intent.putExtra("key", item.id)
                    intent.putExtra("p_key", "")
                    intent.putExtra("name", item.name)
                    startActivity(intent)
                }
                "3" -> {
                    val param = VideoParam()
                    param.key = item.id
                    param.type = "2"
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.VideoActivity")
                    intent.putExtra("VideoParam", param as Serializable)
                    startActivity(intent)
                }
                "4" -> {
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.ImageActivity")
                    intent.putExtra("imageUrl", item.link)
                    intent.putExtra("imageName", item.name)
                    startActivity(intent)
                }
                "5" -> {
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.WebViewActivity")
                    intent.putExtra("url", item.content)
                    intent.putExtra("title", item.name)
                    startActivity(intent)
                }
                "6" -> {
                    // Type 6 needs resource info from the server before anything opens.
                    presenter.getResourceInfo(item.id, "2", ResourceJumpResourceInfoCallback(item, item, this))
                }
                "7" -> {
                    val list = ArrayList<BookRes>()
                    list.add(item)
                    val list1: MutableList<BookRes> = ArrayList()
                    // The single resource is stored as a one-item JSON list under "BookRes" before
                    // the audio screen starts.
                    MmkvUtils.getInstance().set_common("BookRes", Gson().toJson(list))
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.AudioActivity")
                    intent.putExtra("supportKey", item.supportingKey)
                    startActivity(intent)
                }
                "8" -> {
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.WebViewActivity")
                    intent.putExtra("url", item.link)
                    intent.putExtra("title", item.name)
                    startActivity(intent)
                }
                "10" -> {
                    // An unfinished paper opens practice with ex_type 2. A finished one with
                    // field3 other than "0" and "2" opens its report directly; otherwise the
                    // report is fetched first.
                    if ("1" != item.isFinish) {
                        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.ExerciseDetailKActivity")
                        intent.putExtra("key", item.id)
                        intent.putExtra("name", item.name)
                        intent.putExtra("cat_key", item.field1)
                        intent.putExtra("ex_type", 2)
                        intent.putExtra("TYPE", item.type)
                        intent.putExtra("USERPRACTISEKEY", item.userPracticeKey)
                        startActivity(intent)
                    } else if (item.field3 != "0" && item.field3 != "2") {
                        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.BookReportActivity")
                        intent.putExtra("evalkey", item.field1)
                        intent.putExtra("paperkey", item.id)
                        intent.putExtra("paperName", item.name)
                        intent.putExtra("userpractisekey", item.userPracticeKey)
                        intent.putExtra("needUpLoad", false)
                        intent.putExtra("answerType", "0")
                        startActivity(intent)
                    } else {
                        presenter.getReport(item.id, item.userPracticeKey, onNext = ResourceJumpScanCallback(item, this))
                    }
                }
                "11" -> {
                    // field1 "1" opens the audio-news screen, "2" opens field2 as a web page, and
                    // any other value opens nothing.
                    val field1 = item.field1
                    if (field1 == "1") {
                        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.NewsAndAudioActivity")
                        intent.putExtra("key", item.id)
                        intent.putExtra("title", item.name)
                        startActivity(intent)
                    } else if (field1 == "2") {
                        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.WebViewActivity")
                        intent.putExtra("url", item.field2)
                        intent.putExtra("title", item.name)
                        startActivity(intent)
                    }
                }
            }
        }
    }

    private fun goDetail(res: ResourceListBean) {
        // Records a trial-view click, which is sent only when detail is set. It then routes by
        // liveType: 0 to video, 3 to exercise, 4 to audio, and anything else to Lesson2Detail with
        // detail or an empty LessonDetail.
        saClick("试看")
        when (res.liveType) {
            "0" -> goVideo(res)
            "3" -> goExercise(res)
            "4" -> goAudioLesson(res)
            else -> Lesson2Detail().toplayvideo1(presenter, res, detail ?: LessonDetail())
        }
    }

    private fun goVideo(res: ResourceListBean) {
        // Without a download address, only the notice dialog is shown.
        if (TextUtils.isEmpty(res.downUrl)) {
            stateDescriptionDialog.show()
            return
        }
        // Copies a few course fields into a fresh LessonDetail, blank where detail is null, and
        // passes it along with the lesson and a VideoParam of type 1.2.
        val lesson = NetLesson()
        lesson.teacher = res.teacher ?: ""
        lesson.periodId = res.id
        lesson.chargeType = res.chargeType ?: ""
        val param = VideoParam()
        param.key = res.id
        param.name = res.name
        param.type = "1.2"
        val lessonDetail = LessonDetail()
        lessonDetail.netcoursekey = detail?.netcoursekey ?: ""
        lessonDetail.title = detail?.title ?: ""
        lessonDetail.form = detail?.form ?: ""
        lessonDetail.endTime = detail?.endTime ?: ""
        lessonDetail.price = detail?.price ?: ""
        lessonDetail.disprice = detail?.disprice ?: ""
        lessonDetail.privateName = detail?.privateName ?: ""
        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.VideoActivity")
        intent.putExtra("VideoParam", param as Serializable)
        intent.putExtra("netLesson", lesson as Serializable)
        intent.putExtra("activityLesson", lessonDetail as Serializable)
        startActivity(intent)
    }

    private fun goAudioLesson(res: ResourceListBean) {
        // Owned resources with iseffect "0" play with FREETYPE 2. Otherwise only free resources
        // (chargeType "0") play, with FREETYPE 1, and any others open nothing.
        if (detail?.isown == "1" && detail?.iseffect == "0") {
            val list = ArrayList<ResourceListBean>()
            list.add(res)
            // The resource is stored as a one-item JSON list under "ResourceListBean", so POSITION
            // 0 refers to it.
            MmkvUtils.getInstance().set_common("ResourceListBean", Gson().toJson(list))
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.AudioLessonActivity")
            intent.putExtra("POSITION", 0)
            intent.putExtra("ClASSKEY", "")
            intent.putExtra("TITLE", detail?.title)
            intent.putExtra("FREETYPE", 2)
            startActivity(intent)
            return
        }
        if (res.chargeType == "0") {
            val list = ArrayList<ResourceListBean>()
            list.add(res)
            MmkvUtils.getInstance().set_common("ResourceListBean", Gson().toJson(list))
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.AudioLessonActivity")
            intent.putExtra("POSITION", 0)
            intent.putExtra("ClASSKEY", "")
            intent.putExtra("TITLE", detail?.title)
            intent.putExtra("FREETYPE", 1)
            startActivity(intent)
        }
    }

    private fun goExercise(res: ResourceListBean) {
        // Unfinished: the practice screen opens with this screen's course key. Finished with
        // field3 "1": the report opens directly. Otherwise the report is fetched first.
        if ("1" != res.isFinish) {
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.ExerciseDetailKActivity")
            intent.putExtra("key", res.id)
            intent.putExtra("cat_key", res.field1)
            intent.putExtra("name", res.name)
            intent.putExtra("net_course_key", key)
            intent.putExtra("net_course_video_key", res.field6)
            intent.putExtra("ex_type", "2")
            intent.putExtra("TYPE", "10")
            intent.putExtra("USERPRACTISEKEY", res.userPracticeKey)
            startActivity(intent)
        } else if ("1" == res.field3) {
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.BookReportActivity")
            intent.putExtra("evalkey", res.field1)
            intent.putExtra("userpractisekey", res.userPracticeKey)
            intent.putExtra("paperkey", res.id)
            intent.putExtra("paperName", res.name)
            startActivity(intent)
        } else {
            presenter.getReport(res.id, res.userPracticeKey, onNext = GoExerciseReportCallback(res, this))
        }
    }

    override fun onDestroy() {
        // Popups are dismissed and destroyed only if they are showing. Then the Sonic session is
        // destroyed, the web view reference dropped, presenter2 released and EventBus
        // unregistered, all before super.onDestroy.
        if (popupView112 != null) {
            if (popupView112!!.isShow) {
                popupView112?.dismiss()
                popupView112?.onDestroy()
            }
        }
        if (popupView111 != null) {
            if (popupView111!!.isShow) {
                popupView111?.dismiss()
                popupView111?.onDestroy()
            }
        }
        if (popupView11 != null) {
            if (popupView11!!.isShow) {
                popupView11?.dismiss()
                popupView11?.onDestroy()
            }
        }
        if (sonicSession != null) {
            sonicSession!!.destroy()
            sonicSession = null
        }
        bridgeWebView = null
        if (presenter2 != null) {
            presenter2!!.onDestory()
        }
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
