/*
 * Passes only the nullable body of an XHResults advert-list response to the success handler, so
 * callers never see the wrapper.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.Advert

/**
 * getqjdc22Banner方法中的请求成功回调
 */
internal class BasePresenterGetqjdc22BannerNext(val onNext:(body: MutableList<Advert>?) -> Unit) :
    (XHResults<MutableList<Advert>?>) -> Unit {
    override fun invoke(results: XHResults<MutableList<Advert>?>) {
        onNext(results.body)
    }
}
