/*
 * Extracts the LiveFlag body from an XHResults and passes it to onNext; the rest of the result is
 * not forwarded.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.LiveFlag

private class BasePresenterGetLiveFlag3OnNext constructor(private val onNext: (LiveFlag) -> Unit): (XHResults<LiveFlag>) -> Unit {
    override fun invoke(it: XHResults<LiveFlag>) {
        onNext.invoke(it.body)
    }
}
