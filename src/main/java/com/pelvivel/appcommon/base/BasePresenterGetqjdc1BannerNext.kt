/*
 * Unwraps an XHResults response and hands only its body to the success handler, and that body may
 * be null.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.Advert

/**
 * getqjdc1Banner方法中的请求成功回调
 */
internal class BasePresenterGetqjdc1BannerNext(val onNext:(body: MutableList<Advert>?) -> Unit) :
    (XHResults<MutableList<Advert>?>) -> Unit {
    override fun invoke(results: XHResults<MutableList<Advert>?>) {
        onNext(results.body)
    }
}
