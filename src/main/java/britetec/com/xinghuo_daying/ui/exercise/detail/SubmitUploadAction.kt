/*
 * Starts the submit chain by asking the activity to upload the answer images. It passes a
 * SubmitAnswersAction over the same answers list to run afterwards.
 */
package britetec.com.xinghuo_daying.ui.exercise.detail

import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailKActivity

import britetec.com.xinghuo_daying2.ui.exercise.detail.SubmitAnswersAction
import com.example.libxhnet.oldapi.bean.AnswerQuestion

internal class SubmitUploadAction(private val activity: ExerciseDetailKActivity, private val answers: List<AnswerQuestion>) : Function0<Unit> {
    override fun invoke() {
        activity.uploadImages(answers, SubmitAnswersAction(answers, activity))
    }
}
