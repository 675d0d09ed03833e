/*
 * Unwraps an XHResults<VideoKnowledge> and passes only its body to the wrapped callback; the
 * wrapper itself is discarded.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.VideoKnowledge

internal class VideoKnowledgeNext(private val onNext: (VideoKnowledge) -> Unit) : (XHResults<VideoKnowledge>) -> Unit {
    override fun invoke(p1: XHResults<VideoKnowledge>) {
        onNext(p1.body)
    }
}
