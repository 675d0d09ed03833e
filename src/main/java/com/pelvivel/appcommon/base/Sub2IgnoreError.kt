package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.ApiException

/**
 * Stateless error callback that accepts an ApiException and does nothing.
 */
private object Sub2IgnoreError : (ApiException) ->Unit {
    override fun invoke(p1: ApiException) {}
}
