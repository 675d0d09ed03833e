package britetec.com.xinghuo_daying2.ui.ebook.word

import androidx.appcompat.app.AppCompatActivity
import com.example.libxhnet.oldapi.bean.EBookPractice
import com.example.libxhnet.oldapi.bean.EBookPracticeQuestion

/**
 * The host of the word practice pages, as far as PracticeFragment reaches it (written from its
 * calls: the answers by question, a wrongly answered question asked again, and the move on): the
 * screen's own pages, loading and submit stand nowhere in the tree; its one caller,
 * com/example/ebook/EBookWordImg1Activity, is not built.
 */
class EBookWordPracticeActivity : AppCompatActivity() {

    val answerList = mutableListOf<EBookPracticeQuestion>()

    /** The questions answered wrongly, to be asked again after the others. */
    val againList = mutableListOf<EBookPractice>()

    private var currentPos = 0

    fun addAnswer(answer: EBookPracticeQuestion) {
        answerList.removeAll { it.appQuestionKey == answer.appQuestionKey }
        answerList.add(answer)
    }

    fun addFragment(practice: EBookPractice) {
        againList.add(practice)
    }

    fun toNext() {
        currentPos++
    }
}
