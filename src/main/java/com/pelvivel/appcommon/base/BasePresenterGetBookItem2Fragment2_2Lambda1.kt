/*
 * Adapts a plain (BookItem2Fragment2Bean2) -> Unit callback to Function1, passing each received
 * bean to onNext unchanged.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.bean.BookItem2Fragment2Bean2

internal class BasePresenterGetBookItem2Fragment2_2Lambda1(
    private val onNext: (BookItem2Fragment2Bean2) -> Unit,
) : Function1<BookItem2Fragment2Bean2, Unit> {
    override fun invoke(p1: BookItem2Fragment2Bean2) {
         onNext(p1)
    }
}
