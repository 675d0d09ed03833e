/*
 * Runs the no-argument error callback for any ApiException, discarding both the exception and its
 * message.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.oldapi.ApiException

internal class VideoGoodInfoError(private val onError: () -> Unit) : (ApiException) -> Unit {
    override fun invoke(p1: ApiException) {
        onError.invoke()
    }
}
