/*
 * Passes the possibly null string unchanged to the wrapped onNext.
 */
package com.pelvivel.appcommon.base

private class BasePresenterGetLrc1ResourceOnNext constructor(private val onNext: (String?) -> Unit): (String?) -> Unit {
    override fun invoke(it: String?) {
        onNext.invoke(it)
    }
}
