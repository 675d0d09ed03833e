/*
 * Wraps onNext as a Function1 so each FxZy1Bean is forwarded unchanged.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.bean.FxZy1Bean

internal class BasePresenterGetFxA2Lambda1(private val onNext: (t: FxZy1Bean) -> Unit) : Function1<FxZy1Bean, Unit> {
    override fun invoke(p1: FxZy1Bean) {
        onNext(p1)
    }
}
