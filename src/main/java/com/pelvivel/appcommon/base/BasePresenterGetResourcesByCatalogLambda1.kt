/*
 * Unwraps an XHResults<BookDetail> and hands its body to onNext, without checking or changing the
 * value.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.BookDetail

internal class BasePresenterGetResourcesByCatalogLambda1(private val onNext: (t: BookDetail) -> Unit) : Function1<XHResults<BookDetail>, Unit> {
    override fun invoke(result: XHResults<BookDetail>) {
        onNext.invoke(result.body);
    }
}
