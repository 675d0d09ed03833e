/*
 * Forwards a LiveFlag to onNext as it is, with no XHResults envelope to unwrap.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.bean.LiveFlag

private class BasePresenterGetLiveFlag21OnNext constructor(private val onNext: (LiveFlag) -> Unit): (LiveFlag) -> Unit {
    override fun invoke(it: LiveFlag) {
        onNext.invoke(it)
    }
}
