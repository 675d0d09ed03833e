/*
 * Shows an HTML text fetched through the presenter in a web view, with a status view that goes
 * from loading to either no-data or success. configView turns on JavaScript, DOM storage, database
 * and mixed content for the web view, and initData starts the request. The success callback wraps
 * the returned "text" in a fixed HTML page and posts the returned "title" on EventBus as an
 * EventMsg7 named "TITLE", which a hosting activity can use to set its toolbar title.
 */
package britetec.com.xinghuo_daying.ui.study

import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings

import com.pelvivel.libbase.emptyview.EmptyViewNewNew
import com.github.lzyzsd.jsbridge.BridgeWebView

import org.greenrobot.eventbus.EventBus

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.EventMsg7
import britetec.com.xinghuo_daying.base.LifeV4Fragment

class RichTextFragment : LifeV4Fragment<SchoolPresenter>() {

    /**
     * Read on first access. requireArguments throws if no arguments were set, so create the
     * fragment through newInstance; a missing or null "key" becomes "".
     */
    private val key: String by lazy { requireArguments().getString("key") ?: "" }

    override fun getPresenter(): SchoolPresenter {
        return SchoolPresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_rich_text
    }

    override fun configView(view: View) {
        super.configView(view)
        val settings = requireView().findViewById<BridgeWebView>(R.id.webView).settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.databaseEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.blockNetworkImage = false
        // The mixed content setter only exists from Lollipop on, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
    }

    override fun initData() {
        super.initData()
        val view = requireView().findViewById<BridgeWebView>(R.id.webView)
        val evnn = requireView().findViewById<EmptyViewNewNew>(R.id.evnn)
        evnn.loading()
        // "text" and "title" each fall back to "" when absent. The page is loaded even when the
        // text is empty, and only then does the status view show no-data. The base URL is null, so
        // relative links in the text have no base to resolve against.
        presenter.getAnalysisText(key, success = {
            val format = format(it["text"] ?: "")
            view.loadDataWithBaseURL(null, format, "text/html", "utf-8", null)
            EventBus.getDefault().post(EventMsg7("TITLE",it["title"]?:""))
            if (it["text"].isNullOrEmpty()) {
                evnn.nodata()
            } else {
                evnn.success()
            }
        })
    }

    override fun handleEvent() {
        super.handleEvent()
    }

    /**
     * The data goes into the body unescaped, so it is rendered as HTML markup, inside a viewport
     * that the user cannot zoom.
     */
    private fun format(data: String): String {
        return """<!doctype html>
<html>
<head>
<meta charset="utf-8">
<meta name="viewport" content="width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no" />
<style>
*{margin:5; padding:25;}
img {
            max-width: 100% !important;
</style>
</head>

<body>
$data</body>
</html>"""
    }

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle) = RichTextFragment().apply {
            arguments = bundle
        }
    }
}
