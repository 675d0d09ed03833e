/*
 * Forwards the whole XHResults object, not just its body, to an untyped callback.
 */
package britetec.com.xinghuo_daying.base

import britetec.com.xinghuo_daying.net.XHResults

private class BasePresenterDeleteThroughLog1(private val onNext: (Any) -> Unit) : (XHResults<*>) -> Unit {

    override fun invoke(it: XHResults<*>) {
        onNext(it)
    }
}
