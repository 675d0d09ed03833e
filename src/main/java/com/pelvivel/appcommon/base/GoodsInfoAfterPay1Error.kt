/*
 * Ignores the ApiException it receives and only runs the given no-argument action.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.ApiException

class GoodsInfoAfterPay1Error(private val onError: () -> Unit) : (ApiException) -> Unit {
    override fun invoke(it: ApiException) {
        onError()

    }

}
