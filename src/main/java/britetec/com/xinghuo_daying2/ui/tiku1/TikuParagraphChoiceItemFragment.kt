/*
 * Shows one paragraph-choice question inside a parent TikuParagraphChoiceFragment. initData reads
 * the question JSON from MMKV under a key passed in the arguments, fills the choice list and a
 * chips-style question strip, and sets which panels are visible from the stateFlag argument.
 * Picking a choice goes through the adapter callback to initAnswer, which passes the answer to the
 * parent fragment and, under TikuExamActivity, writes it into the activity's answer list and saves
 * it. The jiexi flag is shared by initData, that callback and the click handlers, and tracks
 * whether the analysis WebView, built by analyzeText and format, is shown.
 */
package britetec.com.xinghuo_daying2.ui.tiku1

import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.example.libxhnet.oldapi.bean.AnswerItem
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.example.libxhnet.oldapi.bean.QuestionInfoItem
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.widgets.DDialog
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying2.ui.tiku1.fragments.TDemo4Fragment0

/**
 * The parent fragment must be a TikuParagraphChoiceFragment, since tikuParentFragment casts to it
 * without a check and is called for navigation, option changes and removal.
 */
class TikuParagraphChoiceItemFragment : LifeV4Fragment<ExerciseDetailPresenter>() {
    /**
     * Copied from the decoded question in initData, so it stays empty until initData has run.
     */
    var qSort:String=""
    var questionKey:String = ""
    override fun getPresenter() = ExerciseDetailPresenter(this)

    private lateinit var adapter: ParagraphChoiceAdapter
    /**
     * Resolved on first use and then kept, so changeLabel and initAnswer always test the activity
     * seen the first time.
     */
    private val parentActivity by lazy { activity }
    private var itemData: QuestionInfo? = null

    private val tikuParentFragment by lazy { parentFragment as TikuParagraphChoiceFragment }
    /**
     * True while the analysis is shown; each toggle handler flips it and passes the new value to
     * adapter.setJiexi, so the two must stay in step.
     */
    private var jiexi: Boolean = false
    private val stateFlag by lazy {
        // A missing argument gives "1", which matches none of the special cases, so such a
        // fragment shows the label icon and hides the analysis, practice and error/collect bars.
        arguments?.getString(STATE_FLAG) ?: "1"
    }
    private val key by lazy {
        arguments?.getString(KEY) ?: ""
    }
    override fun getLayoutResId(): Int {
        return R.layout.fragment_paragraph_choice_item
    }


