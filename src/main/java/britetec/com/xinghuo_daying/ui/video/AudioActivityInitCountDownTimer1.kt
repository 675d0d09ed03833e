/*
 * A countdown timer that ticks once per second. Each tick writes the formatted remaining time into
 * timer_txt. On finish it restores the default typeface and the timer label, deselects tv_timer
 * and pauses the playback service. The views are looked up on every call, and a missing view or
 * service is skipped through ?. calls.
 */
package britetec.com.xinghuo_daying.ui.video

import britetec.com.xinghuo_daying2.ui.video.AudioActivity
import android.graphics.Typeface
import android.os.CountDownTimer
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import britetec.com.xinghuo_daying.R

private class AudioActivityInitCountDownTimer1(
        millisInFuture: Long, private val activity: AudioActivity
) : CountDownTimer(millisInFuture, 1000) {
    /**
     * 回调方法
     * 每隔countDownInterval毫秒会回调一次onTick()方法
     *
     * @param millisUntilFinished
     */
    override fun onTick(millisUntilFinished: Long) {
        activity.findViewById<TextView>(R.id.timer_txt)?.text = activity.formatTime(millisUntilFinished)
    }

    /**
     * 回调方法
     * 倒计时结束时就会回调一次这个方法
     */
    override fun onFinish() {
        activity.findViewById<TextView>(R.id.timer_txt)?.typeface = Typeface.DEFAULT
        activity.findViewById<TextView>(R.id.timer_txt)?.text = "定时关闭"
        activity.findViewById<ConstraintLayout>(R.id.tv_timer)?.isSelected = false
        // Pausing is the timer's purpose, so if the service is null the countdown ends without
        // stopping playback.
        activity.service?.pause()
    }
}
