/*
 * Drives the lesson page's countdown banner. On each one-second tick, it picks a caption from the
 * lesson state and passes it, with the formatted remaining time, to initCu. On finish, the page
 * reopens itself a second later, but only if isTimeFlag is still set.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import com.example.libxhnet.oldapi.bean.LessonDetail
import org.jetbrains.anko.startActivity

class DetailCountDownTimer(millisInFuture: Long, val activity: LessonDetailActivity, val detail: LessonDetail):CountDownTimer(millisInFuture, 1000){
    override fun onFinish() {
        // Looper.myLooper() must be non-null here, so onFinish has to run on a looper thread.
        val mHandler = Handler(Looper.myLooper()!!)
        // Reopen the detail page a second after the countdown ends
        mHandler.postDelayed({
            if (activity.isTimeFlag) {
                activity.startActivity<LessonDetailActivity>(LessonDetailActivity.KEY to activity.key)
                activity.finish()
            }
        }, 1000)
    }

    fun cancel1(){
        cancel()
    }

    override fun onTick(millisUntilFinished: Long) {
        // The checks run in order: dpState "11", then "21", then appointment, then group-deal
        // state. The first match wins.
        if (detail.dpState == "11") {
            activity.initCu("距离付定金结束还有 " + activity.formatTime(millisUntilFinished))
        } else if (detail.dpState == "21") {
            activity.initCu("距离付尾款结束还有 " + activity.formatTime(millisUntilFinished))
        } else if (detail.isAppointment == "1") {
            activity.initCu("距离开售还剩 " + activity.formatTime(millisUntilFinished))
        } else {
            if ("1" == detail.assembleState) {
                activity.initCu("距离拼团活动结束还有 " + activity.formatTime(millisUntilFinished))
            } else {
                activity.initCu("距离拼团活动开始还有 " + activity.formatTime(millisUntilFinished))
            }
        }
    }
}
