/*
 * Anko DSL builders that add a BridgeWebView to any ViewManager, either with an init block or with
 * an empty one.
 */
package britetec.com.xinghuo_daying2.ui.exercise.parsing

import android.view.ViewManager

import com.github.lzyzsd.jsbridge.BridgeWebView

import org.jetbrains.anko.custom.ankoView

inline fun ViewManager.mWebView(init: BridgeWebView.() -> Unit): BridgeWebView {
    return ankoView({ BridgeWebView(it) }, 0, init)
}

inline fun ViewManager.mWebView(): BridgeWebView {
    return ankoView({ BridgeWebView(it) }, 0) {

    }
}

private const val ITEM = "item"
