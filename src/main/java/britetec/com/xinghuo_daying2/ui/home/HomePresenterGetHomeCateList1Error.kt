/*
 * Calls onError with no arguments whenever an ApiException arrives, so callers never see the
 * exception.
 */
package britetec.com.xinghuo_daying2.ui.home

import com.example.libxhnet.oldapi.ApiException

internal class HomePresenterGetHomeCateList1Error(private val onError: () -> Unit) : (ApiException) -> Unit {
    override fun invoke(p1: ApiException) {
        onError()
    }
}
