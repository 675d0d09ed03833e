/*
 * Passes the PracticeListBean body of an XHResults response to the wrapped callback, discarding
 * the wrapper object it arrived in.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.PracticeListBean

internal class PracticeListNext(private val onNext: (PracticeListBean) -> Unit) : (XHResults<PracticeListBean>) -> Unit {
    override fun invoke(p1: XHResults<PracticeListBean>) {
        onNext(p1.body)
    }
}
