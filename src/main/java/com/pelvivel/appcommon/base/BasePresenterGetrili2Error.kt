/*
 * Calls onError on failure without passing the ApiException, so the handler cannot inspect the
 * error.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.ApiException

/**
 * getrili2方法中的请求失败回调
 */
internal class BasePresenterGetrili2Error(val onError:() -> Unit) :
    (ApiException) -> Unit {
    override fun invoke(it: ApiException) {
        onError()
    }
}
