/*
 * Unwraps an XHResults holding a NewsBean list and passes only its body to onNext, dropping the
 * rest of the result wrapper.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.NewsBean

internal class BasePresenterEvalInfomationList1(private val onNext: (List<NewsBean>) -> Unit) :
    (XHResults<out List<NewsBean>>) -> Unit {
    override fun invoke(it: XHResults<out List<NewsBean>>) {
        onNext(it.body)
    }
}
