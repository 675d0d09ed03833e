/*
 * Forwards the untyped body of an XHResults<Any?> to the callback, which may receive null.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.XHResults

internal class QuestionAnalyzeNext(private val onNext: (Any?) -> Unit) : (XHResults<Any?>) -> Unit {
    override fun invoke(p1: XHResults<Any?>) {
        onNext(p1.body)

    }

}
