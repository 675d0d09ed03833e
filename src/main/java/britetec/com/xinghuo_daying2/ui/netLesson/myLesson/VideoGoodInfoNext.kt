/*
 * Forwards a VideoRecord unchanged to the wrapped callback; no XHResults unwrapping takes place in
 * this path.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.newapi.ibean.VideoRecord

internal class VideoGoodInfoNext(private val onNext: (VideoRecord) -> Unit) : (VideoRecord) -> Unit {
    override fun invoke(p1: VideoRecord) {
        onNext.invoke(p1)
    }
}
