/*
 * Unwraps an XHResults of LiveFlag, calling onNext with its body only, so callers never see the
 * envelope's message.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.LiveFlag

private class BasePresenterGetLiveFlag4OnNext constructor(private val onNext: (LiveFlag) -> Unit): (XHResults<LiveFlag>) -> Unit {
    override fun invoke(it: XHResults<LiveFlag>) {
        onNext.invoke(it.body)
    }
}
