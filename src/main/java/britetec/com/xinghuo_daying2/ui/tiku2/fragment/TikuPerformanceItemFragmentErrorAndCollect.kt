/*
 * Shows one word-level proofreading question for review from the error set or the favourites, and
 * lets the user mark one word with an edit or compare their answer with the correct one. initData
 * reads the question as JSON from MMKV and splits its content into word tags in a flow layout. A
 * word tap and an operation choice (mark as wrong, insert before, insert after, strike out) are
 * combined into newLabelList, which is redrawn, and initAnswer stores the result in itemData. The
 * jiexi flag switches the tags and choices between the user's stored answer and the correct one,
 * and shows the analysis list built from this question and the parent fragment's data. Theme
 * colour and size come from SPUtils and are reapplied when EventBus string messages arrive while
 * the fragment is started.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.fragment

import android.graphics.Paint
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SPUtils
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.example.libxhnet.oldapi.bean.TikuBean
import com.example.libxhnet.oldapi.bean.TikuChildBean
import com.example.libxhnet.oldapi.bean.WordLabelBean
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.widgets.DDialog
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder
import com.galdarix.cellarette.baselibrary.flowlayout.FlowLayout
import com.galdarix.cellarette.baselibrary.flowlayout.TagAdapter
import kotlinx.android.synthetic.main.fragment_tiku_performance_item.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying2.ui.tiku1.pigai.provider.TikuPiGaiAdapter

/**
 * State is shared between two word lists: labelList is built once from the question text, and
 * newLabelList is rebuilt from it on every change and is what the flow layout shows. choiceList
 * holds which operation is active. itemData carries the user's answer.
 */
class TikuPerformanceItemFragmentErrorAndCollect : LifeV4Fragment<ExerciseDetailPresenter>() {

    private val parentActivity by lazy {
        activity
    }
    /**
     * The cast is made on first access and throws if this fragment is not nested inside a
     * TiKuPerformanceFragmentErrorAndCollect.
     */
    private val parentPerformanceFragment by lazy {
        parentFragment as TiKuPerformanceFragmentErrorAndCollect
    }
    //后台返回序号
    var qSort = ""
    //题目下标
    var questionKey = ""
    /**
     * Defaults to "1" when no argument was given. "4" selects the error-set layout and "5" the
     * favourites layout, in initData and in the second bottom button's handler. The value is also
     * handed to the choice adapter.
     */
    private val stateFlag by lazy {
        arguments?.getString(STATE_FLAG) ?: "1"
    }
    //题目下标
    private val key by lazy {
        arguments?.getString(KEY) ?: ""
    }
    //题目数据
    private var itemData: QuestionInfo? = null
    //文字标签
    private val labelList = arrayListOf<WordLabelBean>()
    //选项焦点
    private val choiceList by lazy {
        arrayListOf<WordLabelBean>().apply {
            add(WordLabelBean("", "1", "标记为错误单词", false))
            add(WordLabelBean("", "4", "在单词前-插入单词", false))
            add(WordLabelBean("", "3", "在单词后-插入单词", false))
            add(WordLabelBean("", "2", "划掉冗余词", false))
        }
    }
    /**
     * Assigned in initData's analysis block, before the changeTheme and changeThemeSize calls at
     * the end of initData that read it.
     */
    private lateinit var jiexiAdapter: TikuPiGaiAdapter
    //用户改变后标签
    val newLabelList = arrayListOf<WordLabelBean>()
    override fun getLayoutResId(): Int {
        return R.layout.fragment_tiku_performance_item
    }

    override fun getPresenter(): ExerciseDetailPresenter {
        return ExerciseDetailPresenter(this)
    }

    companion object {
        private const val INDEX = "INDEX"
        private const val TOTAL = "TOTAL"
        private const val STATE_FLAG = "stateFlag"
        private const val KEY = "key"
        private const val ITEM = "item"
        /**
         * The index and total strings are shown in the title as "index/total". stateFlag chooses
         * the mode, and key selects which stored question to load.
         */
        @JvmStatic
        fun newInstance(index: String, total: String, stateFlag: String, key: String) =
            TikuPerformanceItemFragmentErrorAndCollect().apply {
                arguments = Bundle().apply {
                    putSerializable(INDEX, index)
                    putSerializable(TOTAL, total)
                    putString(STATE_FLAG, stateFlag)
                    putString(KEY, key)
                }
            }
    }

