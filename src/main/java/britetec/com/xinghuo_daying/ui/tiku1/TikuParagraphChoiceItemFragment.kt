/*
 * Shows one paragraph-choice question inside a parent TikuParagraphChoiceFragment. initData reads
 * the question JSON cached in MMKV under the key argument and builds a ParagraphChoiceAdapter for
 * its options and a ParagraphAdapter for the header navigation. It then sets view visibility by
 * the stateFlag argument. When the adapter reports a choice, initAnswer sends it to the parent
 * fragment and, under TikuExamActivity, into the activity's answer list before saving; the
 * callback then either shows the analysis WebView or calls the parent's goNext. handleEvent wires
 * the analysis toggles, the label button and the removal dialogs, and relies on initData having
 * created the adapter.
 */
package britetec.com.xinghuo_daying.ui.tiku1

import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.example.libxhnet.oldapi.bean.AnswerItem
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.example.libxhnet.oldapi.bean.QuestionInfoItem
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import kotlinx.android.synthetic.main.fragment_paragraph_choice_item.*
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.ui.dialog.DDialog
import britetec.com.xinghuo_daying.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying.ui.index.demos.wdebiji.TDemo4Fragment0

class TikuParagraphChoiceItemFragment : LifeV4Fragment<ExerciseDetailPresenter>() {

    /**
     * Parsed from MMKV in initData; the adapter construction reads stem with !!, so a cache miss
     * throws there.
     */
    private var itemData: QuestionInfo?= null
    private lateinit var adapter: ParagraphChoiceAdapter
    /**
     * Whether the analysis is showing; every change is passed to adapter.setJiexi, and both
     * tv_lianxi and tv_error_collect_1 flip the same flag.
     */
    private var jiexi = false

    private val parentActivity by lazy { activity }
    /**
     * Lazy cast, resolved on first use; it throws if the parent is not a
     * TikuParagraphChoiceFragment.
     */
    private val choiceParentFragment by lazy { parentFragment as TikuParagraphChoiceFragment }

    /**
     * Both are copied from itemData in initData and stay empty until then.
     */
    var qSort: String = ""
    var questionKey: String = ""

    /**
     * Branch values seen in this class: "0" view mode, "3" paper view, "4" and "5" error-set and
     * collection modes; any other value, including the default "1", takes the answering layout
     * with the label visible.
     */
    private val stateFlag by lazy { 
        arguments?.getString(STATE_FLAG) ?: "1" }
    /**
     * Appended to "TikuParagraphChoiceItemFragment" to form the MMKV entry name read in initData.
     */
    private val key by lazy { arguments?.getString(KEY) ?: "" }

    override fun getPresenter() = ExerciseDetailPresenter(this)

    override fun configView(view: View?) {

    }

    override fun getLayoutResId() = R.layout.fragment_paragraph_choice_item

    private lateinit var dDialog: DDialog

