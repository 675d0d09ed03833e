/*
 * Adapts an ApiException to a string error callback, passing its message, or an empty string when
 * the message is null.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.oldapi.ApiException

internal class NetVideoNoteSuccessError(private val onError: (String) -> Unit) : (ApiException) -> Unit {
    override fun invoke(p1: ApiException) {
        onError(p1.message ?: "")
    }
}
