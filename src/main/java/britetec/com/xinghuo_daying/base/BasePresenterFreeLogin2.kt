/*
 * An error handler that does nothing with the ApiException it receives.
 */
package britetec.com.xinghuo_daying.base

import com.example.libxhnet.oldapi.ApiException

private object BasePresenterFreeLogin2 : (ApiException) -> Unit {

    override fun invoke(it: ApiException) {
    }
}
