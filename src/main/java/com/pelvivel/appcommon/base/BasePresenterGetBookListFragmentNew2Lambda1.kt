/*
 * Adapts a plain onNext callback to Function1, forwarding each GetBookListFragmentNew2 value
 * unchanged on every invoke.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.bean.GetBookListFragmentNew2

internal class BasePresenterGetBookListFragmentNew2Lambda1(
    private val onNext: (GetBookListFragmentNew2) -> Unit,
) : Function1<GetBookListFragmentNew2, Unit> {
    override fun invoke(p1: GetBookListFragmentNew2) {
         onNext(p1)
    }
}
