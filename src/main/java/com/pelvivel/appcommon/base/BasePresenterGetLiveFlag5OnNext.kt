/*
 * Reads the body of an XHResults of LiveFlag and hands that LiveFlag to onNext, leaving the other
 * result fields unused.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.LiveFlag

private class BasePresenterGetLiveFlag5OnNext constructor(private val onNext: (LiveFlag) -> Unit): (XHResults<LiveFlag>) -> Unit {
    override fun invoke(it: XHResults<LiveFlag>) {
        onNext.invoke(it.body)
    }
}
