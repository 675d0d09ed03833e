/*
 * Passes the non-null RiliBean1 result straight to onNext, even though onNext declares its
 * parameter nullable.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.bean.RiliBean1

/**
 * getrili2方法中的请求成功回调
 */
internal class BasePresenterGetrili2Next(val onNext:(any: RiliBean1?) -> Unit) :
    (RiliBean1) -> Unit {
    override fun invoke(results: RiliBean1) {
        onNext(results)
    }
}
