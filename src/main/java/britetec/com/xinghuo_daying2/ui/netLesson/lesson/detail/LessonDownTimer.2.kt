package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import com.example.libxhnet.oldapi.bean.LessonDetail
import org.jetbrains.anko.startActivity
import britetec.com.xinghuo_daying2.R.ViewIds

/**
 * Counts down l milliseconds in one-second ticks to show the group-buy countdown.
 */
class LessonDownTimer(l: Long, private val activity: LessonDetailActivity2, private val detail: LessonDetail) : CountDownTimer(l, 1000) {

    override fun onFinish() {
        // CountDownTimer delivers onFinish on a looper thread, so myLooper is non-null here. After
        // one more second, the lesson page is reopened and this one closed, but only if isTimeFlag
        // is still set.
        Handler(Looper.myLooper()!!).postDelayed({
            if (activity.isTimeFlag) {
                activity.startActivity<LessonDetailActivity2>(LessonDetailActivity2.KEY to activity.key)
                activity.finish()
            }
        }, 1000)
    }

    fun cancel1() {
        cancel()
    }

    override fun onTick(millisUntilFinished: Long) {
        // An assembleState of "1" counts down to the end of the group buy and "0" counts down to
        // its start. Any other state leaves the label and the time unchanged.
        if ("1" == detail.assembleState) {
            activity.findViewById<TextView>(ViewIds.tv_pintuan_label).text = "距离拼团活动结束"
            activity.formatTime(millisUntilFinished)
        } else if ("0" == detail.assembleState) {
            activity.findViewById<TextView>(ViewIds.tv_pintuan_label).text = "距离拼团活动开始"
            activity.formatTime(millisUntilFinished)
        }
    }
}
