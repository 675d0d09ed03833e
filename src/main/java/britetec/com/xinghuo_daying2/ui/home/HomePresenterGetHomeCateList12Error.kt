/*
 * Ignores the ApiException it receives and simply runs the stored no-argument onError callback.
 */
package britetec.com.xinghuo_daying2.ui.home

import com.example.libxhnet.oldapi.ApiException

internal class HomePresenterGetHomeCateList12Error(private val onError: () -> Unit) : (ApiException) -> Unit {
    override fun invoke(p1: ApiException) {
        onError()
    }
}
