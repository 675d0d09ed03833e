/*
 * Shows a self-scored translation question: the standard answer from the passed-in exercise model,
 * plus five score buttons. The model arrives through the fragment arguments. configView binds the
 * views and builds the button list, initData fills in the text, and handleEvent wires the clicks.
 * A score tap records a single answer on the shared model and notifies the hosting EntryActivity.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.overPackage.evaluation

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView
import com.example.libxhnet.oldapi.bean.AnswerItem
import com.example.libxhnet.oldapi.bean.ExerciseModel
import com.pelvivel.appcommon.base.BaseV4Fragment
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.tiku2.pigai.PiGaiGuiZeDialog

//翻译
class TranslationFragment1 : BaseV4Fragment() {
    companion object {
        val DATA: String = "data"
        /**
         * Use this to create the fragment, since exerciseModel is read back from the arguments
         * Bundle rather than passed to a constructor.
         */
        fun newInstance(data: ExerciseModel): TranslationFragment1 {
            val fm = TranslationFragment1()
            val b = Bundle()
            b.putSerializable(DATA, data)
            fm.arguments = b
            return fm
        }
    }

    /**
     * Resolved lazily on first use, after the arguments are attached; the non-null cast throws if
     * the argument is missing.
     */
    private val exerciseModel: ExerciseModel by lazy {
        arguments?.getSerializable(MultipleFragment.DATA) as ExerciseModel
    }
    private lateinit var tv_num: TextView
    private lateinit var tv_daan: TextView
    private lateinit var tv_daantext: TextView
    private lateinit var tv_1: TextView
    private lateinit var tv_2: TextView
    private lateinit var tv_3: TextView
    private lateinit var tv_4: TextView
    private lateinit var tv_5: TextView
    private lateinit var tv_total_score: TextView
    private lateinit var tv_score: TextView
    private lateinit var tv_guize: View

    override fun getLayoutResId() = R.layout.fragment_sentence_translation

    override fun configView(view: View) {
        super.configView(view)
        tv_num = requireView().findViewById<TextView>(R.id.tv_num)
        tv_daan = requireView().findViewById<TextView>(R.id.tv_daan)
        tv_daantext = requireView().findViewById<TextView>(R.id.tv_daantext)
        tv_1 = requireView().findViewById<TextView>(R.id.tv_1)
        tv_2 = requireView().findViewById<TextView>(R.id.tv_2)
        tv_3 = requireView().findViewById<TextView>(R.id.tv_3)
        tv_4 = requireView().findViewById<TextView>(R.id.tv_4)
        tv_5 = requireView().findViewById<TextView>(R.id.tv_5)
        tv_total_score = requireView().findViewById<TextView>(R.id.tv_total_score)
        tv_score = requireView().findViewById<TextView>(R.id.tv_score)
        tv_guize = requireView().findViewById<View>(R.id.tv_guize)
        // The list is built here, so handleEvent depends on configView having run first.
        tvS = listOf(tv_1, tv_2, tv_3, tv_4, tv_5)
    }

    private lateinit var tvS: List<TextView>
    override fun initData() {
        // The index is zero-based, so index 0 is shown as 第1小题.
        tv_daan.text = ("第" + (exerciseModel.index + 1) + "小题：标准答案")
        tv_num.text = ("第" + (exerciseModel.index + 1) + "小题：自我评分")
        val analysis = exerciseModel.questionInfo
        // The answer is stored as HTML and is rendered as styled text, not shown as raw markup.
        tv_daantext.text = (Html.fromHtml(analysis?.answer, Html.FROM_HTML_MODE_COMPACT))
    }

    override fun onResume() {
        super.onResume()
    }

    override fun handleEvent() {
        super.handleEvent()

        tvS.forEach {
            // Tapping any button selects it and deselects the other four, so only one score is
            // highlighted.
            it.setOnClickListener { v ->
                tvS.forEach {
                    it.isSelected = (it == v)
                }
                // The unit suffix is stripped, so a label "1.5分" gives the score "1.5".
                val v = (v as TextView).text.toString().replace("分", "")
                tv_score.text = v
                val ai = AnswerItem("00", "", v)
                // Clearing first keeps exactly one answer on the model, so repeated taps replace
                // the earlier score instead of adding to it.
                exerciseModel.answers.clear()
                exerciseModel.answers.add(ai)
                (requireActivity() as EntryActivity).onCheck()
            }

        }

        // Opens a dialog listing the scoring rules the user should follow when grading their own
        // translation.
        tv_guize.setOnClickListener { v ->

            PiGaiGuiZeDialog(
                    requireActivity(),
                    "(1)如果译文与原文意思有明显不同，该句得分最多不超过0.5分。\n" +
                            "(2)如果考生就一个题目提供了两个或两个以上的译文，并均正确，按正确译文给分;如果其中一个译文有错，按错误译文评分，\n" +
                            "(3)译文中错别字按每题累计扣分。三个及以上错别字扣0.5分，否则不扣分。"
            ).show()
        }

    }
}
