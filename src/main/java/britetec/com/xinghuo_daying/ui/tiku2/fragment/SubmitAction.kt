/*
 * An action that starts submission: it passes the answers to the fragment's isPiGai check, with a
 * SubmitAnswersHandler over the same list to receive the check's Int outcome.
 */
package britetec.com.xinghuo_daying.ui.tiku2.fragment

import britetec.com.xinghuo_daying2.ui.tiku2.fragment.TikuExam2Fragment
import com.example.libxhnet.oldapi.bean.AnswerQuestion

class SubmitAction(
    private val fragment: TikuExam2Fragment,
    private val answers: List<AnswerQuestion>,
) : () -> Unit {
    @Override
    override fun invoke() {
        fragment.isPiGai(answers, SubmitAnswersHandler(answers, fragment))
    }
}
