/*
 * Runs a callback with no arguments for any ApiException, without passing the exception on.
 */
package britetec.com.xinghuo_daying.base

import com.example.libxhnet.oldapi.ApiException

class GetCheckTypeError(private val onError: () -> Unit) : (ApiException) -> Unit {
    override fun invoke(exception: ApiException) {
        onError()
    }

}
