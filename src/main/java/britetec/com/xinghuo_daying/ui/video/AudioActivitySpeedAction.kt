/*
 * Passes each speed value the user picks straight to the activity's setAudioSpeed, unchanged.
 */
package britetec.com.xinghuo_daying.ui.video

import britetec.com.xinghuo_daying2.ui.video.AudioActivity

/**
 * 播放速度 Action，处理播放速度变化事件，调用 Activity 设置音频播放速度。
 */
class AudioActivitySpeedAction(private val activity: AudioActivity) : (Float) -> Unit {
    override fun invoke(it: Float) {
        activity.setAudioSpeed(it)
    }
}
