/*
 * Passes each received value straight to the wrapped callback.
 */
package com.pelvivel.appcommon.base

private class DeleteCollection2Handler(private val onNext: (Any) -> Unit) : (Any) -> Unit {
    override fun invoke(it: Any) {
        onNext(it)
    }
}
