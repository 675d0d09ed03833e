/*
 * Relays each ZnstBean2 success result unchanged to onNext, in the same way as the getwb1 adapter.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.bean.ZnstBean2

/**
 * getwb2方法中的请求成功回调
 */
internal class BasePresenterGetwb2Next(val onNext:(result: ZnstBean2?) -> Unit) :
    (ZnstBean2) -> Unit {
    override fun invoke(results: ZnstBean2) {
        onNext(results)
    }
}
