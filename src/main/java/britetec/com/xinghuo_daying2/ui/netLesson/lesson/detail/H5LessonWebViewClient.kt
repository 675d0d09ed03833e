/*
 * Routes the lesson WebView's navigation and resource loading, using state that lives on the
 * owning fragment. Web URLs load in place, bridge URLs go to the JS bridge parent, and any other
 * scheme is handed to the system. Resources come from the fragment's sonic session client when one
 * exists. After a page finishes loading, the client clears history once on request and reports the
 * finish to the sonic session.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import com.example.libxhutils.utils.L
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.github.lzyzsd.jsbridge.BridgeWebViewClient
import com.google.gson.Gson

internal class H5LessonWebViewClient(
    private val fragment: H5LessonDetailsFragmentold,
    view: View
) : BridgeWebViewClient(view as BridgeWebView) {

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        Log.d("zhaoyan", "shouldOverrideUrlLoading: " + url)
        // Returning false lets the WebView load the URL itself.
        if (url == null)
            return false
        if (url.startsWith("http:") || url.startsWith("https:")) {
            return false
        }
        if (url.startsWith("yy://")) {
            return super.shouldOverrideUrlLoading(view, url)
        }
        // Otherwise allow the OS to handle it
        try {
            val intent = Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(url) }
            fragment.startActivity(intent)
        } catch (e: Exception) {
        }
        // True is returned even when no activity accepts the intent, because the exception is
        // swallowed, so the WebView never tries to load the URL.
        return true
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        L.d("DB需要的日志: " + error + Gson().toJson(error))
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        L.d("DB需要的日志:+1 " + url)
    }

    override fun onPageFinished(view: WebView?, url: String?) {

        super.onPageFinished(view, url)

        // The flag is reset right away, so history is cleared after only one page finish; the page
        // just loaded stays in the WebView.
        if (fragment.needClearHistory) {
            fragment.needClearHistory = false
            view?.clearHistory()
        }
        if (fragment.sonicSession != null) {
            fragment.sonicSession!!.sessionClient.pageFinish(url)
        }

    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        // A null request turns into the string "null" here and is passed on.
        return shouldInterceptRequest(view, request?.url.toString())
    }

    override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
        // With no sonic session, or a resource that is not a WebResourceResponse, null is returned
        // and the WebView fetches the URL normally.
        if (fragment.sonicSession != null) {
            val requestResource: Any? = fragment.sonicSessionClient?.requestResource(url)
            if (requestResource is WebResourceResponse) {
                return requestResource
            }
        }
        return null
    }
}
