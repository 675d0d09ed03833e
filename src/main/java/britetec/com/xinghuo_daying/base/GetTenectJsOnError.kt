/*
 * Adapts a no-argument callback into an ApiException handler that ignores the exception itself.
 */
package britetec.com.xinghuo_daying.base

import com.example.libxhnet.oldapi.ApiException

internal class GetTenectJsOnError(val onError: () -> Unit) : (ApiException) -> Unit {
    override fun invoke(e: ApiException) {
        onError()
    }
}
