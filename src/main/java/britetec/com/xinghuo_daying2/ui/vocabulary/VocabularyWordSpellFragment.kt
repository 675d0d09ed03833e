/*
 * Runs one letter-spelling question inside VocabularyExamActivity: it shows the stem, builds a row
 * of blank slots sized from the right answer, and offers the letter options in a three-column
 * grid. Tapping an option fills the first blank slot, and tapping a slot releases it. After every
 * change, the slots' orders are joined and written into the answerList entry of the activity that
 * has the same questionKey. Filling the last slot schedules the move to the next question after
 * 500 ms, and deleting a slot or pressing next cancels that move.
 */
package britetec.com.xinghuo_daying2.ui.vocabulary

import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.libxhnet.oldapi.bean.AnswerItem
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.example.libxhnet.oldapi.bean.QuestionInfoItem
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.EBookPresenter
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import kotlinx.android.synthetic.main.fragment_vocabulary_word_spell.*
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.ebook.word.adpter.EBookWordSpellAdapter

private const val PRACTICE = "PRACTICE"

private const val GAME_TYPE = "gameType"

class VocabularyWordSpellFragment : LifeV4Fragment<EBookPresenter>() {

    private val practice by lazy {
        arguments?.getSerializable(PRACTICE) as QuestionInfo
    }

    private val gameType by lazy {
        arguments?.getString(GAME_TYPE) ?: ""
    }

    private val examActivity by lazy {
        requireActivity() as VocabularyExamActivity
    }

    /**
     * Holds one slot per character of the right answer. A slot is empty while its content is
     * blank, and its order becomes part of the saved answer.
     */
    private val answers by lazy { mutableListOf<QuestionInfoItem>() }

    /**
     * Holds options copied from the question. isAnswer "2" marks an option placed in a slot, and
     * "0" marks one released again.
     */
    private val optList by lazy { mutableListOf<QuestionInfoItem>() }

    private val adapter by lazy {
        EBookWordSpellAdapter {
            deleteOpt(it)
        }
    }

    private val optAdapter by lazy {
        VocabularyWordSpellChoiceAdapter {
            addOpt(it)
        }
    }

    private val nextHandler by lazy { Handler() }

    /**
     * Kept as a single instance so that removeCallbacks can cancel the delayed advance posted by
     * addOpt.
     */
    private val goNextRunnable = Runnable { examActivity.goNext() }

    override fun getPresenter(): EBookPresenter = EBookPresenter(this)

    override fun getLayoutResId(): Int = R.layout.fragment_vocabulary_word_spell

    override fun configView(view: View?) {
        super.configView(view)

        rlv_spell.layoutManager = LinearLayoutManager(requireContext()).also {
            it.orientation = LinearLayoutManager.HORIZONTAL
        }

        rlv_spell.adapter = adapter

        rlv_opt.layoutManager = GridLayoutManager(requireContext(), 3)

        rlv_opt.adapter = optAdapter

    }

    override fun handleEvent() {
        super.handleEvent()

        tv_next.setOnClickListener {
            // Drops any pending auto-advance so that goNext is not run a second time after this
            // click.
            nextHandler.removeCallbacks(goNextRunnable)
            examActivity.goNext()
        }
    }

    override fun initData() {
        super.initData()

        answers.clear()
        optList.clear()

        practice?.let { pcs ->

            val optStr = GsonBuilder().disableHtmlEscaping().create().toJson(pcs.item)
            val optsArr = GsonBuilder().disableHtmlEscaping().create()
                .fromJson<List<QuestionInfoItem>>(optStr, object : TypeToken<List<QuestionInfoItem>>() {}.type)

            if (!pcs.examType.isNullOrEmpty()) {

                // Only examType "6" sets up the view; any other type leaves both lists empty.
                when (pcs.examType) {

                    "6" -> {
                        tv_spell.text = Html.fromHtml(pcs.stem)

                        if (!pcs.rightanswer.isNullOrEmpty()) {

                            // For example, a right answer of four characters gives four blank
                            // slots.
                            repeat(pcs.rightanswer.length) {
                                answers.add(QuestionInfoItem())
                            }
                        }

                        adapter.setData(answers)

                        optList.addAll(optsArr)

                        // Restore the letters the user had already picked
                        if (!pcs.useranswer.isNullOrEmpty()) {

                            // Each character of useranswer is matched to the first option with
                            // that order. That option is marked as picked and copied into the
                            // first blank slot, and breaking loop2 moves on to the next character.
                            for (i in 0 until pcs.useranswer.length) {

                                loop2@ for (opt in optList) {

                                    if (opt.order == pcs.useranswer.toCharArray()[i].toString()) {

                                        opt.isAnswer = "2"

                                        for (an in answers) {

                                            if (an.content.isBlank()) {
                                                an.content = opt.content
                                                an.order = opt.order
                                                break@loop2
                                            }
                                        }
                                        break@loop2
                                    }
                                }
                            }

                            var result = ""

                            for (an in answers) {
                                result += an.order
                            }

                            // Saves the restored answer back into the activity's answerList before
                            // the slots are redrawn.
                            initAnswer(result)

                            adapter.notifyDataSetChanged()
                        }

                        // Set after the restore so that the grid shows the options already marked
                        // as picked.
                        optAdapter.setData(optList)
                    }

                    else -> {
                    }
                }
            }
        }
    }

