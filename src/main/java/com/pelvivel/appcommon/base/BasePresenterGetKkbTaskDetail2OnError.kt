/*
 * Adapts an ApiException callback to a no-argument onError and drops the exception.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.ApiException

private class BasePresenterGetKkbTaskDetail2OnError constructor(private val onError: () -> Unit): (ApiException) -> Unit {
    override fun invoke(it: ApiException) {
        onError.invoke()
    }
}
