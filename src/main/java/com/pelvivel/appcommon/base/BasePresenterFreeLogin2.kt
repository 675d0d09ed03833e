/*
 * Accepts an ApiException from the free-login call and does nothing with it, so errors there
 * produce no callback.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.ApiException

internal object BasePresenterFreeLogin2 : (ApiException) -> Unit {
    override fun invoke(it: ApiException) {
    }
}
