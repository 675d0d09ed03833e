/*
 * When the popup runs this action, the player is resumed and showDialog cleared, but only if
 * playback was running when the popup opened.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.video

import britetec.com.xinghuo_daying2.R

class KnowledgePopupResumeAction(private val isPlay: Boolean, private val activity: VideoKaoyanActivity) : () -> Unit {

    override fun invoke() {
        if (isPlay) {
            activity.findViewById<SparkVideoPlayerKaoyan>(R.id.video_player).onVideoResume()
            activity.showDialog = false
        }
    }
}
