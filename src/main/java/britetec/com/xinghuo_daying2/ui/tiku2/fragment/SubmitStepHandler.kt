/*
 * Routes the submit action of TikuExam2Fragment down one of two paths, chosen by the step value.
 * Step 0 packs the fragment's paper keys, elapsed time, limit, answer type and every answer into
 * an AnswerSubmit and sends it through the fragment's presenter. When the report arrives, it opens
 * the report screen and finishes the host activity. Any other step first copies image and text
 * answers from the fragment's subjective questions into the matching entries of answers. It then
 * saves the flagged questions, the answers and a submit record as JSON in MMKV and opens
 * TikuPiGaiExamActivity1, with no request made here.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.fragment

import android.content.Intent
import android.view.View
import android.widget.Chronometer
import android.widget.Toast
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.newapi.ibean.FtkModel1
import com.example.libxhnet.oldapi.bean.AnswerQuestion
import com.example.libxhnet.oldapi.bean.AnswerSubmit
import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import com.pelvivel.appcommon.utils.TimeUtils
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import org.greenrobot.eventbus.EventBus
import britetec.com.xinghuo_daying2.R

/**
 * 提交流程的步骤处理器。
 * step = 0：直接提交（submitType）并进入报告页面；
 * 其他值：保存主观题与答案数据，进入批改页面（TikuPiGaiExamActivity1）。
 */
