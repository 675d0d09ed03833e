/*
 * Applies a loaded exercise paper to the exam activity. It copies the paper's metadata into
 * activity fields and passes a non-empty question list to initExerciseData. It then fills the
 * analytics record and starts it. The metadata and analytics steps run whether or not question
 * setup succeeds.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.exam

import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam.KaoyanExamActivity
import android.widget.Toast

import com.example.libxhnet.oldapi.bean.ExerciseFrame

import com.pelvivel.appcommon.utils.TypeUtil

internal class KaoyanExamActivityInitDataCallback(
    private val activity: KaoyanExamActivity,
) : (ExerciseFrame) -> Unit {

    override fun invoke(paper: ExerciseFrame) {
        activity.setSaveTime(paper.lastAudioTime.toInt())
        // Null paper fields become empty strings, so later checks such as scoreSwitch == "1" never
        // see null.
        activity.paperKey = paper.paperKey ?: ""
        activity.sourcePaperKey = paper.sourcePaperKey ?: ""
        activity.remarks = paper.remarks ?: ""
        activity.scoreSwitch = paper.scoreSwitch ?: ""
        activity.issubtitle = paper.issubtitle ?: ""
        activity.gradeName = paper.gradeName ?: ""

        try {
            val exerciseQuestionBean = paper.questionlist
            // A null question list is skipped with no message; only an empty list shows the short
            // error toast.
            if (exerciseQuestionBean != null) {
                if (!exerciseQuestionBean.isEmpty()) {
                    activity.initExerciseData(
                        paper.lastQuestionKey,
                        exerciseQuestionBean
                    )
                } else {
                    Toast.makeText(
                        activity,
                        "数据异常~请您稍候再试~",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        } catch (e: Exception) {
            // An exception from question setup is caught here and shown as the same toast, so
            // execution still reaches the analytics block.
            Toast.makeText(
                activity,
                "数据异常~请您稍候再试~",
                Toast.LENGTH_SHORT
            ).show()
        }

        activity.sensorsData.test_paper_id = activity.practisekey
        activity.sensorsData.paper_name = activity.paperName
        // This uses the paper's raw gradeName, not the empty-string fallback stored on the
        // activity.
        activity.sensorsData.section = paper.gradeName
        // With scoreSwitch "1" this is true; "0" or the empty fallback gives false. In the same
        // way, issubtitle "2" picks the label for papers with large questions, and any other value
        // picks the small-questions-only label.
        activity.sensorsData.is_there_a_score = "1" == activity.scoreSwitch
        activity.sensorsData.number_of_topics = activity.current
        activity.sensorsData.test_paper_form = if ("2" == activity.issubtitle) "包含大题" else "仅包含小题"
        activity.sensorsData.presentation_form_paper = TypeUtil.getType(activity.typeName)
        // startSa is called only after every analytics field has been assigned.
        activity.startSa()

    }
}
