/*
 * Shows a finished spelling question (exam type "6") for review. It reads a QuestionInfo from the
 * arguments and rebuilds the user's letters from the option order codes in useranswer. It then
 * compares that code with rightanswer and shows either the correct word alone or the correct word
 * beside the user's wrong text. Options appear in a three-column grid through
 * VocabularyWordSpellChoiceAdapter, where isAnswer "2" marks a used option. addOpt fills answer
 * slots in order and, once the slots are full, writes the result into the host
 * VocabularyExamActivity's answerList through initAnswer.
 */
package britetec.com.xinghuo_daying2.ui.vocabulary

import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.libxhnet.oldapi.bean.AnswerItem
import com.example.libxhnet.oldapi.bean.EBookPracticeQuestion
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.example.libxhnet.oldapi.bean.QuestionInfoItem
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.EBookPresenter
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import kotlinx.android.synthetic.main.fragment_vocabulary_word_spell_analysis.*
import britetec.com.xinghuo_daying2.R

/**
 * Bundle key that newInstance writes and the lazy practice property reads back.
 */
private const val PRACTICE = "PRACTICE"

/**
 * 解析  拼词
 */
class VocabularyWordSpellAnalysisFragment : LifeV4Fragment<EBookPresenter>(){

    companion object {

        @JvmStatic
        fun newInstance(
            practice: QuestionInfo
        ): VocabularyWordSpellAnalysisFragment {
            val fragment = VocabularyWordSpellAnalysisFragment()
            val bundle = Bundle()
            // Stored in the arguments so the question survives when the fragment is recreated.
            bundle.putSerializable(PRACTICE, practice)
            fragment.arguments = bundle
            return fragment
        }
    }
    private val practice: QuestionInfo by lazy {
        // The cast fails if the fragment was created without newInstance.
        arguments?.getSerializable(PRACTICE) as QuestionInfo
    }

    private val examActivity: VocabularyExamActivity by lazy {
        // Throws ClassCastException if the host is any other activity.
        requireActivity() as VocabularyExamActivity
    }
    /**
     * One slot per character of rightanswer, filled left to right. Joining the slots' order fields
     * gives the answer code.
     */
    private val answers: ArrayList<QuestionInfoItem> by lazy {
        ArrayList<QuestionInfoItem>()
    }
    /**
     * Options shown in the grid: isAnswer "2" means used and "0" means free again.
     */
    private val optList: ArrayList<QuestionInfoItem> by lazy {
        arrayListOf()
    }
    /**
     * Answer record holding the question key, the user's code and isRight.
     */
    private val answer: EBookPracticeQuestion by lazy {
        EBookPracticeQuestion()
    }
    private val optAdapter: VocabularyWordSpellChoiceAdapter by lazy {
        VocabularyWordSpellChoiceAdapter {
        }
    }

    override fun getPresenter(): EBookPresenter {
        return EBookPresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_vocabulary_word_spell_analysis
    }

    override fun configView(view: View) {
        super.configView(view)
        LinearLayoutManager(requireContext()).orientation = LinearLayoutManager.HORIZONTAL
        // Three options per row.
        rlv_opt.layoutManager = GridLayoutManager(requireContext(), 3)
        rlv_opt.adapter = optAdapter
    }

    override fun handleEvent() {
        super.handleEvent()
    }

