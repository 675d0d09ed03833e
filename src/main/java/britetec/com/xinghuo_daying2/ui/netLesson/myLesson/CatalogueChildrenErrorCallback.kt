/*
 * Accepts an ApiException, ignores its contents, and calls the stored no-argument onError handler.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.oldapi.ApiException

internal class CatalogueChildrenErrorCallback(private val onError: () -> Unit) : (ApiException) -> Unit {
    override fun invoke(it: ApiException) = onError()
}
