/*
 * Shows one sentence-correction question as a row of tappable word tags with a list of four
 * correction actions, and in review mode it also shows the right answer and the analysis. initData
 * loads the question JSON from MMKV and splits its content into labelList. initNewLabelList then
 * rebuilds newLabelList with one word marked, and setLabelData redraws the tag layout from that
 * list. A tap on a tag or on an action ends in initAnswer, which posts the answer on EventBus and,
 * when stateFlag is "0", writes it back to the same MMKV entry. configView creates jiexiAdapter,
 * which initData and changeTheme need, and theme and text size come from SPUtils and are reapplied
 * when a matching String event arrives.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.fragment

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.bokecc.livemodule.live.chat.KeyboardHeightObserver
import com.example.libxhnet.EventMsg5
import com.example.libxhnet.oldapi.bean.AnswerItem
import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.example.libxhnet.oldapi.bean.TikuBean
import com.example.libxhnet.oldapi.bean.TikuChildBean
import com.example.libxhnet.oldapi.bean.WordLabelBean
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.libbase.widgets.XRecyclerView
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder
import com.galdarix.cellarette.baselibrary.flowlayout.FlowLayout
import com.galdarix.cellarette.baselibrary.flowlayout.TagAdapter
import com.galdarix.cellarette.baselibrary.flowlayout.TagFlowLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying2.ui.tiku1.pigai.provider.TikuPiGaiAdapter

class TikuPerformanceFragment11 : LifeV4Fragment<ExerciseDetailPresenter>(),
    KeyboardHeightObserver {
    /**
     * Suffix of the MMKV key that holds this question's JSON, and the key sent with every answer.
     * It is empty when the argument is absent.
     */
    private val key: String by lazy {
        arguments?.getString(KEY) ?: ""
    }
    /**
     * Suffix of the MMKV key for the ExerciseFrameItem parsed in initData.
     */
    private val parentKey: String by lazy {
        arguments?.getString("parentKey") ?: ""
    }
    /**
     * Mode switch used throughout. "3" shows the correct answer and the analysis list and ignores
     * tag taps, "0" also persists each answer, and "1" is used when no argument was given.
     */
    private val stateFlag: String by lazy {
        arguments?.getString(STATE_FLAG) ?: "1"
    }
    /**
     * Set from key in initData so that code holding the fragment can read which question it shows.
     */
    var questionKey = ""
    /**
     * Sort value of the loaded question, or empty when no question was parsed.
     */
    var qSort = ""
    /**
     * Question parsed in initData. initAnswer changes its learner fields and saves it again in
     * mode "0".
     */
    private var itemData: QuestionInfo? = null
    /**
     * One label per non-empty word of the question content, in order. Every rebuild of
     * newLabelList copies from this list, and the shown code only adds to it in initData.
     */
    private var labelList = ArrayList<WordLabelBean>()
    /**
     * The list actually drawn in the tag layout. For action "3" or "4" it holds an extra type "5"
     * entry beside the marked word, so it can be one entry longer than labelList.
     */
    private var newLabelList = ArrayList<WordLabelBean>()
    private lateinit var jiexiAdapter: TikuPiGaiAdapter

    /**
     * The four action choices, with types "1", "4", "3", "2" in display order. initData selects
     * the one whose type matches the stored type and puts the answer word into it. The tag tap
     * handler acts on whichever choice is selected.
     */
    private val choiceList by lazy {
        val list = ArrayList<WordLabelBean>()
        list.add(WordLabelBean("", "1", "标记为错误单词", false))
        list.add(WordLabelBean("", "4", "在单词前-插入单词", false))
        list.add(WordLabelBean("", "3", "在单词后-插入单词", false))
        list.add(WordLabelBean("", "2", "划掉冗余词", false))
        list
    }
    /**
     * Callbacks from the action list. Both find the marked word by taking the first selected entry
     * in newLabelList, so the id stays empty when no word is marked. Picking an action redraws the
     * marked word with the new type and then reports it. ItemClick1 delivers new text w for an
     * action and only reports it, leaving the tags unchanged.
     */
    private val performanceAdapter by lazy {
        PerformanceChoiceAdapter(ItemClick = {
            val text = it.word
            val type = it.type
            var id = ""
            for (label in newLabelList) {
                if (label.select) {
                    id = label.id
                    break
                }
            }
            initNewLabelList(it.type, id)
            initAnswer(text, type, id)
        }, ItemClick1 = { it, w ->
            var id = ""
            for (label in newLabelList) {
                if (label.select) {
                    id = label.id
                    break
                }
            }
            initAnswer(w, it.type, id)
        })
    }

    override fun getPresenter(): ExerciseDetailPresenter =
        ExerciseDetailPresenter(this)

    override fun getLayoutResId(): Int =
        R.layout.fragment_fragment_preformance_11

    companion object {
        /**
         * 试题序号
         */
        private const val INDEX = "INDEX"

        /**
         * 试题总数
         */
        private const val TOTAL = "TOTAL"

        /**
         * 试题数据
         */
        private const val ITEM = "item"
        private const val STATE_FLAG = "stateFlag"
        private const val KEY = "key"

        /**
         * Stores index and total as Serializable Strings, plus the three keys read by the lazy
         * fields. Those fields read the Bundle only on first access.
         */
        @JvmStatic
        fun newInstance(
            index: String,
            total: String,
            stateFlag: String,
            key: String,
            parentKey: String
        ): TikuPerformanceFragment11 =
            TikuPerformanceFragment11().apply {
                val args = Bundle()
                args.putSerializable(INDEX, index)
                args.putSerializable(TOTAL, total)
                args.putString(STATE_FLAG, stateFlag)
                args.putString(KEY, key)
                args.putString("parentKey", parentKey)
                arguments = args
            }

        /**
         * The Bundle must carry "key", "parentKey" and "stateFlag" under these exact names, or the
         * lazy fields fall back to their defaults.
         */
        @JvmStatic
        fun newInstance(
            bundle: Bundle
        ): TikuPerformanceFragment11 =
            TikuPerformanceFragment11().apply {
                this.arguments = bundle
            }
    }

    /**
     * Rebuilds newLabelList from labelList so that the word whose id equals id carries the action
     * type and is selected, while every other word is plain (empty type, unselected), and then
     * redraws. Type "3" adds an unselected "5" entry after the word and "4" adds one before it.
     * Any other type marks the word "0", and an empty id leaves all words plain. Example: for
     * words [I, goes, home], type "4" with the id of "goes" gives [I, 5:goes, 4:goes(selected),
     * home].
     */
    fun initNewLabelList(type: String, id: String) {
        when (type) {
            "1" -> {
                newLabelList.clear()
                labelList.forEachIndexed { index, wordLabelBean ->
                    if (id != "" && wordLabelBean.id == id) {
                        newLabelList.add(WordLabelBean(wordLabelBean.word, "1", true, index))
                    } else {
                        newLabelList.add(WordLabelBean(wordLabelBean.word, "", false, index))
                    }
                }
                setLabelData(newLabelList)
            }
            "2" -> {
                newLabelList.clear()
                labelList.forEachIndexed { index, wordLabelBean ->
                    if (id != "" && wordLabelBean.id == id) {
                        newLabelList.add(WordLabelBean(wordLabelBean.word, "2", true, index))
                    } else {
                        newLabelList.add(WordLabelBean(wordLabelBean.word, "", false, index))
                    }
                }
                setLabelData(newLabelList)
            }
            "3" -> {
                newLabelList.clear()
                labelList.forEachIndexed { index, wordLabelBean ->
                    if (id != "" && wordLabelBean.id == id) {
                        newLabelList.add(WordLabelBean(wordLabelBean.word, "3", true, index))
                        newLabelList.add(WordLabelBean(wordLabelBean.word, "5", false, index))
                    } else {
                        newLabelList.add(WordLabelBean(wordLabelBean.word, "", false, index))
                    }
                }
                setLabelData(newLabelList)
            }
            "4" -> {
                newLabelList.clear()
                labelList.forEachIndexed { index, wordLabelBean ->
                    if (id != "" && wordLabelBean.id == id) {
                        newLabelList.add(WordLabelBean(wordLabelBean.word, "5", false, index))
                        newLabelList.add(WordLabelBean(wordLabelBean.word, "4", true, index))
                    } else {
                        newLabelList.add(WordLabelBean(wordLabelBean.word, "", false, index))
                    }
                }
                setLabelData(newLabelList)
            }
            else -> {
                newLabelList.clear()
                labelList.forEachIndexed { index, wordLabelBean ->
                    if (id != "" && wordLabelBean.id == id) {
                        newLabelList.add(WordLabelBean(wordLabelBean.word, "0", true, index))
                    } else {
                        newLabelList.add(WordLabelBean(wordLabelBean.word, "", false, index))
                    }
                }
                setLabelData(newLabelList)
            }
        }
    }

    /**
     * Builds a readable answer sentence for the analysis text. Content is split on spaces and
     * empty pieces are dropped, exactly as labelList is built, so wordIndex points at the same
     * word. The word is then stripped of everything except letters, digits, apostrophe and acute
     * accent. A non-empty wordIndex must be numeric, since toInt throws otherwise, and an
     * out-of-range index leaves the word empty. Example: content "He go home.", type "1",
     * wordIndex "1", wrong "goes", close true gives "标记go为错词,正确答案为goes". Unknown types return "".
     */
    private fun getjiexiText(
        type: String,
        content: String,
        wordIndex: String?,
        wrong: String,
        close: Boolean = false
    ): String {
        val contents = content.trim().split(" ").filter { str ->
            str.isNotEmpty()
        }
        var da = ""
        if (!wordIndex.isNullOrEmpty() && wordIndex.toInt() >= 0 && contents.size > wordIndex.toInt()) {
            da = contents[wordIndex.toInt()].replace("[^A-Za-z0-9\'´]".toRegex(), "")
        }
        var value = ""
        when (type) {
            "1" -> {
                // close changes only type "1". The correct-answer line adds the suffix, and the
                // learner's line leaves it out.
                value = "标记" + da + "为错词" + if (close) ",正确答案为" + wrong else ""
            }
            "2" -> {
                value = "划掉$da"
            }
            "3" -> {
                value = "在" + da + "后插入" + wrong
            }
            "4" -> {
                value = "在" + da + "前插入" + wrong
            }
        }
        return value
    }

    /**
     * Parses the stored question, fills the analysis list, selects the matching action choice,
     * splits the content into labels, shows the saved or correct marking, and finally installs the
     * tag tap handler. It needs jiexiAdapter from configView and a stored question under the key,
     * because itemData!! throws when nothing was parsed.
     */
    override fun initData() {
        // Same Gson setup as initAnswer, which writes this entry back.
        val gson = GsonBuilder().disableHtmlEscaping().create()
        val itemExeFrame = gson.fromJson(
            MmkvUtils.getInstance().get_common("TikuPerformanceFragment$parentKey"),
            ExerciseFrameItem::class.java
        )
        itemData = gson.fromJson(
            MmkvUtils.getInstance().get_common("TikuPerformanceFragment1$key"),
            QuestionInfo::class.java
        )
        qSort = itemData?.sort ?: ""
        questionKey = key
        // Analysis entries: the ones built with 2 carry text blocks, and the one built with 4
        // carries the video key and image. The video, detailed-answer and statistics entries are
        // added only when their fields are non-empty.
        val mList = ArrayList<TikuBean>()
        // The first entry joins the learner's sentence and the correct sentence with a <br>
        // between them.
        itemData?.let { it ->
            mList.add(
                TikuBean(
                    2, TikuChildBean(
                        "", "试题解析",
                        "您选择的答案：" + getjiexiText(
                            it.userType,
                            it.content,
                            it.userIndex,
                            it.userAnswer
                        ) +
                                "<br>正确答案：" + getjiexiText(
                            it.type,
                            it.content,
                            it.wordIndex,
                            it.answer,
                            true
                        ), ""
                    )
                )
            )
            if (!it.anylizeVideoKey.isNullOrEmpty()) {
                mList.add(
                    TikuBean(
                        4, TikuChildBean(
                            it.anylizeVideoKey,
                            "视频解析",
                            "",
                            it.anylizeVideoImg
                        )
                    )
                )

            }
            if (!it.analyze.isNullOrEmpty()) {
                mList.add(
                    TikuBean(
                        2, TikuChildBean(
                            "", "答案详解",
                            itemData?.analyze ?: "",
                            ""
                        )
                    )
                )

            }
            if (!it.questionStatText.isNullOrEmpty()) {
                mList.add(
                    TikuBean(
                        2, TikuChildBean(
                            "", "试题统计",
                            itemData?.questionStatText ?: "",
                            ""
                        )
                    )
                )
            }
        }
        // Filled in every mode, though the list is only attached and visible when stateFlag is
        // "3".
        jiexiAdapter.setNewData(mList)
        /*标记状态*/
        if (stateFlag == "3") {
            choiceList.forEach { bean ->
                if (bean.type == itemData?.type) {
                    bean.select = true
                    bean.word = itemData?.answer.toString()
                }
            }
        } else {
            choiceList.forEach { bean ->
                if (bean.type == itemData?.userType) {
                    bean.select = true
                    bean.word = itemData?.userAnswer.toString()
                }
            }
        }
        performanceAdapter.stateFlag = stateFlag
        performanceAdapter.setData(choiceList)
        // labels are numbered by non-empty words only
        var labelIndex = 0
        itemData!!.content.trim().split(" ").forEach { s ->
            if (s.isNotEmpty()) {
                labelList.add(WordLabelBean(s, "", false, labelIndex))
                labelIndex++
            }
        }
        // Review mode marks the correct word; other modes mark the learner's saved word. An empty
        // or "-1" userIndex falls back to "0". A missing userType becomes the text "null", which
        // takes the "0" branch. Example: userType null and userIndex "-1" lead to
        // initNewLabelList("null", "0"), which marks the label whose id is "0" as type "0".
        if (stateFlag == "3") {
            initNewLabelList(itemData?.type.toString(), itemData?.wordIndex.toString())
        } else {
            initNewLabelList(
                itemData?.userType.toString(),
                if (!itemData?.userIndex.isNullOrEmpty() && itemData?.userIndex != "-1") {
                    itemData?.userIndex.toString()
                } else {
                    "0"
                }
            )
        }
        // The handler always returns true and so consumes the tap. In review mode nothing else
        // happens.
        view!!.findViewById<TagFlowLayout>(R.id.rlv_question)
            .setOnTagClickListener { _, position, _ ->
                if (stateFlag != "3") {
                    val entity =
                        view!!.findViewById<TagFlowLayout>(R.id.rlv_question)
                            .adapter.getItem(position) as WordLabelBean
                    // Taps on an insertion placeholder ("5") or on the already marked word do
                    // nothing.
                    if (entity.type != "5" && !entity.select) {
                        // When an action is selected, the tapped word becomes that action's target
                        // and the action text is reported with the word id. The handler returns at
                        // the first selected choice, so at most one action applies.
                        choiceList.forEach {
                            if (it.select) {
                                when (it.type) {
                                    "1" -> {
                                        newLabelList.clear()
                                        labelList.forEachIndexed { index, wordLabelBean ->
                                            if (wordLabelBean.id == entity.id) {
                                                newLabelList.add(
                                                    WordLabelBean(
                                                        wordLabelBean.word,
                                                        "1",
                                                        true,
                                                        index
                                                    )
                                                )
                                            } else {
                                                newLabelList.add(
                                                    WordLabelBean(
                                                        wordLabelBean.word,
                                                        "",
                                                        false,
                                                        index
                                                    )
                                                )
                                            }
                                        }
                                        setLabelData(newLabelList)
                                    }
                                    "2" -> {
                                        newLabelList.clear()
                                        labelList.forEachIndexed { index, wordLabelBean ->
                                            if (wordLabelBean.id == entity.id) {
                                                newLabelList.add(
                                                    WordLabelBean(
                                                        wordLabelBean.word,
                                                        "2",
                                                        true,
                                                        index
                                                    )
                                                )
                                            } else {
                                                newLabelList.add(
                                                    WordLabelBean(
                                                        wordLabelBean.word,
                                                        "",
                                                        false,
                                                        index
                                                    )
                                                )
                                            }
                                        }
                                        setLabelData(newLabelList)
                                    }
                                    "3" -> {
                                        newLabelList.clear()
                                        labelList.forEachIndexed { index, wordLabelBean ->
                                            if (wordLabelBean.id == entity.id) {
                                                newLabelList.add(
                                                    WordLabelBean(
                                                        wordLabelBean.word,
                                                        "3",
                                                        true,
                                                        index
                                                    )
                                                )
                                                newLabelList.add(
                                                    WordLabelBean(
                                                        wordLabelBean.word,
                                                        "5",
                                                        false,
                                                        index
                                                    )
                                                )
                                            } else {
                                                newLabelList.add(
                                                    WordLabelBean(
                                                        wordLabelBean.word,
                                                        "",
                                                        false,
                                                        index
                                                    )
                                                )
                                            }
                                        }
                                        setLabelData(newLabelList)
                                    }
                                    "4" -> {
                                        newLabelList.clear()
                                        labelList.forEachIndexed { index, wordLabelBean ->
                                            if (wordLabelBean.id == entity.id) {
                                                newLabelList.add(
                                                    WordLabelBean(
                                                        wordLabelBean.word,
                                                        "5",
                                                        false,
                                                        index
                                                    )
                                                )
                                                newLabelList.add(
                                                    WordLabelBean(
                                                        wordLabelBean.word,
                                                        "4",
                                                        true,
                                                        index
                                                    )
                                                )
                                            } else {
                                                newLabelList.add(
                                                    WordLabelBean(
                                                        wordLabelBean.word,
                                                        "",
                                                        false,
                                                        index
                                                    )
                                                )
                                            }
                                        }
                                        setLabelData(newLabelList)
                                    }
                                }
                                initAnswer(it.word, it.type, entity.id)
                                return@setOnTagClickListener true
                            }
                        }
                        // With no action selected, the tapped word is only highlighted as "0". Its
                        // empty text and type mean initAnswer posts nothing, but in mode "0" it
                        // still saves the index with an empty type and empty text.
                        newLabelList.clear()
                        labelList.forEachIndexed { index, wordLabelBean ->
                            if (wordLabelBean.id == entity.id) {
                                newLabelList.add(
                                    WordLabelBean(
                                        wordLabelBean.word,
                                        "0",
                                        true,
                                        index
                                    )
                                )
                            } else {
                                newLabelList.add(
                                    WordLabelBean(
                                        wordLabelBean.word,
                                        "",
                                        false,
                                        index
                                    )
                                )
                            }
                        }
                        setLabelData(newLabelList)
                        initAnswer("", "", entity.id)
                    }
                }
                return@setOnTagClickListener true
            }
    }

    /**
     * Installs a fresh TagAdapter over the given list on every call, which redraws all tags.
     * Callers pass newLabelList after rebuilding it.
     */
    private fun setLabelData(strs: List<WordLabelBean>) {
        view!!.findViewById<TagFlowLayout>(R.id.rlv_question).adapter =
            object :
                TagAdapter<WordLabelBean>(strs) {
                override fun getView(
                    parent: FlowLayout,
                    position: Int,
                    label: WordLabelBean
                ): View =
                    when (label.type) {
                        "5" -> {
                            // Type "5" entries use the insertion layout, whose background follows
                            // ThemeColor 1 to 3. Any other ThemeColor value keeps the layout's own
                            // background.
                            val itemView = LayoutInflater.from(context).inflate(
                                R.layout.layout_performnace_item_2,
                                this@TikuPerformanceFragment11.view!!.findViewById<TagFlowLayout>(R.id.rlv_question),
                                false
                            )
                            when (SPUtils.getInstance().getInt("ThemeColor", 1)) {
                                1 -> {
                                    itemView.findViewById<View>(R.id.cl).setBackgroundResource(R.drawable.shape_2_f5f6f9)
                                }
                                2 -> {
                                    itemView.findViewById<View>(R.id.cl).setBackgroundResource(R.drawable.shape_2_c5dac0)
                                }
                                3 -> {
                                    itemView.findViewById<View>(R.id.cl).setBackgroundResource(R.drawable.shape_2_0c0e13)
                                }
                            }
                            // The insertion icon differs between review mode and the other modes.
                            if (stateFlag == "3") {
                                itemView.findViewById<ImageView>(R.id.iv).setImageResource(R.mipmap.ic_charu_1)
                            } else {
                                itemView.findViewById<ImageView>(R.id.iv).setImageResource(R.mipmap.ic_charu)
                            }
                            itemView
                        }
                        else -> {
                            labelView(label)
                        }
                    }
            }
    }

    /**
     * Draws one word tag, with punctuation stripped by the same regex as getjiexiText. Theme
     * colours are applied first and then overridden for marked types. In review mode every marked
     * type gets the same drawable. Otherwise "1", "2", and "3"/"4"/"0" each get their own
     * drawable, and marked text is always white. Unmarked words keep the theme colours.
     */
    private fun labelView(label: WordLabelBean): View {
        val itemView = LayoutInflater.from(context).inflate(
            R.layout.layout_performnace_item_1,
            view!!.findViewById<TagFlowLayout>(R.id.rlv_question),
            false
        )
        val tv1 = itemView.findViewById<TextView>(R.id.tv1)
        tv1.text = label.word.replace("[^A-Za-z0-9\'´]".toRegex(), "")

        when (SPUtils.getInstance().getInt("ThemeColor", 1)) {
            1 -> {
                tv1.setBackgroundResource(R.drawable.shape_2_f5f6f9)
                tv1.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))
            }
            2 -> {
                tv1.setBackgroundResource(R.drawable.shape_2_c5dac0)
                tv1.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))
            }
            3 -> {
                tv1.setBackgroundResource(R.drawable.shape_2_0c0e13)
                tv1.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_6d6e71))
            }
        }
        when (label.type) {
            "1" -> {
                if (stateFlag == "3") {
                    tv1.setBackgroundResource(R.drawable.shape_2_00ca0d)
                } else {
                    tv1.setBackgroundResource(R.drawable.shape_2_ff3b00)
                }
                tv1.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_white))
            }
            "2" -> {
                if (stateFlag == "3") {
                    tv1.setBackgroundResource(R.drawable.shape_2_00ca0d)
                } else {
                    tv1.setBackgroundResource(R.drawable.shape_2_afb3bf)
                }
                // Assigning paint.flags replaces every earlier flag. The last assignment leaves
                // strike-through plus anti-aliasing.
                tv1.paint.isAntiAlias = true
                tv1.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                tv1.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                tv1.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_white))
            }
            "3", "4" -> {
                if (stateFlag == "3") {
                    tv1.setBackgroundResource(R.drawable.shape_2_00ca0d)
                } else {
                    tv1.setBackgroundResource(R.drawable.shape_2_008aff)
                }
                tv1.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_white))
            }
            "0" -> {
                if (stateFlag == "3") {
                    tv1.setBackgroundResource(R.drawable.shape_2_00ca0d)
                } else {
                    tv1.setBackgroundResource(R.drawable.shape_2_008aff)
                }
                tv1.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_white))
            }
        }
        return itemView
    }

    /**
     * Creates jiexiAdapter here. initData, changeTheme and changeThemeSize all read this lateinit
     * field, so it must be assigned before any of them runs. The analysis list is attached and
     * shown only in review mode. If initData has not run yet, changeTheme draws an empty
     * newLabelList.
     */
    override fun configView(view: View?) {
        this.view!!.findViewById<RecyclerView>(R.id.rlv_choices).layoutManager =
            LinearLayoutManager(context)
        this.view!!.findViewById<RecyclerView>(R.id.rlv_choices).adapter =
            performanceAdapter
        jiexiAdapter =
            TikuPiGaiAdapter(
                ArrayList()
            )
        if (stateFlag == "3") {
            this.view!!.findViewById<XRecyclerView>(R.id.rlv_jiexi).visibility = View.VISIBLE
            this.view!!.findViewById<XRecyclerView>(R.id.rlv_jiexi).layoutManager =
                GridLayoutManager(requireContext(), 1)
            this.view!!.findViewById<XRecyclerView>(R.id.rlv_jiexi).adapter = jiexiAdapter
        }
        changeTheme()
        changeThemeSize()
    }

    /**
     * Reports one answer as an AnswerItem carrying key, the action text s, the word id index and
     * the action type, posted inside an EventMsg5. Nothing is posted when s and type are both
     * empty. In mode "0" the three values are also written into itemData and saved under the MMKV
     * key that initData reads, so the marking comes back when the question is reopened.
     */
    fun initAnswer(s: String, type: String, index: String) {
        if (s != "" || type != "") {
            val answerList =
                ArrayList<AnswerItem>()
            val answerItem = AnswerItem(key, s, "")
            answerItem.answerIndex = index
            answerItem.answerType = type
            answerList.add(answerItem)
            EventBus.getDefault().post(EventMsg5("题库作答", key, answerList))
        }
        if (stateFlag == "0") {
            itemData?.userAnswer = s
            itemData?.userIndex = index
            itemData?.userType = type
            val gson = GsonBuilder().disableHtmlEscaping().create()
            MmkvUtils.getInstance()
                .set_common("TikuPerformanceFragment1$key", gson.toJson(itemData))
        }
    }

    override fun onStart() {
        super.onStart()
        // The guard is needed because EventBus throws when the same subscriber registers twice.
        // Unregistering in onStop means theme events posted while the fragment is stopped are not
        // received.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * POSTING runs the handler on the poster's thread. These handlers touch views, so the Strings
     * must be posted from the main thread. Any other String is ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun updateTheme(msg: String) {
        if ("跟新TiKuTheme" == msg) {
            changeTheme()
        }
        if ("跟新TiKuSize" == msg) {
            changeThemeSize()
        }
    }

    /**
     * Redraws the tags with the current theme and hands the theme value to both adapters.
     * ThemeColor 1 and 2 give the notice the same colour, 3 uses color_222, and other values leave
     * the notice unchanged.
     */
    private fun changeTheme() {
        val d = SPUtils.getInstance().getInt("ThemeColor", 1)
        setLabelData(newLabelList)
        performanceAdapter.setTheme(d)
        jiexiAdapter.themeColor = d
        when (d) {
            1 -> {
                requireView().findViewById<TextView>(R.id.tv_notice).setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_fff6cd
                    )
                )
            }
            2 -> {
                requireView().findViewById<TextView>(R.id.tv_notice).setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_fff6cd
                    )
                )
            }
            3 -> {
                requireView().findViewById<TextView>(R.id.tv_notice)
                    .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_222))
            }
        }
    }

    /**
     * ThemeSize defaults to 1 when it was never stored. The value goes unchanged to both adapters.
     */
    private fun changeThemeSize() {
        val d = SPUtils.getInstance().getInt("ThemeSize", 1)
        performanceAdapter.setThemeSize(d)
        jiexiAdapter.themeSize = d
    }

    override fun onKeyboardHeightChanged(height: Int, orientation: Int) {

    }
}