    private fun deleteOpt(opt: QuestionInfoItem) {
        // Changing the answer cancels the auto-advance that was queued when the slots were full.
        nextHandler.removeCallbacks(goNextRunnable)

        for (item in optList) {
            // Options are matched by order, so with repeated letters the option that filled this
            // slot is released.
            if (item.order == opt.order && item.isAnswer == "2") {
                item.isAnswer = "0"
                break
            }
        }

        // Blanking the slot lets addOpt refill it next, since addOpt always takes the first blank
        // slot.
        opt.content = ""
        opt.order = ""
        adapter.notifyDataSetChanged()
        optAdapter.notifyDataSetChanged()

        var result = ""

        // Empty slots add nothing to the result: orders "B", "" and "A" give "BA".
        for (an in answers) {
            result += an.order
        }

        val listAnswer = mutableListOf<AnswerItem>().apply {
            add(AnswerItem("1", result, ""))
        }

        // Unlike initAnswer, this marks the entry as not done, because a slot is now empty.
        for (int in examActivity.answerList) {

            if (int.questionKey == practice.questionKey) {
                int.haveDone = false
                int.answers.clear()
                int.answers.addAll(listAnswer)
                break
            }
        }
    }

    private fun addOpt(opt: QuestionInfoItem) {

        // Picked options are counted from the adapter's data. Once they equal the slot count,
        // every slot is full and the tap is ignored.
        var count = 0

        for (op in optAdapter.getData()) {

            if (op.isAnswer == "2") {
                count++
            }
        }

        if (count >= answers.size) {
            return
        }

        opt.isAnswer = "2"
        optAdapter.notifyDataSetChanged()

        for (item in answers) {

            if (item.content.isBlank()) {
                item.content = opt.content
                item.order = opt.order
                break
            }
        }

        // Counts the option just placed. With four slots, the fourth pick makes count 4 and takes
        // the full branch.
        count++

        if (count == answers.size) {

            var result = ""

            for (an in answers) {
                result += an.order
            }
            initAnswer(result)

            // Removes any earlier delayed advance first, so that only one goNext runs, 500 ms
            // after the last slot is filled.
            nextHandler.removeCallbacks(goNextRunnable)
            nextHandler.postDelayed(goNextRunnable, 500)

            adapter.notifyDataSetChanged()

        } else {

            var result = ""

            for (an in answers) {
                result += an.order
            }

            initAnswer(result)
            // initAnswer has just set haveDone to true, so a partial answer is saved here but
            // marked as not done.
            examActivity.answerList.firstOrNull { it.questionKey == practice.questionKey }?.haveDone = false

            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Sets the activity's isDone flag and replaces the answers of the answerList entry whose
     * questionKey matches this question with a single AnswerItem holding result. If no entry
     * matches, only isDone changes.
     */
    private fun initAnswer(result: String) {
        examActivity.isDone = true
        val listAnswer = mutableListOf<AnswerItem>().apply {
            add(AnswerItem("1", result, ""))
        }
        for (int in examActivity.answerList) {

            if (int.questionKey == practice.questionKey) {
                int.haveDone = true
                int.answers.clear()
                int.answers.addAll(listAnswer)
                break
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(practice: QuestionInfo, gameType: String) =
            VocabularyWordSpellFragment().apply {
                // The question and game type travel in the arguments bundle and are read lazily by
                // practice and gameType.
                arguments = Bundle().apply {
                    putSerializable(PRACTICE, practice)
                    putString(GAME_TYPE, gameType)
                }
            }
    }
}
