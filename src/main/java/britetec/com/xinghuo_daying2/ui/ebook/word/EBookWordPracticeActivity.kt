package britetec.com.xinghuo_daying2.ui.ebook.word

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import britetec.com.xinghuo_daying2.R
import com.example.libxhnet.oldapi.bean.EBookParam
import com.example.libxhnet.oldapi.bean.EBookPractice
import com.example.libxhnet.oldapi.bean.EBookPracticeQuestion

/**
 * The host of the word practice pages, as far as PracticeFragment reaches it: the answers
 * by question, a wrongly answered question asked again, and the move on. Its one caller, EBookWordImg1Activity
 * (hs.act.EBookWordPracticeActivity), hands it the book and catalogue ("EBookParam"), which it shows.
 */
class EBookWordPracticeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_plain_page)
        val book = intent.getSerializableExtra("EBookParam") as? EBookParam
        findViewById<TextView>(R.id.tv_title).text = book?.name ?: ""
        findViewById<TextView>(R.id.tv_content).text = book?.catalogName ?: ""
    }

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
