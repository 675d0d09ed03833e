/*
 * Drives the timed-close countdown on the audio screen. Each tick writes the remaining time,
 * formatted by the owner, into the timer text. On finish it restores the label and typeface,
 * deselects the timer layout and pauses the owner's service.
 */
package britetec.com.xinghuo_daying2.ui.video

import android.graphics.Typeface
import android.os.CountDownTimer
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import britetec.com.xinghuo_daying2.R

//用于倒数计时
class OldAudioActivityCountDownTimer(millisInFuture:Long, private val owner: OldAudioActivity): CountDownTimer(millisInFuture,1000){//每隔1000毫秒回调一次，刷新时间
    override fun onTick(millisUntilFinished: Long) {


        owner.findViewById<TextView>(R.id.timer_txt)?.text = owner.formatTime(millisUntilFinished)//将long转化后的倒计时显示
    }

    override fun onFinish() {
        owner.findViewById<TextView>(R.id.timer_txt)?.typeface= Typeface.DEFAULT
        owner.findViewById<TextView>(R.id.timer_txt)?.text ="定时关闭"
        owner.findViewById<ConstraintLayout>(R.id.tv_timer)?.isSelected=false
        // With no service, only the on-screen reset happens and playback is left alone.
        owner.service?.pause()
    }

}
