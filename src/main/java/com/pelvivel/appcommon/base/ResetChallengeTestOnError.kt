/*
 * Drops the incoming ApiException and runs the argument-less onError callback.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.ApiException

private class ResetChallengeTestOnError(private val onError: () -> Unit
) : (ApiException) -> Unit {

    override fun invoke(it: ApiException) {
        onError.invoke()
    }
}
