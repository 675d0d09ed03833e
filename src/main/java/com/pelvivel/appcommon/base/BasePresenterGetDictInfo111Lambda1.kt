/*
 * Passes the whole FtkBeanCom2<FeedbackQuestion2> object to onNext as received; nothing is
 * unwrapped here, unlike the XHResults adapters.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.newapi.ibean.FtkBeanCom2
import com.example.libxhnet.oldapi.bean.FeedbackQuestion2

internal class BasePresenterGetDictInfo111Lambda1(
    private val onNext: (FtkBeanCom2<FeedbackQuestion2>) -> Unit,
) : Function1<FtkBeanCom2<FeedbackQuestion2>, Unit> {
    override fun invoke(p1: FtkBeanCom2<FeedbackQuestion2>) {
         onNext(p1)
    }
}
