/*
 * Adapts onNext to the (FtkBeanCom2<CateBean1>) -> Unit function type, forwarding the whole
 * response object without unwrapping it.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.newapi.ibean.FtkBeanCom2
import com.example.libxhnet.oldapi.bean.CateBean1

/**
 * getrw1方法中的请求成功回调
 */
internal class BasePresenterGetrw1Next(val onNext:(results: FtkBeanCom2<CateBean1>) -> Unit) :
    (FtkBeanCom2<CateBean1>) -> Unit {
    override fun invoke(results: FtkBeanCom2<CateBean1>) {
        onNext(results)
    }
}
