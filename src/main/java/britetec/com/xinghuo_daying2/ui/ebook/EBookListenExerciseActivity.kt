package britetec.com.xinghuo_daying2.ui.ebook

import androidx.appcompat.app.AppCompatActivity
import com.example.libxhnet.oldapi.bean.AnswerQuestion

/**
 * The host of the e-book exercise pages, as far as EBookAnswerCardFragment reaches it: the answers by
 * question, submit, and the jump to a question.
 */
class EBookListenExerciseActivity : AppCompatActivity() {

    var answerList = mutableListOf<AnswerQuestion>()

    /** The question (qPosition) and sub-question (mPosition) the answer card jumped to. */
    private var currentPos = 0
    private var currentSubPos = 0

    fun scrollPos(qPosition: Int, mPosition: Int) {
        currentPos = qPosition
        currentSubPos = mPosition
    }

    fun submit() {
        finish()
    }

    /** The title follows the page; this host has no title of its own (ListenJingLianFragment calls it). */
    fun initTitle() {
    }

    /** Past the last sub-question of a page: the next question (ListenJingLianFragment calls it). */
    fun goNext() {
        currentPos++
        currentSubPos = 0
    }
}
