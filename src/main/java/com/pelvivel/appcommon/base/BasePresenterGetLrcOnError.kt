/*
 * Invokes the wrapped onError callback; no error details are carried.
 */
package com.pelvivel.appcommon.base

private class BasePresenterGetLrcOnError constructor(private val onError: () -> Unit): () -> Unit {
    override fun invoke() {
        onError.invoke()
    }
}
