package com.example.appxhlogin.changePhone

import com.example.libxhbase.OnProgress
import com.pelvivel.appcommon.base.BasePresenter

class ChangePhonePresenter(progress: OnProgress) : BasePresenter(progress) {

    /**
     * onNext gets the server's ret, so the caller can tell 10101 (password still to set) apart.
     */
    fun bindPhone(map: MutableMap<String, String>, onNext: (Int) -> Unit, onError: () -> Unit) {
        subs(getApi().bindPhone(map), { onNext.invoke(it.ret) }, { onError.invoke() })
    }

    fun changePhone(map: MutableMap<String, String>, onNext: () -> Unit, onError: () -> Unit) {
        subs(getApi().changePhone(map), { onNext.invoke() }, { onError.invoke() })
    }
}
