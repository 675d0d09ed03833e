/*
 * Receives a loaded exercise paper and copies its fields into the activity, using empty strings
 * for null text and 0 for a missing time. If no answer mode is set yet, it shows the mode dialog
 * and waits for the dialog to finish with a type and time limit before loading questions;
 * otherwise it loads them at once. In both paths a non-empty question list goes to
 * initExerciseData and an empty one shows a toast. Analytics fields are filled and startSa runs
 * straight away, without waiting for the dialog.
 */
package britetec.com.xinghuo_daying.ui.tiku1

import britetec.com.xinghuo_daying2.ui.tiku1.TikuExamActivity
import android.text.TextUtils
import android.widget.Toast
import com.example.libxhnet.oldapi.bean.ExerciseFrame
import com.pelvivel.appcommon.utils.TypeUtil

internal class InitDataPaperCallback(private val activity: TikuExamActivity) :
        (ExerciseFrame) -> Unit {
    override fun invoke(paper: ExerciseFrame) {
        // toInt throws on a non-numeric time string such as "12a".
        activity.saveTime = if (paper.time.isNullOrEmpty()) 0 else paper.time.toInt()
        activity.paperKey = paper.paperKey?:""
        activity.sourcePaperKey = paper.sourcePaperKey?:""
        activity.remarks = paper.remarks?:""
        activity.scoreSwitch = paper.scoreSwitch?:""
        activity.issubtitle = paper.issubtitle?:""
        activity.gradeName = paper.gradeName?:""

        if (TextUtils.isEmpty(activity.paperAnswerType)) {//选择答卷模式
            // The dialog's default is 1 when exerciseTime is empty, otherwise its number, so "3"
            // preselects 3.
            val defaultType = if (TextUtils.isEmpty(activity.exerciseTime)) 1 else activity.exerciseTime.toInt()

            activity.chooseDoModeDialog.setDefault(defaultType)
            activity.chooseDoModeDialog.setOnFinishListener { type, limitTime ->
                activity.paperAnswerType = type
                activity.limitTime = limitTime
                // Answer type "1" maps stateFlag to "0", and any other type maps it to "1".
                activity.stateFlag = if (activity.paperAnswerType == "1") "0" else "1"

                // Any exception thrown while loading the questions is caught and ignored.
                try {
                    paper.questionlist?.let {
                        if (it.isNotEmpty()) {
                            activity.initExerciseData(paper.lastQuestionKey, it)
                        } else Toast.makeText(activity, "数据异常~请您稍候再试~", Toast.LENGTH_SHORT).show()
                    }
                } catch (e: Exception) {
                }
            }
            activity.chooseDoModeDialog.show()
        } else {
            activity. stateFlag = if (activity.paperAnswerType == "1") "0" else "1"

            try {
                paper.questionlist?.let {
                    if (it.isNotEmpty()) {
                        activity.initExerciseData(paper.lastQuestionKey, it)
                    } else Toast.makeText(activity, "数据异常~请您稍候再试~", Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
            }
        }

        activity.sensorsData.test_paper_id = activity.practisekey
        activity.sensorsData.paper_name = activity.paperName
        activity.sensorsData.section = paper.gradeName
        activity.sensorsData.set_there_a_score("1" == activity.scoreSwitch)
        activity.sensorsData.number_of_topics = activity.current
        activity.sensorsData.test_paper_form =
                if ("2" == activity.issubtitle) "包含大题" else "仅包含小题"
        activity.sensorsData.presentation_form_paper = TypeUtil.getType(activity.typeName)
        activity.startSa()
    }
}
