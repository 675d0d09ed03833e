/*
 * Shows the answer card for an exam hosted by KaoyanExamActivity, which holds the paper name, the
 * answer list and the submit action. Tapping an entry passes its group and child positions back to
 * the activity so it can jump to that question. The activity must call showList to push its
 * current answers into the adapter. Submit taps are throttled.
 */
package britetec.com.xinghuo_daying.ui.exercise.detail

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlinx.android.synthetic.main.fragment_kaoyan_answer_card.*
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.ui.netLesson.kaoyan.exam.KaoyanExamActivity

class KaoyanAnswerCardFragment : LifeV4Fragment<ExerciseDetailPresenter>() {
    companion object {
        //防止快速点击
        private const val FAST_CLICK_DELAY_TIME = 2000L

    }
    /**
     * The fragment must be hosted by a KaoyanExamActivity, or its first use here throws.
     */
    private val examActivity by lazy {
        activity as KaoyanExamActivity
    }
    private val oAdapter: AnswerCardAdapter =
        AnswerCardAdapter { fatherPosition, childPosition ->
            examActivity.positionQuestion(fatherPosition, childPosition)
        }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_kaoyan_answer_card
    }

    override fun getPresenter(): ExerciseDetailPresenter {
        return ExerciseDetailPresenter(this)
    }

    override fun configView(view: View) {
        tv_paper_name.text = examActivity.paperName
        rv_answer_card.let {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = oAdapter
        }
    }

    fun showList() {
        oAdapter.setData(examActivity.answerList)
        oAdapter.notifyDataSetChanged()
    }

    private var lastCommitTime = 0L
    override fun handleEvent() {
        tv_submit.setOnClickListener { view ->
            if (System.currentTimeMillis() - lastCommitTime >= FAST_CLICK_DELAY_TIME) {
                lastCommitTime = System.currentTimeMillis()
                examActivity.saOption("交卷")
                examActivity.submit()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
}
