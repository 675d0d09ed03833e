/*
 * Shows one fetched item and lets the user share it. initData asks presenter.getDictInfo122 for
 * the record named by the "key" extra. Its field1 fills two text views, and its field3 HTML is
 * drawn into two HtmlTextViews and two RichText text views. The share button merges the header
 * view, the ll1331 scroll content and iv_xia into a bitmap with ShuiyinUtils4, then opens a
 * SharePop3 popup with text1 and text2. The activity stays registered on EventBus from onStart to
 * onDestroy, and a "相册" BjyyBeanYewu3 event opens ActznpgWork1 with the event's name as file_url.
 * initData dereferences views with !!, so configView must have bound them first.
 */
package com.example.appznpg1

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebSettings
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView

import com.blankj.utilcode.util.AppUtils
import com.example.appznpg1.jietu.ShuiyinUtils4
import com.example.libxhutils.utils.XHUtils
import com.example.tablerichtext.table.HtmlTextView
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.appcommon.sharepop1.SharePop3
import com.pelvivel.appcommon.utils.MProgressDialogUtils
import com.pelvivel.libutils.app.BaseApp
import com.gyf.immersionbar.ImmersionBar
import com.just.agentweb.AgentWebView
import com.lxj.xpopup.XPopup
import com.zzhoujay.richtext.RichText

import coms.geek.libcamera1.BjyyBeanYewu3
import coms.geek.libcamera1.GlideEngine1
import coms.luck.picture.lib.engine.ImageEngine
import coms.luck.picture.lib.style.PictureSelectorStyle

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.scilab.forge.jlatexmath.core.AjLatexMath

/**
 * Turns off the lint check for ignored return values, such as the discarded result of
 * mergeBitmapTopBottomByScrollView2.
 */
@SuppressLint("CheckResult")
class ActznpgShare1 : LifeActivity<BasePresenter>() {
    /**
     * Gets field1 of the fetched record; while it is null or empty the share button does nothing.
     */
    private var text1: String? = null
    /**
     * Gets field3 of the fetched record and is passed to SharePop3 alongside text1.
     */
    private var text2: String? = null
    private val pageTitle by lazy { intent.getStringExtra("title") ?: "写作模版" }
    /**
     * Defaults to "2" when the extra is absent; it is only forwarded as the "type" extra of the
     * ActznpgWork1 intent.
     */
    private val type by lazy { intent.getStringExtra("type") ?: "2" }

    override fun getPresenter() = BasePresenter(this)
    override fun getLayoutResId() = R.layout.activity_znpg_share1

    private var toolbar11: Toolbar? = null
    /**
     * Full-screen mode and the transparent bars are set up before super.onCreate. The toolbar is
     * then pushed down by the status-bar height so it does not sit under the transparent status
     * bar.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setFullScreen(true)
        ImmersionBar.with(this).fullScreen(true).statusBarColor(R.color.transparent)
            .navigationBarColor(R.color.transparent).statusBarDarkFont(true).init()
        super.onCreate(savedInstanceState)
        toolbar11 = findViewById(R.id.toolbar11)
        // The cast requires toolbar11's parent to be a RelativeLayout, otherwise it throws
        // ClassCastException.
        val params = toolbar11!!.layoutParams as RelativeLayout.LayoutParams
        params.topMargin = ImmersionBar.getStatusBarHeight(this)
    }

    private var tv_title: TextView? = null
    private var tv2: TextView? = null
    private var tv21: TextView? = null
    private var iv_share1: ImageView? = null

    private var iv_shang: RelativeLayout? = null
    private var iv_xia: ImageView? = null
    private var ll1331: NestedScrollView? = null
    private var ll133: NestedScrollView? = null
    private var wb11: HtmlTextView? = null
    private var wb12: HtmlTextView? = null
    private var text11: TextView? = null
    private var text12: TextView? = null
    override fun configView() {
        super.configView()
        tv_title = findViewById(R.id.tv_title)
        tv2 = findViewById(R.id.tv2)
        tv21 = findViewById(R.id.tv21)
        iv_share1 = findViewById(R.id.iv_share1)
        iv_shang = findViewById(R.id.iv_shang)
        iv_xia = findViewById(R.id.iv_xia)
        ll1331 = findViewById(R.id.ll1331)
        ll133 = findViewById(R.id.ll133)
        wb11 = findViewById(R.id.wb11)
        wb12 = findViewById(R.id.wb12)
        text11 = findViewById(R.id.text11)
        text12 = findViewById(R.id.text12)
        // Uses the application context so the LaTeX library holds no reference to this activity.
        AjLatexMath.init(applicationContext)
    }

    /**
     * Both stay null until webview_set runs.
     */
    private var headerHtml: String? = null
    private var footerHtml: String? = null

