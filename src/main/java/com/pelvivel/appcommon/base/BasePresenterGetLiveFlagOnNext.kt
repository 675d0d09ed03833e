/*
 * Takes the LiveFlag body from an XHResults and calls onNext with it; the envelope and its message
 * are dropped here.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.LiveFlag

private class BasePresenterGetLiveFlagOnNext constructor(private val onNext: (LiveFlag) -> Unit): (XHResults<LiveFlag>) -> Unit {
    override fun invoke(it: XHResults<LiveFlag>) {
        onNext.invoke(it.body)
    }
}
