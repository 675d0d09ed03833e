package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.ApiException

/**
 * Stateless error callback that accepts an ApiException and does nothing.
 */
private object SubIgnoreError : (ApiException) -> Unit {
    override fun invoke(it: ApiException) {
    }
}
