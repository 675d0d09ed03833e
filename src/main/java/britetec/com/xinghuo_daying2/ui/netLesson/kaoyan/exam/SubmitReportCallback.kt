/*
 * Handles the report that comes back after answers are submitted. It posts EventBus refresh
 * events, opens a report screen with the report and the activity's exam details, and then finishes
 * the exam activity. Type "special" goes to ReportActivity. Every other type goes to
 * KaoyanReportActivity after extra bookkeeping.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam

import android.widget.Chronometer
import android.widget.Toast

import com.example.libxhnet.EventMsg
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.oldapi.bean.AnswerSubmit
import com.example.libxhnet.oldapi.bean.Report
import com.pelvivel.libutils.data.MmkvUtils

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.exercise.report.ReportActivity

class SubmitReportCallback( private val activity: KaoyanExamActivity,  private val submit: AnswerSubmit) : ((Report) -> Unit) {
    override fun invoke(report: Report) {
        // Special exams post a fixed refresh event name. The other branch appends the level key to
        // the event name.
        if (activity.type == "special") {
            EventBus.getDefault().post(EventMsg("KaoyanSpecialExamOnRefresh", 0))
            // Both branches pass evalState as "1" when activity.evalState is false and "0" when it
            // is true.
            activity.startActivity<ReportActivity>("data" to report, "time" to activity.findViewById<Chronometer>(R.id.ch_time).text.toString(),
                    "key" to activity.practisekey, "name" to activity.paperName, "cat_key" to activity.catKey, "ex_type" to activity.exType,"TYPE" to activity.typeName,
                    "evalState" to if (!activity.evalState) "1" else "0")
        } else {
            EventBus.getDefault().post(EventMsg("KaoyanExamOnRefresh" + activity.levelKey, 0))
            if (activity.leveEval.flag == "3") {
                EventBus.getDefault().post(EventMsg2("继续闯关", ""))
            }
            if (!report.integralRemark.isNullOrEmpty()) {
                Toast.makeText(activity, report.integralRemark, Toast.LENGTH_LONG).show()
            }
            // Each submitted question's MMKV entry, keyed by "sign" + practise key + question key,
            // is overwritten with an empty string.
            for (bean in submit.answerlist) {
                MmkvUtils.getInstance().set_common("sign" + activity.practisekey + bean.questionKey, "")
            }

            //跳转到答题后的评测页面
            activity.startActivity<KaoyanReportActivity>("data" to report, "dataLevel" to activity.leveEval,
                    "courseKey" to activity.netCourseKey, "catalogKey" to activity.levelKey, "time" to activity.findViewById<Chronometer>(R.id.ch_time).text.toString()
                    , "key" to activity.practisekey, "name" to activity.paperName, "cat_key" to activity.catKey, "ex_type" to activity.exType,"TYPE" to activity.typeName,
                    "evalState" to if (activity.evalState) "0" else "1")
        }
        // Finishing after the report starts leaves the report screen in place of the exam screen.
        activity.finish()
    }
}
