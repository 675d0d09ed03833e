/*
 * Wraps onNext as a function of FtkBeanCom2<Vplist1>, so the full response reaches the handler
 * rather than an extracted field.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.newapi.ibean.FtkBeanCom2
import com.example.libxhnet.oldapi.bean.Vplist1

/**
 * getvp1方法中的请求成功回调
 */
internal class BasePresenterGetvp1Next(val onNext:(results: FtkBeanCom2<Vplist1>) -> Unit) :
    (FtkBeanCom2<Vplist1>) -> Unit {
    override fun invoke(results: FtkBeanCom2<Vplist1>) {
        onNext(results)
    }
}
