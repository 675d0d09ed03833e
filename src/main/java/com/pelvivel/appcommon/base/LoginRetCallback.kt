/*
 * Deferred callback that, when it runs, reports the saved login ret code to onNext.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.LoginResponse

class LoginRetCallback(private val onNext: (Int) -> Unit, private val results: XHResults<LoginResponse>) : () -> Unit {
    override fun invoke() {
        onNext.invoke(results.ret)
    }
}
