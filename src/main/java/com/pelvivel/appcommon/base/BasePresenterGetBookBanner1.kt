/*
 * Unwraps an XHResults holding a mutable Advert list and passes that list, not a copy, to onNext.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.Advert

internal class BasePresenterGetBookBanner1(private val onNext: (MutableList<Advert>) -> Unit) :
    (XHResults<out MutableList<Advert>>) -> Unit {
    override fun invoke(it: XHResults<out MutableList<Advert>>) {
        onNext(it.body)
    }
}
