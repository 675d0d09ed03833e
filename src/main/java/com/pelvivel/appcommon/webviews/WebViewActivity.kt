/*
 * Shows either a web page or an inline HTML fragment in the bridge WebView. When the intent
 * carries a course, video and resource key, it also reports the resource as learned once the
 * reader reaches the end. Loading runs initData, then sonicLoad, which schedules a first
 * fit-on-screen check. Scroll events reach checkScrollToBottom through a listener that is added in
 * configView and removed in onDestroy. Both checks lead to onStudyComplete, and the companion
 * flags let other code see that a page is open and ask it to reload on the next resume.
 */
package com.pelvivel.appcommon.webviews

import android.view.ViewTreeObserver
import com.example.libxhwebview.SonicRuntimeImpl
import com.pelvivel.appcommon.ext.getDp
import com.pelvivel.libutils.app.BaseApp
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import com.tencent.sonic.sdk.SonicConfig
import com.tencent.sonic.sdk.SonicEngine

@SensorsDataIgnoreTrackAppViewScreen
class WebViewActivity(layoutResId: Int = 0) : PostActivity(layoutResId) {

    companion object {
        val TITLE = "title"
        val URL = "url"
        val COURSE_KEY = "courseKey"
        val VIDEO_KEY = "videoKey"
        val RESOURCE_KEY = "resourceKey"

        /** Whether a web page is open; a scanned task code then asks it to reload (refreshFlag). */
        var isOpen = false
        /**
         * This is cleared in onResume before reload, so one request causes one reload.
         */
        var refreshFlag = false
    }

    /**
     * A missing extra becomes an empty string, so these keys are never null.
     */
    private val title: String by lazy { intent.getStringExtra(TITLE) ?: "" }

    val courseKey: String by lazy { intent.getStringExtra(COURSE_KEY) ?: "" }
    val videoKey: String by lazy { intent.getStringExtra(VIDEO_KEY) ?: "" }
    val resourceKey: String by lazy { intent.getStringExtra(RESOURCE_KEY) ?: "" }

    // 1. 只要三个参数同时有值，即开启检测
    private val isNeedCheck: Boolean by lazy {
        // A missing key disables the listener, the initial check and the report.
        courseKey.isNotEmpty() && videoKey.isNotEmpty() && resourceKey.isNotEmpty()
    }

    // 2. 存储判定中，是否已经学习过的状态
    private var isStudyCompleted: Boolean = false

    // 底部判定的像素阈值
    private val bottomThresholdPx: Int by lazy { getDp(20) }

    // 3. 滑动监听器
    private val scrollChangedListener: ViewTreeObserver.OnScrollChangedListener by lazy {
        ViewTreeObserver.OnScrollChangedListener {
            checkScrollToBottom()
        }
    }

    /**
     * No listener is added if bridgeWebView is null here, which leaves only the initial check able
     * to complete.
     */
    override fun configView() {
        super.configView()
        isOpen = true
        // 注册滑动监听
        initScrollListener()
    }

    override fun refresh() {
        // This reloads whatever is currently loaded without running sonicLoad again, so the URL
        // keeps the suffixes added on first load.
        bridgeWebView?.reload()
    }

    override fun onResume() {
        super.onResume()
        if (WebViewActivity.refreshFlag) {
            WebViewActivity.refreshFlag = false
            refresh()
        }
    }

    override fun initData() {
        // 开启极速
        // 初始化sonic引擎
        if (!SonicEngine.isGetInstanceAllowed()) {
            // The engine is created once per process; later activities reuse it.
            SonicEngine.createInstance(SonicRuntimeImpl(BaseApp.get()), SonicConfig.Builder().build())
        }
        sonicLoad()

    }

    /**
     * The initial check is scheduled even when url is null.
     */
    override fun sonicLoad() {
        /** js http 交互 */
        url?.let {
            // Anything without an http or https scheme is treated as an HTML body, wrapped by
            // format and loaded with a null base URL.
            if (!it.startsWith("http://") && !it.startsWith("https://")) {
                bridgeWebView?.let { bwv ->
                    val loadUrl = format(it)
                    bwv.loadDataWithBaseURL(null, loadUrl, "text/html", "utf-8", null)
                    JSHookAop.loadDataWithBaseURL(bwv, null, loadUrl, "text/html", "utf-8", null)
                }
            } else {
                bridgeWebView?.let { bwv ->
                    var loadUrl = "$it${if (it.contains("?")) "&" else "?"}isApp=1"
                    loadUrl += if (it.contains("/bookdetail") || it.contains("/handout/handout") || it.contains("/jointbuy") ) "&version=1" else ""
                    bwv.loadUrl(loadUrl)
                    JSHookAop.loadUrl(bwv, loadUrl)
                }
            }
        }

        // 初始化加载完成后，做一次初始判定
        checkInitialWebState()
    }
    
