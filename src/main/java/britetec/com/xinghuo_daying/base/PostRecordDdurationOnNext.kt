/*
 * Signals completion through a no-argument callback, ignoring the content of the XHResults
 * response entirely.
 */
package britetec.com.xinghuo_daying.base

import britetec.com.xinghuo_daying.net.XHResults

internal class PostRecordDdurationOnNext(val onNext: () -> Unit) : (XHResults<Any>) -> Unit {
    override fun invoke(results: XHResults<Any>) {
        onNext()
    }
}
