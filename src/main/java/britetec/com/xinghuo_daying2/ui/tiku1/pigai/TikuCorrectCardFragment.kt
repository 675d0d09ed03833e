/*
 * Hosts the grading card inside TikuPiGaiExamActivity. It reads the paper name and answer list
 * from that activity and sends question taps and submit taps back to it. The owner must call
 * showList once answerList is ready, and after configView has attached oAdapter.
 */
package britetec.com.xinghuo_daying2.ui.tiku1.pigai

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelvivel.appcommon.base.LifeV4Fragment

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailPresenter

class TikuCorrectCardFragment : LifeV4Fragment<ExerciseDetailPresenter>() {

    private var lastCommitTime: Long = 0L
    companion object{
        private const val FAST_CLICK_DELAY_TIME = 2000L // 快速点击的间隔
    }

    /**
     * Lazy, so the cast runs on first use and throws ClassCastException if the host is any other
     * activity.
     */
    private val pigaiActivity by lazy { activity as TikuPiGaiExamActivity }

    private val oAdapter = CorrectCardAdapter { qPosition, mPosition ->
        pigaiActivity.positionQuestion(qPosition, mPosition)
    }

    override fun getPresenter(): ExerciseDetailPresenter {
        return ExerciseDetailPresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_tiku_correct_card
    }

    override fun configView(view: View) {
        this.view!!.findViewById<TextView>(R.id.tv_paper_name).text = pigaiActivity.paperName
        this.view!!.findViewById<RecyclerView>(R.id.rv_answer_card).layoutManager =
            LinearLayoutManager(context)
        this.view!!.findViewById<RecyclerView>(R.id.rv_answer_card).adapter = oAdapter
    }

    fun showList() {
        oAdapter.setData(pigaiActivity.answerList)
        oAdapter.notifyDataSetChanged()
    }

    override fun handleEvent() {
        view!!.findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            // lastCommitTime starts at 0, so the first tap always submits. After a tap at time t,
            // further taps before t + 2000 ms are ignored.
            if (System.currentTimeMillis() - lastCommitTime >= FAST_CLICK_DELAY_TIME){
                lastCommitTime = System.currentTimeMillis()
                pigaiActivity.submit()
            }
        }
    }
}
