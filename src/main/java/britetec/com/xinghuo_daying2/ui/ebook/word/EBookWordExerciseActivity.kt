package britetec.com.xinghuo_daying2.ui.ebook.word

import androidx.appcompat.app.AppCompatActivity
import com.example.libxhnet.oldapi.bean.AnswerQuestion

/**
 * The host of the word exercise pages, as far as EBookAnswerCardFragment and
 * VocabularyWordExerciseFragment reach it (they test for it and record answers into it): the
 * answers by question, the done flag, and the answer card's moves. Nothing starts this screen.
 */
class EBookWordExerciseActivity : AppCompatActivity() {

    var answerList = mutableListOf<AnswerQuestion>()

    private var done = false

    /** Current page of the answer card's jumps. */
    private var currentPos = 0

    fun setDone(done: Boolean) {
        this.done = done
    }

    fun scrollPos(qPosition: Int) {
        currentPos = qPosition
    }

    fun goNext() {
        currentPos++
    }

    fun submit() {
        finish()
    }
}
