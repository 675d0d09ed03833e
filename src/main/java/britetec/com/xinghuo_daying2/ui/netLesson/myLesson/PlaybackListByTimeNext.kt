/*
 * Unwraps an XHResults<PlayBackBean> and forwards its body alone to the wrapped callback; nothing
 * else from the wrapper passes through.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.PlayBackBean

internal class PlaybackListByTimeNext(private val onNext: (PlayBackBean) -> Unit) : (XHResults<PlayBackBean>) -> Unit {
    override fun invoke(p1: XHResults<PlayBackBean>) {
        onNext(p1.body)
    }
}