    override fun initData() {
        //标签布局
        val builder = ChipsLayoutManager.newBuilder(context)
        builder.setOrientation(1)
        rlv_question.layoutManager = builder.build()
        var gson = GsonBuilder().disableHtmlEscaping().create()
        arguments?.let {
            itemData = gson.fromJson(MmkvUtils.getInstance().get_common("TikuParagraphChoiceItemFragment" + key),
                QuestionInfo::class.java)

            qSort = itemData?.sort ?: ""
            questionKey = itemData?.questionKey ?: ""
            // newInstance stores INDEX and TOTAL with putSerializable, but the values are Strings,
            // so getString reads them back.
            val questionNumNum = it.getString(INDEX)
            val questionTotalNum = it.getString(TOTAL)
            val itemList: List<QuestionInfoItem>? = gson.fromJson(gson.toJson(itemData?.item), object : TypeToken<List<QuestionInfoItem>>() {}.type)
            // The callback first records the answer through initAnswer, then chooses by stateFlag
            // whether to show the analysis or move to the next question.
            adapter = ParagraphChoiceAdapter(itemData?.stem!!) { answer, isAnswer ->
                initAnswer(answer)
                // In modes "4" and "5", an isAnswer other than "1" opens the analysis and stays on
                // this question; "1" falls through to goNext.
                if (stateFlag == "4" || stateFlag == "5") {
                    if (isAnswer != "1") {
                        jiexi = true
                        adapter.setJiexi(jiexi)
                        if (jiexi) {
                            var content = format("<p style='color:#008AFF'>解析</p>" + analyzeText(itemData?.analyze.orEmpty(), adapter.getOrder()))
                            wv_jiexi.loadDataWithBaseURL(null, content, "text/html", "utf-8", null)
                            wv_jiexi.visibility = View.VISIBLE
                            tv_error_collect_1.text = "返回答题"
                        }
                        // Leaves only the lambda, so goNext below is skipped for this answer.
                        return@ParagraphChoiceAdapter
                    }
                    if (stateFlag == "4") {
                    }
                    //前往下一题
                    choiceParentFragment.goNext()
                } else if (stateFlag == "0") {
                    //视图
                    jiexi = true
                    adapter.setJiexi(jiexi)
                    if (jiexi) {
                        var content = format("<p style='color:#008AFF'>解析</p>" + analyzeText(itemData?.analyze.orEmpty(), adapter.getOrder()))
                        wv_jiexi.loadDataWithBaseURL(null, content, "text/html", "utf-8", null)
                        wv_jiexi.visibility = View.VISIBLE
                        ll_lianxi.visibility = View.GONE
                    }
                    //前往下一题
                    choiceParentFragment.goNext()
                } else {
                    //前往下一题
                    choiceParentFragment.goNext()
                }
            }
            rlv_choices.layoutManager = LinearLayoutManager(context)
            rlv_choices.adapter = adapter
            // The flag is set before setData so the adapter knows the mode when the rows are
            // bound.
            adapter.setStateFlag(stateFlag)
            itemData?.let {
                // A saved answer is pushed to the parent through changeOption and set as the
                // adapter's order, so reopening the question shows the earlier choice;
                // questionKey!! throws if the key is null.
                if (it.useranswer.isNotEmpty()) {
                    //加载答案
                    choiceParentFragment.changeOption(it.questionKey!!, it.useranswer)
                    adapter.setOrder(it.useranswer)
                }
            }
            adapter.setData(itemList)
            // Renders for example "客观题 3/10" with the index in larger blue text.
            tv_title.text = Html.fromHtml("客观题 <font color=\'#5a81f6\'><big>$questionNumNum</big></font>/$questionTotalNum")

            // Mode "3" shows the raw analyze text at once, without analyzeText, so no "your
            // answer" or correct-answer line is added.
            if (stateFlag == "3") {
                //查看试卷
                iv_label.visibility = View.GONE
                ll_lianxi.visibility = View.GONE
                ll_error_collect.visibility = View.GONE
                wv_jiexi.visibility = View.VISIBLE
                var content = format("<p style='color:#008AFF'>解析</p>" + itemData?.analyze.orEmpty())
                wv_jiexi.loadDataWithBaseURL(null, content, "text/html", "utf-8", null)

            } else if (stateFlag == "0") {
                //视图
                wv_jiexi.visibility = View.GONE
                ll_lianxi.visibility = View.VISIBLE
                ll_error_collect.visibility = View.GONE
                // Mode "0" opens the analysis at load only when an answer is already saved, also
                // using the raw analyze text.
                if (!TextUtils.isEmpty(itemData?.useranswer)) {
                    jiexi = true
                    adapter.setJiexi(jiexi)
                    if (jiexi) {
                        var content = format("<p style='color:#008AFF'>解析</p>" + itemData?.analyze.orEmpty())
                        wv_jiexi.loadDataWithBaseURL(null, content, "text/html", "utf-8", null)
                        wv_jiexi.visibility = View.VISIBLE
                        ll_lianxi.visibility = View.GONE
                    }
                }
            } else if (stateFlag == "4") {
                //判断是否是移除错题集, false是取消收藏
                iv_label.visibility = View.GONE
                wv_jiexi.visibility = View.GONE
                ll_lianxi.visibility = View.GONE
                ll_error_collect.visibility = View.VISIBLE
                tv_error_collect_2.text = "移出错题集"
            } else if (stateFlag == "5") {
                iv_label.visibility = View.GONE
                wv_jiexi.visibility = View.GONE
                ll_lianxi.visibility = View.GONE
                ll_error_collect.visibility = View.VISIBLE
                tv_error_collect_2.text = "取消收藏"
            } else {
                iv_label.visibility = View.VISIBLE
                wv_jiexi.visibility = View.GONE
                ll_lianxi.visibility = View.GONE
                ll_error_collect.visibility = View.GONE
            }

            //头部试题导航
            if (requireParentFragment().isAdded && requireParentFragment() != null && requireParentFragment() is TikuParagraphChoiceFragment) {
                paragraphAdapter.count = (requireParentFragment() as TikuParagraphChoiceFragment).dataList.size
                paragraphAdapter.data = (requireParentFragment() as TikuParagraphChoiceFragment).dataList
                paragraphAdapter.stateFlag = stateFlag
                rlv_question.adapter = paragraphAdapter
            }
            var mineNote = MmkvUtils.getInstance().get_common("我的笔记", "")
            // Only when the MMKV value "我的笔记" holds that same string is a notes fragment embedded:
            // the JSON under "key" gains materialKey and questionKey, is written back, the bottom
            // bar is hidden and TDemo4Fragment0 is added to container_framelayout1.
            if (mineNote == "我的笔记") {
                // This local key shadows the fragment's key property.
                var key = MmkvUtils.getInstance().get_common("key")
                gson = GsonBuilder().disableHtmlEscaping().create()
                val obj = gson.fromJson(key, JsonObject::class.java)
                obj.addProperty("materialKey",itemData?.groupKey ?: "")
                obj.addProperty("questionKey", this.questionKey)
                MmkvUtils.getInstance().set_common("key", gson.toJson(obj))
                rl_bottom.visibility = View.GONE
                val bundle = Bundle()
                bundle.putString("name", "我的笔记")
                bundle.putInt("rvitem", 1)
                bundle.putInt("from", 1)
                bundle.putInt("title_vis", 0)
                val transaction = childFragmentManager.beginTransaction()
                val fragment = TDemo4Fragment0.newInstance(bundle)
                transaction.add(R.id.container_framelayout1, fragment!!, TDemo4Fragment0::class.java.name)
                    .show(fragment).commit()
            }
        }

    }

