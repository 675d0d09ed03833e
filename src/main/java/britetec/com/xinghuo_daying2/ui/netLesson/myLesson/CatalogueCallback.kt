/*
 * Unwraps an XHResults of Catalogue and passes only the body's resouceList to onNext. The rest of
 * the Catalogue is not passed on.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.Catalogue
import com.example.libxhnet.oldapi.bean.ResourceListBean

internal class CatalogueCallback(private val onNext: (List<ResourceListBean>) -> Unit) : (XHResults<Catalogue>) -> Unit {
    override fun invoke(it: XHResults<Catalogue>) {
        onNext(it.body.resouceList)
    }
}
