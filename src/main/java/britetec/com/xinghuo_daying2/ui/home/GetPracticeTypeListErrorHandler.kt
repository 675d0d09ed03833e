/*
 * Passes an ApiException's message text to the string callback; a null message becomes "null".
 */
package britetec.com.xinghuo_daying2.ui.home

import com.example.libxhnet.oldapi.ApiException

class GetPracticeTypeListErrorHandler(private val onError: (String) -> Unit) : (ApiException) -> Unit {
    override fun invoke(it: ApiException) {
        onError(it.message.toString())
    }
}
