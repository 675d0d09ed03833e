/*
 * Holds onNext and the login XHResults until the grade-change call in the free-login flow
 * completes, then reports results.ret to onNext.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.FreeLogin

internal class BasePresenterFreeLogin1_2_1(
    private val onNext: (Int) -> Unit,
    private val results: XHResults<FreeLogin>
) : () -> Unit {
    override fun invoke() {
        notifyRet()
    }

    private fun notifyRet() {
        onNext(results.ret)
    }
}
