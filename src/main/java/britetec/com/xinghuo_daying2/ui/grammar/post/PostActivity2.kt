/*
 * Shows one web page in a JsBridge WebView, either fetched from a URL through a Sonic session or
 * built from an HTML fragment passed in the intent. Intent extras are read lazily into url,
 * pageTitle and isShare. initData picks how to load, sonicLoad binds the Sonic client to the
 * WebView, and the WebViewClient then serves requests from that session when it can. Page scripts
 * reach native code through named bridge handlers, some of which answer only while the shown page
 * lies under WEB_BASE_URL. EventBus delivers login and image-cancel events between registration in
 * configView and unregistration in onDestroy.
 */
package britetec.com.xinghuo_daying2.ui.grammar.post

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.view.KeyEvent
import android.view.View
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.annotation.RequiresApi

import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.EventMsg
import com.example.libxhnet.Re
import com.example.libxhnet.SpUtil
import com.example.libxhnet.WEB_BASE_URL
import com.example.libxhutils.utils.MPermissionUtils
import com.example.libxhwebview.SonicRuntimeImpl
import com.example.libxhwebview.SonicSessionClientImpl
import com.example.libxhwebview.WebViewCameraHelper
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.libutils.app.BaseApp
import com.github.lzyzsd.jsbridge.BridgeWebViewClient
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import com.tencent.sonic.sdk.SonicConfig
import com.tencent.sonic.sdk.SonicEngine
import com.tencent.sonic.sdk.SonicSession
import com.tencent.sonic.sdk.SonicSessionConfig

import kotlinx.android.synthetic.main.activity_post.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.grammar.ShareDialog2
import britetec.com.xinghuo_daying2.ui.grammar.ShareUtils2

/**
 * The host lifecycle is expected to call configView before initData, since initData loads into the
 * WebView and the bridge handlers that configView sets up.
 */
class PostActivity2 : LifeActivity<BasePresenter>() {
    override fun getLayoutResId() = R.layout.activity_post

    override fun getPresenter() = BasePresenter(this)

    /**
     * Created in initData only for http(s) URLs, read by the WebViewClient callbacks, and
     * destroyed and cleared in onDestroy.
     */
    var sonicSession: SonicSession? = null

    /**
     * Created in sonicLoad only when a session exists, so while it is null, shouldInterceptRequest
     * always returns null.
     */
    var sonicSessionClient: SonicSessionClientImpl? = null

    /**
     * A missing extra becomes an empty string, which initData treats as an HTML body and wraps
     * with format into an empty page.
     */
    val url: String by lazy { intent.getStringExtra("url") ?: "" }

    val pageTitle: String by lazy { intent.getStringExtra("title") ?: "" }

    val isShare: Boolean by lazy { intent.getBooleanExtra("IS_SHARE", false) }

    /**
     * Built lazily on first show. With isShare set it shares the download page under WEB_BASE_URL,
     * otherwise the current url, always with pageTitle as the title.
     */
    private val dialog: ShareDialog2 by lazy {
        ShareDialog2(this) {
            ShareUtils2.share(
                this@PostActivity2,
                it,
                pageTitle,
                "",
                if (isShare) WEB_BASE_URL + "download.html?isApp=1" else url
            )
        }
    }

    override fun configView() {
        // The share icon shows only when IS_SHARE was set, while the bridge "share" handler opens
        // the same dialog either way.
        img_share.visibility = if (isShare) View.VISIBLE else View.GONE
        setSupportActionBar(toolbar)
        EventBus.getDefault().register(this)
        web_view.settings.setDomStorageEnabled(true)
        web_view.settings.setJavaScriptEnabled(true)
        web_view.settings.setJavaScriptCanOpenWindowsAutomatically(true)
        web_view.settings.useWideViewPort = true
        web_view.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN // layout mode
        web_view.settings.displayZoomControls = false
        web_view.settings.allowFileAccess = true // allow file access
        web_view.settings.builtInZoomControls = true // zoomable
        web_view.settings.setSupportZoom(true) // support zoom
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            web_view.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        web_view.settings.loadWithOverviewMode = true
        web_view.settings.javaScriptCanOpenWindowsAutomatically = true  // let JS open new windows

        // Back is consumed on both key-down and key-up while the WebView has history, but goBack
        // runs only on key-down, so one press steps back one page. With no history it returns
        // false and the activity handles back.
        web_view.setOnKeyListener{ _,keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && web_view != null && web_view.canGoBack()){
                if (event.action == KeyEvent.ACTION_DOWN) web_view.goBack()
                true
            } else {
                false
            }
        }
        web_view.registerHandler("skip"){_,_ ->  }

