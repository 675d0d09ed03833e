/*
 * Forwards a PlayBackBean unchanged to the wrapped callback, with no unwrapping or conversion in
 * between.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.oldapi.bean.PlayBackBean

internal class NetcourseLearningListNext(private val onNext: (PlayBackBean) -> Unit) : (PlayBackBean) -> Unit {
    override fun invoke(p1: PlayBackBean) {
        onNext(p1)
    }
}
