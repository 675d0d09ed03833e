/*
 * Builds and sends the exam answer submission once the answer images have been uploaded, then
 * opens a report screen. Control runs as nested callbacks: uploadImages on the activity, then a
 * submission filled from the activity's state and the chronometer text, then presenter.submitType,
 * whose result `it` goes to the report. The "special" type opens ReportActivity; every other type
 * posts level events, shows any remark, clears stored per-question values and opens
 * KaoyanReportActivity. The activity finishes after either branch.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.exam

import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam.KaoyanExamActivity
import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam.KaoyanReportActivity
import android.widget.Chronometer
import android.widget.Toast

import com.example.libxhnet.oldapi.bean.AnswerQuestion
import com.example.libxhnet.oldapi.bean.AnswerSubmit
import com.pelvivel.libutils.data.MmkvUtils

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.internals.AnkoInternals

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.EventMsg
import britetec.com.xinghuo_daying.base.EventMsg2
import britetec.com.xinghuo_daying2.ui.exercise.report.ReportActivity
import com.pelvivel.appcommon.utils.TimeUtils

/**
 * Uploads the answer images, submits the answers and opens the matching report screen.
 */
class KaoyanExamActivitySubmit2 : () -> Unit {

    /**
     * Source of every submission field and host for toasts and navigation; its fields are read
     * only when the callbacks run, not at construction.
     */
    private var activity: KaoyanExamActivity
    /**
     * The same list goes to uploadImages and then becomes answerlist, so changes made to these
     * answer objects during upload are part of the submission.
     */
    private var answers:List<AnswerQuestion>

    constructor(
        activity: KaoyanExamActivity,
        answers: List<AnswerQuestion>
    ) : super() {
        this.activity = activity
        this.answers = answers
    }

    override fun invoke() {
        activity.uploadImages(answers){
            val submit = AnswerSubmit()
            submit.answerlist = answers as ArrayList<AnswerQuestion>
            // The elapsed time is taken from the chronometer's displayed text and converted by
            // TimeUtils.getTime.
            submit.time = TimeUtils.getTime(activity.findViewById<Chronometer>(R.id.ch_time).text.toString())
            submit.catalogkey = activity.catKey
            submit.source = activity.source
            // A null or empty sourcePaperKey sends practisekey as paperkey and leaves
            // sourcePaperKey unset; otherwise paperKey and sourcePaperKey are both sent.
            if (activity.sourcePaperKey.isNullOrEmpty()) {
                submit.paperkey = activity.practisekey
            } else {
                submit.paperkey = activity.paperKey
                submit.sourcePaperKey = activity.sourcePaperKey
            }
            submit.netCourseKey = activity.netCourseKey
            // Both netCourseKey and practicekey carry the activity's netCourseKey.
            submit.practicekey = activity.netCourseKey
            submit.levelKey = activity.levelKey
            submit.submitType = "1"
            submit.userPractiseKey = ""
            submit.integralTast = activity.from

            // The callback's `it` is the server result; it is passed on as the report's "data"
            // extra and supplies integralRemark.
            activity.presenter.submitType(submit,activity.typeName){
                val isSpecial = activity.type == "special"
                if (isSpecial) {
                    EventBus.getDefault().post(EventMsg("KaoyanSpecialExamOnRefresh", 0))
                    // evalState is inverted into a string: true sends "0" and false sends "1".
                    AnkoInternals.internalStartActivity(
                        activity,
                        ReportActivity::class.java,
                        arrayOf(
                            "data" to it,
                            "time" to activity.findViewById<Chronometer>(R.id.ch_time).text.toString(),
                            "key" to activity.practisekey,
                            "name" to activity.paperName,
                            "cat_key" to activity.catKey,
                            "ex_type" to activity.exType,
                            "TYPE" to activity.typeName,
                            "evalState" to if (activity.evalState) "0" else "1"
                        )
                    )
                } else {
                    // The level key is appended to the event name, e.g. levelKey "L1" gives
                    // "KaoyanExamOnRefreshL1", so the event is specific to that level.
                    EventBus.getDefault().post(EventMsg("KaoyanExamOnRefresh" + activity.levelKey, 0))
                    // A second event of type EventMsg2 is posted only when the level evaluation's
                    // flag is "3".
                    if (activity.leveEval.flag == "3"){
                        EventBus.getDefault().post(EventMsg2("继续闯关",""))
                    }
                    if (!it.integralRemark.isNullOrEmpty()) {
                        Toast.makeText(activity, it.integralRemark, Toast.LENGTH_LONG).show()
                    }
                    // Each submitted question's stored value under "sign" + practisekey +
                    // questionKey is overwritten with an empty string.
                    for (answerQuestion in submit.answerlist) {
                        MmkvUtils.getInstance().set_common("sign" + activity.practisekey + answerQuestion.questionKey, "")
                    }
                    // Unlike the special branch, this report also receives the level evaluation
                    // and the course and level keys.
                    AnkoInternals.internalStartActivity(
                        activity,
                        KaoyanReportActivity::class.java,
                        arrayOf(
                            "data" to it,
                            "dataLevel" to activity.leveEval,
                            "courseKey" to activity.netCourseKey,
                            "catalogKey" to activity.levelKey,
                            "time" to activity.findViewById<Chronometer>(R.id.ch_time).text.toString(),
                            "key" to activity.practisekey,
                            "name" to activity.paperName,
                            "cat_key" to activity.catKey,
                            "ex_type" to activity.exType,
                            "TYPE" to activity.typeName,
                            "evalState" to if (activity.evalState) "0" else "1"
                        )
                    )

                }
                // This runs only once submitType calls back, so the exam screen stays open if the
                // submission never completes.
                activity.finish()

            }

        }

    }


}
