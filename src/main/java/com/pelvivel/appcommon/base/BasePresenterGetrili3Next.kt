/*
 * Wraps a success handler for an FtkBeanCom2<CalendarBatch> response as a function object, and the
 * response reaches onNext unchanged.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.newapi.ibean.FtkBeanCom2
import com.example.libxhnet.oldapi.bean.CalendarBatch

/**
 * getrili3方法中的请求成功回调
 */
internal class BasePresenterGetrili3Next(val onNext:(results: FtkBeanCom2<CalendarBatch>) -> Unit) :
    (FtkBeanCom2<CalendarBatch>) -> Unit {
    override fun invoke(results: FtkBeanCom2<CalendarBatch>) {
        onNext(results)
    }
}
