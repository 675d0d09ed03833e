/*
 * Answer card panel for KaoyanExamActivity. It lists the activity's answerList and sends a tapped
 * entry's data and colour back to positionQuestion. The submit button records a saOption call and
 * then submit on the activity, with a two-second debounce. configView only sets the paper name and
 * attaches the adapter, so showList must be called to fill the list.
 */
package britetec.com.xinghuo_daying2.ui.exercise.detail

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvivel.appcommon.base.LifeV4Fragment
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam.KaoyanExamActivity

class KaoyanAnswerCardFragment : LifeV4Fragment<ExerciseDetailPresenter>() {
    private var lastCommitTime = 0L
    /**
     * The cast runs on first use. It must not be read before the fragment is attached, and it
     * throws if the host is not a KaoyanExamActivity.
     */
    private val examActivity by lazy { activity as KaoyanExamActivity }
    private val oAdapter = AnswerCardAdapter { data, color ->
        examActivity.positionQuestion(data, color)
    }

    override fun getPresenter(): ExerciseDetailPresenter {
        return ExerciseDetailPresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_kaoyan_answer_card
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
            // Taps within 2000ms of the last accepted tap are ignored. If a tap is accepted at t,
            // one at t+1500 is dropped and one at t+2000 submits. The first tap passes because
            // lastCommitTime starts at 0.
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
