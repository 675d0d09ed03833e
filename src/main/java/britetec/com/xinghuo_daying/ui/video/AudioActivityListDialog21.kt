/*
 * Jumps the playback service to the chosen list index, and does nothing without a service.
 */
package britetec.com.xinghuo_daying.ui.video

import britetec.com.xinghuo_daying2.ui.video.AudioActivity

private class AudioActivityListDialog21(
        private val activity: AudioActivity
) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        activity.service?.toPosition(p1)
    }

}
