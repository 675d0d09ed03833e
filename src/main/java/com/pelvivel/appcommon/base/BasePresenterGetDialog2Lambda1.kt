/*
 * Unwraps an XHResults response and hands only its body, the List<Advert>, to onNext.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.Advert

internal class BasePresenterGetDialog2Lambda1(
    private val onNext: (List<Advert>) -> Unit,
) : Function1<@JvmSuppressWildcards XHResults<List<Advert>>, Unit> {
    override fun invoke(p1: @JvmSuppressWildcards XHResults<List<Advert>>) {
         onNext(p1.body)
    }
}
