/*
 * Unwraps an XHResults<CatalogBean> and passes only its body to the wrapped callback, dropping the
 * envelope.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.CatalogBean

class NetLessonsPresenterGetLevelVideosOnNext
constructor(val onNext:(CatalogBean)->Unit):(XHResults<CatalogBean>)->Unit{
    override fun invoke(p1: XHResults<CatalogBean>) {
        onNext.invoke(p1.body)
    }
}
