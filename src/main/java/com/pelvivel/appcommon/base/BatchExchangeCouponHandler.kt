/*
 * Passes the whole network result object, not its body, to the callback.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults

private class BatchExchangeCouponHandler(private val onNext: (Any) -> Unit) :
    (XHResults<*>) -> Unit {
    override fun invoke(it: XHResults<*>) {
        onNext(it)
    }
}
