/*
 * Forwards any value unchanged to the wrapped callback, adding no processing.
 */
package com.pelvivel.appcommon.base

private class BatchExchangeCoupon2Handler(private val onNext: (Any) -> Unit) : (Any) -> Unit {
    override fun invoke(it: Any) {
        onNext(it)
    }
}
