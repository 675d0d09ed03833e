/*
 * Assembles an AnswerSubmit from the answers, the activity's keys and the elapsed timer, then
 * hands it to the presenter. SubmitUploadAction runs it once the images are uploaded. The
 * presenter's result goes to SubmitReportHandler.
 */
package britetec.com.xinghuo_daying.ui.exercise.detail

import android.widget.Chronometer

import com.example.libxhnet.oldapi.bean.AnswerQuestion
import com.example.libxhnet.oldapi.bean.AnswerSubmit

import org.jetbrains.anko.find

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.utlis.TimeUtils

internal class SubmitAnswersAction(private val answers: List<AnswerQuestion>, private val activity: ExerciseDetailKActivity) : Function0<Unit> {
    override fun invoke() {
        val answerSubmit = AnswerSubmit().apply {
            // This is a cast, not a copy, so answers must really be an ArrayList.
            answerlist = answers as ArrayList<AnswerQuestion>

            // Converts the on-screen chronometer text into the submitted time through TimeUtils.
            time = TimeUtils.getTime(activity.find<Chronometer>(R.id.ch_time).text.toString())

            catalogkey = activity.catKey
            source = activity.source
            // Without a sourcePaperKey, the practise key serves as paperkey. Otherwise paperKey
            // and sourcePaperKey are both sent.
            if (activity.sourcePaperKey.isNullOrEmpty()) {
                paperkey = activity.practisekey
            } else {
                paperkey = activity.paperKey
                sourcePaperKey = activity.sourcePaperKey
            }
            netCourseKey = activity.netCourseKey
            // practicekey takes netCourseKey as well.
            practicekey = activity.netCourseKey
            netCourseVideoKey = activity.netCourseVideoKey
            netCourseResourceKey = activity.netCourseResourceKey

            submitType = "1"
            userPractiseKey = ""
            integralTast = activity.from

            // levelKey is set only for typeName "10", and other types keep AnswerSubmit's default.
            if (activity.typeName == "10") {
                levelKey = activity.levelKey
            }
        }

        // typeName goes with the request so the presenter can choose how to submit.
        activity.presenter.submitType(answerSubmit, activity.typeName, SubmitReportHandler(activity))

    }
}
