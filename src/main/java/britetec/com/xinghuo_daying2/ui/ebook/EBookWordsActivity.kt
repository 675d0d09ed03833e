package britetec.com.xinghuo_daying2.ui.ebook

import androidx.appcompat.app.AppCompatActivity
import com.example.libxhnet.oldapi.bean.QuestionInfo

/**
 * The host of the word listening pages, as far as EBookWordFragment reaches it: the questions,
 * whose answers the page records, and the move on after a pick. Nothing starts it.
 */
class EBookWordsActivity : AppCompatActivity() {

    var questionList = mutableListOf<QuestionInfo>()

    /** The page the word pages moved on to. */
    private var currentPos = 0

    fun scrollPos() {
        currentPos++
    }
}