        // data here is the reply callback, so a null callback or a page outside WEB_BASE_URL gets
        // no answer.
        web_view.registerHandler("getHeaders"){_,data ->
            if(data != null && isTrustedPage())
                data.onCallBack(Re.heard)

        }

        web_view.registerHandler("getToken"){_,data ->
            if(data != null && isTrustedPage())
                // The reply is five comma-joined fields: token, userId, a fixed id, grade and a
                // trailing 1.
                data.onCallBack(SpUtil.user.token + "," + SpUtil.user.userId + ",YOUR_APP_ID," + SpUtil.userInfo.grade + ",1")

        }

        web_view.registerHandler("share"){data,_ ->
            dialog.show()
        }

        web_view.registerHandler("showDialog"){data,_ ->
            if (!isTrustedPage()) return@registerHandler
            val list = data.split(',')
            startActivity<PostActivity2>(
                "url" to  if (list.size > 1) list[1] else "",
                "title" to  if (list.isNotEmpty()) list[0] else ""
            )
        }

        web_view.registerHandler("pdf"){data,_ ->
            data.split(',')
        }

        web_view.registerHandler("voiceDetail"){data,_ ->
            startActivity(Intent("android.intent.action.VIEW", Uri.parse(data)))
        }

        // The FAQ page loads into this same WebView under WEB_BASE_URL, so the trusted-only
        // handlers keep answering there.
        web_view.registerHandler("toFaq"){_,_ ->
            val faqUrl = WEB_BASE_URL + "community/faq/faq/"
            web_view.loadUrl(faqUrl)
            JSHookAop.loadUrl(web_view, faqUrl)
        }

        web_view.registerHandler("toMusic"){_,_ ->  }

        // The login screen is reached by an implicit intent whose action is the app package name
        // plus a fixed suffix.
        web_view.registerHandler("login"){_,_ ->
            startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.LoginActivity"))
        }

        web_view.registerHandler("goBack"){_,_ ->
            onBackPressed()
        }

        web_view.registerHandler("playVideo"){ _,_ ->  }

        web_view.registerHandler("voicePay"){data,_ ->
            startActivity(Intent("android.intent.action.VIEW",
                Uri.parse(data)))
        }

        web_view.registerHandler("loginOut"){_,_ ->  }

        // The three file-chooser entry points hand their callback to the shared
        // WebViewCameraHelper, which then asks the user for a source. The single-Uri ones serve
        // older WebViews, and onShowFileChooser serves newer ones.
        web_view.setWebChromeClient(object : WebChromeClient() {

            fun openFileChooser(uploadMsg: ValueCallback<Uri>) {
                WebViewCameraHelper.instance.mUploadMessage = uploadMsg as ValueCallback<Uri?>
                WebViewCameraHelper.instance.showOptions(this@PostActivity2)
            }

            override fun openFileChooser(
                uploadMsg: ValueCallback<Uri>,
                acceptType: String,
                capture: String
            ) {
                WebViewCameraHelper.instance.mUploadMessage = uploadMsg as ValueCallback<Uri?>
                WebViewCameraHelper.instance.showOptions(this@PostActivity2)
            }


            override fun onShowFileChooser(
                webView: WebView,
                uploadMsg: ValueCallback<Array<Uri>>,
                fileChooserParams: WebChromeClient.FileChooserParams
            ): Boolean {
                WebViewCameraHelper.instance.mUploadCallbackAboveL = uploadMsg as ValueCallback<Array<Uri?>>
                WebViewCameraHelper.instance.showOptions(this@PostActivity2)
                // Returning true tells the WebView that the app now owns the callback and will
                // complete it.
                return true
            }

            override fun onPermissionRequestCanceled(request: PermissionRequest?) {
                super.onPermissionRequestCanceled(request)
            }

            override fun onPermissionRequest(request: PermissionRequest?) {
                super.onPermissionRequest(request)
            }

            override fun onReceivedTitle(view: WebView?, s: String?) {
                super.onReceivedTitle(view, s)
                tv_title.text = s
            }
        })

        web_view.setWebViewClient(object : BridgeWebViewClient(web_view) {
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            // Lets the Sonic client know the page finished loading, but only when a session
            // exists.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                if (sonicSession != null) {
                    sonicSession!!.sessionClient.pageFinish(url) }

            }

