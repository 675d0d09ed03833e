/*
 * A reusable error handler that receives an ApiException and discards it.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.ApiException

object SubsOnErrorNoop: (ApiException)->Unit{
    override fun invoke(it: ApiException) {
    }
}
