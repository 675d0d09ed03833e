/*
 * Copies a loaded ExerciseFrame into the activity's state. The audio time and the nullable text
 * fields are set first, and then a non-empty question list is handed to initExerciseData together
 * with the activity's selectKey.
 */
package britetec.com.xinghuo_daying.ui.tiku1

import britetec.com.xinghuo_daying2.ui.tiku1.TikuExamParsingActivity
import android.widget.Toast
import com.example.libxhnet.oldapi.bean.ExerciseFrame

class InitDataCallback(private val activity: TikuExamParsingActivity) :
    (ExerciseFrame) -> Unit {

    override fun invoke(paper: ExerciseFrame) {
        activity.saveTime = paper.lastAudioTime.toInt()

        // Each nullable field falls back to "", so these activity properties receive a non-null
        // string.
        activity.paperKey = paper.paperKey ?: ""
        activity.sourcePaperKey = paper.sourcePaperKey ?: ""
        activity.remarks = paper.remarks ?: ""
        activity.scoreSwitch = paper.scoreSwitch ?: ""
        activity.issubtitle = paper.issubtitle ?: ""
        activity.gradeName = paper.gradeName ?: ""
        // Any exception from the question-list step is caught and discarded; the assignments above
        // stay applied.
        try {

            // A null questionlist is skipped with no toast, and an empty one shows the error toast
            // instead of initialising exercises.
            paper.questionlist?.let {
                if (it.isNotEmpty()) {
                    activity.initExerciseData(activity.selectKey, it)
                } else {
                    Toast.makeText(
                        activity, "数据异常~请您稍候再试~",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

        } catch (e: Exception) {

        }
    }
}
