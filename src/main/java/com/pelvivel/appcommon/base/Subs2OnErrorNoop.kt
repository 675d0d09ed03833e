/*
 * A shared error callback that takes an ApiException and does nothing.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.ApiException

object Subs2OnErrorNoop: (ApiException)->Unit{
    override fun invoke(it: ApiException) {
    }
}
