/*
 * Discards the ApiException and calls onError, so the caller learns only that the request failed.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.ApiException

/**
 * getrw1方法中的请求失败回调
 */
internal class BasePresenterGetrw1Error(val onError:() -> Unit) :
    (ApiException) -> Unit {
    override fun invoke(it: ApiException) {
        onError()
    }
}
