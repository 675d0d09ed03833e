/*
 * Adapts an ApiException handler to the no-argument onError, so the exception's details never
 * reach the caller.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.ApiException

private class BasePresenterGetListeningTaskDetailAOnError constructor(private val onError: () -> Unit): (ApiException) -> Unit {
    override fun invoke(it: ApiException) {
        onError.invoke()
    }
}
