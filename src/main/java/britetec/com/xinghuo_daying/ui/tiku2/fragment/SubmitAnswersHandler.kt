/*
 * Takes the Int outcome of the grading check and picks one of two submission paths for the
 * answers. With 0, it builds an AnswerSubmit from the fragment's state and its running timer and
 * submits it through the presenter, and SubmitReportHandler handles the resulting report. With any
 * other value, it copies uploaded images onto the matching answers and stores the graded
 * questions, the answers and a partial AnswerSubmit as JSON in MMKV. It then opens the grading
 * activity. Both paths read the fragment's view and finish its activity.
 */
package britetec.com.xinghuo_daying.ui.tiku2.fragment

import britetec.com.xinghuo_daying2.ui.tiku2.fragment.TikuExam2Fragment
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

class SubmitAnswersHandler(
    private val answers: List<AnswerQuestion>,
    private val fragment: TikuExam2Fragment,
) : (Int) -> Unit {
    @Override
    override fun invoke(i: Int) {
        when (i) {
            0 -> {
                val submit = AnswerSubmit()
                // The caller's list must really be an ArrayList, otherwise this cast throws
                // ClassCastException.
                submit.answerlist = answers as ArrayList<AnswerQuestion>
                // The elapsed time is parsed from the ch_time chronometer text; view!! throws if
                // the fragment's view has already been destroyed.
                submit.time = TimeUtils.getTime(fragment.view!!.findViewById<Chronometer>(R.id.ch_time).text.toString())
                submit.catalogkey = fragment.catKey
                submit.source = fragment.source
                submit.paperkey = fragment.practisekey
                submit.submitType = "1"
                submit.userPractiseKey = ""
                submit.limitTime = fragment.limitTime.toString()
                submit.paperAnswerType = fragment.paperAnswerType
                // On success, SubmitReportHandler gets the report and opens the report screen.
                fragment.presenter.submitType(submit, "10", SubmitReportHandler(fragment))
            }
            else -> {
                // Questions that need grading: store the state and hand over to the grading screen.
                val questionInfos = ArrayList<ExerciseFrameItem>()
                val answerQuestionList = answers
                // For each subjective question, questions flagged isPiGai are kept for the grading
                // screen, and a non-empty image list is copied onto every answer with the same
                // questionKey.
                fragment.zhuGuanQList.forEach { data ->
                    if (data.questionInfo?.isPiGai == true) {
                        questionInfos.add(data)
                    }
                    answerQuestionList.forEach { j ->
                        if (j.questionKey == data.questionKey) {
                            // Null or empty image lists are skipped, so the answer keeps whatever
                            // imgs it had; the cast below needs imgList to be an ArrayList.
                            if (data.questionInfo?.imgList?.isEmpty() == false) {
                                j.imgs = data.questionInfo?.imgList as ArrayList<String>
                            }
                        }
                    }
                }

                // Unlike the direct path, this submit has no answerlist or submitType, and it
                // records lastQuestionKey for the current index.
                val submit = AnswerSubmit()
                submit.time = TimeUtils.getTime(fragment.view!!.findViewById<Chronometer>(R.id.ch_time).text.toString())
                submit.catalogkey = fragment.catKey
                submit.source = fragment.source
                submit.paperkey = fragment.practisekey
                submit.userPractiseKey = ""
                submit.limitTime = fragment.limitTime.toString()
                submit.paperAnswerType = fragment.paperAnswerType
                submit.lastQuestionKey = fragment.getQuestionKey(fragment.currentIndex)


                val gson = Gson()
                // State reaches the next screen through these MMKV keys, not intent extras, and
                // the stored answers already carry the copied image lists.
                MmkvUtils.getInstance().set_common("TikuzhuGuanQList", gson.toJson(questionInfos))
                MmkvUtils.getInstance().set_common("Tikuanswers", gson.toJson(answers))
                MmkvUtils.getInstance().set_common("Tikusubmit", gson.toJson(submit))
                // The target is an implicit action built from the app's own package name.
                val intent = Intent("${AppUtils.getAppPackageName()}.hs.act.TikuPiGaiExamActivity1")
                intent.putExtra("key", fragment.practisekey)
                intent.putExtra("exerciseTime", fragment.exerciseTime)
                intent.putExtra("cat_key", fragment.catKey)
                intent.putExtra("name", fragment.paperName)
                fragment.startActivity(intent)
                // The exam's host activity closes right after the grading screen is launched.
                fragment.requireActivity().finish()
            }
        }
    }
}
