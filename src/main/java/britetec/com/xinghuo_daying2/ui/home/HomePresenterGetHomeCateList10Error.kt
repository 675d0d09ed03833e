/*
 * Passes an ApiException's message to onError as text; toString turns a null message into "null".
 */
package britetec.com.xinghuo_daying2.ui.home

import com.example.libxhnet.oldapi.ApiException

internal class HomePresenterGetHomeCateList10Error(private val onError: (String) -> Unit) : (ApiException) -> Unit {
    override fun invoke(p1: ApiException) {
        onError(p1.message.toString())
    }
}
