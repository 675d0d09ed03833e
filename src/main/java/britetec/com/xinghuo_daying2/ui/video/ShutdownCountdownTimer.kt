/*
 * Runs a fixed sleep timer that ticks once a second and posts the minutes and seconds left as a
 * ShutdownTimerEvent. When it finishes, it posts -2 and stops playback.
 */
package britetec.com.xinghuo_daying2.ui.video

import android.os.CountDownTimer
import com.example.libxhnet.ShutdownTimerEvent
import org.greenrobot.eventbus.EventBus

class ShutdownCountdownTimer(millisInFuture: Long) : CountDownTimer(millisInFuture, 1000) {

        override fun onTick(millisUntilFinished: Long) {
            // 计算剩余的分钟，秒
            val minutes = millisUntilFinished / (1000 * 60)
            // Example: 90500 ms gives 1 minute and 30 seconds; the leftover milliseconds are
            // dropped.
            val seconds = (millisUntilFinished % (1000 * 60)) / 1000

            // 使用 EventBus 向订阅者发送剩余时间
            EventBus.getDefault().post(ShutdownTimerEvent(minutes, seconds))
        }

        override fun onFinish() {
            EventBus.getDefault().post(ShutdownTimerEvent(-2L, 0L)) // 特殊值表示倒计时结束
            // 计时结束，停止播放并退出
            AudioPlayerManager.stopAndExit()
        }
    }
