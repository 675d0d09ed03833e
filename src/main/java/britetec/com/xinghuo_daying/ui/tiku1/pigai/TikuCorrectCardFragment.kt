/*
 * Shows the answer card for a paper being marked, forwards taps on a question cell to
 * TikuPiGaiExamActivity.positionQuestion, and starts submission. The host activity supplies the
 * paper name and answerList. showList must be called after configView has attached the adapter for
 * rows to appear.
 */
package britetec.com.xinghuo_daying.ui.tiku1.pigai

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import kotlinx.android.synthetic.main.fragment_tiku_correct_card.*

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.ui.exercise.detail.ExerciseDetailPresenter

class TikuCorrectCardFragment : LifeV4Fragment<ExerciseDetailPresenter>() {
    /**
     * Lazy, so the cast runs only on first use, after the fragment is attached; this fragment must
     * be hosted by TikuPiGaiExamActivity.
     */
    private val examActivity by lazy { activity as TikuPiGaiExamActivity }
    /**
     * Starts at 0, so the first tap always passes the check.
     */
    private var lastCommitTime = 0L

    companion object {
        private const val FAST_CLICK_DELAY_TIME = 2000L
    }

    override fun getPresenter(): ExerciseDetailPresenter {
        return ExerciseDetailPresenter(this)
    }

    private val oAdapter = CorrectCardAdapter { qPosition, mIndex ->
        examActivity.apply {
            positionQuestion(qPosition, mIndex)
        }
    }

    override fun configView(v: View) {
        tv_paper_name.text = examActivity.paperName
        rv_answer_card.layoutManager = LinearLayoutManager(context)
        rv_answer_card.adapter = oAdapter
    }

    fun showList() {
        oAdapter.setData(examActivity.answerList)
        oAdapter.notifyDataSetChanged()
    }

    override fun handleEvent() {
        tv_submit.setOnClickListener {
            // ignore repeated taps within FAST_CLICK_DELAY_TIME
            if (System.currentTimeMillis() - lastCommitTime >= FAST_CLICK_DELAY_TIME) {
                lastCommitTime = System.currentTimeMillis()
                examActivity.apply {
                    submit()
                }
            }
        }
    }

    override fun getLayoutResId() = R.layout.fragment_tiku_correct_card
}
