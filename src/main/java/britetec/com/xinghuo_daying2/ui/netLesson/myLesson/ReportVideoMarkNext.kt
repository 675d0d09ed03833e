/*
 * Passes the whole XHResults object, not just its body, on to the wrapped callback.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.XHResults

internal class ReportVideoMarkNext (private val onNext : (XHResults<Any?>)->Unit): (XHResults<Any?>) -> Unit{
    override fun invoke(p1: XHResults<Any?>) {
        onNext(p1)
    }

}
