/*
 * Shows server-provided rich text in a bridge WebView inside a fragment. configView sets the
 * WebView options first. initData then shows a loading state, asks the presenter for content by
 * the key from the fragment arguments, wraps the returned text in an HTML page and loads it. The
 * callback also posts the returned title on EventBus and switches the empty view to no-data or
 * success.
 */
package britetec.com.xinghuo_daying2.ui.study

import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings

import com.example.libxhnet.EventMsg7
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.libbase.emptyview.EmptyViewNewNew
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop

import org.greenrobot.eventbus.EventBus

import britetec.com.xinghuo_daying2.R

class RichTextFragment : LifeV4Fragment<SchoolPresenter>() {

    /**
     * Read lazily on first use. Missing arguments make requireArguments throw, while a missing key
     * yields an empty string.
     */
    private val key by lazy {
        requireArguments().getString("key") ?: ""
    }

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle): RichTextFragment {
            val fragment = RichTextFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getPresenter(): SchoolPresenter {
        return SchoolPresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_rich_text
    }

    override fun configView(view: View?) {
        super.configView(view)

        val webSettings = requireView().findViewById<BridgeWebView>(R.id.webView).settings

        // These options are applied in configView so they are in place before initData loads any
        // content.
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.databaseEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.blockNetworkImage = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW;
        }

    }

    override fun initData() {
        super.initData()

        var webView = requireView().findViewById<BridgeWebView>(R.id.webView)
        val empty = requireView().findViewById<EmptyViewNewNew>(R.id.empty)
        empty.loading()
        presenter.getAnalysisText(key) {
            // A missing "text" entry is loaded as an empty body, and the empty view then reports
            // no data.
            val contentRich = format(it["text"] ?: "")
            webView.loadDataWithBaseURL(
                null,
                contentRich,
                "text/html",
                "utf-8",
                null
            )
            JSHookAop.loadDataWithBaseURL(
                webView,
                null,
                contentRich,
                "text/html",
                "utf-8",
                null
            )
            EventBus.getDefault().post(EventMsg7("TITLE", it["title"] ?: ""))
            if (it["text"].isNullOrEmpty()) {
                empty.nodata()
            } else {
                empty.success()
            }
        }
    }

    override fun handleEvent() {
        super.handleEvent()
    }

    /**
     * Wraps the body in a minimal UTF-8 HTML page with a device-width viewport and zooming
     * disabled.
     */
    private fun format(data: String): String {
        return "<!doctype html>\n" +
                "<html>\n" +
                "<head>\n" +
                "<meta charset=\"utf-8\">\n" +
                "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no\" />\n" +
                "<style>\n" +
                "*{margin:5; padding:25;}\n" +
                "img {\n" +
                "            max-width: 100% !important;\n" +
                "</style>\n" +
                "</head>\n" +
                "\n" +
                "<body>\n" +
                data +
                "</body>\n" +
                "</html>"
    }

}
