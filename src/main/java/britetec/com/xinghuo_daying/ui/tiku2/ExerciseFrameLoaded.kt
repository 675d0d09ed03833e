/*
 * Handles a loaded exercise frame. A non-empty question list goes to the activity together with
 * the last question key, and an empty list only shows an error toast. Afterwards the tracking
 * fields in sensorsData are filled from the frame and the activity, and startSa runs.
 */
package britetec.com.xinghuo_daying.ui.tiku2

import britetec.com.xinghuo_daying2.ui.tiku2.TikuExamErrorAndCollectActivity1
import android.widget.Toast

import com.example.libxhnet.oldapi.bean.ExerciseFrame

import com.pelvivel.appcommon.utils.TypeUtil

private class ExerciseFrameLoaded(private val activity: TikuExamErrorAndCollectActivity1) : (ExerciseFrame) -> Unit {
    override fun invoke(paper: ExerciseFrame) {
        // A null list skips both branches, but the tracking fields below are still set and startSa
        // still runs.
        paper.questionlist?.let {
            if (it.isNotEmpty()) {
                activity.initExerciseData(paper.lastQuestionKey, it)
            } else {
                Toast.makeText(activity, "数据异常~请您稍候再试~", Toast.LENGTH_SHORT).show()
            }
        }
        activity.sensorsData.test_paper_id = activity.practisekey
        activity.sensorsData.paper_name = activity.paperName
        activity.sensorsData.section = paper.gradeName
        // The score flag is true only when scoreSwitch is exactly "1".
        activity.sensorsData.set_there_a_score("1" == activity.scoreSwitch)
        activity.sensorsData.number_of_topics = activity.current
        // Only an issubtitle of "2" counts as containing big questions; any other value, null
        // included, counts as small questions only.
        activity.sensorsData.test_paper_form =
            if ("2" == activity.issubtitle) "包含大题" else "仅包含小题"
        activity.sensorsData.presentation_form_paper = TypeUtil.getType(activity.typeName)
        activity.startSa()
    }
}