            // The request-based overload just forwards the URL string to the older overload, so
            // both paths share one lookup.
            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
                return shouldInterceptRequest(view,request?.url.toString())
            }

            // A response from the Sonic client is served in place of the network. Returning null
            // lets the WebView fetch the resource itself.
            override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
                if (sonicSession != null) {
                    val response = sonicSessionClient?.requestResource(url)
                    if (response is WebResourceResponse) {
                        return response }
                }
                return null }
        })
        // Pages whose URL contains "OnlineQA" are shown without the toolbar.
        toolbar.visibility = if (!url.contains("OnlineQA")) View.VISIBLE else View.GONE
    }

    /**
     * Runs on the posting thread. Only the one exact action string makes the camera helper cancel
     * the pending image pick.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun cancel(action: String) {
        if(action == "web取消图片") {
            WebViewCameraHelper.instance.cancelImg()
        }


    }

    override fun handleEvent() {
        // The navigation button calls onBackPressed directly, so it leaves the screen even when
        // the WebView has history, unlike the back key.
        toolbar.setNavigationOnClickListener {
            onBackPressed()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        img_share.setOnClickListener {
            dialog.show()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun initData() {
        // create the Sonic engine only once
        if (!SonicEngine.isGetInstanceAllowed()) {
            SonicEngine.createInstance(SonicRuntimeImpl(BaseApp.get()), SonicConfig.Builder().build())
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")){
            val html = format(url)
            web_view.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
            JSHookAop.loadDataWithBaseURL(web_view, null ,html, "text/html", "utf-8", null)
            return
        }
        val newUrl = if (url.contains("?")) "$url&isApp=1" else "$url?isApp=1"
        sonicSession = SonicEngine.getInstance().createSession(newUrl, SonicSessionConfig.Builder().build())
        sonicLoad()
    }

    /** Whether the page now shown is one of the app's own, under the web base, which the bridge answers. */
    private fun isTrustedPage() = web_view.url?.startsWith(WEB_BASE_URL) == true

    /**
     * With a session, a new client is bound to it and then to the WebView before clientReady, so
     * the client has a view when loading begins. Without a session, the URL is loaded directly.
     */
    private fun sonicLoad() {
        if (sonicSession != null) {
            sonicSessionClient = SonicSessionClientImpl()
            sonicSession!!.bindClient(sonicSessionClient) }
        if (sonicSessionClient != null) {
            sonicSessionClient?.apply {
                bindWebView(web_view)
                clientReady()
            }

        } else {  // no Sonic client: load the url directly
            // Here the URL gets the same isApp=1 suffix as in initData and is loaded straight into
            // the WebView.
            if (url.startsWith ("http")) {
                web_view?.let { view ->
                    val newUrl = "$url${if (!url.contains("?")) "?" else "&"}isApp=1"
                    view.loadUrl(newUrl)
                    JSHookAop.loadUrl(view, newUrl)
                }
            }else web_view?.let { view ->
                val newUrl = "$WEB_BASE_URL$url${if (!url.contains("?")) "?" else "&"}isApp=1"
                view.loadUrl(newUrl)
                JSHookAop.loadUrl(view, newUrl)
            }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Permission results go to MPermissionUtils first, where the pending permission request can be
     * completed.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }


    /**
     * A posted "login" message reruns initData, which reloads the page so that later getHeaders
     * and getToken replies reflect the new login.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg){
        if(msg.action == "login"){
            initData()
        }
    }

    /**
     * The session is released and EventBus unregistered before the WebView is blanked and
     * destroyed. super.onDestroy runs last.
     */
    override fun onDestroy() {
        if (sonicSession != null) {
            sonicSession!!.destroy()
            sonicSession = null
        }
        EventBus.getDefault().unregister(this)
        web_view.loadUrl("about:blank")
        JSHookAop.loadUrl(web_view, "about:blank")
        web_view.destroy()
        super.onDestroy()
    }

    /**
     * The fragment goes into the body and pageTitle into the title tag. The viewport fixes the
     * scale at 1, and images are held to the page width.
     */
    fun format(data: String) = """<!doctype html>
<html>
<head>
<meta charset="utf-8">
<title>$pageTitle</title>
<meta name="viewport" content="width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no" />
<style>
*{margin:5; padding:5;}
img {
            max-width: 100% !important;
</style>
</head>

<body>
$data</body>
</html>"""

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Intent extra keys that match the literals read by the lazy properties and passed by the
     * showDialog handler.
     */
    companion object {
        const val URL = "url"
        const val TITLE = "title"
        const val IS_SHARE = "IS_SHARE"
    }
}
