/*
 * Forwards a password-recovery request through the base presenter's sub helper and turns its
 * success and failure callbacks into argument-less callbacks.
 */
package com.example.appxhlogin.changePassword

import com.example.libxhbase.OnProgress
import com.example.libxhnet.oldapi.bean.Register
import com.pelvivel.appcommon.base.BasePresenter

class ChangePasswordPresenter(progress: OnProgress) : BasePresenter(progress) {

    fun findPwd(register: Register, onNext: () -> Unit, onError: () -> Unit) {
        sub(getApi().findPwd(register), { onNext.invoke() }, { onError.invoke() })
    }


}
