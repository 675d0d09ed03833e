package com.pelvivel.appcommon.webviews

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.ViewManager
import com.blankj.utilcode.util.ToastUtils
import com.github.lzyzsd.jsbridge.BridgeWebView
import org.jetbrains.anko.custom.ankoView

/**
 * 打开系统浏览器
 *
 * @param context
 */
fun openSystemBrowser(context: Context, url: String){
    try {
        val uri= Uri.parse(url)
        val scheme=Intent(Intent.ACTION_VIEW,uri)
        // Only activities whose intent filter declares BROWSABLE match. If none does,
        // startActivity throws ActivityNotFoundException, which is caught below.
        scheme.addCategory(Intent.CATEGORY_BROWSABLE)
        context.startActivity(scheme)
    } catch (e: ActivityNotFoundException) {
        //没有可用浏览器
        ToastUtils.showLong("未找到可用的浏览器")
        e.printStackTrace()
    }
}

inline fun ViewManager.bridgeWebView(init: com.github.lzyzsd.jsbridge.BridgeWebView.() -> Unit): com.github.lzyzsd.jsbridge.BridgeWebView {
    return ankoView({ com.github.lzyzsd.jsbridge.BridgeWebView(it) }, theme = 0) {
        // 初始化异常被忽略，视图仍会被添加
        try {
            init()
        } catch (e: Exception) {
        }
    }
}

inline fun ViewManager.bridgeWebView(): com.github.lzyzsd.jsbridge.BridgeWebView {
    // No configuration block runs here. Theme 0 applies no extra theme to the created view.
    return ankoView({ com.github.lzyzsd.jsbridge.BridgeWebView(it) }, theme = 0) {}
}
