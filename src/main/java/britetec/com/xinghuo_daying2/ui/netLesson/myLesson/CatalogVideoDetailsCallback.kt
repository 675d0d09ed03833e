/*
 * Unwraps an XHResults response and hands only its body, a CatalogVideoDetailsBean, to onNext.
 * Other fields of the response are not used.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.CatalogVideoDetailsBean

internal class CatalogVideoDetailsCallback(private val onNext: (CatalogVideoDetailsBean) -> Unit) : (XHResults<CatalogVideoDetailsBean>) -> Unit {
    override fun invoke(it: XHResults<CatalogVideoDetailsBean>) = onNext(it.body)
}
