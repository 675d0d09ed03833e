/*
 * Shows the result of a spelling question of exam type "6". The question arrives in the arguments
 * bundle through newInstance. initData copies its items into optList and makes one empty slot in
 * answers per right-answer character. It then fills the slots from the saved user answer, joins
 * their orders, compares the result with rightanswer and shows either the right-only panels or the
 * right-and-wrong panels. addOpt and initAnswer score a finished pick and record it in answer and
 * in the host VocabularyExamActivity's answer list.
 */
package britetec.com.xinghuo_daying.ui.vocabulary

import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.libxhnet.oldapi.bean.AnswerItem
import com.example.libxhnet.oldapi.bean.EBookPracticeQuestion
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.example.libxhnet.oldapi.bean.QuestionInfoItem
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import kotlinx.android.synthetic.main.fragment_vocabulary_word_spell_analysis.*
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.ui.ebook.EBookPresenter

private const val PRACTICE = "PRACTICE"

class VocabularyWordSpellAnalysisFragment : LifeV4Fragment<EBookPresenter>() {
    /**
     * Read lazily from the bundle written by newInstance; the cast throws if that argument is
     * missing.
     */
    private val practice by lazy { arguments?.getSerializable(PRACTICE) as QuestionInfo }
    /**
     * Throws ClassCastException on first use if the host is not a VocabularyExamActivity.
     */
    private val examActivity by lazy { requireActivity() as VocabularyExamActivity }

    /**
     * Answer slots, one per character of rightanswer; a slot with blank content is still unfilled.
     */
    private val answers by lazy { mutableListOf<QuestionInfoItem>() }

    private val optList by lazy { mutableListOf<QuestionInfoItem>() }

    /**
     * Result record holding the question key, the joined picked orders and right as "1" or "0".
     */
    private val answer by lazy { EBookPracticeQuestion() }


    // Options are read-only in the analysis view, so clicks do nothing
    private val optAdapter by lazy {
        VocabularyWordSpellChoiceAdapter(onClick = {
        })
    }

    override fun getPresenter(): EBookPresenter = EBookPresenter(this)
    override fun getLayoutResId(): Int = R.layout.fragment_vocabulary_word_spell_analysis

