/*
 * Shows one objective question with its sentence split into word tags, the word it refers to
 * marked by question type, and four answer choices, all read from JSON stored in MMKV. initData
 * drives everything. It loads the QuestionInfo under "TikuPerformanceItemBijiFragment" plus key
 * and fills the choice adapter. It then turns the content into labelList, and initNewLabelList
 * derives newLabelList from that. setLabelData binds newLabelList to rlv_question, where each tag
 * is drawn by labelView or as an insertion placeholder. jiexi is shared with both adapters and is
 * set before any tag is drawn, so it decides every tag's colour. When MMKV holds the "我的笔记"
 * marker, initData also rewrites the stored "key" JSON and embeds a TDemo4Fragment0 over the
 * hidden bottom bar.
 */
package britetec.com.xinghuo_daying2.ui.tiku1.biji

import android.graphics.Paint
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.example.libxhnet.oldapi.bean.QuestionInfoItem
import com.example.libxhnet.oldapi.bean.WordLabelBean
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.widgets.DDialog
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.galdarix.cellarette.baselibrary.flowlayout.FlowLayout
import com.galdarix.cellarette.baselibrary.flowlayout.TagAdapter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlinx.android.synthetic.main.fragment_performance_item_biji.*
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying2.ui.tiku1.fragments.TDemo4Fragment0
import britetec.com.xinghuo_daying2.ui.tiku2.fragment.PerformanceChoiceAdapter

class TikuPerformanceItemBijiFragment : LifeV4Fragment<ExerciseDetailPresenter>() {
    /**
     * Handed to the base class through getLayoutResId.
     */
    private val layoutResId: Int = R.layout.fragment_performance_item_biji
    private val parentActivity: FragmentActivity? by lazy {
        activity
    }
    /**
     * The cast runs on first access and throws if this fragment is hosted by any other parent
     * type.
     */
    private val parentBijiFragment: TikuPerformanceBijiFragment by lazy {
        parentFragment as TikuPerformanceBijiFragment
    }
    private var itemData: QuestionInfo? = null
    /**
     * Defaults to "1" when the argument is missing; initData treats "5" as the favourites view and
     * switches the bottom area to a cancel-favourite bar.
     */
    private val stateFlag: String by lazy { arguments?.getString(STATE_FLAG) ?: "1" }
    /**
     * Set to true in initData before the tags are built, so labelView and the "5" placeholder
     * always take their jiexi branch once data is loaded.
     */
    internal var jiexi = false
    private val key: String by lazy { arguments?.getString(KEY) ?: "" }

    /**
     * One entry per non-empty word of the question content, with positions counted over non-empty
     * words only.
     */
    private var labelList: ArrayList<WordLabelBean> = java.util.ArrayList<WordLabelBean>()
    /**
     * Rebuilt from labelList on every initNewLabelList call and passed to the tag adapter.
     */
    private var newLabelList: ArrayList<WordLabelBean> = java.util.ArrayList<WordLabelBean>()
    /**
     * The four options carry type ids "1", "4", "3", "2" in that order; initData selects the one
     * whose type equals the question type and puts the answer into its word.
     */
    private val choiceList: ArrayList<WordLabelBean> by lazy {
        arrayListOf(
            WordLabelBean("", "1", "标记为错误单词", false),
            WordLabelBean("", "4", "在单词前-插入单词", false),
            WordLabelBean("", "3", "在单词后-插入单词", false),
            WordLabelBean("", "2", "划掉冗余词", false)
        )
    }
    /**
     * Both callbacks are empty, so item events from the choice list trigger nothing in this
     * fragment.
     */
    private val performanceAdapter: PerformanceChoiceAdapter by lazy {
        PerformanceChoiceAdapter({ item ->
            //nothing to do
        }, { item, it ->
            //nothing to do

        })
    }
    private var dDialog: DDialog? = null

    /**
     * Copied from the key argument in initData.
     */
    var questionKey: String = ""
    /**
     * Taken from itemData.sort in initData, or "" when there is no item or sort.
     */
    var qSort: String = ""

