/*
 * A countdown that ticks every second, rewriting the activity's countdown text on each tick and
 * reopening the lesson screen when time runs out.
 */
package britetec.com.xinghuo_daying.ui.netLesson.lesson.detail

import android.os.CountDownTimer

import com.example.libxhnet.oldapi.bean.LessonDetail

import org.jetbrains.anko.startActivity

class CourseCountDownTimer internal constructor(
        millisInFuture: Long,
        private val activity: LessonDetailActivity,
        private val detail: LessonDetail)
    : CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        // 课程定金支付时间
        when {
            // The branches are checked in order. For example, dpState "21" with isAppointment "1"
            // shows the balance-payment text, not the presale one. If nothing matches and
            // assembleState is not "1", the text counts down to the group-buy start.
            detail.dpState == "11" -> activity.initCu("距离付定金结束还有 " + activity.formatTime(millisUntilFinished))
            // 课程尾款支付时间
            detail.dpState == "21" -> activity.initCu("距离付尾款结束还有 " + activity.formatTime(millisUntilFinished))
            // 预售时间
            detail.isAppointment == "1" -> activity.initCu("距离开售还剩 " + activity.formatTime(millisUntilFinished))
            // 拼团时间
            "1" == detail.assembleState -> activity.initCu("距离拼团活动结束还有 " + activity.formatTime(millisUntilFinished))
            else -> activity.initCu("距离拼团活动开始还有 " + activity.formatTime(millisUntilFinished))
        }
    }

    /**
     * Restarts the detail screen with the same key and finishes this one, so the page reloads in
     * its new state.
     */
    override fun onFinish() {
        activity.startActivity<LessonDetailActivity>(LessonDetailActivity.KEY to activity.key)
        activity.finish()
    }
}
