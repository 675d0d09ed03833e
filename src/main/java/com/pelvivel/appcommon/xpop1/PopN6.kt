/*
 * A centred popup that shows a title and caller-supplied HTML in a WebView inside a scroll view.
 * The scroll view's container is capped at 360dp. format wraps the fragment in a full page with a
 * fixed mobile viewport and CSS that keeps images, videos and tables within the width. When the
 * page finishes loading, and again on each show, checkV53 defers to the WebView's message queue
 * and then updates the bottom shade view and lifts the popup. Every scroll updates the shade
 * again. set_show shows a second instance through XPopup with a callback that does nothing.
 */
package com.pelvivel.appcommon.xpop1

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.R
import com.pelvivel.appcommon.widgets.MaxHeightRelativeLayout
import com.galdarix.cellarette.baselibrary.marqueelibrary.util.Util
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.enums.PopupAnimation

@SuppressLint("SetJavaScriptEnabled")
class PopN6(
    private val context: Context,
    private val title: String,
    private val htmlContent: String,
    private val onclick: Onclick
) : CenterPopupView(context) {

    var ll187: MaxHeightRelativeLayout? = null
    var scroll_view: ScrollView? = null
    var view1123: View? = null
    var iv_close: ImageView? = null
    var tv23324: TextView? = null
    var web_view: WebView? = null

    private var popupView1: BasePopupView? = null

    fun set_show(context: Context, title: String, htmlContent: String) {
        // Only blocks a repeat while this instance's own stored popup is still showing.
        if (popupView1?.isShow == true) return
        popupView1 = XPopup.Builder(context)
            .isViewMode(true)
            .dismissOnBackPressed(true)
            .isRequestFocus(false)
            .isClickThrough(false)
            .dismissOnTouchOutside(true)
            .popupAnimation(PopupAnimation.NoAnimation)
            .hasShadowBg(true)
            .hasStatusBar(false)
            .hasNavigationBar(false)
            .shadowBgColor(ContextCompat.getColor(context, R.color.color_80000000))
            .asCustom(PopN6(context, title, htmlContent, object : Onclick {
                override fun onbackdata() {
                }
            })).show()
    }


    override fun getImplLayoutId(): Int {
        return R.layout.pop_n6
    }

    override fun onShow() {
        super.onShow()
        // Runs the check again on show, because the page may have finished loading before the
        // popup reached its final layout.
        checkV53()
    }


    @SuppressLint("MissingInflatedId")
    override fun onCreate() {
        super.onCreate()
        ll187 = findViewById<MaxHeightRelativeLayout>(R.id.ll187)
        view1123 = findViewById(R.id.view1123)
        iv_close = findViewById(R.id.iv_close)
        tv23324 = findViewById(R.id.tv23324)
        iv_close?.setOnClickListener {
            dismiss()
        }

        val density = this.resources.displayMetrics.density
        // The cap is in pixels, for example 360 × density 3 = 1080 px.
        ll187?.setMaxHeight((360 * density).toInt())

        tv23324?.text = title

        scroll_view = findViewById(R.id.scroll_view)
        web_view = findViewById<WebView>(R.id.web_view)

        web_view?.settings?.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
        }



        web_view?.webChromeClient = WebChromeClient()

        // There is no base URL, so the wrapped page has no origin for relative links or resources.
        web_view?.loadDataWithBaseURL(null, format(htmlContent), "text/html", "utf-8", null)


        web_view?.webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Runs after the content has loaded, when the scroll view's content height can
                // have changed.
                checkV53()
            }
        }

        scroll_view?.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            updateShadowVisibility()
        }

    }


    private fun updateShadowVisibility() {
        // Direction 1 asks whether any content is left below, so the shade shows only until the
        // bottom is reached.
        if (scroll_view?.canScrollVertically(1) == true) {
            view1123?.visibility = View.VISIBLE // 还有内容可滚，显示
        } else {
            view1123?.visibility = View.INVISIBLE // 滚到底，隐藏
        }
    }

    private fun checkV53() {
        // Posting puts the work behind the messages already queued, so the measured sizes it reads
        // are more likely to be current.
        web_view?.post {
            updateShadowVisibility()
            updatePopupPosition()
        }
    }

    private fun updatePopupPosition() {
        val view = popupContentView
        // This cast needs the content view's parent to be a FrameLayout, otherwise it throws
        // ClassCastException.
        val params = view.layoutParams as FrameLayout.LayoutParams
        val contentH = view.measuredHeight
        // 这样偏移，视觉上正中间
        val offset = ((DeviceUtil.getDeviceHeight(context) * 0.44) - (contentH.toDouble() / 2)).toFloat()
        val offset1 = ((DeviceUtil.getDeviceHeight(context) * 0.50) - (contentH.toDouble() / 2)).toFloat()
        // contentH cancels out, so the margin is always −6% of the device height: for a height of
        // 2000, (880 − c/2) − (1000 − c/2) = −120, which lifts the popup by 120 px.
        params.topMargin = (offset - offset1).toInt()
        view.layoutParams = params
    }

    /**
     * The data is placed as-is inside body, and trimIndent then strips the indentation common to
     * every non-blank line, the data's own lines included.
     */
    fun format(data: String): String {
        return """
<!doctype html>
<html>
<head>
    <meta charset="utf-8">
    <meta name="viewport" content="width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no" />
    <style>
        * {
            margin: 0;
            padding: 0;
            box-sizing: border-box; /* 确保 padding 不会撑开容器宽度 */
        }
        body {
            padding: 0px; /* 设置页边距 */
            word-break: break-all; /* 强制长文本自动换行 */
            overflow-wrap: break-word;
            font-size: 14px;
            color: #333;
            line-height: 1.6;
        }
        /* 图片自适应 */
        img {
            max-width: 100% !important;
            height: auto !important;
            display: block;
            margin: 10px 0;
        }
        /* 视频自适应 */
        video {
            max-width: 100% !important;
            height: auto !important;
            background: #000;
        }
        /* 兼容富文本中的 table */
        table {
            width: 100% !important;
        }
    </style>
</head>
<body>
    $data
</body>
</html>
    """.trimIndent()
    }

    override fun getMaxWidth(): Int {
        // The context must be an Activity, otherwise the cast throws; the popup may use the whole
        // window width.
        return (Util.getWindowWidth((context as Activity)) * 1.00).toInt()
    }

    interface Onclick {
        fun onbackdata()
    }
}
