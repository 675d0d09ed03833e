/*
 * Unwraps an XHResults<VideoNoteBean> and hands only its body to the wrapped callback; the wrapper
 * itself is discarded.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.VideoNoteBean

internal class NetVideoNoteSuccessNext(private val onNext: (VideoNoteBean) -> Unit) : (XHResults<VideoNoteBean>) -> Unit {
    override fun invoke(p1: XHResults<VideoNoteBean>) {
        onNext(p1.body)
    }
}