    companion object {
        private const val INDEX = "INDEX"
        private const val TOTAL = "TOTAL"
        private const val ITEM = "item"
        private const val STATE_FLAG = "stateFlag"
        private const val KEY = "key"

        /**
         * index and total are stored with putSerializable and read back with getString in initData
         * to build the title; stateFlag and key drive the layout mode and the MMKV lookup.
         */
        @JvmStatic
        fun newInstance(
            index: String,
            total: String,
            stateFlag: String,
            key: String
        ): TikuPerformanceItemBijiFragment {
            val fragment = TikuPerformanceItemBijiFragment()
            val arguments = Bundle()
            arguments.putSerializable(INDEX, index)
            arguments.putSerializable(TOTAL, total)
            arguments.putString(STATE_FLAG, stateFlag)
            arguments.putString(KEY, key)
            fragment.arguments = arguments
            return fragment
        }
    }

    override fun configView(view: View?) {

    }

    override fun getPresenter(): ExerciseDetailPresenter {
        return ExerciseDetailPresenter(this)
    }

    override fun getLayoutResId(): Int {
        return layoutResId
    }

    /**
     * Copies labelList into newLabelList, tagging only the word whose id equals selectId. Types
     * "1" and "2" and any unknown type (as "0") tag it in place. For "3" a "5" placeholder follows
     * it, and for "4" one precedes it. Example: words [a, b, c], type "3" and b selected give [a,
     * b(3), b(5), c].
     */
    private fun initNewLabelList(type: String, selectId: String) {
        when (type) {
            "1" -> {
                newLabelList.clear()
                labelList.forEachIndexed { index, wordLabelBean ->
                    if (selectId != "" && wordLabelBean.id == selectId) {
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
                    if (selectId != "" && wordLabelBean.id == selectId) {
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
                    if (selectId != "" && wordLabelBean.id == selectId) {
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
                    if (selectId != "" && wordLabelBean.id == selectId) {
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
                    if (selectId != "" && wordLabelBean.id == selectId) {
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
     * Reads the question saved in MMKV under this class name plus key; the arguments bundle only
     * gates the block and supplies index and total.
     */
    override fun initData() {
        val gson = GsonBuilder().disableHtmlEscaping().create()
        arguments?.run {
            itemData = gson.fromJson(
                MmkvUtils.getInstance().get_common("TikuPerformanceItemBijiFragment" + key),
                QuestionInfo::class.java
            )
            qSort = itemData?.sort ?: ""
            questionKey = key
            val index = getString(INDEX)
            val total = getString(TOTAL)
            // Round-trips itemData.item through JSON into a typed list; the result is kept only in
            // this local.
            val temp = gson.fromJson<List<QuestionInfoItem>>(
                gson.toJson(itemData?.item),
                object : TypeToken<List<QuestionInfoItem?>?>() {}.type
            )
            rlv_choices.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
            rlv_choices.adapter = performanceAdapter
            performanceAdapter.stateFlag = stateFlag
            jiexi = true
            performanceAdapter.jiexi = jiexi
            //设置选项
            choiceList.forEach {
                // With no itemData the type is null, so no option is selected; a null answer
                // becomes the text "null" because toString is applied to the nullable value.
                if (it.type == itemData?.type) {
                    it.select = true
                    it.word = itemData?.answer.toString()
                } else {
                    it.select = false
                    it.word = ""
                }
            }
            performanceAdapter.setData(choiceList)
            // Splitting on single spaces leaves empty strings where spaces repeat. The check below
            // drops them so positions stay consecutive, e.g. "I  go" gives ["I", "", "go"] and
            // tags at positions 0 and 1.
            var words = itemData?.content?.trim()?.split(" ") as ArrayList<String>
            var position = 0
            words.forEachIndexed { index, word ->
                if (word.isNotEmpty()) {
                    labelList.add(WordLabelBean(word, "", false, position))
                    position++
                }
            }
            initNewLabelList(itemData?.type.toString(), itemData?.wordIndex.toString())
            // Renders as "客观题 index/total" with the index enlarged in blue; missing arguments
            // print as "null".
            tv_title.text = Html.fromHtml("客观题 <font color='#008AFF'><big>$index</big></font>/$total")
            // The favourites view hides the label toggle and shows the cancel-favourite bar; both
            // branches keep the explanation web view and practice row hidden.
            if (stateFlag == "5") {
                wv_jiexi.visibility = View.GONE
                ll_lianxi.visibility = View.GONE
                iv_label.visibility = View.GONE //练习单词标注显示
                ll_error_collect.visibility = View.VISIBLE //取消收藏
                tv_error_collect_2.text = "取消收藏"
            } else {
                iv_label.visibility = View.VISIBLE //练习单词标注显示
                wv_jiexi.visibility = View.GONE
                ll_lianxi.visibility = View.GONE
                ll_error_collect.visibility = View.GONE
            }

            //点击我的笔记进来的需要加载我的笔记的fragment
            val name = MmkvUtils.getInstance().get_common("我的笔记", "")
            // Entered from the notes list. The stored "key" value must parse to a JSON object,
            // because fromJson returns null for missing input and addProperty would then throw.
            if (name.equals("我的笔记")) {
                val key = MmkvUtils.getInstance().get_common("key")
                val gson = GsonBuilder().disableHtmlEscaping().create()
                val objectKey = gson.fromJson(key, JsonObject::class.java)
                // materialKey and questionKey are both set to the group key, written back to MMKV
                // for the embedded notes fragment to read.
                objectKey.addProperty("materialKey", itemData?.groupKey ?: "")
                objectKey.addProperty("questionKey", itemData?.groupKey ?: "")
                val objectMore = gson.toJson(objectKey)
                MmkvUtils.getInstance().set_common("key", objectMore)
                rl_bottom.visibility = View.GONE //底部布局隐藏
                val data = Bundle().apply {
                    putString("name", "我的笔记")
                    putInt("rvitem", 1)
                    putInt("from", 1)
                    putInt("title_vis", 0)
                }
                // The notes fragment is added into container_framelayout1 with its list layout,
                // source and title visibility flags.
                val fragment = TDemo4Fragment0.newInstance(data)
                childFragmentManager.beginTransaction().add(
                    R.id.container_framelayout1,
                    fragment!!,
                    TDemo4Fragment0::class.java.name
                ).show(fragment!!).commit()
            }
        }
    }


    private fun setLabelData(strs: List<WordLabelBean>) {
        // Each call installs a new TagAdapter over the given list rather than updating the
        // previous one.
        rlv_question.adapter = object : TagAdapter<WordLabelBean>(strs) {
            override fun getView(
                parent: FlowLayout?,
                position: Int,
                t: WordLabelBean
            ): View {
                // "5" entries are insertion placeholders drawn with layout_performnace_item_2 and
                // an icon chosen by jiexi; every other type goes through labelView.
                return when (t.type) {
                    "5" -> {
                        val inflate = LayoutInflater.from(context)
                            .inflate(R.layout.layout_performnace_item_2, rlv_question, false)
                        val view = inflate.findViewById<View>(R.id.cl)
                        view.setBackgroundResource(R.drawable.shape_2_f5f6f9)
                        if (jiexi) {
                            inflate.findViewById<ImageView>(R.id.iv).setImageResource(R.mipmap.ic_charu_1)
                        } else {
                            inflate.findViewById<ImageView>(R.id.iv).setImageResource(R.mipmap.ic_charu)
                        }
                        inflate
                    }
                    else -> {
                        val inflate = labelView(t)
                        inflate
                    }
                }
            }
        }
    }

    /**
     * Builds one word tag. The text is stripped of everything but ASCII letters, digits,
     * apostrophe and acute accent, so "word," shows as "word".
     */
    internal fun labelView(t: WordLabelBean): View {
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.layout_performnace_item_1, rlv_question, false)

        val textView = inflate.findViewById<TextView>(R.id.tv1)
        textView.text = t.word.replace("[^A-Za-z0-9'´]".toRegex(), "")
        // Types "0" to "4" get white text and a background chosen by jiexi, which in jiexi mode is
        // shape_2_00ca0d for all of them; untagged words keep the neutral background and dark
        // text.
        when (t.type) {
            "0" -> {
                if (jiexi) {
                    textView.setBackgroundResource(R.drawable.shape_2_00ca0d)
                } else {
                    textView.setBackgroundResource(R.drawable.shape_2_008aff)
                }
                textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_white))
            }
            "1" -> {
                if (jiexi) {
                    textView.setBackgroundResource(R.drawable.shape_2_00ca0d)
                } else {
                    textView.setBackgroundResource(R.drawable.shape_2_ff3b00)
                }
                textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_white))
            }
            "2" -> {
                if (jiexi) {
                    textView.setBackgroundResource(R.drawable.shape_2_00ca0d)
                } else {
                    textView.setBackgroundResource(R.drawable.shape_2_afb3bf)
                }
                textView.paint.isAntiAlias = true//去掉字体锯齿
                textView.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                // The second assignment sets anti-aliasing and strike-through together, which is
                // what type "2" tags display with.
                textView.paint.flags = Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
                textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_white))
            }
            "3" -> {
                if (jiexi) {
                    textView.setBackgroundResource(R.drawable.shape_2_00ca0d)
                } else {
                    textView.setBackgroundResource(R.drawable.shape_2_008aff)
                }
                textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_white))
            }
            "4" -> {
                if (jiexi) {
                    textView.setBackgroundResource(R.drawable.shape_2_00ca0d)
                } else {
                    textView.setBackgroundResource(R.drawable.shape_2_008aff)
                }
                textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_white))
            }
            else -> {
                textView.setBackgroundResource(R.drawable.shape_2_f5f6f9)
                textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))
            }
        }
        return inflate
    }

    private fun initAnswer(answer: String) {
    }

    /**
     * Builds explanation HTML. A "正确答案：" paragraph with itemData.rightanswer is prepended when
     * absent. An empty "您选择的答案：" paragraph is filled with order, or one is prepended. Example:
     * analyze "x" with order "B" gives "<p>您选择的答案：B</p><p>正确答案：…</p>x".
     */
    private fun analyzeText(analyze: String, order: String): String {
        var analyzeText: String
        analyzeText = if (analyze.contains("<p>正确答案：")) {
            analyze
        } else {
            "<p>正确答案：" + itemData?.rightanswer + "</p>" + analyze
        }
        return if (analyze.contains("<p>您选择的答案：</p>")) {
            analyzeText.replace("<p>您选择的答案：</p>", "<p>您选择的答案：$order</p>")
        } else {
            "<p>您选择的答案：$order</p>$analyzeText"
        }
    }


    /**
     * Wraps an HTML fragment in a full UTF-8 document with a fixed, non-zoomable viewport, a style
     * rule applied to every element, and images stretched to full width.
     */
    fun format(data: String): String {
        return "<!doctype html>\n" + "<html>\n" + "<head>\n" + "<meta charset=\"utf-8\">\n" +
                "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no\" />\n" +
                "<style>\n" + "*{margin:5; padding:25;font-size:13px;color:#222222;}\n" + "img { width: 100%; }\n" +
                "</style>\n" + "</head>\n" + "\n" + "<body>\n" + data + "</body>\n" + "</html>"
    }

    override fun handleEvent() {
        super.handleEvent()
        // Each tap flips the toggle's selected state and passes the new state to changeLabel, then
        // reports the click to the Sensors Data auto-tracker.
        iv_label.setOnClickListener { p ->
            iv_label.setSelected(!iv_label.isSelected)
            changeLabel(iv_label.isSelected)
            SensorsDataAutoTrackHelper.trackViewOnClick(p)
        }
    }

    fun changeAdapter() {
        // nothing to do
    }

    private fun changeLabel(boolean: Boolean) {
    }

}
