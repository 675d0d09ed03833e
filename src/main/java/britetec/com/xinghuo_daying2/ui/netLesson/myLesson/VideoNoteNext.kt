/*
 * Passes only the VideoNote body of an XHResults response to the wrapped callback; the wrapper is
 * discarded.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.VideoNote

internal class VideoNoteNext(private val onNext: (VideoNote) -> Unit) : (XHResults<VideoNote>) -> Unit {
    override fun invoke(p1: XHResults<VideoNote>) {
        onNext(p1.body)
    }
}
