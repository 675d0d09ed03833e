/*
 * Counts down to the start or end of a group-buy, ticking every second to refresh the label and
 * the formatted time on the detail page. When the countdown finishes, it waits one more second. If
 * the activity's isTimeFlag is still set, it opens a fresh detail page for the same key and
 * finishes this one.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import com.example.libxhnet.oldapi.bean.LessonDetail
import org.jetbrains.anko.startActivity
import britetec.com.xinghuo_daying2.R

class LessonDownTimer(millisInFuture: Long, private val activity: LessonDetailActivity1, private val detail: LessonDetail) : CountDownTimer(millisInFuture, 1000L) {

    override fun onFinish() {
        // isTimeFlag is read after the 1000 ms delay, so clearing it before then prevents the
        // restart.
        Handler(Looper.myLooper()!!).postDelayed({
            if (activity.isTimeFlag) {
                activity.startActivity<LessonDetailActivity1>(Pair(LessonDetailActivity1.KEY,activity.key))
                activity.finish()
            }
        }, 1000)
    }

    /**
     * Gives callers a plain way to stop the countdown; it only calls cancel.
     */
    fun cancel1(){
        cancel()
    }

    override fun onTick(millisUntilFinished: Long) {
        // Any assembleState other than "0" or "1" leaves the label and time unchanged for that
        // tick.
        if ("1" == detail.assembleState) {
            activity.findViewById<TextView>(R.id.tv_pintuan_label).text = "距离拼团活动结束"
            activity.formatTime(millisUntilFinished)
        }else if ("0" == detail.assembleState) {
            activity.findViewById<TextView>(R.id.tv_pintuan_label).text = "距离拼团活动开始"
            activity.formatTime(millisUntilFinished)
        }
    }
}
