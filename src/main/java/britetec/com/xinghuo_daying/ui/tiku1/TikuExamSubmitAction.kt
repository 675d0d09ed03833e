/*
 * Submit action that passes the answers to the activity's isPiGai call. It also passes, as the
 * callback, a TikuExamSubmitAnswersHandler built over that same list object.
 */
package britetec.com.xinghuo_daying.ui.tiku1

import britetec.com.xinghuo_daying2.ui.tiku1.TikuExamActivity
import com.example.libxhnet.oldapi.bean.AnswerQuestion

internal class TikuExamSubmitAction(
    private val activity: TikuExamActivity,
    private val answers: MutableList<AnswerQuestion>
) :
    Function0<Unit> {
    override fun invoke() {
        activity.isPiGai(
            answers, TikuExamSubmitAnswersHandler(
                answers,
                activity
            )
        )

    }
}
