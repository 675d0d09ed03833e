/*
 * Passes the whole XHResults response, not just its body, through to the callback unchanged.
 */
package britetec.com.xinghuo_daying.base

import britetec.com.xinghuo_daying.net.XHResults

internal class RecordLastInfoOnNext(val onNext: (XHResults<out Any>) -> Unit) : (XHResults<out Any>) -> Unit {
    override fun invoke(results: XHResults<out Any>) {
        onNext(results)
    }
}
