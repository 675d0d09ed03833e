/*
 * Handles the exam's submit action, keyed by an Int. A 0 builds an AnswerSubmit from the
 * activity's keys and the chronometer text and sends it through the presenter. On the returned
 * Report it posts an update event, shows any points remark, opens the report screen and finishes.
 * Any other value builds the same request without sending it, saves the marked subjective items,
 * the answers and the request to MMKV as JSON, then opens the grading screen and finishes. Every
 * field is read from the activity at call time, so those must already be set.
 */
package britetec.com.xinghuo_daying2.ui.tiku1

import android.content.Intent
import android.widget.Chronometer
import android.widget.Toast
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.newapi.ibean.FtkModel1
import com.example.libxhnet.oldapi.bean.AnswerQuestion
import com.example.libxhnet.oldapi.bean.AnswerSubmit
import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import com.example.libxhnet.oldapi.bean.Report
import com.pelvivel.appcommon.utils.TimeUtils
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import britetec.com.xinghuo_daying2.R
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity

internal class TikuExamSubmitCallback(
    val answers: List<AnswerQuestion>,
    val activity: TikuExamActivity
) : (Int) -> Unit {

    override fun invoke(type: Int) {
        if (type == 0) {
            //普通交卷
            val mAnswerSubmit = AnswerSubmit()
            // The list passed in must be an ArrayList at runtime, or this cast throws.
            mAnswerSubmit.answerlist = answers as ArrayList<AnswerQuestion>
            // Reads the elapsed-time text shown by the ch_time Chronometer, so the current layout
            // must contain that view.
            val time = activity.findViewById<Chronometer>(R.id.ch_time).text.toString()
            mAnswerSubmit.time = TimeUtils.getTime(time)
            mAnswerSubmit.catalogkey = activity.catKey
            mAnswerSubmit.source = activity.source
            // With a null or empty sourcePaperKey, the practise key is sent as paperkey. Otherwise
            // both paperKey and sourcePaperKey are sent.
            if (activity.sourcePaperKey.isNullOrEmpty()) {
                mAnswerSubmit.paperkey = activity.practisekey
            } else {
                mAnswerSubmit.paperkey = activity.paperKey
                mAnswerSubmit.sourcePaperKey = activity.sourcePaperKey
            }

            mAnswerSubmit.netCourseKey = activity.netCourseKey
            mAnswerSubmit.practicekey = activity.netCourseKey
            mAnswerSubmit.netCourseVideoKey = activity.netCourseVideoKey
            mAnswerSubmit.netCourseResourceKey = activity.netCourseResourceKey
            mAnswerSubmit.submitType = "1"
            mAnswerSubmit.userPractiseKey = ""
            mAnswerSubmit.integralTast = activity.from
            mAnswerSubmit.limitTime = activity.limitTime.toString()
            mAnswerSubmit.paperAnswerType = activity.paperAnswerType
            // Navigation and finish sit inside the Report callback, so they follow the presenter's
            // response rather than the call itself.
            activity.presenter.submitType(mAnswerSubmit, activity.typeName) { report: Report ->

                EventBus.getDefault().post(FtkModel1("update"))

                // The remark toast appears only for a non-null, non-empty remark.
                if (!report.integralRemark.isNullOrEmpty()) {
                    Toast.makeText(activity, report.integralRemark, Toast.LENGTH_LONG).show()
                }
                // The report screen always gets practisekey as paperKey, whichever key was
                // submitted. It also gets the userpractisekey returned by the server.
                activity.startActivity<TikuReportActivity>(
                    "paperKey" to activity.practisekey,
                    "name" to activity.paperName,
                    "cat_key" to activity.catKey,
                    "exerciseTime" to activity.exerciseTime,
                    "userPracticeKey" to report.userpractisekey,
                    "paperAnswerType" to activity.paperAnswerType,
                    "source" to activity.source
                )
                activity.finish()
            }
        } else {
            //交卷批改
            val list =
                ArrayList<ExerciseFrameItem>()
            //批改的题目
            for (frameItem in activity.zhuGuanQList) {
                // Items with a null questionInfo or isPiGai not true are left out of the grading
                // list.
                if (frameItem.questionInfo?.isPiGai == true) {
                    list.add(frameItem)
                }
            }
            val mAnswerSubmit = AnswerSubmit()
            val time = activity.findViewById<Chronometer>(R.id.ch_time).text.toString()
            mAnswerSubmit.time = TimeUtils.getTime(time)
            mAnswerSubmit.catalogkey = activity.catKey
            mAnswerSubmit.source = activity.source
            if (activity.sourcePaperKey.isNullOrEmpty()) {
                mAnswerSubmit.paperkey = activity.practisekey
            } else {
                mAnswerSubmit.paperkey = activity.paperKey
                mAnswerSubmit.sourcePaperKey = activity.sourcePaperKey
            }

            mAnswerSubmit.netCourseKey = activity.netCourseKey
            mAnswerSubmit.practicekey = activity.netCourseKey
            mAnswerSubmit.netCourseVideoKey = activity.netCourseVideoKey
            mAnswerSubmit.netCourseResourceKey = activity.netCourseResourceKey
            mAnswerSubmit.userPractiseKey = ""
            mAnswerSubmit.integralTast = activity.from
            mAnswerSubmit.limitTime = activity.limitTime.toString()
            mAnswerSubmit.paperAnswerType = activity.paperAnswerType
            // Adds the key of the question at currentIndex, which the normal submit does not send.
            mAnswerSubmit.lastQuestionKey = activity.getQuestionKey(activity.currentIndex)
            val gson = Gson()
            //批改的题目
            MmkvUtils.getInstance().set_common("TikuzhuGuanQList", gson.toJson(list))
            //已答记忆
            MmkvUtils.getInstance().set_common("Tikuanswers", gson.toJson(answers))
            MmkvUtils.getInstance().set_common("Tikusubmit", gson.toJson(mAnswerSubmit))
            // The target is resolved by an action string built from the app's package name, so the
            // grading activity must declare that action.
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.TikuPiGaiExamActivity")
            intent.putExtra("key", activity.practisekey)
            intent.putExtra("exerciseTime", activity.exerciseTime)
            intent.putExtra("cat_key", activity.catKey)
            intent.putExtra("name", activity.paperName)
            activity.startActivity(intent)
            activity.finish()
        }
    }
}