    //用于答案格式差异的处理
    private fun analyzeText(analyze: String, order: String): String {
        var analyze = analyze
        if (!analyze.contains("<p>正确答案：")) {
            analyze = "<p>正确答案：" + itemData?.rightanswer + "</p>" + analyze
        }
        if (analyze.contains("<p>您选择的答案：</p>")) {
            analyze = analyze.replace("<p>您选择的答案：</p>", "<p>您选择的答案：$order</p>")
        } else {
            analyze = "<p>您选择的答案：$order</p>$analyze"
        }
        return analyze
    }

    /**
     * Lazy so the same instance survives until changeAdapter refreshes it.
     */
    private val paragraphAdapter by lazy { ParagraphAdapter() }

    companion object {
        private val TOTAL = "TOTAL"
        private val STATE_FLAG = "stateFlag"
        private val KEY = "key"
        private val INDEX = "INDEX"
        private val ITEM = "item"
        @JvmStatic
        fun newInstance(index: String, total: String, stateFlag: String, key: String): TikuParagraphChoiceItemFragment {
            var fragment = TikuParagraphChoiceItemFragment()
            val bundle = Bundle()
            bundle.putSerializable(INDEX, index)
            bundle.putSerializable(TOTAL, total)
            bundle.putString(STATE_FLAG, stateFlag)
            bundle.putString(KEY, key)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Wraps an HTML fragment in a full page with a fixed, non-zoomable device-width viewport, 13px
     * text and images scaled to full width.
     */
    fun format(data: String): String {
        val html: String = "<!doctype html>\n" +
                "<html>\n" +
                "<head>\n" +
                "<meta charset=\"utf-8\">\n" +
                "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no\" />\n" +
                "<style>\n" +
                "*{margin:5; padding:25;font-size:13px;color:#222222;}\n" +
                "img { width: 100%; }\n" +
                "</style>\n" +
                "</head>\n" +
                "\n" +
                "<body>\n" +
                data + "</body>\n" +
                "</html>"
        return html
    }

    override fun handleEvent() {
        super.handleEvent()
        iv_label.setOnClickListener {
            //收藏
            iv_label.isSelected = !iv_label.isSelected
            changeLabel(iv_label.isSelected)
        }
        tv_lianxi.setOnClickListener {
            // Shares jiexi with tv_error_collect_1; the analysis is rebuilt on every open from the
            // adapter's current order, so a changed choice is reflected.
            jiexi = !jiexi

            adapter.setJiexi(jiexi)
            if (jiexi) {
                var content = format("<p style='color:#008AFF'>解析</p>" + analyzeText(itemData?.analyze.orEmpty(), adapter.getOrder()))
                wv_jiexi.loadDataWithBaseURL(null, content, "text/html", "utf-8", null)
                wv_jiexi.visibility = View.VISIBLE
                tv_lianxi.text = "返回答题"
            } else {
                wv_jiexi.visibility = View.GONE
                tv_lianxi.text = "查看解析"
            }
        }
        tv_error_collect_1.setOnClickListener {
            jiexi = !jiexi
            adapter.setJiexi(jiexi)
            if (jiexi) {
                var content = format("<p style='color:#008AFF'>解析</p>" + analyzeText(itemData?.analyze.orEmpty(), adapter.getOrder()))
                wv_jiexi.loadDataWithBaseURL(null, content, "text/html", "utf-8", null)
                wv_jiexi.visibility = View.VISIBLE
                tv_error_collect_1.text = "返回答题"
            } else {
                wv_jiexi.visibility = View.GONE
                tv_error_collect_1.text = "查看解析"
            }
        }
        // dDialog is assigned before show, so the button lambdas that dismiss it always see the
        // current dialog.
        tv_error_collect_2.setOnClickListener {
            if (stateFlag == "4") {
                dDialog = DDialog(requireActivity())
                    .setMessage("因题型特殊，该操作会整体移出当前大题，是否移出？")
                    .setNegativeButton("取消") { _ ->
                        dDialog.dismiss()
                    }
                    .setPositiveButton("移出") { _ ->
                        dDialog.dismiss()
                        choiceParentFragment.removeError()
                    }
                dDialog.show()
            } else if (stateFlag == "5") {
                dDialog = DDialog(requireActivity()).setMessage("确定要取消收藏吗？")
                    .setNegativeButton("取消") { _ ->
                        dDialog.dismiss()
                    }
                    .setPositiveButton("确定") { _ ->
                        dDialog.dismiss()
                        choiceParentFragment.removeCollect()
                    }
                dDialog.show()
            }
        }
    }

    /**
     * Linear search over every answer group's qList; only the first question with a matching key
     * is updated, and nothing happens outside TikuExamActivity.
     */
    private fun changeLabel(selected: Boolean) {
        if (parentActivity is TikuExamActivity) {
            for (answer in (parentActivity as TikuExamActivity).answerList) {
                for (question in answer.qList) {
                    if (question.questionKey == itemData?.questionKey!!) {
                        question.setLabelFlag(selected)
                        return
                    }
                }
            }
        }
    }

    /**
     * In TikuExamActivity the parent option is updated, the activity is marked done, and the
     * matching question's answers are replaced by a single AnswerItem("1", answer, "") before
     * saPaperAnswer saves it; in TikuExamErrorAndCollectActivity only the parent option is
     * updated.
     */
    private fun initAnswer(answer: String) {
        if (parentActivity is TikuExamActivity) {
            choiceParentFragment.changeOption(itemData?.questionKey!!, answer)
            (parentActivity as TikuExamActivity).setDone(true)
            // Built before the loop because the loop variable named answer shadows the parameter.
            var answerList = ArrayList<AnswerItem>()
            answerList.add(AnswerItem("1", answer, ""))
            for (answer in (parentActivity as TikuExamActivity).answerList) {
                for (question in answer.qList) {
                    if (question.questionKey == itemData?.questionKey!!) {
                        question.setHaveDone(true)
                        question.answers.clear()
                        question.answers.addAll(answerList)
                        (parentActivity as TikuExamActivity).saPaperAnswer(question)
                        return
                    }
                }
            }
        } else if (parentActivity is TikuExamErrorAndCollectActivity) {
            choiceParentFragment.changeOption(itemData?.questionKey!!, answer)
        }
    }

    /**
     * Lets the parent redraw the header navigation after answers change.
     */
    public fun changeAdapter() {
        paragraphAdapter.notifyDataSetChanged()
    }

}
