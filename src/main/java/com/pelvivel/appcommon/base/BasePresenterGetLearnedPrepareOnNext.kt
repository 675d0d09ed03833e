/*
 * Accepts any XHResults and calls the no-argument onNext, ignoring the result's body and message.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults

internal class BasePresenterGetLearnedPrepareOnNext constructor(private val onNext: () -> Unit): (XHResults<*>) -> Unit {
    override fun invoke(it: XHResults<*>) {
        onNext.invoke()
    }
}
