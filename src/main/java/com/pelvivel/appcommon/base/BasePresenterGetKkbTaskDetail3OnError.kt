/*
 * Turns an ApiException callback into a call of the no-argument onError; the exception itself is
 * discarded.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.ApiException

private class BasePresenterGetKkbTaskDetail3OnError constructor(private val onError: () -> Unit): (ApiException) -> Unit {
    override fun invoke(it: ApiException) {
        onError.invoke()
    }
}
