/*
 * Passes the body of an XHResults<PlayBackBean> straight to the wrapped callback; the wrapper is
 * discarded and nothing is transformed.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.PlayBackBean

internal class PlaybackListByTimeNoprogressNext(private val onNext: (PlayBackBean) -> Unit) : (XHResults<PlayBackBean>) -> Unit {
    override fun invoke(p1: XHResults<PlayBackBean>) {
        onNext(p1.body)
    }
}
