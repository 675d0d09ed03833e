/*
 * Drops the ApiException's details and just triggers the parameterless onError callback once per
 * invocation.
 */
package britetec.com.xinghuo_daying2.ui.home

import com.example.libxhnet.oldapi.ApiException

internal class HomePresenterGetHomeCateList2Error(private val onError: () -> Unit) : (ApiException) -> Unit {
    override fun invoke(p1: ApiException) {
        onError()
    }
}
