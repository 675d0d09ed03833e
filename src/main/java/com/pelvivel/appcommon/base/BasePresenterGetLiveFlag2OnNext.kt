/*
 * Takes the body out of an XHResults of LiveFlag and calls onNext with that LiveFlag; the message
 * is not passed on.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.LiveFlag

private class BasePresenterGetLiveFlag2OnNext constructor(private val onNext: (LiveFlag) -> Unit): (XHResults<LiveFlag>) -> Unit {
    override fun invoke(it: XHResults<LiveFlag>) {
        onNext.invoke(it.body)
    }
}
