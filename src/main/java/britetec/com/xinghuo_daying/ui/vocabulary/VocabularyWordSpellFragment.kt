/*
 * Runs one spelling question inside VocabularyExamActivity, with one empty slot per letter of the
 * right answer and the question's items shown as tappable letter choices. Tapping a choice marks
 * it "2" and fills the first blank slot, while tapping a filled slot empties it and resets the
 * matching choice to "0". After each change the slot orders are joined into one string and written
 * to the activity's answer-list entry with the same questionKey. When every slot is full, goNext
 * runs after 500 ms through a shared Handler runnable, which a slot removal or a manual next
 * cancels first.
 */
package britetec.com.xinghuo_daying.ui.vocabulary

import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.libxhnet.oldapi.bean.AnswerItem
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.example.libxhnet.oldapi.bean.QuestionInfoItem
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.ui.ebook.EBookPresenter
import britetec.com.xinghuo_daying.ui.ebook.word.adpter.EBookWordSpellAdapter

private const val PRACTICE = "PRACTICE"

private const val GAME_TYPE = "gameType"

/**
 *
 * 单词拼写
 *
 */

class VocabularyWordSpellFragment : LifeV4Fragment<EBookPresenter>() {

    /**
     * Must be supplied through newInstance: the non-null cast makes the first read fail if the
     * argument is absent.
     */
    private val practice by lazy { arguments?.getSerializable(PRACTICE) as QuestionInfo }

    private val gameType by lazy { arguments?.getString(GAME_TYPE) ?: "" }

    private val examActivity by lazy { requireActivity() as VocabularyExamActivity }

    /**
     * Answer slots, one per character of rightanswer; a blank content marks an empty slot, and
     * order holds the key of the choice placed there.
     */
    private val answers by lazy { mutableListOf<QuestionInfoItem>() }

    /**
     * Letter choices; isAnswer "2" means the choice sits in a slot, and "0" means it is free.
     */
    private val optList by lazy { mutableListOf<QuestionInfoItem>() }

    private val adapter by lazy { EBookWordSpellAdapter { deleteOpt(it) } }

    private val optAdapter by lazy { VocabularyWordSpellChoiceAdapter { addOpt(it) } }

    private val nextHandler by lazy { Handler() }

    /**
     * Kept as one instance so removeCallbacks can cancel a pending auto-advance.
     */
    private val goNextRunnable = Runnable { examActivity.goNext() }

