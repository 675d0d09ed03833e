/*
 * Takes an XHResults<LiveListBean> and forwards only its body to the wrapped callback, discarding
 * the rest of the result.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.LiveListBean

class NetLessonsPresenterGetLiveCatalogueOnNext
constructor(val onNext:(LiveListBean)->Unit): (XHResults<LiveListBean>)->Unit{
    override fun invoke(it: XHResults<LiveListBean>) {
        onNext.invoke(it.body)
    }
}
