/*
 * Builds an AnswerSubmit from the activity's exam state, then either submits it or hands it to a
 * grading screen, depending on the type code it receives. Both branches parse the elapsed time
 * from the ch_time chronometer's displayed text and copy the same catalog, source, paper and
 * course keys. For type 0 the submission goes through the presenter and continues in
 * TikuExamSubmitResultHandler. Any other value stores the flagged items, the answers and the
 * submission in MMKV, then launches TikuPiGaiExamActivity.
 */
package britetec.com.xinghuo_daying.ui.tiku1

import britetec.com.xinghuo_daying2.ui.tiku1.TikuExamActivity
import android.content.Intent
import android.widget.Chronometer
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.oldapi.bean.AnswerQuestion
import com.example.libxhnet.oldapi.bean.AnswerSubmit
import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import britetec.com.xinghuo_daying.R
import com.pelvivel.appcommon.utils.TimeUtils

internal class TikuExamSubmitAnswersHandler(
    private val answers: List<AnswerQuestion>,
    private val activity: TikuExamActivity
) :

    Function1<Int, Unit> {
    override fun invoke(type: Int) {
        // Only 0 takes the direct-submit path; every other value, not just 1, goes to the grading
        // branch.
        if (type == 0) {

            val answerSubmit = AnswerSubmit()

            answerSubmit.answerlist = answers as ArrayList<AnswerQuestion>
            answerSubmit.time = TimeUtils.getTime(
                activity.findViewById<Chronometer>(R.id.ch_time).text.toString()
            )
            answerSubmit.catalogkey = activity.catKey
            answerSubmit.source = activity.source
            // When sourcePaperKey is set, the paper is sent under paperKey together with
            // sourcePaperKey; otherwise practisekey alone identifies it. A null sourcePaperKey and
            // an empty one are treated alike.
            if (activity.sourcePaperKey.isNullOrEmpty()) {
                answerSubmit.paperkey = activity.practisekey

            } else {
                answerSubmit.paperkey = activity.paperKey
                answerSubmit.sourcePaperKey = activity.sourcePaperKey
            }
            answerSubmit.netCourseKey = activity.netCourseKey
            answerSubmit.practicekey = activity.netCourseKey
            answerSubmit.netCourseVideoKey = activity.netCourseVideoKey
            answerSubmit.netCourseResourceKey = activity.netCourseResourceKey
            // submitType is set only on this path. The deferred submission below leaves it unset
            // and sets lastQuestionKey instead.
            answerSubmit.submitType = "1"
            answerSubmit.userPractiseKey = ""


            answerSubmit.integralTast = activity.from
            answerSubmit.limitTime = activity.limitTime.toString()
            answerSubmit.paperAnswerType = activity.paperAnswerType


            // The handler given here receives the returned Report and moves on to the report
            // screen.
            activity.presenter.submitType(
                answerSubmit,
                activity.typeName,
                TikuExamSubmitResultHandler(activity)
            )
        } else {

            val wrongQuestion = java.util.ArrayList<ExerciseFrameItem>()

            // Keeps only items whose questionInfo is non-null and flagged isPiGai; an item with a
            // null questionInfo is skipped.
            for (it in activity.zhuGuanQList) {
                if (it.questionInfo?.isPiGai == true) {
                    wrongQuestion.add(it)
                }
            }

            val answerSubmit = AnswerSubmit()
            answerSubmit.time = TimeUtils.getTime(
                activity.findViewById<Chronometer>(R.id.ch_time).text.toString()
            )
            answerSubmit.catalogkey = activity.catKey
            answerSubmit.source = activity.source
            if (activity.sourcePaperKey.isNullOrEmpty()) {
                answerSubmit.paperkey = activity.practisekey

            } else {
                answerSubmit.paperkey = activity.paperKey
                answerSubmit.sourcePaperKey = activity.sourcePaperKey
            }
            answerSubmit.netCourseKey = activity.netCourseKey
            answerSubmit.practicekey = activity.netCourseKey
            answerSubmit.netCourseVideoKey = activity.netCourseVideoKey
            answerSubmit.netCourseResourceKey = activity.netCourseResourceKey
            answerSubmit.userPractiseKey = ""
            answerSubmit.integralTast = activity.from
            answerSubmit.limitTime = activity.limitTime.toString()
            answerSubmit.paperAnswerType = activity.paperAnswerType
            answerSubmit.lastQuestionKey = activity.getQuestionKey(activity.currentIndex)

            // Cache the pending submission and hand it over to the grading screen
            val gson = Gson()


            // All three values are stored before the activity starts. The intent itself carries
            // only the practise key, the time, the catalog key and the name, not the answers.
            MmkvUtils.getInstance().set_common("TikuzhuGuanQList", gson.toJson(wrongQuestion))

            MmkvUtils.getInstance().set_common("Tikuanswers", gson.toJson(answers))

            MmkvUtils.getInstance().set_common("Tikusubmit", gson.toJson(answerSubmit))



            // The target screen is resolved from an action string built on the app's package name,
            // not from a class reference.
            val intent =
                Intent(AppUtils.getAppPackageName() + ".hs.act.TikuPiGaiExamActivity")
            intent.putExtra("key", activity.practisekey)
            intent.putExtra("exerciseTime", activity.exerciseTime)
            intent.putExtra("cat_key", activity.catKey)
            intent.putExtra("name", activity.paperName)
            activity.startActivity(intent)

            // Finishing removes the exam screen from the back stack, so pressing back on the
            // grading screen does not return to it.
            activity.finish()
        }

    }

}
