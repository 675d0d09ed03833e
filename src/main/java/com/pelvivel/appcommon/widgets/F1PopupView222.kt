/*
 * Centered XPopup popup that shows txt1 as plain text in tv0 and renders txt2 as rich HTML inside
 * a WebView, with iv1 closing it. onCreate wires the views and loads format(txt2) as an in-memory
 * page. The size overrides let the popup grow to fill the whole window.
 */
package com.pelvivel.appcommon.widgets

import android.app.Activity
import android.content.Context
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import com.pelvivel.appcommon.R
import com.galdarix.cellarette.baselibrary.marqueelibrary.util.Util
import com.lxj.xpopup.core.CenterPopupView

class F1PopupView222(
    private val context: Context,
    private val txt1: String,
    private val txt2: String
) : CenterPopupView(context) {
    private var iv1: ImageView? = null
    private var tv1: TextView? = null
    private var tv0: TextView? = null
    private var web_view: WebView? = null

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.view_share_popupky1;
    }

    override fun onCreate() {
        super.onCreate()
        iv1 = findViewById(R.id.iv1)
        tv1 = findViewById(R.id.tv1)
        web_view = findViewById(R.id.web_view)
        tv0 = findViewById(R.id.tv0)
        iv1?.setOnClickListener {
            dismiss()
        }
        tv0?.text=txt1
        val webSettings = web_view?.settings
        webSettings?.javaScriptEnabled = true

        // 支持 DOM 存储（用于保存页面状态）
        webSettings?.domStorageEnabled = true

        webSettings?.useWideViewPort=true
        // These two make the WebView honor the template's viewport tag and fit the page to its own
        // width.
        webSettings?.loadWithOverviewMode=true

        web_view?.webChromeClient = WebChromeClient()
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to another app.
        web_view?.webViewClient = WebViewClient()
        web_view?.loadDataWithBaseURL(null, format(txt2), "text/html", "utf-8", null)

    }

    /**
     * Wraps data unescaped in a full HTML page. Its CSS removes default spacing, breaks long
     * words, and caps images, videos and tables at the container width. For example, a 2000px-wide
     * image on a 360px-wide view is drawn 360px wide with its aspect ratio kept.
     */
    fun format(data:String):String{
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
    override fun getMaxHeight(): Int {
        // Casts context to Activity, so the popup must be built with an Activity. The 1.0 factor
        // keeps the limit at the full window height, and getMaxWidth does the same for width.
        return (Util.getWindowHeight(context as Activity) * 1.0).toInt()
    }

    override fun getMaxWidth(): Int {
        return (Util.getWindowWidth(context as Activity) * 1.0).toInt()
    }
}
