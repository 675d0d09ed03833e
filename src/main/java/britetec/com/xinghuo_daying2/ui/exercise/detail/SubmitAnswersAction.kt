/*
 * Builds an AnswerSubmit from the host activity's keys and elapsed time, and passes it to the
 * presenter's submitType. ExerciseDetailKActivitySubmit211 handles the result.
 */
package britetec.com.xinghuo_daying2.ui.exercise.detail

import android.widget.Chronometer
import com.example.libxhnet.oldapi.bean.AnswerQuestion
import com.example.libxhnet.oldapi.bean.AnswerSubmit
import com.pelvivel.appcommon.utils.TimeUtils
import britetec.com.xinghuo_daying2.R

/**
 * 提交考试结果
 */
class SubmitAnswersAction constructor(
        val answers: List<AnswerQuestion>,
        val activity: ExerciseDetailKActivity
) : () -> Unit {
    override fun invoke() {
        val submit = AnswerSubmit().apply {
            answerlist = answers as ArrayList<AnswerQuestion>
            // The elapsed time is read from the on-screen chronometer's text, so it reflects
            // whatever the chronometer shows at submit time.
            time = TimeUtils.getTime(activity.findViewById<Chronometer>(R.id.ch_time).text.toString())
            catalogkey = activity.catKey
            source = activity.source
            // If sourcePaperKey is empty, paperkey is practisekey. Otherwise paperkey is paperKey,
            // and the inner apply also sets the submit's own sourcePaperKey.
            paperkey = activity.sourcePaperKey.let { if (it.isNullOrEmpty()) activity.practisekey else activity.paperKey.apply { sourcePaperKey = activity.sourcePaperKey } }
            netCourseKey = activity.netCourseKey
            practicekey = activity.netCourseKey
            netCourseVideoKey = activity.netCourseVideoKey
            netCourseResourceKey = activity.netCourseResourceKey
            submitType = "1"
            userPractiseKey = ""
            integralTast = activity.from
            // levelKey is sent only for typeName "10".
            if (activity.typeName == "10") levelKey = activity.levelKey
        }
        activity.presenter.submitType(submit, activity.typeName, ExerciseDetailKActivitySubmit211(activity))
    }
}
