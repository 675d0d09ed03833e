/*
 * Unwraps an XHResults<PopGoodBean> and hands its body to the wrapped callback; the wrapper itself
 * is not forwarded.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.PopGoodBean

internal class PopGoodInfoNext(private val onNext: (PopGoodBean) -> Unit) : (XHResults<PopGoodBean>) -> Unit {
    override fun invoke(p1: XHResults<PopGoodBean>) {
        onNext.invoke(p1.body)
    }
}
