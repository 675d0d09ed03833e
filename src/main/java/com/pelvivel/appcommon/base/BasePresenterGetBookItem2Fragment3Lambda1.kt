/*
 * Adapts an onNext callback to Function1, forwarding each GetBookItem2Fragment3 value unchanged on
 * every invoke.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.bean.GetBookItem2Fragment3

internal class BasePresenterGetBookItem2Fragment3Lambda1(
    private val onNext: (GetBookItem2Fragment3) -> Unit,
) : Function1<GetBookItem2Fragment3, Unit> {
    override fun invoke(p1: GetBookItem2Fragment3) {
         onNext(p1)
    }
}
