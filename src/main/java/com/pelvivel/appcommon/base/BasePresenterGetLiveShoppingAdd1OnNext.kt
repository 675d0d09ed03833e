/*
 * Relays each received value of any type directly to onNext.
 */
package com.pelvivel.appcommon.base

private class BasePresenterGetLiveShoppingAdd1OnNext constructor(private val onNext: (Any) -> Unit): (Any) -> Unit {
    override fun invoke(it: Any) {
        onNext.invoke(it)
    }
}
