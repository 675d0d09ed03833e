/*
 * Forwards every FxBean1 it receives directly to the wrapped onNext callback.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.bean.FxBean1

internal class BasePresenterGetFxALambda1(private val onNext: (t: FxBean1) -> Unit) : Function1<FxBean1, Unit> {
    override fun invoke(p1: FxBean1) {
        onNext.invoke(p1)
    }
}
