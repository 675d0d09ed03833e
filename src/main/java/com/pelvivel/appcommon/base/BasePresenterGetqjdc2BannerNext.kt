/*
 * Strips the XHResults wrapper from an advert-list response and forwards its body, possibly null,
 * to onNext.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.Advert

/**
 * getqjdc2Banner方法中的请求成功回调
 */
internal class BasePresenterGetqjdc2BannerNext(val onNext:(body: MutableList<Advert>?) -> Unit) :
    (XHResults<MutableList<Advert>?>) -> Unit {
    override fun invoke(results: XHResults<MutableList<Advert>?>) {
        onNext(results.body)
    }
}
