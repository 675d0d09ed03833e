/*
 * Adapts a no-argument callback into a result handler that ignores the XHResults payload.
 */
package britetec.com.xinghuo_daying.base

import britetec.com.xinghuo_daying.net.XHResults

private class BasePresenterActivatedFakeCode1(private val onNext: () -> Unit) : (XHResults<*>) -> Unit {

    override fun invoke(it: XHResults<*>) {
        onNext()
    }
}
