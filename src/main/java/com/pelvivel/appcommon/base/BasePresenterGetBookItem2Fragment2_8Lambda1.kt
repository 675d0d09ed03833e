/*
 * Passes each ScBean2 it is invoked with straight to the wrapped onNext callback.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.bean.ScBean2

internal class BasePresenterGetBookItem2Fragment2_8Lambda1(
    private val onNext: (ScBean2) -> Unit,
) : Function1<ScBean2, Unit> {
    override fun invoke(p1: ScBean2) {
         onNext(p1)
    }
}
