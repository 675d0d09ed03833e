/*
 * Gives onError a non-null text, which is the ApiException message if present and its toString()
 * otherwise.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.ApiException

/**
 * getwb2方法中的请求失败回调
 */
internal class BasePresenterGetwb2Error(val onError:(msg: String) -> Unit) : (ApiException) -> Unit {
    override fun invoke(it: ApiException) {
        onError(it.message ?: it.toString())
    }

}
