/*
 * Unwraps an XHResults of DayWork and hands only its body to onNext. The other response fields are
 * not used.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.DayWork

private class EverydayTaskCallback(private val onNext: (DayWork) -> Unit) : (XHResults<DayWork>) -> Unit {
    override fun invoke(it: XHResults<DayWork>) = onNext(it.body)
}
