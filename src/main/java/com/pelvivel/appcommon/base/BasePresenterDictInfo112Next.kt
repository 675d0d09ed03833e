/*
 * Wraps a lambda as a Function1 that passes each FtkBeanCom2<FeedbackQuestion4> result to it whole
 * and unchanged.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.newapi.ibean.FtkBeanCom2
import com.example.libxhnet.oldapi.bean.FeedbackQuestion4

class BasePresenterDictInfo112Next (private val onNext: (FtkBeanCom2<FeedbackQuestion4>)->Unit) : Function1<FtkBeanCom2<FeedbackQuestion4>, kotlin.Unit>{
    override fun invoke(it: FtkBeanCom2<FeedbackQuestion4>) = onNext(it)
}
