/*
 * Runs onError with no arguments for each ApiException it is given, ignoring the exception's
 * contents.
 */
package britetec.com.xinghuo_daying2.ui.home

import com.example.libxhnet.oldapi.ApiException

internal class HomePresenterGetHomeDataError(private val onError: () -> Unit) : (ApiException) -> Unit {
    override fun invoke(p1: ApiException) {
        onError()
    }
}
