/*
 * Wraps a no-argument callback as an ApiException handler that discards the exception it receives.
 */
package britetec.com.xinghuo_daying.base

import com.example.libxhnet.oldapi.ApiException

class NetVideoInfoOnError(private val onError: () -> Unit) : (ApiException) -> Unit {

    override fun invoke(error: ApiException) {
        onError()
    }

}
