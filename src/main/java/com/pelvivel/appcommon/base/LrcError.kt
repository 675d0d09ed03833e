/*
 * Shared error handler whose invoke does nothing, so any ApiException is dropped.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.ApiException

object LrcError : (ApiException) -> Unit {
    override fun invoke(it: ApiException) {

    }

}
