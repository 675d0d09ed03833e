/*
 * Unwraps an XHResults<WrongWordHome> and forwards its body to onNext unchanged.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.WrongWordHome

internal class BasePresenterGetWrongWordHomeLambda1(private val onNext: (t: WrongWordHome) -> Unit) : Function1<XHResults<WrongWordHome>, Unit> {
    override fun invoke(result: XHResults<WrongWordHome>) {
        onNext.invoke(result.body);
    }
}