    override fun initData() {
        // The question strip above the choices lays its chips out horizontally and wraps them; its
        // adapter is attached later, near the end of initData.
        val layoutManager = ChipsLayoutManager.newBuilder(context)
        layoutManager.setOrientation(ChipsLayoutManager.HORIZONTAL)
        requireView().findViewById<RecyclerView>(R.id.rlv_question).layoutManager = layoutManager.build()

        // HTML escaping is off so the question's stem and analysis HTML survive the round trips
        // through JSON intact.
        val gson = GsonBuilder().disableHtmlEscaping().create()
        arguments?.let {
            // The question is not passed in the bundle; the entry stored under this prefix plus
            // key must already exist when the view is set up, or the !! on itemData below fails.
            val str = MmkvUtils.getInstance().get_common("TikuParagraphChoiceItemFragment$key")

           itemData = gson.fromJson(str, QuestionInfo::class.java)
            qSort=itemData?.sort?:""
            questionKey=itemData?.questionKey?:""
            val index: String? = it.getString(INDEX)
            val total: String? = it.getString(TOTAL)
            val listType = object : com.google.gson.reflect.TypeToken<List<QuestionInfoItem>>() {}
            // Serialising item and reading it back with a TypeToken yields a fresh
            // MutableList<QuestionInfoItem> for the adapter instead of sharing the decoded
            // object's list.
            val list: MutableList<QuestionInfoItem> = gson.fromJson(gson.toJson(itemData?.item), listType.type)

            // initAnswer runs on every pick before stateFlag decides what follows: under 4 or 5 an
            // isAnswer other than "1" opens the analysis, while "1" moves to the next question;
            // under 0 the analysis opens and the parent also moves on; any other flag just moves
            // on.
            adapter = ParagraphChoiceAdapter(itemData!!.stem) { answer, isAnswer ->
                initAnswer(answer)
                if (stateFlag == "4" || stateFlag == "5") {
                    if (isAnswer != "1") {
                        jiexi = true
                        adapter.setJiexi(jiexi)

                        if (jiexi) {
                            requireView().findViewById<WebView>(R.id.wv_jiexi).loadDataWithBaseURL(
                                    null, format("<p style='color:#008AFF'>解析</p>${analyzeText(itemData?.analyze ?: "", adapter.order)}"),
                                    "text/html", "utf-8", null)
                            requireView().findViewById<WebView>(R.id.wv_jiexi).visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.tv_error_collect_1).text = "返回答题"
                        }
                    } else {
                        if (stateFlag == "4") {
                        }
                        // Under flag 4 or 5 an isAnswer of "1" skips the analysis and asks the
                        // parent fragment for the next question.
                        tikuParentFragment.goNext()
                    }
                } else if (stateFlag == "0") {
                    jiexi = true
                    adapter.setJiexi(jiexi)
                    if (jiexi) {
                        requireView().findViewById<WebView>(R.id.wv_jiexi).loadDataWithBaseURL(
                                null, format("<p style='color:#008AFF'>解析</p>${analyzeText(itemData?.analyze ?: "", adapter.order)}"),
                                "text/html", "utf-8", null)
                        requireView().findViewById<WebView>(R.id.wv_jiexi).visibility = View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.ll_lianxi).visibility = View.GONE
                    }
                    // Under flag 0 the analysis is loaded and the parent still moves on, so the
                    // loaded analysis stays ready if the user returns to this page.
                    tikuParentFragment.goNext()
                } else {
                    tikuParentFragment.goNext()
                }
            }
            requireView().findViewById<RecyclerView>(R.id.rlv_choices).setLayoutManager(LinearLayoutManager(context))
            requireView().findViewById<RecyclerView>(R.id.rlv_choices).adapter = adapter
            // Set before the saved answer and the item list are given to the adapter.
            adapter.stateFlag = stateFlag
            itemData?.let { data ->
                if (data.useranswer.isNotEmpty()) {
                    // A saved answer is pushed to the parent and stored in adapter.order, which
                    // analyzeText later prints as the chosen answer.
                    tikuParentFragment.changeOption(data.questionKey, data.useranswer)
                    adapter.order = data.useranswer
                }
            }
            adapter.data = list
            // Shows the heading "客观题" with the index highlighted, for example index 3 and total 10
            // give a large blue 3 followed by /10.
            requireView().findViewById<TextView>(R.id.tv_title).text = Html.fromHtml("客观题 <font color='#008AFF'><big>$index</big></font>/$total")
            // Flag 3 hides every control bar and shows the raw analysis text without the answer
            // lines that analyzeText adds.
            if (stateFlag == "3") {
                requireView().findViewById<ImageView>(R.id.iv_label).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_lianxi).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_error_collect).visibility = View.GONE
                requireView().findViewById<WebView>(R.id.wv_jiexi).visibility = View.VISIBLE
                requireView().findViewById<WebView>(R.id.wv_jiexi).loadDataWithBaseURL(
                        null, format("<p style='color:#008AFF'>解析</p>${itemData?.analyze
                        ?: ""}"),
                        "text/html", "utf-8", null)
            } else if (stateFlag == "0") {
                requireView().findViewById<WebView>(R.id.wv_jiexi).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_lianxi).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.ll_error_collect).visibility = View.GONE
                // Under flag 0 a question that already has a user answer opens straight into the
                // analysis with the practice bar hidden; without one only the practice bar shows.
                if (!TextUtils.isEmpty(itemData?.useranswer)) {
                    jiexi = true
                    adapter.setJiexi(jiexi)
                    if (jiexi) {
                        requireView().findViewById<WebView>(R.id.wv_jiexi).loadDataWithBaseURL(
                                null, format("<p style='color:#008AFF'>解析</p>${itemData?.analyze
                                ?: ""}"),
                                "text/html", "utf-8", null)
                        requireView().findViewById<WebView>(R.id.wv_jiexi).visibility = View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.ll_lianxi).visibility = View.GONE
                    }
                }
            } else if (stateFlag == "4") {
                requireView().findViewById<WebView>(R.id.wv_jiexi).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_lianxi).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.iv_label).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_error_collect).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_error_collect_2).text = "移出错题集"
            } else if (stateFlag == "5") {
                requireView().findViewById<WebView>(R.id.wv_jiexi).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_lianxi).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.iv_label).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_error_collect).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_error_collect_2).text = "取消收藏"
                // The adapter is told to show the analysis while jiexi stays false, so the first
                // tap on tv_error_collect_1 flips jiexi to true and loads the analysis WebView.
                adapter.setJiexi(true)
                jiexi = false
            } else {
                requireView().findViewById<ImageView>(R.id.iv_label).visibility = View.VISIBLE
                requireView().findViewById<WebView>(R.id.wv_jiexi).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_lianxi).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_error_collect).visibility = View.GONE
            }

            // The strip uses the parent's full dataList, so its count and items match the parent's
            // question list rather than this page's choices.
            if (requireParentFragment().isAdded && requireParentFragment() != null && requireParentFragment() is TikuParagraphChoiceFragment) {
                paragraphAdapter.count = (requireParentFragment() as TikuParagraphChoiceFragment).dataList.size
                paragraphAdapter.data = (requireParentFragment() as TikuParagraphChoiceFragment).dataList
                paragraphAdapter.stateFlag = stateFlag
                requireView().findViewById<RecyclerView>(R.id.rlv_question).adapter = paragraphAdapter
            }

            // Note mode is read from a shared MMKV value; in it the stored "key" JSON gets this
            // question's group key as materialKey and its questionKey before the note fragment is
            // added.
            if (MmkvUtils.getInstance().get_common("我的笔记", "")=="我的笔记"){
                //如果是我的笔记，显示记笔记
                val keyObj = MmkvUtils.getInstance().get_common("key")
                val gson = GsonBuilder().disableHtmlEscaping().create()
                val obj = gson.fromJson(keyObj, JsonObject::class.java)
                // The stored "key" entry must hold a JSON object, since addProperty is called on
                // the parsed result directly.
                obj.addProperty("materialKey",itemData?.groupKey?:"")
                obj.addProperty("questionKey",questionKey)
                MmkvUtils.getInstance().set_common("key", gson.toJson(obj))

                // The bottom bar is hidden and TDemo4Fragment0 is added as a child fragment in
                // container_framelayout1 with the note settings in its bundle.
                requireView().findViewById<ConstraintLayout>(R.id.rl_bottom).visibility = View.GONE
                val bundle = Bundle()
                bundle.putString("name", "我的笔记")
                bundle.putInt("rvitem", 1)
                bundle.putInt("from", 1)
                bundle.putInt("title_vis", 0)
                val fragment = TDemo4Fragment0.newInstance(bundle)
                childFragmentManager
                        .beginTransaction()
                        .add(R.id.container_framelayout1, fragment!!, TDemo4Fragment0::class.java.name)
                        .show(fragment)
                        .commit()
            }
        }
    }

    override fun configView(view: View) {}


    /**
     * analyze 解析
     * order 用户的答案
     */
    @Suppress("LocalVariableName")
    private fun analyzeText(analyze: String, order: String): String {
        val new_p = "<p>正确答案："
        val choice_p = "<p>您选择的答案："
        var new_analyze = analyze
        if (!analyze.contains(new_p)) {
            new_analyze = new_p + itemData?.rightanswer + "</p>" + analyze
        }
        // The check runs on the original analyze, but the replacement runs on new_analyze so any
        // added correct-answer line is kept.
        return if (analyze.contains("<p>您选择的答案：</p>")) {
            new_analyze.replace("<p>您选择的答案：</p>", choice_p + order + "</p>")
        } else {
            new_analyze = choice_p + order + "</p>" + new_analyze
            return new_analyze
        }
    }

    /**
     * Wraps an HTML fragment in a full page with a fixed viewport, a 13px base font and full-width
     * images, for loadDataWithBaseURL in the analysis WebView.
     */
    fun format(data: String): String {
        val header = """<!doctype html>
<html>
<head>
<meta charset="utf-8">
<meta name="viewport" content="width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no" />
<style>
*{margin:5; padding:25;font-size:13px;color:#222222;}
img { width: 100%; }
</style>
</head>

<body>
"""
        val footer = """</body>
</html>"""
        return header + data + footer
    }


    override fun handleEvent() {
        super.handleEvent()
        // The icon's selected state is flipped first and then written to the matching question, so
        // the stored labelFlag matches what the icon shows.
        requireView().findViewById<ImageView>(R.id.iv_label).setOnClickListener {
            requireView().findViewById<ImageView>(R.id.iv_label).isSelected =
                    !requireView().findViewById<ImageView>(R.id.iv_label).isSelected
            changeLabel(requireView().findViewById<ImageView>(R.id.iv_label).isSelected)
        }

        // Shows or hides the analysis. The analysis is rebuilt from adapter.order on each open, so
        // a newly chosen answer appears in it.
        requireView().findViewById<TextView>(R.id.tv_lianxi).setOnClickListener {
            jiexi = !jiexi
            adapter.setJiexi(jiexi)
            if (jiexi) {
                requireView().findViewById<WebView>(R.id.wv_jiexi).loadDataWithBaseURL(
                        null, format("<p style='color:#008AFF'>解析</p>${analyzeText(itemData?.analyze
                        ?: "", adapter.order)}"),
                        "text/html", "utf-8", null)
                requireView().findViewById<WebView>(R.id.wv_jiexi).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_lianxi).text = "返回答题"
            } else {
                requireView().findViewById<WebView>(R.id.wv_jiexi).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_lianxi).text = "查看解析"
            }
        }

        // Works like the tv_lianxi toggle, but changes the label in the error/collect bar that
        // flags 4 and 5 show.
        requireView().findViewById<TextView>(R.id.tv_error_collect_1).setOnClickListener {
            jiexi = !jiexi
            adapter.setJiexi(jiexi)
            if (jiexi) {
                requireView().findViewById<WebView>(R.id.wv_jiexi).loadDataWithBaseURL(
                        null, format("<p style='color:#008AFF'>解析</p>${analyzeText(itemData?.analyze
                        ?: "", adapter.order)}"),
                        "text/html", "utf-8", null)
                requireView().findViewById<WebView>(R.id.wv_jiexi).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_error_collect_1).text = "返回答题"
            } else {
                requireView().findViewById<WebView>(R.id.wv_jiexi).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_error_collect_1).text = "查看解析"
            }
        }

        // Only flags 4 and 5 do anything here; each asks for confirmation and then has the parent
        // fragment remove the question, through removeError or removeCollect.
        requireView().findViewById<TextView>(R.id.tv_error_collect_2).setOnClickListener {
            if (stateFlag == "4") {
                dDialog = DDialog(requireActivity())
                        .setMessage("因题型特殊，该操作会整体移出当前大题，是否移出？")
                        .setNegativeButton("取消") { view -> dDialog.dismiss() }
                        .setPositiveButton("移出") { view ->
                            dDialog.dismiss()
                            tikuParentFragment.removeError()
                        }
                dDialog.show()
            } else if (stateFlag == "5") {
                dDialog = DDialog(requireActivity())
                        .setMessage("确定要取消收藏吗？")
                        .setNegativeButton("取消") { view -> dDialog.dismiss() }
                        .setPositiveButton("确定") { view ->
                            dDialog.dismiss()
                            tikuParentFragment.removeCollect()
                        }
                dDialog.show()
            }
        }
    }

    /**
     * Assigned only inside the tv_error_collect_2 handler just before show(), so the button
     * lambdas that dismiss it always see an initialised value.
     */
    private lateinit var dDialog: DDialog

    /**
     * Only under TikuExamActivity; the return leaves changeLabel at the first question whose
     * questionKey matches, so later duplicates keep their old flag.
     */
    private fun changeLabel(flag: Boolean) {
        when (parentActivity) {
            is TikuExamActivity -> {
                (parentActivity as TikuExamActivity).answerList.forEach { answer ->
                    answer.qList.forEach { q ->
                        if (q.questionKey == itemData!!.questionKey) {
                            q.labelFlag = flag
                            return
                        }
                    }
                }
            }
        }
    }

    /**
     * Under TikuExamActivity the activity is marked done, and the first question with this
     * questionKey gets its answers replaced by a single AnswerItem holding the choice and is saved
     * through saPaperAnswer. Under TikuExamErrorAndCollectActivity only the parent's option is
     * updated, and under any other activity nothing happens.
     */
    private fun initAnswer(answer: String) {
        when (parentActivity) {
            is TikuExamActivity -> {
                tikuParentFragment.changeOption(itemData!!.questionKey, answer)
                val ab = parentActivity as TikuExamActivity
                ab.isDone = true
                val list = mutableListOf<AnswerItem>().apply {
                    add(AnswerItem("1", answer, ""))
                }
                (parentActivity as TikuExamActivity).answerList.forEach { answer ->
                    answer.qList.forEach { q ->
                        if (q.questionKey == itemData!!.questionKey) {
                            q.haveDone = true
                            q.answers.clear()
                            q.answers.addAll(list)
                            (parentActivity as TikuExamActivity).saPaperAnswer(q)
                            return
                        }
                    }
                }
            }
            is TikuExamErrorAndCollectActivity -> {
                tikuParentFragment.changeOption(itemData!!.questionKey, answer)
            }
        }
    }

    /**
     * Lets the parent refresh the question strip after its dataList changes, since the strip
     * adapter holds that list.
     */
    fun changeAdapter(){
        paragraphAdapter.notifyDataSetChanged()
    }

    private val paragraphAdapter by lazy {
        ParagraphAdapter()
    }

    companion object {
        private const val INDEX = "INDEX"
        private const val TOTAL = "TOTAL"
        private const val ITEM = "item"
        private const val STATE_FLAG = "stateFlag"
        private const val KEY = "key"

        @JvmStatic
        fun newInstance(index: String, total: String, stateFlag: String, key: String): TikuParagraphChoiceItemFragment {
            val fragment = TikuParagraphChoiceItemFragment()
            val bundle = Bundle()
            bundle.putSerializable(INDEX, index)
            bundle.putSerializable(TOTAL, total)
            bundle.putString(STATE_FLAG, stateFlag)
            bundle.putString(KEY, key)
            fragment.arguments = bundle
            return fragment
        }
    }
}