    /**
     * The steps run in order: load the question, attach the choice adapter, split the words, draw
     * the first tags, install the tap handler, build the analysis list, set the title and mode,
     * and finally apply the theme. The theme calls depend on newLabelList and jiexiAdapter already
     * being set.
     */
    override fun initData() {
        val gson = GsonBuilder().disableHtmlEscaping().create()
        arguments?.let {
            // Reads the JSON string stored under the class name followed by key. For example, key
            // "7" reads the entry "TikuPerformanceItemFragmentErrorAndCollect7".
            itemData = gson.fromJson(
                MmkvUtils.getInstance().get_common("TikuPerformanceItemFragmentErrorAndCollect$key"),
                QuestionInfo::class.java
            )
            // The parent's item provides the video, the detailed analysis and the statistics text
            // used in the analysis list below. This fragment's own itemData provides the answers.
            val item = parentPerformanceFragment.itemData
            qSort = itemData?.sort ?: ""
            questionKey = itemData?.key ?: ""
            val index = it.getString(INDEX)
            val total = it.getString(TOTAL)
            //选项
            rlv_choices.layoutManager = LinearLayoutManager(context)
            // Accessing performanceAdapter here is its first use, so the lazy adapter with its two
            // callbacks is created at this point.
            rlv_choices.adapter = performanceAdapter
            performanceAdapter.stateFlag = stateFlag
            performanceAdapter.setData(choiceList)
            //分离单词
            val replace =
                itemData!!.content!!.trim().toString()
            // The content is split on single spaces, and empty pieces are skipped, so index0
            // counts only real words. For example, "He  go home" splits into ["He", "", "go",
            // "home"] and gives labels He(0), go(1), home(2). getjiexiText filters empties the
            // same way, so its indices line up with these labels.
            val split: List<String> = replace.split(" ")
            var index0 = 0
            split.forEach { content0 ->
                if (content0.isNotEmpty()) {
                    labelList.add(WordLabelBean(content0, "", false, index0))
                    index0++
                }
            }
            // Starts with the label whose id is "0" focused (type "0", selected) and records the
            // same index as the user's answer position when none is saved.
            if (itemData?.userIndex.isNullOrEmpty()) itemData?.userIndex = "0"
            initNewLabelList("", "0")
            // Taps do nothing in jiexi mode, on insert markers (type "5") and on the tag that is
            // already selected. The listener returns true so that the flow layout treats the tap
            // as handled.
            rlv_question.setOnTagClickListener { _, i, _ ->
                // 单词点击
                if (!jiexi) {
                    // The item is taken from the current adapter, which is newLabelList. Its
                    // position can differ from labelList once a marker has been inserted, so the
                    // rebuild below matches words by id, not by the tapped position i.
                    val get = rlv_question.adapter.getItem(i) as WordLabelBean
                    if (get.type != "5" && !get.select) {
                        //已选中操作选项时
                        var choiceBoolean = false
                        // The first selected option decides the operation. The return inside the
                        // loop stops after it, so at most one operation is applied per tap.
                        choiceList.forEach {
                            if (it.select) {
                                choiceBoolean = true
                                when (it.type) {
                                    "1" -> {
                                        newLabelList.clear()
                                        labelList.forEachIndexed { index2, labelWord ->
                                            if (labelWord.id == get.id) {
                                                newLabelList.add(
                                                    WordLabelBean(
                                                        labelWord.word,
                                                        "1",
                                                        true,
                                                        index2
                                                    )
                                                )
                                            } else {
                                                newLabelList.add(
                                                    WordLabelBean(
                                                        labelWord.word,
                                                        "",
                                                        false,
                                                        index2
                                                    )
                                                )
                                            }
                                        }
                                        setLabelData(newLabelList)
                                    }
                                    "2" -> {
                                        newLabelList.clear()
                                        labelList.forEachIndexed { index2, labelWord ->
                                            if (labelWord.id == get.id) {
                                                newLabelList.add(
                                                    WordLabelBean(
                                                        labelWord.word,
                                                        "2",
                                                        true,
                                                        index2
                                                    )
                                                )
                                            } else {
                                                newLabelList.add(
                                                    WordLabelBean(
                                                        labelWord.word,
                                                        "",
                                                        false,
                                                        index2
                                                    )
                                                )
                                            }
                                        }
                                        setLabelData(newLabelList)
                                    }
                                    "3" -> {
                                        newLabelList.clear()
                                        labelList.forEachIndexed { index2, labelWord ->
                                            if (labelWord.id == get.id) {
                                                newLabelList.add(
                                                    WordLabelBean(
                                                        labelWord.word,
                                                        "3",
                                                        true,
                                                        index2
                                                    )
                                                )
                                                newLabelList.add(
                                                    WordLabelBean(
                                                        labelWord.word,
                                                        "5",
                                                        false,
                                                        index2
                                                    )
                                                )

                                            } else {
                                                newLabelList.add(
                                                    WordLabelBean(
                                                        labelWord.word,
                                                        "",
                                                        false,
                                                        index2
                                                    )
                                                )
                                            }
                                        }
                                        setLabelData(newLabelList)
                                    }
                                    "4" -> {
                                        newLabelList.clear()
                                        labelList.forEachIndexed { index2, labelWord ->
                                            if (labelWord.id == get.id) {
                                                newLabelList.add(
                                                    WordLabelBean(
                                                        labelWord.word,
                                                        "5",
                                                        false,
                                                        index2
                                                    )
                                                )
                                                newLabelList.add(
                                                    WordLabelBean(
                                                        labelWord.word,
                                                        "4",
                                                        true,
                                                        index2
                                                    )
                                                )
                                            } else {
                                                newLabelList.add(
                                                    WordLabelBean(
                                                        labelWord.word,
                                                        "",
                                                        false,
                                                        index2
                                                    )
                                                )
                                            }
                                        }
                                        setLabelData(newLabelList)
                                    }
                                }
                                // Stores the option's word as the answer. This is the text held by
                                // the choice, which the second adapter callback can change. The
                                // tapped word's id is stored as the index.
                                initAnswer(it.word, it.type, get.id)
                                return@setOnTagClickListener true
                            }
                        }
                        // With no operation chosen, the tapped word is only focused (type "0",
                        // drawn blue). The answer text and type are cleared, and the word index is
                        // kept so that a later choice applies to it.
                        if (!choiceBoolean) {
                            newLabelList.clear()
                            labelList.forEachIndexed { index1, labelWord ->
                                if (labelWord.id == get.id) {
                                    newLabelList.add(WordLabelBean(labelWord.word, "0", true, index1))
                                } else {
                                    newLabelList.add(WordLabelBean(labelWord.word, "", false, index1))
                                }
                            }
                            setLabelData(newLabelList)
                            initAnswer("", "", get.id)
                        }
                    }
                }
                true
            }
            //试题解析
            if (itemData != null) {
                val dataList: ArrayList<TikuBean> = arrayListOf<TikuBean>()
                itemData?.let {
                    // This local String shadows the jiexi Boolean field inside this block only. It
                    // is built once, from the stored userIndex, userType and userAnswer, and is
                    // not rebuilt when the user changes the answer.
                    var jiexi =
                        "您选择的答案：${
                            getjiexiText(
                                it.userType,
                                it.content,
                                it.userIndex,
                                it.userAnswer,
                                false
                            )
                        }" +
                                "<br>正确答案：${
                                    getjiexiText(
                                        it.type,
                                        it.content,
                                        it.wordIndex,
                                        it.answer,
                                        true
                                    )
                                }"
                    ;
                    dataList.add(
                        TikuBean(
                            2,
                            TikuChildBean("", "试题解析", jiexi, "")
                        )
                    )

                    //视频解析
                    if (!item?.questionInfo?.anylizeVideoKey.isNullOrBlank()) {
                        var source = item?.questionInfo?.anylizeVideoKey.toString()
                        var imgUrl = item?.questionInfo?.anylizeVideoImg.toString()
                        dataList.add(
                            TikuBean(
                                4,
                                TikuChildBean(source, "视频解析", "", imgUrl)
                            )
                        )
                    }
                    //答案详解
                    var htmlDetailContent = "" + (item?.questionInfo?.analyze?.toString() ?: "")
                    if (htmlDetailContent.isNotEmpty())
                        dataList.add(
                            TikuBean(2, TikuChildBean("", "答案详解", htmlDetailContent, ""))
                        )

                    //试题统计
                    if (!item?.questionInfo?.questionStatText.isNullOrBlank()) {
                        var questionStatTextContent =
                            "" + item?.questionInfo?.questionStatText.toString()
                        dataList.add(
                            TikuBean(2, TikuChildBean("", "试题统计", questionStatTextContent, ""))
                        )
                    }
                }
                jiexiAdapter = TikuPiGaiAdapter(dataList)
                rlv_jiexi.layoutManager = GridLayoutManager(this.requireContext(), 1)
                rlv_jiexi.adapter = jiexiAdapter
            }
            //标题
            tv_title.text = Html.fromHtml("客观题 <font color='#008AFF'><big>$index</big></font>/$total")
            // In all three modes the analysis list and ll_lianxi start hidden, and the list only
            // appears after the jiexi toggle. Modes "4" and "5" show the bottom bar with a
            // mode-specific second button. Any other value shows iv_label instead.
            if (stateFlag == "4") {
                rlv_jiexi.visibility = View.GONE
                ll_lianxi.visibility = View.GONE
                iv_label.visibility = View.GONE
                ll_error_collect.visibility = View.VISIBLE
                tv_error_collect_2.text = "移出错题集"
            } else if (stateFlag == "5") {
                rlv_jiexi.visibility = View.GONE
                ll_lianxi.visibility = View.GONE
                iv_label.visibility = View.GONE
                ll_error_collect.visibility = View.VISIBLE
                tv_error_collect_2.text = "取消收藏"
            } else {
                iv_label.visibility = View.VISIBLE
                rlv_jiexi.visibility = View.GONE
                ll_lianxi.visibility = View.GONE
                ll_error_collect.visibility = View.GONE
            }
        }
        // The theme runs last so that the tags drawn above and the analysis adapter get the
        // current colours and size.
        changeTheme()
        changeThemeSize()
    }

    /**
     * Rebuilds newLabelList from labelList so that the word whose id equals id carries the given
     * type, with the same marker placement as the tap handler. An empty id leaves every word
     * plain. Any type other than "1"–"4", including "", falls to the focus style "0". Callers are
     * the initial draw, an option choice and both directions of the jiexi toggle.
     */
    private fun initNewLabelList(type: String, id: String) {
        when (type) {
            //标记为错误单词
            "1" -> {
                newLabelList.clear()
                labelList.forEachIndexed { index1, labelWord ->
                    if (id != "" && labelWord.id == id) {
                        newLabelList.add(WordLabelBean(labelWord.word, "1", true, index1))
                    } else {
                        newLabelList.add(WordLabelBean(labelWord.word, "", false, index1))
                    }
                }
                setLabelData(newLabelList)
            }
            //删除冗余词
            "2" -> {
                newLabelList.clear()
                labelList.forEachIndexed { index1, labelWord ->
                    if (id != "" && labelWord.id == id) {
                        newLabelList.add(WordLabelBean(labelWord.word, "2", true, index1))
                    } else {
                        newLabelList.add(WordLabelBean(labelWord.word, "", false, index1))
                    }
                }
                setLabelData(newLabelList)
            }
            //单词后插入
            "3" -> {
                newLabelList.clear()
                labelList.forEachIndexed { index1, labelWord ->
                    if (id != "" && labelWord.id == id) {
                        // The marker is added after the word, matching the tap handler's "insert
                        // after" layout.
                        newLabelList.add(WordLabelBean(labelWord.word, "3", true, index1))
                        newLabelList.add(WordLabelBean(labelWord.word, "5", false, index1))
                    } else {
                        newLabelList.add(WordLabelBean(labelWord.word, "", false, index1))
                    }
                }
                setLabelData(newLabelList)
            }
            //单词前插入
            "4" -> {
                newLabelList.clear()
                labelList.forEachIndexed { index1, labelWord ->
                    if (id != "" && labelWord.id == id) {
                        // The marker is added before the word, matching the tap handler's "insert
                        // before" layout.
                        newLabelList.add(WordLabelBean(labelWord.word, "5", false, index1))
                        newLabelList.add(WordLabelBean(labelWord.word, "4", true, index1))
                    } else {
                        newLabelList.add(WordLabelBean(labelWord.word, "", false, index1))
                    }
                }
                setLabelData(newLabelList)
            }
            else -> {
                newLabelList.clear()
                labelList.forEachIndexed { index1, labelWord ->
                    if (id != "" && labelWord.id == id) {
                        newLabelList.add(WordLabelBean(labelWord.word, "0", true, index1))
                    } else {
                        newLabelList.add(WordLabelBean(labelWord.word, "", false, index1))
                    }
                }
                setLabelData(newLabelList)
            }
        }

    }

    /**
     * The first callback fires when an operation is chosen: it finds the focused word, redraws the
     * tags with that operation on it and stores the answer. The second fires when text is entered
     * for an option and only updates the stored answer. With no focused word, the index passed on
     * is "", so nothing is highlighted and userIndex becomes "".
     */
    private val performanceAdapter by lazy {
        PerformanceChoiceAdapter(
            { choiceWordBean ->
                val word = choiceWordBean.word
                val type = choiceWordBean.type
                //获取文字下标
                var newLabelIndex = ""
                // Only the first selected entry counts. A type "5" marker is never selected, so
                // the index found always belongs to a real word.
                for (labelWord in newLabelList) {
                    if (labelWord.select) {
                        newLabelIndex = labelWord.id
                        break
                    }
                }
                //文字焦点
                initNewLabelList(choiceWordBean.type, newLabelIndex)
                //修改答案
                initAnswer(word, type, newLabelIndex)
            },
            { choiceWordBean, content ->
                var newLabelIndex = ""
                for (labelWord in newLabelList) {
                    if (labelWord.select) {
                        newLabelIndex = labelWord.id
                        break
                    }
                }
                //修改答案
                initAnswer(content, choiceWordBean.type, newLabelIndex)
            }
        )
    }

    /**
     * All three fields are overwritten together, so a new answer fully replaces the old one.
     * Leaving jiexi mode reads them back to redraw the user's tags and choices.
     */
    private fun initAnswer(word: String, type: String, newLabelIndex: String) {
        itemData?.userAnswer = word
        itemData?.userIndex = newLabelIndex
        itemData?.userType = type
    }

    /**
     * Turns a type, word index and answer into a readable sentence. An empty, null, negative or
     * too-large index gives an empty word. A non-empty index must be numeric, or toInt throws. Any
     * type other than "1"–"4" returns "". For example, type "3", content "He go home", index "1"
     * and answer "to" give 在go后插入to.
     */
    private fun getjiexiText(
        userType: String,
        content: String,
        userIndex: String?,
        userAnswer: String,
        isAnswer: Boolean = false
    ): String {
        val split = content.trim().toString().split(" ").filter { it.isNotEmpty() }
        // Punctuation is stripped the same way labelView does it, keeping letters, digits and
        // apostrophes. For example, "home." becomes "home".
        val userWord = if (!userIndex.isNullOrEmpty() && userIndex.toInt() >= 0
            && split.size > userIndex.toInt()
        ) "[^A-Za-z0-9'´]".toRegex().replace(split[userIndex.toInt()], "") else ""
        var result = ""
        //单词状态
        when (userType) {
            //标记为错误单词
            "1" -> {
                // The correct answer is appended only for the correct-answer line (isAnswer =
                // true), because the user's line has no separate correction to show.
                result = "标记${userWord}为错词" + if (isAnswer) ",正确答案为${userAnswer}" else ""
            }
            //删除冗余词
            "2" -> {
                result = "划掉${userWord}"
            }
            //单词后插入
            "3" -> {
                result = "在${userWord}后插入${userAnswer}"
            }
            //单词前插入
            "4" -> {
                result = "在${userWord}前插入${userAnswer}"
            }
        }
        return result
    }

    /**
     * 设置标签数据
     *
     */
    private fun setLabelData(strs: MutableList<WordLabelBean>) {
        // A new TagAdapter is set on every call, so the whole flow layout is redrawn from the list
        // passed in. Types "0"–"4" and unknown types become word tags, and "5" becomes an insert
        // marker.
        rlv_question.setAdapter(object : TagAdapter<WordLabelBean>(strs) {
            override fun getView(parent: FlowLayout?, position: Int, t: WordLabelBean): View {
                when (t.type) {
                    "0" -> return labelView(t)
                    "1" -> return labelView(t)
                    "2" -> return labelView(t)
                    "3" -> return labelView(t)
                    "4" -> return labelView(t)
                    "5" -> {
                        //插入
                        val tv = LayoutInflater.from(
                            this@TikuPerformanceItemFragmentErrorAndCollect.context
                        ).inflate(
                            R.layout.layout_performnace_item_2,
                            rlv_question,
                            false
                        )
                        // The marker background follows the theme, and a theme value other than
                        // 1–3 keeps the layout's own background. The icon variant switches with
                        // jiexi so that markers match the green answer styling.
                        when (SPUtils.getInstance().getInt("ThemeColor", 1)) {
                            1 -> {
                                tv.findViewById<View>(R.id.cl).setBackgroundResource(R.drawable.shape_2_f5f6f9)
                            }
                            2 -> {
                                tv.findViewById<View>(R.id.cl).setBackgroundResource(R.drawable.shape_2_c5dac0)
                            }
                            3 -> {
                                tv.findViewById<View>(R.id.cl).setBackgroundResource(R.drawable.shape_2_0c0e13)
                            }
                        }
                        if (jiexi)
                            tv.findViewById<ImageView>(R.id.iv).setImageResource(R.mipmap.ic_charu_1)
                        else
                            tv.findViewById<ImageView>(R.id.iv).setImageResource(R.mipmap.ic_charu)
                        return tv
                    }
                    else -> return labelView(t)
                }
            }
        })
    }


    /**
     * The theme's base colours are applied first. The operation type then overrides them: "0", "3"
     * and "4" are blue, "1" is red and "2" is grey with a strike-through, and all of them turn
     * green in jiexi mode. Words with no type keep the theme colours.
     */
    fun labelView(t: WordLabelBean): View {
        val tv = LayoutInflater.from(
            this@TikuPerformanceItemFragmentErrorAndCollect.context
        ).inflate(
            R.layout.layout_performnace_item_1,
            rlv_question,
            false
        )
        val textView = tv.findViewById<TextView>(R.id.tv1)
        // 过滤符号
        textView.text = "[^A-Za-z0-9'´]".toRegex().replace(t.word, "")
        when (SPUtils.getInstance().getInt("ThemeColor", 1)) {
            1 -> {
                textView.setBackgroundResource(R.drawable.shape_2_f5f6f9)
                textView.setTextColor(
                    ContextCompat.getColor(
                        this.requireContext(),
                        R.color.color_222
                    )
                )
            }
            2 -> {
                textView.setBackgroundResource(R.drawable.shape_2_c5dac0)
                textView.setTextColor(
                    ContextCompat.getColor(
                        this.requireContext(),
                        R.color.color_222
                    )
                )
            }
            3 -> {
                textView.setBackgroundResource(R.drawable.shape_2_0c0e13)
                textView.setTextColor(
                    ContextCompat.getColor(
                        this.requireContext(),
                        R.color.color_6d6e71
                    )
                )
            }
        }
        when (t.type) {
            "0" -> {
                if (jiexi) {
                    textView.setBackgroundResource(R.drawable.shape_2_00ca0d)
                } else {
                    textView.setBackgroundResource(R.drawable.shape_2_008aff)
                }
                textView.setTextColor(
                    ContextCompat.getColor(
                        this.requireContext(),
                        R.color.color_white
                    )
                )
            }
            //标记为错误单词
            "1" -> {
                if (jiexi) {
                    textView.setBackgroundResource(R.drawable.shape_2_00ca0d)
                } else {
                    textView.setBackgroundResource(R.drawable.shape_2_ff3b00)
                }
                textView.setTextColor(
                    ContextCompat.getColor(
                        this.requireContext(),
                        R.color.color_white
                    )
                )
            }
            //删除冗余词
            "2" -> {
                if (jiexi) {
                    textView.setBackgroundResource(R.drawable.shape_2_00ca0d)
                } else {
                    textView.setBackgroundResource(R.drawable.shape_2_afb3bf)
                }
                textView.paint.isAntiAlias = true;
                textView.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                // This assignment replaces the previous flags, so the final paint is anti-aliased
                // with a strike-through. Each call inflates a fresh view, so the flag does not
                // carry over to other words.
                textView.paint.flags = Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
                textView.setTextColor(
                    ContextCompat.getColor(
                        this.requireContext(),
                        R.color.color_white
                    )
                )
            }
            "3" -> {
                if (jiexi) {
                    textView.setBackgroundResource(R.drawable.shape_2_00ca0d)
                } else {
                    textView.setBackgroundResource(R.drawable.shape_2_008aff)
                }
                textView.setTextColor(
                    ContextCompat.getColor(
                        this.requireContext(),
                        R.color.color_white
                    )
                )
            }
            "4" -> {
                if (jiexi) {
                    textView.setBackgroundResource(R.drawable.shape_2_00ca0d)
                } else {
                    textView.setBackgroundResource(R.drawable.shape_2_008aff)
                }
                textView.setTextColor(
                    ContextCompat.getColor(
                        this.requireContext(),
                        R.color.color_white
                    )
                )
            }
        }
        return tv
    }

    /**
     * Sets the initial label of the toggle, which handleEvent switches between 试题解析 and 返回做题.
     */
    override fun configView(view: View) {
        tv_error_collect_1.text = "试题解析"
    }

    override fun handleEvent() {
        super.handleEvent()
        // Only the icon's selected state is flipped here.
        iv_label.setOnClickListener {
            iv_label.isSelected = !iv_label.isSelected
        }
        // jiexi is flipped first because the tag renderers and the adapter read it while drawing.
        // Entering shows the correct type, answer and wordIndex. Leaving restores userType,
        // userAnswer and userIndex. A stored index with an empty type comes back as a focused
        // word. The choice list is rewritten before the adapter gets the new data and is
        // refreshed.
        tv_error_collect_1.setOnClickListener {
            jiexi = !jiexi
            if (jiexi) {
                choiceList.forEach {
                    if (it.type == itemData?.type) {
                        it.select = true
                        it.word = itemData?.answer.toString()
                    } else {
                        it.select = false
                        it.word = ""
                    }
                }
                initNewLabelList(itemData?.type.toString(), itemData?.wordIndex.toString())
                rlv_jiexi.visibility = View.VISIBLE
                tv_error_collect_1.text = "返回做题"
            } else {
                //文字焦点
                val newLabelIndex = itemData?.userIndex.toString()
                initNewLabelList(itemData?.userType.toString(), newLabelIndex)
                rlv_jiexi.visibility = View.GONE
                tv_error_collect_1.text = "试题解析"
                choiceList.forEach {
                    if (it.type == itemData?.userType) {
                        it.select = true
                        it.word = itemData?.userAnswer.toString()
                    } else {
                        it.select = false
                        it.word = ""
                    }
                }
            }
            performanceAdapter.setData(choiceList)
            performanceAdapter.jiexi = jiexi
            performanceAdapter.notifyDataSetChanged()
        }
        // Only modes "4" and "5" react. Each asks for confirmation and, on the positive button,
        // delegates the removal to the parent fragment. dDialog is assigned before the lambdas
        // run, so they can dismiss it.
        tv_error_collect_2.setOnClickListener {
            if (stateFlag == "4") {
                dDialog = DDialog(requireActivity())
                    .setMessage("因题型特殊，该操作会整体移出当前大题，是否移出？")
                    .setNegativeButton("取消") {
                        dDialog.dismiss()
                    }
                    .setPositiveButton("移出") {
                        dDialog.dismiss()
                        parentPerformanceFragment.removeError()
                    }
                dDialog.show()
            } else if (stateFlag == "5") {
                dDialog = DDialog(requireActivity())
                    .setMessage("确定要取消收藏吗？")
                    .setNegativeButton("取消") {
                        dDialog.dismiss()
                    }
                    .setPositiveButton("确定") {
                        dDialog.dismiss()
                        parentPerformanceFragment.removeCollect()
                    }
                dDialog.show()
            }
        }
    }

    /**
     * Registering only when not already registered avoids a double-registration error from
     * EventBus when onStart runs again.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Unregistering here means theme messages are received only while the fragment is started.
     */
    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
    private lateinit var dDialog: DDialog
    /**
     * false means answering and true means showing the correct answer. The tap handler, both tag
     * renderers and the choice adapter read it.
     */
    var jiexi = false


    /**
     * POSTING runs the handler on the sender's thread, and it touches views, so these messages
     * must be posted from the main thread. Any string other than the two listed is ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun updateTheme(msg: String) {
        when (msg) {
            "跟新TiKuTheme" -> {
                changeTheme()
            }
            "跟新TiKuSize" -> {
                changeThemeSize()
            }
        }
    }

    /**
     * Redraws the tags so that labelView picks up the new colours, and passes the theme to both
     * adapters. It then colours the dividers and notice, and a value outside 1–3 leaves those
     * three views unchanged. The default is 1 when nothing is saved.
     */
    private fun changeTheme() {
        val themeColor = SPUtils.getInstance().getInt("ThemeColor", 1)
        //文字
        setLabelData(newLabelList)
        //选项焦点
        performanceAdapter.setTheme(themeColor)
        //解析
        jiexiAdapter.themeColor = themeColor
        when (themeColor) {
            1 -> {
                line1.setBackgroundColor(
                    ContextCompat.getColor(
                        this.requireContext(),
                        R.color.color_e6e6e6
                    )
                )
                line2.setBackgroundColor(
                    ContextCompat.getColor(
                        this.requireContext(),
                        R.color.color_e6e6e6
                    )
                )
                tv_notice.setBackgroundColor(
                    ContextCompat.getColor(
                        this.requireContext(),
                        R.color.color_fff6cd
                    )
                )
            }
            2 -> {
                line1.setBackgroundColor(
                    ContextCompat.getColor(
                        this.requireContext(),
                        R.color.color_bdd6bb
                    )
                )
                line2.setBackgroundColor(
                    ContextCompat.getColor(
                        this.requireContext(),
                        R.color.color_bdd6bb
                    )
                )
                tv_notice.setBackgroundColor(
                    ContextCompat.getColor(
                        this.requireContext(),
                        R.color.color_fff6cd
                    )
                )
            }
            3 -> {
                line1.setBackgroundColor(
                    ContextCompat.getColor(
                        this.requireContext(),
                        R.color.color_0c0e13
                    )
                )
                line2.setBackgroundColor(
                    ContextCompat.getColor(
                        this.requireContext(),
                        R.color.color_0c0e13
                    )
                )
                tv_notice.setBackgroundColor(
                    ContextCompat.getColor(
                        this.requireContext(),
                        R.color.color_222
                    )
                )
            }
        }
    }

    // 调整字体大小
    private fun changeThemeSize() {
        // Defaults to 1, and only the analysis list reacts to the size here.
        val themeSize = SPUtils.getInstance().getInt("ThemeSize", 1)
        jiexiAdapter.themeSize = themeSize
    }
}
