/*
 * Forwards each CatalogueByTypeResponse unchanged to onNext. This wrapper adds no filtering or
 * transformation of its own.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.oldapi.bean.CatalogueByTypeResponse

private class CatalogueByTypeCallback(private val onNext: (CatalogueByTypeResponse) -> Unit) : (CatalogueByTypeResponse) -> Unit {
    override fun invoke(it: CatalogueByTypeResponse) = onNext(it)
}
