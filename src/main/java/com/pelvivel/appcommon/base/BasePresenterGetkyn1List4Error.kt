/*
 * Adapts an ApiException callback into a no-argument error handler, discarding the exception
 * itself.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.ApiException

/**
 * getkyn1_list4方法中的请求失败回调
 */
internal class BasePresenterGetkyn1List4Error(val onError:() -> Unit) :
    (ApiException) -> Unit {
    override fun invoke(it: ApiException) {
        onError()
    }
}
