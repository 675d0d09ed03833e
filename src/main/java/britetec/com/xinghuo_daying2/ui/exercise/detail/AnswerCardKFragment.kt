/*
 * Must be hosted by ExerciseDetailKActivity. The card reads that activity's paperName and
 * answerList, and calls its positionQuestion and submit. A tapped question cell goes through
 * AnswerCardAdapter to positionQuestion. The list shows nothing new until the host calls showList.
 */
package britetec.com.xinghuo_daying2.ui.exercise.detail

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvivel.appcommon.base.LifeV4Fragment
import britetec.com.xinghuo_daying2.R

/**
 * 作用：作答页的答题卡：按题组列出各题的作答情况，点题跳转，交卷。
 */
class AnswerCardKFragment : LifeV4Fragment<ExerciseDetailPresenter>() {
    private var lastCommitTime = 0L
    /**
     * The cast runs on first use and throws ClassCastException under any other host activity.
     */
    private val examActivity by lazy { activity as ExerciseDetailKActivity }
    /**
     * Both Ints are passed through unchanged, in the order the inner grid supplies them.
     */
    private val oAdapter = AnswerCardAdapter { data, color ->
        examActivity.positionQuestion(data, color)
    }

    override fun getPresenter(): ExerciseDetailPresenter = ExerciseDetailPresenter(this)

    override fun getLayoutResId(): Int = R.layout.fragment_tiku_answer_card

    override fun configView(view: View?) {
        requireView().findViewById<TextView>(R.id.tv_paper_name).text = examActivity.paperName
        requireView().findViewById<RecyclerView>(R.id.rv_answer_card).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rv_answer_card).adapter = oAdapter
    }

    fun showList() {
        // The adapter takes the host's list as it stands at this call.
        oAdapter.setData(examActivity.answerList)
        oAdapter.notifyDataSetChanged()
    }

    override fun handleEvent() {
        requireView().findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            // 两秒内的重复点击不再交卷
            if (System.currentTimeMillis() - lastCommitTime >= 2000L) {
                lastCommitTime = System.currentTimeMillis()
                examActivity.submit()
            }
        }
    }
}
