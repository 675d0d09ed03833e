/*
 * Turns an ApiException into a no-argument onError call, so the exception itself is dropped.
 */
package britetec.com.xinghuo_daying2.ui.home

import com.example.libxhnet.oldapi.ApiException

internal class HomePresenterGetHomeCateList11Error(private val onError: () -> Unit) : (ApiException) -> Unit {
    override fun invoke(p1: ApiException) {
        onError()
    }
}
