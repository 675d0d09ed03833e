/*
 * Turns the failure callback into a call of onError, ignoring the ApiException and its message.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.ApiException

/**
 * getrili1方法中的请求失败回调
 */
internal class BasePresenterGetrili1Error(val onError:() -> Unit) :
    (ApiException) -> Unit {
    override fun invoke(it: ApiException) {
        onError()
    }
}
