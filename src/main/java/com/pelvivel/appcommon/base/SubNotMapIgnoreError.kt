/*
 * Stateless error callback that accepts an ApiException and does nothing.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.ApiException

 private object SubNotMapIgnoreError : (ApiException) -> Unit{
    override fun invoke(p1: ApiException) {}
}
