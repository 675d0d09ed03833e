/*
 * Wraps a success handler so it can be passed where a function of FtkBeanCom2<FeedbackQuestion2>
 * is expected, and the results pass through unchanged.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.newapi.ibean.FtkBeanCom2
import com.example.libxhnet.oldapi.bean.FeedbackQuestion2

/**
 * getkyn1_list4方法中的请求成功回调
 */
internal class BasePresenterGetkyn1List4Next(val onNext:(results: FtkBeanCom2<FeedbackQuestion2>) -> Unit) :
    (FtkBeanCom2<FeedbackQuestion2>) -> Unit {
    override fun invoke(results: FtkBeanCom2<FeedbackQuestion2>) {
        onNext(results)
    }
}
