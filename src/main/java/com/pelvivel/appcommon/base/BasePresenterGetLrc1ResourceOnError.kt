/*
 * Calls the wrapped no-argument onError whenever it is itself invoked.
 */
package com.pelvivel.appcommon.base

private class BasePresenterGetLrc1ResourceOnError constructor(private val onError: () -> Unit): () -> Unit {
    override fun invoke() {
        onError.invoke()
    }
}