    override fun initData() {
        super.initData()
        answers.clear()
        optList.clear()
        practice?.let {
            val gson = GsonBuilder().disableHtmlEscaping().create()
            // The JSON round trip builds new item objects, so marking isAnswer on optList leaves
            // practice.item unchanged.
            val json = gson.toJson(it.item)
            val options =
                gson.fromJson<List<QuestionInfoItem>>(json, object : TypeToken<List<QuestionInfoItem>>() {}.type)

            answer.appQuestionKey = it.questionKey
            if (!it.examType.isNullOrEmpty()) {
                // Only type "6" fills the view; any other type leaves the layout as inflated.
                when (it.examType) {
                    "6" -> {
                        tv_spell.text = Html.fromHtml(it.stem)
                        //设置空的id
                        if (!it.rightanswer.isNullOrEmpty()) {
                            // Example: rightanswer "312" gives three empty slots.
                            for (i in 1..it.rightanswer.length) {
                                answers.add(QuestionInfoItem())
                            }
                        }
                        optList.addAll(options)
                        var txt = ""
                        var rightAnswer = ""
                        if (it.rightanswer != null && it.rightanswer.isNotEmpty()) {
                            // Maps each code character to the option with that order. With options
                            // "1"→"a" and "2"→"b", rightanswer "21" gives "ba".
                            for (element in it.rightanswer) {
                                for (item in options) {
                                    if (element.toString() == item.order) {
                                        rightAnswer += item.content
                                    }
                                }
                            }
                        }
                        it.rightAnswerContent = rightAnswer
                        //答题信息：
                        if (!it.useranswer.isNullOrEmpty()) {
                            // For each useranswer character, the first option with a matching
                            // order is marked used and its text goes into the first blank slot.
                            // break@loop ends the option search after that single match.
                            for (i in it.useranswer.indices) {
                                loop@ for (item in optList) {
                                    if (item.order == it.useranswer.toCharArray()[i].toString()) {
                                        item.isAnswer = "2"
                                        for (a in answers) {
                                            if (a.content.isBlank()) {
                                                a.content = item.content
                                                a.order = item.order
                                                break@loop
                                            }
                                        }
                                        break@loop
                                    }
                                }
                            }
                            // The code joins the slot orders and the text joins the slot contents.
                            // For "312" filled correctly, code equals rightanswer and the right
                            // view is shown.
                            var code = ""
                            answers.forEach { a ->
                                txt += a.content
                                code += a.order
                            }
                            //答题是否正确？答题位置？ 正确答案
                            if (code == it.rightanswer) {
                                showRight()
                            } else {
                                showError(txt)
                            }
                        } else {
                            var code = ""
                            answers.forEach { a ->
                                txt += a.content
                                code += a.order
                            }
                            //答题是否正确？答题位置？ 正确答案
                            if (code == it.rightanswer) {
                                showRight()
                            } else {
                                showError(txt)
                            }
                        }
                        // Set after marking, so used options render as selected.
                        optAdapter.setData(optList)
                    }
                }
            }
        }
    }
    /**
     * Frees the first option with the same content, not the same order, and then empties the given
     * slot so it can be filled again.
     */
    private fun deleteOpt(info: QuestionInfoItem) {
        for (item in optList) {
            if (item.content == info.content) {
                item.isAnswer = "0"
                break
            }
        }
        info.content = ""
        info.order = ""
        optAdapter.notifyDataSetChanged()
    }

    /**
     * Marks the option used and puts it into the first blank slot. n counts the slots visited, so
     * it reaches answers.size when the last slot was the one filled or no slot was blank. With 3
     * slots and the first two filled, n becomes 3 and the answer is evaluated.
     */
    private  fun  addOpt(info: QuestionInfoItem) {
        info.isAnswer = "2"
        optAdapter.notifyDataSetChanged()
        var n = 0
        loop@ for (a in answers) {
            n++
            if (a.content.isBlank()) {
                a.content = info.content
                a.order = info.order
                break@loop
            }
        }
        if (n == answers.size) {
            var code = ""
            var txt = ""
            answers.forEach { a ->
                txt += a.content
                code += a.order
            }
            answer.questionAnswer = code
            practice?.let {
                // "1" when the joined code matches rightanswer exactly, otherwise "0".
                answer.isRight = if (code == it.rightanswer) "1" else "0"
                initAnswer(code)
                if (code == it.rightanswer) {
                    showRight()
                } else {
                    showError(txt)
                }
            }
        }
    }
    private fun initAnswer(code: String) {
        // Marks the exam as done, then replaces the stored answers of the first entry whose
        // questionKey matches with a single AnswerItem that carries the code.
        examActivity.isDone = true
        val answerItems = ArrayList<AnswerItem>()
        val answerItem = AnswerItem("1", code, "")
        answerItems.add(answerItem)
        for (q in examActivity.answerList) {
            if (q.questionKey == practice.questionKey) {
                q.haveDone = true
                q.answers.clear()
                q.answers.addAll(answerItems)
                break
            }
        }
    }

    /**
     * Shows the correct word and the user's joined text, and hides the spelling area.
     */
    private fun showError(txt: String) {
        practice?.let {
            tv_right.text = it.rightAnswerContent

        }
        line_r.visibility   = View.VISIBLE
        tv_right.visibility = View.VISIBLE
        img_r_r.visibility  = View.VISIBLE
        //隐藏答题区
        rlv_spell.visibility  = View.GONE
        //显示错误的答案
        tv_err.text = txt
        tv_err.visibility = View.VISIBLE
        line_error.visibility = View.VISIBLE
        img_e_r.visibility = View.VISIBLE
        showAnalysis()
    }

    /**
     * Shows the correct word, hides the wrong-answer row and sets isRight to "1".
     */
    private fun showRight() {
        practice?.let {
            tv_right.text = it.rightAnswerContent
        }
        line_r.visibility   = View.VISIBLE
        tv_right.visibility = View.VISIBLE
        img_r_r.visibility = View.VISIBLE
        //隐藏答题区
        rlv_spell.visibility  = View.GONE
        answer.isRight = "1"
        //隐藏错误的答案
        tv_err.visibility = View.GONE
        line_error.visibility = View.GONE
        img_e_r.visibility = View.GONE
        showAnalysis()
    }

    private fun showAnalysis() {
    }
}
