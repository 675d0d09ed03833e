/*
 * Shows one exam choice question inside a parent KaoyanChoiceFragment. The question JSON is read
 * from MmkvUtils under a key passed in the arguments, parsed with Gson, and its options are handed
 * to a ChoiceAdapter in a RecyclerView. When the adapter reports a pick, the answer is written
 * into the matching question of the hosting KaoyanExamActivity's answerList and saved through
 * saPaperAnswer. The parent fragment then moves on unless the question type is "2". State "3"
 * hides the label icon and shows the analysis in a WebView.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.exam

import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.libxhnet.oldapi.bean.AnswerItem
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.example.libxhnet.oldapi.bean.QuestionInfoItem
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import kotlinx.android.synthetic.main.fragment_kaoyan_choice_item.*
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.base.OnProgress
import britetec.com.xinghuo_daying.ui.dialog.DDialog
import britetec.com.xinghuo_daying.ui.exercise.detail.ExerciseDetailPresenter

class KaoyanChoiceItemFragment : LifeV4Fragment<ExerciseDetailPresenter>() {

    /**
     * Public fields that stay empty until initData copies them from the loaded question.
     */
    var qSort = ""
    var questionKey = ""
    private lateinit var adapter: ChoiceAdapter
    private var itemData: QuestionInfo? = null
    private var dDialog: DDialog? = null
    private var submitFlag = false

    /**
     * Captures the host activity on first access and keeps that value afterwards.
     */
    private val parentActivity: FragmentActivity? by lazy {
        activity
    }
    private var jiexi=false
    /**
     * Throws ClassCastException if the parent is not a KaoyanChoiceFragment, and it is only
     * reached when an answer is picked.
     */
    private val parentChoiceFragment: KaoyanChoiceFragment by lazy {
        parentFragment as KaoyanChoiceFragment
    }
    /**
     * Defaults to "1" when the argument is absent; the value "3" switches the page to the analysis
     * view.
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

    override fun getLayoutResId(): Int = R.layout.fragment_kaoyan_choice_item

    override fun getPresenter() = ExerciseDetailPresenter(this)

    override fun initData() {
        val gson =
            GsonBuilder()
                .disableHtmlEscaping() //默认是GSON把HTML 转义的
                .create()
        // All setup happens inside this block, so without arguments the list, title and WebView
        // are left unfilled.
        arguments?.let { bundle ->
            itemData = gson.fromJson(
                MmkvUtils.getInstance().get_common("KaoyanChoiceItemFragment" + key),
                QuestionInfo::class.java
            )
            qSort = itemData?.sort ?: ""
            questionKey = itemData?.questionKey?:""
            var index = bundle.getString(INDEX)
            val total = bundle.getString(TOTAL)
            // Round-trips item through JSON to get a typed List<QuestionInfoItem>, whatever the
            // field's declared type.
            val items =gson.fromJson(
                    gson.toJson(itemData?.item),
                    object : TypeToken<List<QuestionInfoItem>>() {}.type
                ) as List<QuestionInfoItem>
            val stem = itemData?.stem!!
            // For each pick, the adapter callback first records the answer and then may advance.
            adapter =
                ChoiceAdapter(stem, questionType) { answer, isAnswer ->
                    initAnswer(answer)
                    // Questions of type "2" stay on this page after a pick; every other type asks
                    // the parent to go to the next question.
                    if (itemData?.questionType != "2") {
                        parentChoiceFragment.goNext()
                    }
                }

            rlv_choices.layoutManager = LinearLayoutManager(context)
            rlv_choices.adapter = adapter
            // Restores an earlier answer so the selection shows again when the question is
            // revisited.
            itemData?.let { data ->
                if (data.useranswer.isNotEmpty()) {
                    adapter.setOrder(data.useranswer)
                }
            }
            // The state is passed before setData, so the items are bound with it already set.
            adapter.setStateFlag(stateFlag)
            if (stateFlag == "3") {
                iv_label.visibility = View.GONE
                web_view.visibility = View.VISIBLE
                // Prefixes the analysis with a blue heading, wraps it as a full page via format
                // and loads it with a null base URL.
                var text = "<p style='color:#008AFF'>解析</p>${itemData?.analyze}"
                text = format(text)
                web_view.loadDataWithBaseURL(null, text, "text/html", "utf-8", null);
            } else {
                iv_label.visibility = View.VISIBLE
                web_view.visibility = View.GONE
            }
            adapter.setData(items)
            // Types "1" and "2" get an empty title. Any other type shows the material title, e.g.
            // index "3" and total "10" give "材料题 3/10" with the 3 enlarged in blue.
            if (questionType == "1" || questionType == "2") {
                tv_title.text = ""
            } else {
                tv_title.text = Html.fromHtml("材料题 <font color='#4c84ff'><big>$index</big></font>/$total")
            }
        }
    }

    private fun analyzeText(analyze: String, order: String): String {
        var text = analyze
        if (!analyze.contains("<p>正确答案：")) {
            text = "<p>正确答案：${itemData?.rightanswer}</p>$analyze"
        }
        if (analyze.contains("<p>您选择的答案：</p>")) {
            text = text.replace("<p>您选择的答案：</p>", "<p>您选择的答案：$order</p>")
        } else {
            text = "<p>您选择的答案：$order</p>$text"
        }
        return text
    }

    /**
     * Builds a full HTML page around the fragment with a fixed, non-zoomable viewport and images
     * stretched to full width.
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

    /**
     * Sets the same label visibility rule as initData, based only on stateFlag.
     */
    override fun configView(view: View) {
        if (stateFlag == "3") {
            iv_label.visibility = View.GONE
        } else {
            iv_label.visibility = View.VISIBLE
        }
    }

    override fun handleEvent() {
        super.handleEvent()
        // Each tap flips the selected state and mirrors it into the exam's answer list.
        iv_label.setOnClickListener {
            iv_label.isSelected = !iv_label.isSelected
            changeLabel(iv_label.isSelected)
        }

    }

    /**
     * Works only when the host is KaoyanExamActivity: it marks the exam as done, replaces the
     * question's answers with a single AnswerItem, saves it and stops at the first matching
     * questionKey.
     */
    private fun initAnswer(answer: String) {
        if (parentActivity is KaoyanExamActivity) {
            (parentActivity as KaoyanExamActivity).done = true
            val answerItems = mutableListOf<AnswerItem>()
            answerItems.add(AnswerItem("1", answer, ""))
            for (item in (parentActivity as KaoyanExamActivity).answerList) {
                for (question in item.qList) {
                    // The !! throws if no question data was loaded.
                    if (question.questionKey == itemData?.questionKey!!) {
                        question.haveDone = true
                        question.answers.clear()
                        question.answers.addAll(answerItems)
                        (parentActivity as KaoyanExamActivity).saPaperAnswer(question)
                        return
                    }
                }
            }
        }
    }

    /**
     * Uses the same search by questionKey as initAnswer, but only sets labelFlag in memory without
     * calling saPaperAnswer.
     */
    private fun changeLabel(flag: Boolean) {
        if (parentActivity is KaoyanExamActivity) {
            for (item in (parentActivity as KaoyanExamActivity).answerList) {
                for (question in item.qList) {
                    if (question.questionKey == itemData?.questionKey!!) {
                        question.labelFlag = flag
                        return
                    }
                }
            }
        }
    }

    companion object {
        private const val INDEX = "INDEX"
        private const val TOTAL = "TOTAL"
        private const val STATE_FLAG = "stateFlag"
        private const val KEY = "key"
        private const val QUESTION_TYPE = "questionType"
        private const val ITEM = "item"

        /**
         * Packs the values that initData and the lazy fields read back; index and total are stored
         * as Serializable Strings and read with getString.
         */
        @JvmStatic
        fun newInstance(
            index: String,
            total: String,
            stateFlag: String,
            key: String,
            questionType: String
        ) = KaoyanChoiceItemFragment().apply {

            arguments = Bundle().apply {
                putSerializable(INDEX, index)
                putSerializable(TOTAL, total)
                putString(STATE_FLAG, stateFlag)
                putString(KEY, key)
                putString(QUESTION_TYPE, questionType)
            }
        }
    }


}
