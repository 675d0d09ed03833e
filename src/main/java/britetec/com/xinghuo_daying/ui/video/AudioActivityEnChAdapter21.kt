/*
 * Seeks the playback service to the time of the tapped lyric row, and does nothing when the
 * service is null.
 */
package britetec.com.xinghuo_daying.ui.video

import britetec.com.xinghuo_daying2.ui.video.AudioActivity
import com.example.libxhnet.oldapi.bean.LrcRow

private class AudioActivityEnChAdapter21(
        private val activity: AudioActivity
) : (LrcRow) -> Unit {
    override fun invoke(p1: LrcRow) {
        activity.service?.setProgress(p1.currentRowTime)
    }

}
