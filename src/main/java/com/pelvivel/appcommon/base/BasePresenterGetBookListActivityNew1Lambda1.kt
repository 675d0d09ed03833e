/*
 * Adapts a plain onNext callback to the Function1 interface, forwarding each
 * GetBookListActivityNew1Bean1 value unchanged on every invoke.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.bean.GetBookListActivityNew1Bean1

internal class BasePresenterGetBookListActivityNew1Lambda1(
    private val onNext: (GetBookListActivityNew1Bean1) -> Unit,
) : Function1<GetBookListActivityNew1Bean1, Unit> {
    override fun invoke(p1: GetBookListActivityNew1Bean1) {
         onNext(p1)
    }
}