    companion object {
        /**
         * @param practice 练习题
         */
        @JvmStatic
        fun newInstance(practice: QuestionInfo, gameType: String) =
                VocabularyWordSpellFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable(PRACTICE, practice)
                        putString(GAME_TYPE, gameType)
                    }
                }
    }

    override fun getPresenter(): EBookPresenter {
        return EBookPresenter(this)
    }

    override fun configView(view: View) {
        super.configView(view)
        //配置rlv
        this.view!!.findViewById<RecyclerView>(R.id.rlv_spell).layoutManager =
                androidx.recyclerview.widget.LinearLayoutManager(requireContext()).apply {
                    orientation = androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL
                }
        this.view!!.findViewById<RecyclerView>(R.id.rlv_spell).adapter = adapter
        // Choices are laid out three per row; slots scroll horizontally.
        this.view!!.findViewById<RecyclerView>(R.id.rlv_opt).layoutManager = GridLayoutManager(requireContext(), 3)
        this.view!!.findViewById<RecyclerView>(R.id.rlv_opt).adapter = optAdapter
    }

    override fun handleEvent() {
        super.handleEvent()
        //下一题
        view!!.findViewById<TextView>(R.id.tv_next).setOnClickListener {
            // Drops any pending auto-advance so goNext is not called twice.
            nextHandler.removeCallbacks(goNextRunnable)
            examActivity.goNext()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun initData() {
        super.initData()
        // Cleared so that running initData again rebuilds the lists instead of appending to them.
        answers.clear()
        optList.clear()

        //单个题目时
        practice?.let { questionInfo ->
            //选项
            val list =
                    GsonBuilder().disableHtmlEscaping().create().let { gson ->
                        gson.fromJson<List<QuestionInfoItem>>(
                                gson.toJson(questionInfo.item),
                                object : TypeToken<List<QuestionInfoItem>>() {}.type
                        )
                    }
            // The choices list above is a Gson round trip of item, so it holds new objects and the
            // marks never touch questionInfo.item. Only examType "6" is handled; a null or empty
            // type becomes null and falls into the empty else.
            when (questionInfo.examType.takeUnless { it.isNullOrEmpty() }) {
                //拼写题
                "6" -> {
                    //拼写题目
                    view!!.findViewById<TextView>(R.id.tv_spell).text =
                            Html.fromHtml(questionInfo.stem)
                    //答案区
                    if (questionInfo.rightanswer.isNullOrEmpty().not()) {
                        // For example, rightanswer "cat" gives three blank slots.
                        for (i in 1..questionInfo.rightanswer.length) {
                            val answerItem = QuestionInfoItem()
                            answers.add(answerItem)
                        }
                    }
                    adapter.setData(answers)
                    //选项
                    optList.addAll(list)

                    //作答展示
                    if (questionInfo.useranswer.isNullOrEmpty()) {
                        //未作答
                    } else {
                        //已经作答,赋值获取了多少个选项
                        for (i in 0 until questionInfo.useranswer.length) {
                            for (option in optList) {
                                // Replays a saved answer: each character is matched to the first
                                // choice with that order, so useranswer "ba" marks b, then a, and
                                // fills slots one and two.
                                if (option.order == questionInfo.useranswer.toCharArray()[i].toString()) {
                                    option.isAnswer = "2"
                                    for (answerItem in answers) {
                                        if (answerItem.content.isBlank()) {
                                            answerItem.content = option.content
                                            answerItem.order = option.order
                                            break
                                        }
                                    }

                                    break
                                }
                            }
                        }

                        // Blank slots add nothing, so the string holds only the placed orders, in
                        // slot order.
                        var answer = ""
                        answers.forEach {
                            answer += it.order
                        }
                        initAnswer(answer)
                        adapter.notifyDataSetChanged()
                    }

                    optAdapter.setData(optList)
                }
                else -> {
                }
            }
        }
    }

    /**
     * 移除选项
     */
    fun deleteOpt(item: QuestionInfoItem) {
        // Once a slot is emptied the spelling is no longer complete, so an auto-advance queued by
        // addOpt must not fire.
        nextHandler.removeCallbacks(goNextRunnable)
        for (option in optList) {
            // The option is found by order, not content; only the first match is marked unused
            // ("0").
            if (option.order == item.order && option.isAnswer == "2") {
                option.isAnswer = "0"
                break
            }
        }
        // The emptied slot becomes a blank that addOpt can fill again, since addOpt always fills
        // the first blank slot.
        item.content = ""
        item.order = ""
        adapter.notifyDataSetChanged()
        optAdapter.notifyDataSetChanged()
        //作答
        var answer = ""
        answers.forEach {
            answer += it.order
        }
        //保存作答
        val answerList = mutableListOf<AnswerItem>()
        answerList.add(AnswerItem("1", answer, ""))
        for (question in examActivity.getAnswerList()) {
            if (question.questionKey == practice.questionKey) {
                // Unlike initAnswer, this marks the question as not done while still saving the
                // partial answer.
                question.isHaveDone = false
                question.answers.clear()
                question.answers.addAll(answerList)
                break
            }
        }
    }

    /**
     * 添加选项
     */
    fun addOpt(item: QuestionInfoItem) {
        //选项全部用完不能点击
        var size = 0
        // Counts the choices in use; once that equals the slot count, further taps are ignored
        // (three slots, three marked, so return).
        optAdapter.getData().forEach {
            if (it.isAnswer == "2") {
                size++
            }
        }
        if (size >= answers.size) {
            return
        }
        //可点击的选项才会去处理
        item.isAnswer = "2"
        // Redraws the choices so the tapped one shows as used before it is copied into a slot.
        optAdapter.notifyDataSetChanged()
        //选项加到选中
        for (answerItem in answers) {
            if (answerItem.content.isBlank()) {
                answerItem.content = item.content
                answerItem.order = item.order
                break
            }
        }
        // The count now includes this tap: two of three used plus this one gives three, which
        // equals the slot count and completes the word.
        size++
        if (size == answers.size) {//拼写完成
            //作答集合
            var answer = ""
            answers.forEach {
                answer += it.order
            }
            initAnswer(answer)

            // Removing before posting leaves at most one advance pending.
            nextHandler.removeCallbacks(goNextRunnable)
            nextHandler.postDelayed(
                    goNextRunnable,
                    500
            )

            adapter.notifyDataSetChanged()
        } else {//未拼写完成
            var answer = ""
            answers.forEach {
                answer += it.order
            }
            initAnswer(answer)
            adapter.notifyDataSetChanged()
        }
    }

    private fun initAnswer(answer: String) {
        // Sets the activity flag for every write, partial answers included.
        examActivity.isDone = true
        val answerList = mutableListOf<AnswerItem>()
        answerList.add(AnswerItem("1", answer, ""))
        for (question in examActivity.getAnswerList()) {
            // Only the first entry whose questionKey matches is replaced; if none matches, nothing
            // is saved.
            if (question.questionKey == practice!!.questionKey) {
                question.isHaveDone = true
                question.answers.clear()
                question.answers.addAll(answerList)
                break
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_vocabulary_word_spell
    }
}