    /**
     * Fills headerHtml and footerHtml with a page wrapper and configures the given AgentWebView:
     * JavaScript and DOM storage on, text zoom 400 (four times normal size), no caching, and mixed
     * content allowed on API 21 and above.
     */
    fun webview_set(webView: AgentWebView) {
        headerHtml =
            "<!doctype html><html><head><meta charset=\\\"utf-8\\\"><meta name=\\\"viewport\\\" content=\\\"width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no\\\" /><style>*{margin:0; padding:0;word-wrap:break-word;}img {width: 100% !important;display: block;}video {width: 100% !important;display: block;}img:first-child{border-radius:12px 12px 0 0}</style></head><body>"
        footerHtml = "</body></html>"
        webView.setBackgroundResource(R.color.transparent)
        val settings = webView.getSettings()
        settings.javaScriptEnabled = true
        settings.setUseWideViewPort(true)
        settings.setLoadWithOverviewMode(true)
        settings.setTextZoom(400)
        settings.setUseWideViewPort(true)
        settings.setLoadWithOverviewMode(true)
        settings.supportMultipleWindows()
        settings.allowFileAccess = true
        settings.setNeedInitialFocus(true)
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.savePassword = false
        settings.defaultTextEncodingName = "UTF-8"
        settings.setDisplayZoomControls(false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        settings.loadsImagesAutomatically = true
        settings.domStorageEnabled = true
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
    }

    /**
     * Runs on the posting thread. Only id "相册" with a non-empty name leads to anything; every
     * other id returns without effect.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onEventBus(event: BjyyBeanYewu3) {
        when {
            event.id == "重拍" -> {
            }

            event.id == "相册" -> {
                if (TextUtils.isEmpty(event.name)) return

                // The target is an implicit intent whose action is the app package name plus a
                // fixed suffix, so it resolves only if a component declares that action.
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.ActznpgWork1")
                intent.putExtra("netCourseKey", "1")
                intent.putExtra("correctTypeKey", "1")
                intent.putExtra("identifyType", "0")
                intent.putExtra("file_url", event.name)
                intent.putExtra("type", type)
                startActivity(intent)
            }

            else -> {
                return
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The isRegistered guard matters because onStart runs each time the screen returns to the
        // foreground, and EventBus throws on a second register of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        // Unregistering only here keeps events arriving while the activity is stopped but not
        // destroyed.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private var imageEngine: ImageEngine? = null
    private var selectorStyle: PictureSelectorStyle? = null
    override fun initData() {
        super.initData()
        tv_title!!.text = pageTitle
        RichText.initCacheDir(this)
        RichText.debugMode = true
        selectorStyle = PictureSelectorStyle()
        // Both objects are built here in initData, after the views are bound.
        imageEngine = GlideEngine1.createGlideEngine()

        tv_title!!.setOnClickListener {
        }

        iv_share1!!.setOnClickListener {
            // The share work runs only when XHUtils.isFastClick() returns true.
            if (XHUtils.isFastClick()) {
                if (TextUtils.isEmpty(text1)) return@setOnClickListener
                // The progress dialog is shown and dismissed around a synchronous bitmap merge, so
                // it covers only the time that call blocks.
                MProgressDialogUtils.showMprogressDialog(this, "正在加载")

                ShuiyinUtils4.getInstance(BaseApp.get())

                    .mergeBitmapTopBottomByScrollView2(
                        R.color.skin_color_FFDEF0FF,
                        iv_shang,
                        ll1331,
                        R.drawable.bg_common8,
                        iv_xia
                    )
                MProgressDialogUtils.onDesMprogressDialog()

                // SharePop3 receives an empty string, then the fetched field1 and field3.
                val quickPopup =
                    SharePop3(
                        this, "", text1, text2
                    )
                val builder = XPopup.Builder(this).hasShadowBg(true)
                    .shadowBgColor(ContextCompat.getColor(this, R.color.skin_color_FFF5F6F9))
                    .autoOpenSoftInput(false).asCustom(quickPopup)
                builder.show()
            }
        }

        // Nothing is fetched when the "key" extra is missing, so text1 stays null and sharing
        // stays disabled.
        intent.getStringExtra("key")?.let { it ->
            presenter.getDictInfo122(it) {
                tv2!!.text = it.field1
                tv21!!.text = it.field1
                text1 = it.field1
                text2 = it.field3
                wb11!!.setHtml(it.field3, 0, null, null)
                wb12!!.setHtml(it.field3, 0, null, null)
                RichText.from(it.field3)
                    .autoFix(true)
                    // intercept clicks on code:// links
                    .urlClick { url -> url.startsWith("code://") }
                    .into(text11)

                RichText.from(it.field3)
                    .autoFix(true)
                    .urlClick { url -> url.startsWith("code://") }
                    .into(text12)
            }
        }

    }

}
