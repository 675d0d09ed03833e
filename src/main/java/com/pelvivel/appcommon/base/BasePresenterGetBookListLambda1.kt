/*
 * Unwraps an XHResults response and hands only its body, the List<BookList>, to onNext.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.BookList

internal class BasePresenterGetBookListLambda1(
    private val onNext: (List<BookList>) -> Unit,
) : Function1<@JvmSuppressWildcards XHResults<List<BookList>>, Unit> {
    override fun invoke(p1: @JvmSuppressWildcards XHResults<List<BookList>>) {
         onNext(p1.body)
    }
}