    /**
     * 初始化监听
     */
    private fun initScrollListener() {
        if (!isNeedCheck) return
        // 注册滑动监听
        bridgeWebView?.viewTreeObserver?.addOnScrollChangedListener(scrollChangedListener)
    }

    /**
     * 触发学习完成
     */
    private fun onStudyComplete(isLessThanScreen: Boolean) {
        if (!isNeedCheck || isStudyCompleted) return

        // 标记为已完成，防止重复执行
        isStudyCompleted = true

        // The flag is set before this request, so further scroll events cannot send it again.
        presenter.getLearnedPrepare(courseKey, videoKey, resourceKey) {}

    }

    /**
     * 初始加载时的判定
     * 使用 post 延迟一点点，确保页面高度已计算完成
     */
    private fun checkInitialWebState() {
        if (!isNeedCheck) return
        // For example, with contentHeight 400 and scale 2.0, the content is 800 px; in a 1000 px
        // view that counts as read.
        bridgeWebView?.postDelayed({
            // Scrolling may already have completed the study, or the activity may be closing,
            // during the 600 ms delay.
            if (isStudyCompleted || isFinishing) return@postDelayed

            val view = bridgeWebView ?: return@postDelayed

            // 1. WebView 可视高度
            val webViewHeight = view.height
            // 2. WebView 内容总高度 (像素)
            // 注意：contentHeight 单位是 "逻辑像素"，乘以 scale 才能得到屏幕物理像素
            val contentHeight = (view.contentHeight * view.scale).toInt()

            // 判定逻辑：
            // 情况1: 内容高度 <= 可视高度 (说明本来就没撑满屏幕，直接算作读完)
            // 情况2：如果内容非常长，初始不会触发，用户会滑动从而触发 scrollChanged

            if (webViewHeight > 0 && contentHeight > 0 && contentHeight <= webViewHeight) {
                onStudyComplete(true)
            }
        }, 600)
    }

    /**
     * 滑动触发判定
     */
    private fun checkScrollToBottom() {
        if (!isNeedCheck || isStudyCompleted) return

        val view = bridgeWebView ?: return
        val webViewHeight = view.height
        // 算法: viewTreeObserver 在滚动时触发

        // 1. 内容总物理高度
        val contentHeight = (view.contentHeight * view.scale).toInt()
        // Before layout or load, heights are zero, so nothing is decided. Content that fits the
        // view never completes here, only in the initial check.
        if (webViewHeight <= 0 || contentHeight <= 0) return

        // 如果内容高度 > 可视高度，则需要滑动
        if (contentHeight > webViewHeight) {
            // 2. 计算当前滚动偏移量 (scrollY)
            // WebView.getScrollY() 是由于在上方隐藏而滚动的偏移量
            val currentScrollY = view.scrollY

            // 3. 计算底部间距
            // 总高度 - (当前可视顶部位置 + 屏幕高度) = 底部还有多少距离
            val distanceToBottom = contentHeight - (currentScrollY + webViewHeight)

            // 4. 判定
            // 距离底部 <= 阈值 Or webview 提供的方法判定
            if (distanceToBottom <= bottomThresholdPx || !view.canScrollVertically(1)) {
                // For example, with content 3000, view 1000 and scrollY 1965, the distance is 35,
                // which passes if bottomThresholdPx is at least 35.
                onStudyComplete(false)
            }
        }
    }

    override fun onDestroy() {
        // isOpen is shared by all instances, so closing any page clears it.
        isOpen = false
        // 移除监听，防止内存泄漏
        bridgeWebView?.viewTreeObserver?.removeOnScrollChangedListener(scrollChangedListener)
        super.onDestroy()
    }

    fun format(data: String): String {
        // The fragment is wrapped in a fixed-width, non-zoomable page whose images are shrunk to
        // fit the width.
        return """<!doctype html>
<html>
<head>
<meta charset="utf-8">
<meta name="viewport" content="width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no" />
<style>
*{margin:5; padding:25;}
img {
            max-width: 100% !important;
}
</style>
</head>

<body>
$data</body>
</html>"""
    }
}
