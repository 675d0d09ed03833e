/*
 * Reads the msg field of any XHResults and passes that string to onNext, ignoring the body.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults

private class BasePresenterGetLiveFlag6OnNext constructor(private val onNext: (String) -> Unit): (XHResults<*>) -> Unit {
    override fun invoke(it: XHResults<*>) {
        onNext.invoke(it.msg)
    }
}
