/*
 * Builds an AnswerSubmit from the given answers and the activity's keys, elapsed time and source,
 * then sends it through the activity's presenter. The reply goes to a SubmitReportCallback that
 * holds the same AnswerSubmit, so the callback can see which questions were submitted.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam

import android.widget.Chronometer

import com.example.libxhnet.oldapi.bean.AnswerQuestion
import com.example.libxhnet.oldapi.bean.AnswerSubmit
import com.pelvivel.appcommon.utils.TimeUtils

import britetec.com.xinghuo_daying2.R

class SubmitAnswersAction(private val answers: List<AnswerQuestion>, private val activity: KaoyanExamActivity) :(() -> Unit) {
    override fun invoke() {
        val answerSubmit = AnswerSubmit()
        answerSubmit.answerlist = answers as ArrayList<AnswerQuestion>
        answerSubmit.time = TimeUtils.getTime(activity.findViewById<Chronometer>(R.id.ch_time).text.toString())
        answerSubmit.catalogkey = activity.catKey
        answerSubmit.source = activity.source
        // With no source paper key, the practise key is sent as paperkey. Otherwise paperKey and
        // sourcePaperKey are both sent.
        if (activity.sourcePaperKey.isNullOrEmpty()) {
            answerSubmit.paperkey = activity.practisekey
        } else {
            answerSubmit.paperkey = activity.paperKey
            answerSubmit.sourcePaperKey = activity.sourcePaperKey
        }
        answerSubmit.netCourseKey = activity.netCourseKey
        answerSubmit.practicekey = activity.netCourseKey
        answerSubmit.levelKey = activity.levelKey
        answerSubmit.submitType = "1"
        answerSubmit.userPractiseKey = activity.userPractiseKey
        answerSubmit.integralTast= activity.from
        // typeName goes to the presenter along with the submission.
        activity.presenter.submitType(answerSubmit, activity.typeName, SubmitReportCallback(activity, answerSubmit))
    }
}
