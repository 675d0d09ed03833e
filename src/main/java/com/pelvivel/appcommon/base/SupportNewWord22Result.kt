/*
 * Passes any non-null value straight through to the wrapped callback.
 */
package com.pelvivel.appcommon.base

class SupportNewWord22Result(private val onNext: (Any) -> Unit): (Any)->Unit{
    override fun invoke(it: Any) {
        onNext(it)
    }
}
