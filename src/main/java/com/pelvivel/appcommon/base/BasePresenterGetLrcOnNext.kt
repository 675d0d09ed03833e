/*
 * Forwards a nullable string result unchanged to the onNext callback.
 */
package com.pelvivel.appcommon.base

private class BasePresenterGetLrcOnNext constructor(private val onNext: (String?) -> Unit): (String?) -> Unit {
    override fun invoke(it: String?) {
        onNext.invoke(it)
    }
}
