/*
 * Unwraps an XHResults holding a list of Advert and passes that list from its body to onNext; the
 * envelope itself is not forwarded.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.Advert

private class BasePresenterGetListenBannerOnNext constructor(private val onNext: (List<Advert>) -> Unit): (com.example.libxhnet.XHResults<kotlin.collections.List<com.example.libxhnet.oldapi.bean.Advert>>) -> Unit {
    override fun invoke(it: XHResults<List<Advert>>) {
        onNext.invoke(it.body)
    }
}
