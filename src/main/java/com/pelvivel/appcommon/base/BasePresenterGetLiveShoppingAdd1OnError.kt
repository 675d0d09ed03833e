/*
 * Passes each ApiException unchanged to onError, so unlike the no-argument error adapters, the
 * caller sees the exception.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.ApiException

private class BasePresenterGetLiveShoppingAdd1OnError constructor(private val onError: (ApiException) -> Unit): (ApiException) -> Unit {
    override fun invoke(it: ApiException) {
        onError.invoke(it)
    }
}
