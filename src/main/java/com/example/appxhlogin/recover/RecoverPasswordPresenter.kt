/*
 * Packs the phone, code and already hashed password into a Register. It passes api.findPwd to sub
 * and turns success and error into the caller's no-argument callbacks.
 */
package com.example.appxhlogin.recover

import com.example.libxhbase.OnProgress
import com.example.libxhnet.oldapi.bean.Register
import com.pelvivel.appcommon.base.BasePresenter

/**
 * ================================================
 * 找回密码
 * ================================================
 */
class RecoverPasswordPresenter(progress: OnProgress) : BasePresenter(progress) {

    fun findPwd(phone: String, code: String, pwd: String, onNext: () -> Unit, onError: () -> Unit) {
        val register = Register(phone, code, pwd)
        sub(api.findPwd(register),
            { onNext() }
        ) { onError() }
    }

}
