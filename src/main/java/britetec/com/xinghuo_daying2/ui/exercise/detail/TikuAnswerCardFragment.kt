/*
 * Answer card panel for TikuExamActivity, built the same way as the exam's other card. The list
 * shows the activity's answerList, and a tapped entry is passed back to positionQuestion with its
 * colour. Submit is debounced by two seconds before calling saOption and then submit. Call
 * showList after the activity's answers change, because configView only sets up the title and
 * adapter.
 */
package britetec.com.xinghuo_daying2.ui.exercise.detail

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvivel.appcommon.base.LifeV4Fragment
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.tiku1.TikuExamActivity

class TikuAnswerCardFragment : LifeV4Fragment<ExerciseDetailPresenter>() {
    private var lastCommitTime = 0L
    /**
     * Resolved lazily on first access. The fragment has to be attached to a TikuExamActivity by
     * then, or the cast throws.
     */
    private val examActivity by lazy { activity as TikuExamActivity }
    private val oAdapter = AnswerCardAdapter { data, color ->
        examActivity.positionQuestion(data, color)
    }

    override fun getPresenter(): ExerciseDetailPresenter {
        return ExerciseDetailPresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_tiku_answer_card
    }

    override fun configView(view: View?) {
        getView()!!.findViewById<TextView>(R.id.tv_paper_name).text = examActivity.paperName
        getView()!!.findViewById<RecyclerView>(R.id.rv_answer_card).layoutManager = LinearLayoutManager(context)
        getView()!!.findViewById<RecyclerView>(R.id.rv_answer_card).adapter = oAdapter
    }

    fun showList() {
        oAdapter.setData(examActivity.answerList)
        oAdapter.notifyDataSetChanged()
    }

    override fun handleEvent() {
        getView()!!.findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            // A tap counts only if 2000ms have passed since the last counted one. For example,
            // after a submit at t, a tap at t+999 does nothing. Because lastCommitTime starts at
            // 0, the first tap always submits.
            if (System.currentTimeMillis() - lastCommitTime >= FAST_CLICK_DELAY_TIME) {
                lastCommitTime = System.currentTimeMillis()
                examActivity.saOption("交卷")
                examActivity.submit()
            }
        }
    }

    companion object {
        private const val FAST_CLICK_DELAY_TIME = 2000L
    }
}
