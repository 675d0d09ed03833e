/*
 * Forwards each CatalogueChildrenResponse unchanged to onNext. This wrapper adds no filtering or
 * transformation of its own.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.oldapi.bean.CatalogueChildrenResponse

private class CatalogueChildrenCallback(private val onNext: (CatalogueChildrenResponse) -> Unit) : (CatalogueChildrenResponse) -> Unit {
    override fun invoke(it: CatalogueChildrenResponse) = onNext(it)
}
