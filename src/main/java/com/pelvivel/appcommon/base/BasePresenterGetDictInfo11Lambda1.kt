/*
 * Unwraps an XHResults response and hands only its body, a FtkBeanCom2<FeedbackQuestion2>, to
 * onNext, so the callback never sees the XHResults wrapper.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults
import com.example.libxhnet.newapi.ibean.FtkBeanCom2
import com.example.libxhnet.oldapi.bean.FeedbackQuestion2

internal class BasePresenterGetDictInfo11Lambda1(
    private val onNext: (FtkBeanCom2<FeedbackQuestion2>) -> Unit,
) : Function1<@JvmSuppressWildcards XHResults<FtkBeanCom2<FeedbackQuestion2>>, Unit> {
    override fun invoke(p1: @JvmSuppressWildcards XHResults<FtkBeanCom2<FeedbackQuestion2>>) {
         onNext(p1.body)
    }
}
