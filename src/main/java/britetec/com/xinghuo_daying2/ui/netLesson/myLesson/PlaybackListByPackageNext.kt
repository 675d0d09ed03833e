/*
 * Hands the PlayBackBean body of each XHResults response to the wrapped callback, dropping the
 * surrounding wrapper object.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.PlayBackBean

internal class PlaybackListByPackageNext(private val onNext: (PlayBackBean) -> Unit) : (XHResults<PlayBackBean>) -> Unit {
    override fun invoke(p1: XHResults<PlayBackBean>) {
        onNext(p1.body)
    }
}
