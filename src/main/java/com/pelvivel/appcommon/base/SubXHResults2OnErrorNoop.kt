/*
 * A reusable error handler that receives an ApiException and leaves it unhandled.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.ApiException

object SubXHResults2OnErrorNoop: (ApiException)-> Unit{
    override fun invoke(it: ApiException) {
    }
}