    override fun configView(view: View?) {
        super.configView(view)
        LinearLayoutManager(requireContext()).orientation = RecyclerView.HORIZONTAL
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
            // The Gson round trip builds new QuestionInfoItem objects, so setting isAnswer on them
            // leaves the question's own items unchanged.
            val gson = GsonBuilder().disableHtmlEscaping().create()
            val opts = gson.fromJson<List<QuestionInfoItem>>(gson.toJson(it.item), object :
                TypeToken<List<QuestionInfoItem>>() {}.type)
            answer.appQuestionKey = it.questionKey
            // Any other exam type leaves the views and the adapter empty.
            if (!it.examType.isNullOrEmpty() && it.examType == "6") {
                tv_spell.text = Html.fromHtml(it.stem)
                if (!it.rightanswer.isNullOrEmpty()) {
                    // For example, rightanswer "BAC" gives three blank slots.
                    val max = it.rightanswer.length
                    (1..max).forEach { _ ->
                        answers.add(QuestionInfoItem())
                    }
                }
                optList.addAll(opts)
                var right = ""
                var rightContent = ""
                if (!it.rightanswer.isNullOrEmpty()) {
                    // Turns each right-answer character into the content of the option with that
                    // order, so "BA" with B=c and A=a gives "ca".
                    it.rightanswer.forEach { s ->
                        opts.forEach { opt ->
                            if (s.toString() == opt.order) {
                                rightContent += opt.content
                            }
                        }
                    }
                }
                it.rightAnswerContent = rightContent
                if (!it.useranswer.isNullOrEmpty()) {
                    // For each user character, the first option with that order is marked selected
                    // and copied into the first blank slot. Once every slot is full, the option is
                    // only marked.
                    for (index in it.useranswer.indices) {
                        l@ for (o in optList) {
                            if (o.order == it.useranswer.toCharArray()[index].toString()) {
                                o.isAnswer = "2"
                                for (b in answers) {
                                    if (b.content.isBlank()) {
                                        b.content = o.content
                                        b.order = o.order
                                        break@l
                                    }
                                }
                                break@l
                            }
                        }
                    }
                    // Blank slots add empty strings, so a short user answer joins to fewer
                    // characters than rightanswer and fails the comparison.
                    var text = ""
                    answers.forEach { bu ->
                        text += bu.content
                        right += bu.order
                    }
                    if (right == it.rightanswer) {
                        showRight()
                    } else {
                        showError(text)
                    }
                } else {
                    // With no user answer all slots stay blank and right is "", so the error panel
                    // shows unless rightanswer is "".
                    var text = ""
                    answers.forEach { bu ->
                        text += bu.content
                        right += bu.order
                    }
                    if (right == it.rightanswer) {
                        showRight()
                    } else {
                        showError(text)
                    }
                }
                optAdapter.setData(optList)
            }
        }
    }

    /**
     * Releases the first option whose content matches the slot, even when several options share
     * that content, then blanks the slot.
     */
    private fun deleteOpt(info: QuestionInfoItem) {
        for (it in optList) {
            if (it.content == info.content) {
                it.isAnswer = "0"
                break
            }
        }
        info.content = ""
        info.order = ""
        optAdapter.notifyDataSetChanged()
    }


    /**
     * i counts the slots visited, so it equals answers.size only when the last slot was filled or
     * every slot was already full. Only then is the answer scored and recorded.
     */
    private fun addOpt(info: QuestionInfoItem) {
        info.isAnswer = "2"
        optAdapter.notifyDataSetChanged()
        var i = 0
        for (answer in answers) {
            i++
            if (answer.content.isBlank()) {
                answer.content = info.content
                answer.order = info.order
                break
            }
        }
        if (i == answers.size) {
            var text = ""
            var right = ""
            answers.forEach { bu ->
                text += bu.content
                right += bu.order
            }
            answer.questionAnswer = right
            practice?.let {
                answer.right = if (right == it.rightanswer) {
                    "1"
                } else {
                    "0"
                }
                initAnswer(right)
                if (right == it.rightanswer) {
                    showRight()
                } else {
                    showError(text)
                }
            }
        }
    }
    /**
     * Replaces the answers of the activity entry with the same questionKey with one AnswerItem
     * holding the joined orders. If no entry matches, only setDone takes effect.
     */
    private fun initAnswer(right: String) {
        examActivity.setDone(true)
        val answerList = arrayListOf<AnswerItem>()
        answerList.add(AnswerItem("1", right, ""))
        for (question in examActivity.getAnswerList()) {
            if (question.questionKey == practice?.questionKey) {
                question.haveDone = true
                question.answers.clear()
                question.answers.addAll(answerList)
                break
            }
        }
    }
    /**
     * Shows the correct content next to the user's joined content and hides the slot list.
     */
    private fun showError(txt: String) {
        practice?.let {
            tv_right.text = it.rightAnswerContent
        }
        line_r.visibility = View.VISIBLE
        tv_right.visibility = View.VISIBLE
        img_r_r.visibility = View.VISIBLE
        rlv_spell.visibility = View.GONE
        tv_err.text = txt
        tv_err.visibility = View.VISIBLE
        line_error.visibility = View.VISIBLE
        img_e_r.visibility = View.VISIBLE
        showAnalysis()
    }

    private fun showRight() {
        practice?.let {
            tv_right.text = it.rightAnswerContent
        }
        line_r.visibility = View.VISIBLE
        tv_right.visibility = View.VISIBLE
        img_r_r.visibility = View.VISIBLE
        rlv_spell.visibility = View.GONE
        this.answer.right = "1"
        tv_err.visibility = View.GONE
        line_error.visibility = View.GONE
        img_e_r.visibility = View.GONE
        showAnalysis()
    }

    private fun showAnalysis() {

    }

    companion object {
        @JvmStatic
        fun newInstance(
            info: QuestionInfo
        ) =
            VocabularyWordSpellAnalysisFragment().apply {
                arguments = Bundle().apply {
                    // QuestionInfo must be Serializable; practice reads it back on first access.
                    putSerializable(PRACTICE, info)
                }
            }
    }

}
