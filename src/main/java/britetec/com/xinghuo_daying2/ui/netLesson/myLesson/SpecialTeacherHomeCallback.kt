/*
 * Unwraps an XHResults<NetClassTeacherC> and hands only its body to the onNext lambda, dropping
 * the wrapper.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.NetClassTeacherC

class SpecialTeacherHomeCallback(
    private val onNext: (NetClassTeacherC) -> Unit) : Function1<XHResults<NetClassTeacherC>, Unit> {

    override fun invoke(t: XHResults<NetClassTeacherC>) {
        onNext.invoke(t.body)
    }
}
