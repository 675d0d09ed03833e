/*
 * Hands each non-null value it receives directly to the wrapped callback.
 */
package com.pelvivel.appcommon.base

class SupportNewWord23Result(private val onNext: (Any) -> Unit): (Any)->Unit{
    override fun invoke(it: Any) {
        onNext(it)
    }
}
