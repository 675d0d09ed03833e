/*
 * Shows the graded result of one translation question from the QuestionInfo passed in its
 * arguments. newInstance stores the question. configView then binds the views and groups the five
 * score options in order. initData fills in the question number, the HTML answer and the user's
 * score, and selects the matching option. handleEvent opens a dialog with fixed grading text.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.overPackage.evaluation

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.BaseV4Fragment
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.tiku2.pigai.PiGaiGuiZeDialog

class TranslationParseFragment1 : BaseV4Fragment() {
    override fun getPresenter(): BasePresenter? = null

    override fun getLayoutResId(): Int {
        return R.layout.fragment_sentence_translation
    }

    companion object {
        val DATA = "data"

        /**
         * Use this factory: exerciseModel casts the "data" argument to a non-null QuestionInfo, so
         * a fragment created without it throws on first access.
         */
        fun newInstance(data: QuestionInfo) = TranslationParseFragment1().apply {
            arguments = Bundle().apply {
                putSerializable(DATA, data)
            }
        }
    }

    private lateinit var tv_num: TextView
    private lateinit var tv_daan: TextView
    private lateinit var tv_daantext: TextView
    private lateinit var tv_label: TextView
    private lateinit var tv_1: TextView
    private lateinit var tv_2: TextView
    private lateinit var tv_3: TextView
    private lateinit var tv_4: TextView
    private lateinit var tv_5: TextView
    private lateinit var tv_total_score: TextView
    private lateinit var tv_score: TextView
    private lateinit var tv_guize: View
    private lateinit var tvS: List<TextView>

    /**
     * Read lazily, so it is first touched in initData, after the arguments are set.
     */
    private val exerciseModel by lazy {
        arguments?.getSerializable(DATA) as QuestionInfo
    }


    /**
     * Positions line up with tvS: "2.0" pairs with tv_1 and "0" with tv_5.
     */
    private val score = listOf("2.0", "1.5", "1", "0.5", "0")
    override fun configView(view: View) {
        super.configView(view)
        tv_num = requireView().findViewById(R.id.tv_num)
        tv_daan = requireView().findViewById(R.id.tv_daan)
        tv_daantext = requireView().findViewById(R.id.tv_daantext)
        tv_label = requireView().findViewById(R.id.tv_label)
        tv_1 = requireView().findViewById(R.id.tv_1)
        tv_2 = requireView().findViewById(R.id.tv_2)
        tv_3 = requireView().findViewById(R.id.tv_3)
        tv_4 = requireView().findViewById(R.id.tv_4)
        tv_5 = requireView().findViewById(R.id.tv_5)
        tv_total_score = requireView().findViewById(R.id.tv_total_score)
        tv_score = requireView().findViewById(R.id.tv_score)
        tv_guize = requireView().findViewById(R.id.tv_guize)
        // This order must match the score list, because both are indexed by the same position.
        tvS = listOf(tv_1, tv_2, tv_3, tv_4, tv_5)

        tv_label.visibility = View.GONE
    }

    override fun initData() {
        // The question index counts from zero, so index 0 is shown as number 1.
        tv_daan.text = "第" + (exerciseModel.index+1) + "小题：标准答案"
        tv_num.text = "第" + (exerciseModel.index+1) + "小题"
        tv_daantext.text = Html.fromHtml( exerciseModel.answer,Html.FROM_HTML_MODE_COMPACT)
        tv_score.text=exerciseModel.userScore
        // A null or unparsable score becomes -1f, which matches no entry, so indexOfFirst gives -1
        // and no option is selected.
        val score = exerciseModel.userScore?.toFloatOrNull()?:-1f

        // Highlight the score option matching the user's score, if any
        val tvScore = this.score.indexOfFirst {it.toFloat()==score}
        // For example, a score of "1.5" gives index 1, so tv_2 is selected.
        tvS.elementAtOrNull(tvScore)?.isSelected = true

    }

    override fun handleEvent() {
        super.handleEvent()
        // Each click builds a new dialog with this fixed multi-line text.
        tv_guize.setOnClickListener { PiGaiGuiZeDialog(requireActivity(), "(1)如果译文与原文意思有明显不同，该句得分最多不超过0.5分。\n" +
                "(2)如果考生就一个题目提供了两个或两个以上的译文，并均正确，按正确译文给分;如果其中一个译文有错，按错误译文评分，\n" +
                "(3)译文中错别字按每题累计扣分。三个及以上错别字扣0.5分，否则不扣分。").show() }
    }

}
