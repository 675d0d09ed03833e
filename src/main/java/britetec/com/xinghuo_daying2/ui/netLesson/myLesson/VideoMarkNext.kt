/*
 * Hands the VideoMark body of an XHResults response to the wrapped callback and does not forward
 * the wrapper.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.VideoMark

internal class VideoMarkNext(private val onNext: (VideoMark) -> Unit) : (XHResults<VideoMark>) -> Unit{
    override fun invoke(p1: XHResults<VideoMark>) {
        onNext(p1.body)
    }
}
