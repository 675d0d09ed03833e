/*
 * Passes each chosen timer value straight to the activity's setTimer; the value is not checked
 * here.
 */
package britetec.com.xinghuo_daying.ui.video

import britetec.com.xinghuo_daying2.ui.video.AudioActivity

/**
 * 定时关闭 Action，处理定时关闭事件，调用 Activity 设置定时。
 */
class AudioActivityTimerAction(private val activity: AudioActivity) : (Int) -> Unit {
    override fun invoke(it: Int) {
        activity.setTimer(it)
    }
}