internal class SubmitStepHandler(
    private val answers: List<AnswerQuestion>,
    private val fragment: TikuExam2Fragment,
    private val userPractiseKey: String
) : (Int) -> Unit {

    /**
     * Both paths read fragment.view with !!, so the handler must run while the fragment still has
     * its view; otherwise it throws before anything is sent or saved.
     */
    override fun invoke(step: Int) {
        if (step == 0) {
            val submit = AnswerSubmit()
            // The cast succeeds only if the list given to the constructor is an ArrayList at
            // runtime; any other List implementation throws ClassCastException here.
            submit.answerlist = answers as ArrayList<AnswerQuestion>
            // The elapsed time comes from the text the ch_time Chronometer shows at this moment,
            // passed through TimeUtils.getTime.
            submit.time = TimeUtils.getTime(
                (fragment.view!!.findViewById<View>(R.id.ch_time) as Chronometer).text.toString()
            )
            submit.catalogkey = fragment.catKey
            submit.netCourseKey = fragment.netCourseKey
            submit.netCourseVideoKey = fragment.netCourseVideoKey
            submit.source = fragment.source
            submit.paperkey = fragment.practisekey
            // submitType is set only on this path; the other path leaves submitType and answerlist
            // unset on its AnswerSubmit.
            submit.submitType = "1"
            submit.userPractiseKey = userPractiseKey
            submit.limitTime = fragment.limitTime.toString()
            submit.paperAnswerType = fragment.paperAnswerType

            // Everything after the request happens only inside this callback: the refresh event,
            // the toast and the navigation.
            fragment.presenter.submitType(submit, "10") { report ->
                EventBus.getDefault().post(FtkModel1("update"))
                // The points remark is toasted only when it is non-null and non-empty.
                val remark = report.integralRemark
                if (remark != null && remark.isNotEmpty()) {
                    Toast.makeText(
                        fragment.requireContext(),
                        report.integralRemark,
                        Toast.LENGTH_LONG
                    ).show()
                }
                // The target is an implicit intent whose action is the package name plus
                // ".hs.act.TikuReportActivity", so it resolves only to a component that declares
                // that action.
                val intent = Intent(
                    AppUtils.getAppPackageName() + ".hs.act.TikuReportActivity"
                )
                intent.putExtra("paperKey", fragment.practisekey)
                intent.putExtra("name", fragment.paperName)
                intent.putExtra("cat_key", fragment.catKey)
                intent.putExtra("exerciseTime", fragment.exerciseTime)
                // The practice key passed on is the one from the report, not the userPractiseKey
                // this handler was given.
                intent.putExtra("userPracticeKey", report.userpractisekey)
                intent.putExtra("paperAnswerType", fragment.paperAnswerType)
                intent.putExtra("source", fragment.source)
                intent.putExtra("net_course_key", fragment.netCourseKey)
                intent.putExtra("kuaikebaoJumnp", fragment.kuaikebaoJumnp)
                fragment.startActivity(intent)
                fragment.requireActivity().finish()
            }
        } else {
            // Holds the subjective questions flagged isPiGai, which are the only ones saved under
            // TikuzhuGuanQList.
            val submitAndjiudaQuestion = ArrayList<ExerciseFrameItem>()

            for (i in fragment.zhuGuanQList.indices) {
                // A null questionInfo counts as not flagged, and flagging is checked before any
                // answers are merged.
                if (fragment.zhuGuanQList[i].questionInfo?.isPiGai == true) {
                    submitAndjiudaQuestion.add(fragment.zhuGuanQList[i])
                }
                // Types 55, 10 and 5 keep their sub-questions in questionInfo.item as Gson
                // LinkedTreeMap objects, so each sub-question is read by map key rather than
                // through typed fields.
                if (fragment.zhuGuanQList[i].questionInfo?.questionType ==
                    "55" ||
                    fragment.zhuGuanQList[i].questionInfo?.questionType ==
                    "10" ||
                    fragment.zhuGuanQList[i].questionInfo?.questionType ==
                    "5"
                ) {
                    // 组合题：逐个小题匹配答案
                    val item = fragment.zhuGuanQList[i].questionInfo?.item as ArrayList<LinkedTreeMap<String, Any>>
                    for (j in item.indices) {
                        for (k in answers.indices) {
                            // A sub-question matches an answer when its questionKey or its key
                            // entry equals the answer's questionKey, so an answer keyed "b"
                            // matches a sub-item whose key is "b". The answerType entry must be
                            // the string "1"; a number parsed by Gson as a Double would not match.
                            if ((
                                (answers[k].questionKey == item[j]["questionKey"]) ||
                                    (answers[k].questionKey == item[j]["key"])
                                ) &&
                                ((item[j]["answerType"] == "1"))
                            ) {
                                // Images are copied only when imgList is a non-empty list, and the
                                // cast on the next line does not check element types.
                                val imgList = item[j]["imgList"] as? ArrayList<*>
                                if (imgList != null && !imgList.isEmpty()) {
                                    answers[k].imgs = item[j]["imgList"] as ArrayList<String>
                                    answers[k].answerType = "1"
                                }
                            }
                            // The same key match with answerType "2" copies the sub-question's
                            // text into the answer.
                            if ((
                                (answers[k].questionKey == item[j]["questionKey"]) ||
                                    (answers[k].questionKey == item[j]["key"])
                                ) &&
                                ((item[j]["answerType"] == "2"))
                            ) {
                                // Missing or empty text (a blank left unanswered) leaves the
                                // answer unchanged.
                                val s = item[j]["answerText"] as String?
                                if (!s.isNullOrEmpty()) {
                                    answers[k].answerType = "2"
                                    answers[k].answerText = item[j]["answerText"] as String
                                }
                            }
                        }
                    }
                } else {
                    // For other types, the whole question is matched against each answer by
                    // questionKey, and its own answerType, imgList and answerText are used; an
                    // answer with no matching question keeps its original values.
                    for (j in answers.indices) {
                        if (answers[j].questionKey ==
                            fragment.zhuGuanQList[i].questionKey &&
                            (fragment.zhuGuanQList[i].questionInfo?.answerType == "1")
                        ) {
                            if (fragment.zhuGuanQList[i].questionInfo?.imgList != null &&
                                !fragment.zhuGuanQList[i].questionInfo?.imgList!!.isEmpty()
                            ) {
                                answers[j].imgs = fragment.zhuGuanQList[i].questionInfo?.imgList as ArrayList<String>
                                // The copied answerType is always "1" here, because the enclosing
                                // check required it.
                                answers[j].answerType = fragment.zhuGuanQList[i].questionInfo?.answerType.toString()
                            }
                        }

                        //添加填空题
                        if (answers[j].questionKey ==
                            fragment.zhuGuanQList[i].questionKey &&
                            (fragment.zhuGuanQList[i].questionInfo?.answerType == "2")
                        ) {
                            // Text is copied only when it is non-null and non-empty, so a question
                            // keyed "a" with answerType "2" and answerText "x" sets the answer for
                            // "a" to type "2" and text "x".
                            if (fragment.zhuGuanQList[i].questionInfo?.answerText != null &&
                                !fragment.zhuGuanQList[i].questionInfo?.answerText!!.isEmpty()
                            ) {
                                answers[j].answerType = fragment.zhuGuanQList[i].questionInfo?.answerType.toString()
                                answers[j].answerText = fragment.zhuGuanQList[i].questionInfo?.answerText.toString()
                            }
                        }
                    }
                }
            }

            // This AnswerSubmit carries no answerlist, submitType or netCourseVideoKey; the
            // answers are stored on their own under Tikuanswers.
            val submit = AnswerSubmit()
            submit.time = TimeUtils.getTime(
                (fragment.view!!.findViewById<View>(R.id.ch_time) as Chronometer).text.toString()
            )
            submit.catalogkey = fragment.catKey
            submit.source = fragment.source
            submit.paperkey = fragment.practisekey
            submit.netCourseKey = fragment.netCourseKey
            submit.userPractiseKey = userPractiseKey
            submit.limitTime = fragment.limitTime.toString()
            submit.paperAnswerType = fragment.paperAnswerType
            // lastQuestionKey comes from fragment.getQuestionKey at currentIndex, and only this
            // path sets it.
            submit.lastQuestionKey = fragment.getQuestionKey(fragment.currentIndex)

            val gson = Gson()
            // All three JSON strings are written before the new screen starts, and the stored
            // answers include the image and text merges made above.
            MmkvUtils.getInstance().set_common(
                "TikuzhuGuanQList",
                gson.toJson(submitAndjiudaQuestion)
            )

            MmkvUtils.getInstance().set_common(
                "Tikuanswers",
                gson.toJson(answers)
            )

            MmkvUtils.getInstance().set_common(
                "Tikusubmit",
                gson.toJson(submit)
            )

            // Like the report path, this uses an implicit intent built from the package name, but
            // the paper key goes under "key" here rather than "paperKey".
            val intent = Intent(
                AppUtils.getAppPackageName() + ".hs.act.TikuPiGaiExamActivity1"
            )
            intent.putExtra("key", fragment.practisekey)
            intent.putExtra("exerciseTime", fragment.exerciseTime)
            intent.putExtra("cat_key", fragment.catKey)
            intent.putExtra("name", fragment.paperName)
            intent.putExtra("net_course_key", fragment.netCourseKey)
            intent.putExtra("kuaikebaoJumnp", fragment.kuaikebaoJumnp)
            // Finishing the host activity right after starting the new screen takes the exam off
            // the back stack, as the step 0 path does.
            fragment.startActivity(intent)
            fragment.requireActivity().finish()
        }
    }
}
