/*
 * Reports a failed login through a no-argument callback, ignoring the exception's details.
 */
package britetec.com.xinghuo_daying2.ui.home

import com.example.libxhnet.oldapi.ApiException

class LoginErrorHandler(private val onError: () -> Unit) : (ApiException) -> Unit {
    override fun invoke(it: ApiException) {
        onError()
    }
}
