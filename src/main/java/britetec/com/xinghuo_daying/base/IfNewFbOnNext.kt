package britetec.com.xinghuo_daying.base

import britetec.com.xinghuo_daying.net.XHResults

/**
 * Any nonzero readFlag yields false, not only a value of one.
 */
internal class IfNewFbOnNext(val onNext: (Boolean) -> Unit) : (XHResults<Map<String, Int>>) -> Unit {
    override fun invoke(results: XHResults<Map<String, Int>>) {
        // A missing or zero read flag means there is unread feedback
        onNext((results.body["readFlag"] ?: 0) == 0)
    }
}
