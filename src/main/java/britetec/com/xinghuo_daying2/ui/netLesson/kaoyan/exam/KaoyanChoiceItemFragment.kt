/*
 * Shows one exam question, either single or multiple choice, inside a parent KaoyanChoiceFragment.
 * The question is read as JSON from MMKV under a key passed in the arguments, parsed with Gson,
 * and its options are shown through ChoiceAdapter in rlv_choices. Picking an answer writes it into
 * the host KaoyanExamActivity's answerList, saves it with saPaperAnswer and may move the parent to
 * the next question. When stateFlag is "3", the analysis is shown in a web view; otherwise a label
 * toggle is shown, and its state is kept in the same answerList.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam

import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.libxhnet.oldapi.bean.AnswerItem
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.example.libxhnet.oldapi.bean.QuestionInfoItem
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.widgets.DDialog
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import kotlinx.android.synthetic.main.fragment_kaoyan_choice_item.*
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailPresenter

/**
 * 单选|多选
 */
class KaoyanChoiceItemFragment : LifeV4Fragment<ExerciseDetailPresenter>() {
    companion object {

        private const val INDEX = "INDEX"
        private const val TOTAL = "TOTAL"
        private const val ITEM = "item"
        private const val STATE_FLAG = "stateFlag"
        private const val KEY = "key"
        private const val QUESTION_TYPE = "questionType"

        /**
         * Only the storage key for the question goes into the bundle, not the question itself.
         * index and total are stored with putSerializable but read back with getString, which
         * works because both are Strings.
         */
        @JvmStatic
        fun newInstance(index: String, total: String, stateFlag: String, key: String, questionType: String) =
                KaoyanChoiceItemFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable(INDEX, index)
                        putSerializable(TOTAL, total)
                        putString(STATE_FLAG, stateFlag)
                        putString(KEY, key)
                        putString(QUESTION_TYPE, questionType)
                    }
                }
    }

    override fun getPresenter(): ExerciseDetailPresenter {
        return ExerciseDetailPresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_kaoyan_choice_item
    }

    /**
     * The cast runs lazily, the first time goNext is needed, so it fails then if the parent is not
     * a KaoyanChoiceFragment.
     */
    private val kaoyanParentFragment: KaoyanChoiceFragment
            by lazy { parentFragment as KaoyanChoiceFragment }
    private var itemData: QuestionInfo? = null
    /**
     * Defaults to "1" when the argument is missing; "3" is the mode that shows the analysis.
     */
    private val stateFlag: String by lazy {
        arguments?.getString(STATE_FLAG) ?: "1"
    }
    private val key: String by lazy {
        arguments?.getString(KEY) ?: ""
    }
    private val questionType: String by lazy {
        arguments?.getString(QUESTION_TYPE) ?: ""
    }
    /**
     * Both stay empty until initData has parsed the stored question.
     */
    var qSort = ""
    var questionKey = ""
    private val parentActivity by lazy {
        activity
    }
    /**
     * Assigned in initData, so it must not be used before initData runs.
     */
    private lateinit var adapter: ChoiceAdapter
    private var dDialog: DDialog? = null
    private var jiexi = false
    private var submitFlag = false
    override fun initData() {
        val gson: Gson = GsonBuilder().disableHtmlEscaping().create()
        arguments?.run {
            // The stored JSON must exist: if itemData or its stem is null, the stem!! below
            // throws.
            itemData = gson.fromJson(MmkvUtils.getInstance().get_common("KaoyanChoiceItemFragment$key"), QuestionInfo::class.java)
            qSort = itemData?.sort ?: ""
            questionKey = itemData?.questionKey ?: ""
            val index = getString(INDEX)
            val total = getString(TOTAL)
            // Serializes item and parses it back as List<QuestionInfoItem>, giving the adapter a
            // typed list.
            val quInfoItem = gson.fromJson<List<QuestionInfoItem>>(
                    gson.toJson(itemData?.item), object : TypeToken<List<QuestionInfoItem?>?>() {}.type)
            // Auto-advance checks the stored question's own questionType, not the questionType
            // argument.
            adapter = ChoiceAdapter(itemData?.stem!!, questionType) { answer, isAnswer ->
                initAnswer(answer)
                // 题型为"2"时选择后不自动跳到下一题
                if (!"2".equals(itemData?.questionType)) {
                    kaoyanParentFragment.goNext()
                }
            }
            rlv_choices.layoutManager = LinearLayoutManager(context)
            rlv_choices.adapter = adapter
            val info = itemData
            // Restores an earlier answer into the adapter before setData, so the previous choice
            // shows as selected.
            if (info != null && info.useranswer.isNotEmpty()) {
                adapter.order = info.useranswer
            }
            adapter.stateFlag = stateFlag
            //根据标志位去判断是否显示解析
            if (stateFlag == "3") {
                iv_label.visibility = View.GONE

                web_view.visibility = View.VISIBLE
                // The HTML is wrapped by format, which adds the viewport and the image-width
                // style.
                web_view.loadDataWithBaseURL(null, format("<p style='color:#008AFF'>解析</p>${itemData?.analyze}"),
                        "text/html", "utf-8", null)
            } else {
                iv_label.visibility = View.VISIBLE
                // Reads the saved label from the activity's answerList, so the toggle survives
                // when the fragment is recreated.
                iv_label.isSelected = savedLabel()
                web_view.visibility = View.GONE
            }
            adapter.setData(quInfoItem)
            // Types "1" and "2" get no title; any other type is shown as a material question with
            // a position such as "3/10".
            if (questionType == "1" || questionType == "2") {
                tv_title.text = ""
            } else {
                tv_title.text = Html.fromHtml("材料题 <font color='#4c84ff'><big>$index</big></font>/$total")
            }
        }
    }

    /**
     * Makes sure the answer lines exist. For example, with analyze "<p>x</p>", order "A" and
     * rightanswer "B", the result is "<p>您选择的答案：A</p><p>正确答案：B</p><p>x</p>". If analyze already
     * has an empty "your answer" paragraph, order is written into it in place.
     */
    private fun analyzeText(analyze: String, order: String): String {
        var text = analyze
        if (!analyze.contains("<p>正确答案：")) {
            text = "<p>正确答案：${itemData?.rightanswer}</p>$analyze"
        }
        return if (analyze.contains("<p>您选择的答案：</p>")) {
            text.replace("<p>您选择的答案：</p>", "<p>您选择的答案：$order</p>")
        } else {
            "<p>您选择的答案：$order</p>$text"
        }
    }

    /**
     * Wraps an HTML fragment in a full document with a fixed, non-zoomable viewport, so images fit
     * the screen width.
     */
    fun format(data: String): String {
        return """<!doctype html>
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
$data</body>
</html>"""
    }

    override fun configView(view: View) {
        if (stateFlag == "3") {
            iv_label.visibility = View.GONE
        } else {
            iv_label.visibility = View.VISIBLE
        }
    }

    override fun handleEvent() {
        super.handleEvent()
        // Toggles the label and writes the new state back to the activity.
        iv_label.setOnClickListener {
            iv_label.isSelected = !iv_label.isSelected
            changeLabel(iv_label.isSelected)
        }

    }

    /**
     * Acts only when the host is KaoyanExamActivity. It replaces the answers of the first question
     * whose questionKey matches with one AnswerItem holding v, then saves it. The return leaves
     * initAnswer itself, so later groups are not searched; if nothing matches, nothing is saved.
     */
    private fun initAnswer(v: String) {
        if (parentActivity is KaoyanExamActivity) {
            (parentActivity as KaoyanExamActivity).apply {
                isDone = true
                val answerItems = arrayListOf<AnswerItem>().apply {
                    add(AnswerItem("1", v, ""))
                }
                answerList.forEach {
                    it.qList.forEach { question ->
                        if (question.questionKey == itemData?.questionKey!!) {
                            question.apply {
                                haveDone = true
                                answers.clear()

                                answers.addAll(answerItems)
                            }
                            saPaperAnswer(question)
                            return
                        }

                    }
                }
            }
        }
    }

    /**
     * Returns the label of the first question whose key matches; a null labelFlag counts as false,
     * and false is also returned outside KaoyanExamActivity.
     */
    private fun savedLabel(): Boolean {
        if (parentActivity is KaoyanExamActivity) {
            (parentActivity as KaoyanExamActivity).answerList.forEach {
                it.qList.forEach { question ->
                    if (question.questionKey == itemData?.questionKey) {
                        return question.labelFlag == true
                    }
                }
            }
        }
        return false
    }

    /**
     * Sets labelFlag on the first question whose key matches, then returns at once; if no key
     * matches, nothing changes.
     */
    private fun changeLabel(v: Boolean) {
        if (parentActivity is KaoyanExamActivity) {
            (parentActivity as KaoyanExamActivity).apply {
                answerList.forEach {
                    it.qList.forEach { question ->
                        if (question.questionKey == itemData?.questionKey!!) {
                            question.labelFlag = v
                            return
                        }

                    }
                }
            }
        }
    }

}
