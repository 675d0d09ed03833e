/*
 * A single shared error handler that does nothing with the ApiException it receives.
 */
package britetec.com.xinghuo_daying.base

import com.example.libxhnet.oldapi.ApiException

internal object LrcOnError : (ApiException) -> Unit {
    override fun invoke(e: ApiException) {
    }
}
