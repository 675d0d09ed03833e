/*
 * Shows one objective question inside a parent TikuChoiceFragment and records the user's answer.
 * initData reads the question as JSON from MMKV under "TikuChoiceItemFragment"+key, builds a
 * ChoiceAdapter for its options, and shows or hides widgets according to stateFlag. When the
 * adapter reports a choice, initAnswer writes it into the hosting TikuExamActivity's answer list.
 * stateFlag then decides whether the analysis WebView opens, the question leaves the error set, or
 * the parent moves on with goNext. In mode "4" the analysis toggle and the chosen order are kept
 * in MMKV under "errorJiexi"+key and "errorOrder"+key, so a later initData pass can restore them,
 * and onDestroy clears them.
 */
package britetec.com.xinghuo_daying2.ui.tiku1

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.example.libxhnet.EventMsg2
import com.example.libxhnet.oldapi.bean.AnswerItem
import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.example.libxhnet.oldapi.bean.QuestionInfoItem
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.widgets.DDialog
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

import kotlinx.android.synthetic.main.fragment_tiku_choice_item.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.dip

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying2.ui.tiku1.fragments.TDemo4Fragment0

class TikuChoiceItemFragment : LifeV4Fragment<ExerciseDetailPresenter>() {


    /**
     * 当前父Activity
     */
    private val parentActivity by lazy { activity }
    /**
     * 当前父Fragment
     */
    private val tikuParentFragment by lazy { parentFragment as TikuChoiceFragment }

    /**
     * 页面状态：4 错题集，5 收藏，默认 1
     */
    private val stateFlag by lazy {
        // Compared as a string against "0", "2", "3", "4" and "5" throughout; any other value,
        // including the default "1", gets the plain answering layout with the label icon visible.
        arguments?.getString(STATE_FLAG) ?: "1"
    }
    /**
     * 缓存数据的key
     */
    private val key by lazy {
        // Suffix for every MMKV entry this fragment touches: the question JSON, the parent frame
        // JSON, and the error-mode jiexi/order cache.
        arguments?.getString(KEY) ?: ""
    }
    /**
     * 试题sort
     */
    var qSort = ""
    /**
     * 试题key
     */
    var questionKey = ""
    /**
     * 当前item
     */
    private var itemData: QuestionInfo? = null
    /**
     * 客观题适配器
     */
    private lateinit var adapter: ChoiceAdapter
    /**
     * Set after the first removeError call in mode "4", so answering the same question again does
     * not call removeError a second time.
     */
    private var submitFlag = false
    /**
     * Whether the analysis is shown; every change is pushed to the adapter through setJiexi so
     * option rendering matches the WebView.
     */
    private var jiexi: Boolean = false
    /**
     * Counts initData calls on this instance; the cache clearing below needs 0 and the cache
     * restore near the end needs more than 1, so only a repeated initData restores state.
     */
    private var num = 0
    /**
     * 弹窗
     */
    private lateinit var dDialog: DDialog

    companion object {
        private const val INDEX = "INDEX"
        private const val TOTAL = "TOTAL"
        private const val ITEM = "item"
        private const val STATE_FLAG = "stateFlag"
        private const val KEY = "key"

        /**
         * index and total are only read back to build the title as index/total; stateFlag and key
         * control the mode and the MMKV lookups.
         */
        @JvmStatic
        fun newInstance(index: String, total: String, stateFlag: String, key: String): TikuChoiceItemFragment {
            val f = TikuChoiceItemFragment()//creating new instance of Fragment
            val args = Bundle()//bundle for carrying arguments
            args.putSerializable(INDEX, index)
            args.putSerializable(TOTAL, total)
            args.putString(STATE_FLAG, stateFlag)
            args.putString(KEY, key)
            f.arguments = args//setting bundle to arguments of fragment
            return f
        }
    }

    override fun getLayoutResId() = R.layout.fragment_tiku_choice_item

    /**
     * Only the label icon is set here; initData later sets it again for modes "3", "4", "5" and
     * the default.
     */
    override fun configView(view: View) {
        if (stateFlag == "2" || stateFlag == "3") {
            iv_label.visibility = View.GONE
        } else {
            iv_label.visibility = View.VISIBLE
        }
    }
    /**
     * Clearing the error cache means a new instance for the same key starts without the old toggle
     * or order; unregistering pairs with the registration in onStart.
     */
    override fun onDestroy() {
        MmkvUtils.getInstance().set_common("errorJiexi" + key, "")
        MmkvUtils.getInstance().set_common("errorOrder" + key, "")
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
    override fun initData() {
        /*错题集*/
        if (stateFlag == "4") {
            // Clears only on the first call, because num is incremented after this check.
            if (num == 0) {
                MmkvUtils.getInstance().set_common("errorJiexi" + key, "")
                MmkvUtils.getInstance().set_common("errorOrder" + key, "")
            }
        }
        num++
        val gson = GsonBuilder().disableHtmlEscaping().create()
        arguments?.run {
            // The question comes from the MMKV cache, not from the arguments; arguments?.run only
            // requires a non-null bundle, and each later use of itemData falls back to an empty
            // string when it is null.
            itemData = gson.fromJson(MmkvUtils.getInstance().get_common("TikuChoiceItemFragment" + key), QuestionInfo::class.java)
            qSort = itemData?.sort ?: ""
            questionKey = itemData?.questionKey ?: ""
            val index = getString(INDEX)
            val total = getString(TOTAL)
            // Serializes itemData.item and parses it again to get a typed List<QuestionInfoItem>
            // for the adapter.
            val lis =
                gson.fromJson<List<QuestionInfoItem>>(
                    gson.toJson(this@TikuChoiceItemFragment.itemData?.item),
                    object : TypeToken<List<QuestionInfoItem>>() {

                    }.type
                )
            // The callback gets the joined answer string (bean), which is stored through
            // initAnswer, and an isAnalyze flag that chooses between opening the analysis and
            // moving on.
            adapter =
                ChoiceAdapter(this@TikuChoiceItemFragment.itemData?.stem ?: "", key, itemData?.questionKey
                    ?: "", itemData?.questionType ?: "") { bean: String, isAnalyze: String ->
                    initAnswer(bean)
                    // In the error and collection modes, any isAnalyze other than "1" opens the
                    // analysis in place instead of advancing.
                    if (stateFlag == "4" || stateFlag == "5") {
                        if (isAnalyze != "1") {
                            jiexi = true
                            adapter.setJiexi(jiexi)
                            if (jiexi) {
                                web_view.loadDataWithBaseURL(null, format("<p style='color:#008AFF'>解析</p>${analyzeText(itemData?.analyze ?: "", adapter.order)}"), "text/html", "utf-8", null)
                                web_view.visibility = View.VISIBLE
                                tv_error_collect_1.text = "返回答题"
                            }
                        } else {
                            // Only the error mode removes the question, via the activity with type
                            // "2", before moving to the next one.
                            if (stateFlag == "4") {
                                if (!submitFlag) {
                                    itemData?.run {
                                        (parentActivity as TikuExamErrorAndCollectActivity).removeError(questionKey, "2")
                                    }
                                    submitFlag = true
                                }
                            }
                            tikuParentFragment.goNext()
                        }
                        // Saved after every callback, so a later initData on this instance can
                        // restore the toggle and order.
                        if (stateFlag == "4") {
                            MmkvUtils.getInstance().set_common("errorJiexi" + key, "${jiexi}")
                            MmkvUtils.getInstance().set_common("errorOrder" + key, "${adapter.order}")
                        }
                    } else if (stateFlag == "0") {
                        jiexi = true
                        adapter.setJiexi(jiexi)
                        if (jiexi) {
                            web_view.loadDataWithBaseURL(null, format("<p style='color:#008AFF'>解析</p>${analyzeText(itemData?.analyze
                                                                                                                  ?: "", adapter.order)}"), "text/html", "utf-8", null)
                            web_view.visibility = View.VISIBLE
                            ll_lianxi.visibility = View.GONE
                        }
                        tikuParentFragment.goNext()
                    } else {
                        tikuParentFragment.goNext()
                    }
                }
            rlv_choices.layoutManager = LinearLayoutManager(context)
            rlv_choices.adapter = adapter
            // Puts a saved answer back into the adapter before the data and the header are set, so
            // the first render shows it.
            this@TikuChoiceItemFragment.itemData?.let {
                if (it.useranswer.isNotEmpty()) {
                    adapter.order = it.useranswer
                }
            }
            adapter.stateFlag = stateFlag
            //根据状态切换各控件的显隐
            if (stateFlag == "3") {
                iv_label.visibility = View.GONE
                //解析展示
                web_view.visibility = View.VISIBLE
                ll_lianxi.visibility = View.GONE
                ll_error_collect.visibility = View.GONE
                web_view.loadDataWithBaseURL(null, format("<p style='color:#008AFF'>解析</p>${this@TikuChoiceItemFragment.itemData?.analyze
                                                                                            ?: ""}"), "text/html", "utf-8", null)
            } else if (stateFlag == "0") {
                web_view.visibility = View.GONE
                ll_lianxi.visibility = View.VISIBLE
                ll_error_collect.visibility = View.GONE
                // In practice mode, a question that already has an answer opens straight into its
                // analysis.
                if (!TextUtils.isEmpty(this@TikuChoiceItemFragment.itemData?.useranswer)) {
                    jiexi = true
                    adapter.setJiexi(jiexi)
                    if (jiexi) {
                        web_view.loadDataWithBaseURL(null, format("<p style='color:#008AFF'>解析</p>${itemData?.analyze
                                                                                                    ?: ""}"), "text/html", "utf-8", null)
                        web_view.visibility = View.VISIBLE
                        ll_lianxi.visibility = View.GONE
                    }
                }
            } else if (stateFlag == "4") {
                web_view.visibility = View.GONE
                ll_lianxi.visibility = View.GONE
                iv_label.visibility = View.GONE
                ll_error_collect.visibility = View.VISIBLE
                tv_error_collect_2.text = "移出错题集"
            } else if (stateFlag == "5") {
                web_view.visibility = View.GONE
                ll_lianxi.visibility = View.GONE
                iv_label.visibility = View.GONE
                ll_error_collect.visibility = View.VISIBLE
                tv_error_collect_2.text = "取消收藏"
            } else {
                iv_label.visibility = View.VISIBLE
                web_view.visibility = View.GONE
                ll_lianxi.visibility = View.GONE
                ll_error_collect.visibility = View.GONE
            }

            // The parent's frame data decides the header; with no frame, only an empty stem hides
            // it.
            val bean = gson.fromJson<ExerciseFrameItem>(MmkvUtils.getInstance().get_common("TikuChoiceFragment" + key), ExerciseFrameItem::class.java)
            //处理stem的上下间距
            if (bean == null) {
                if (itemData?.stem.isNullOrEmpty()) {
                    adapter.setHeader(false)
                    (ns.layoutParams as ConstraintLayout.LayoutParams).topMargin = requireContext().dip(24)
                } else {
                    adapter.setHeader(true)
                    (ns.layoutParams as ConstraintLayout.LayoutParams).topMargin = requireContext().dip(10)
                }
            } else {
                // For example, a frame whose questionType is "1" hides the stem header and pushes
                // the scroll view down 24dp, while a shown stem uses 10dp.
                if (bean.questionType == "1" || itemData?.stem.isNullOrEmpty()) {
                    adapter.setHeader(false)
                    (ns.layoutParams as ConstraintLayout.LayoutParams).topMargin = requireContext().dip(24)
                } else {
                    adapter.setHeader(true)
                    (ns.layoutParams as ConstraintLayout.LayoutParams).topMargin = requireContext().dip(10)
                }
            }
            adapter.setData(lis)
            // For example, index "3" and total "20" show 3 in blue, larger text, followed by /20.
            tv_title.text = Html.fromHtml("客观题 <font color='#008AFF'><big>$index</big></font>/$total")
            // The restore needs a non-empty cached value and num > 1, so the first pass, which
            // just cleared the cache, never restores.
            if (stateFlag == "4") {
                if (MmkvUtils.getInstance()
                        .get_common("errorJiexi" + key)
                        .isNotEmpty() && num > 1
                ) {
                    // Stored as the string form of the Boolean, so it is compared with "true".
                    jiexi = MmkvUtils
                        .getInstance()
                        .get_common("errorJiexi" + key) == "true"
                    adapter.order = MmkvUtils
                        .getInstance()
                        .get_common("errorOrder" + key)
                    adapter.setJiexi(jiexi)
                    if (jiexi) {
                        web_view.loadDataWithBaseURL(
                            null,
                            format("<p style='color:#008AFF'>解析</p>${analyzeText(itemData?.analyze
                                                                                           ?: "", adapter.order)}"),
                            "text/html",
                            "utf-8",
                            null
                        )
                        web_view.visibility = View.VISIBLE
                        tv_error_collect_1.text = "返回答题"
                    } else {
                        web_view.visibility = View.GONE
                        tv_error_collect_1.text = "查看解析"
                    }
                    // Order and jiexi changed after setData, so the list is redrawn.
                    adapter.notifyDataSetChanged()
                }
            }
            // Notes mode is switched on by a global MMKV flag, not by an argument.
            if (MmkvUtils.getInstance().get_common("我的笔记", "") == "我的笔记") {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The listener needs API 23 or higher; ll56232 appears once scrollY passes
                    // rlv_choices.bottom by more than 30 pixels, for example from 831 when the
                    // bottom is at 800.
                    ns.setOnScrollChangeListener { _, _, scrollY, _, _ ->
                        if (scrollY > rlv_choices.bottom + 30) {
                            ll56232.visibility = View.VISIBLE
                        } else {
                            ll56232.visibility = View.GONE
                        }
                    }
                }
                jiexi = !jiexi
                adapter.setJiexi(jiexi)
                web_view.visibility = View.GONE
                // Adds this question's groupKey and questionKey to the shared JSON under "key" and
                // writes it back.
                val s: String = MmkvUtils.getInstance().get_common("key")
                val gson = GsonBuilder().disableHtmlEscaping().create()
                val jsonObject = gson.fromJson(s, JsonObject::class.java)
                jsonObject.addProperty("materialKey", itemData?.groupKey ?: "")
                jsonObject.addProperty("questionKey", questionKey)
                val s1 = gson.toJson(jsonObject)
                MmkvUtils.getInstance().set_common("key", s1)
                rl_bottom.visibility = View.GONE

                val bundle = Bundle()
                bundle.putString("name", "我的笔记")
                bundle.putInt("rvitem", 1)
                bundle.putInt("from", 1)
                bundle.putInt("title_vis", 0)
                // The tag check keeps a repeated initData from adding a second notes fragment to
                // the container.
                if (childFragmentManager.findFragmentByTag(TDemo4Fragment0::class.java.name) == null) {
                val transaction = childFragmentManager.beginTransaction()
                val fragment = TDemo4Fragment0.newInstance(bundle)
                transaction
                    .add(
                        R.id.container_framelayout1,
                        fragment!!,
                        TDemo4Fragment0::class.java.name
                    )
                    .show(
                        fragment
                    )
                    .commit()
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * The isRegistered check is there because onStart can run again after onStop, while
     * unregistering only happens in onDestroy.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * POSTING runs on the poster's thread; view?. skips the update when the view no longer exists.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(s : EventMsg2?) {
        s?.run {
            if (action == "TDemo4Fragment0") {
                view?.findViewById<TextView>(R.id.tv_221)?.text = "共" + s.content1 + "条"
            }
        }
    }

    /**
     * Puts the user's choice and, when missing, the correct answer in front of the analysis. For
     * example, with analyze "<p>x</p>", order "AB" and rightanswer "C", the result is the
     * "您选择的答案：AB" paragraph, then "正确答案：C", then "<p>x</p>". An empty "您选择的答案：" paragraph already
     * in the text is filled in place instead.
     */
    private fun analyzeText(analyzeParam: String, order: String): String {
        var analyze = analyzeParam
        if (!analyzeParam.contains("<p>正确答案：")) {
            analyze = "<p>正确答案：${itemData?.rightanswer}</p>$analyze"
        }
        return if (analyzeParam.contains("<p>您选择的答案：</p>")) {
            analyze.replace("<p>您选择的答案：</p>", "<p>您选择的答案：$order</p>")
        } else {
            "<p>您选择的答案：$order</p>$analyze"
        }
    }

    override fun handleEvent() {
        super.handleEvent()
        // The new selection is copied into the matching question's labelFlag in the host activity.
        iv_label.setOnClickListener {
            //切换标记
            iv_label.isSelected = !iv_label.isSelected
            changeLabel(iv_label.isSelected)
        }
        /*最外层解析按钮*/
        tv_lianxi.setOnClickListener {
            // Toggles the analysis in practice mode; the button text switches between the two
            // captions.
            jiexi = !jiexi
            adapter.setJiexi(jiexi)
            if (jiexi) {
                web_view.loadDataWithBaseURL(null, format("<p style='color:#008AFF'>解析</p>${analyzeText(itemData?.analyze
                                                                                                                ?: "", adapter.order)}"), "text/html", "utf-8", null)
                web_view.visibility = View.VISIBLE
                tv_lianxi.text = "返回答题"
            } else {
                web_view.visibility = View.GONE
                tv_lianxi.text = "查看解析"
            }
        }
        // Same toggle for the error and collection bar; unlike the adapter callback, it does not
        // write errorJiexi or errorOrder.
        tv_error_collect_1.setOnClickListener {
            jiexi = !jiexi
            adapter.setJiexi(jiexi)
            if (jiexi) {
                web_view.loadDataWithBaseURL(null, format("<p style='color:#008AFF'>解析</p>${analyzeText(itemData?.analyze
                                                                                                                ?: "", adapter.order)}"), "text/html", "utf-8", null)
                web_view.visibility = View.VISIBLE
                tv_error_collect_1.text = "返回答题"
            } else {
                web_view.visibility = View.GONE
                tv_error_collect_1.text = "查看解析"
            }
        }

        /*错题集以及收藏*/
        tv_error_collect_2.setOnClickListener {
            if (stateFlag == "4") {
                // The button lambdas read the dDialog field, which is assigned before the dialog
                // is shown, so dismiss acts on this dialog.
                dDialog = DDialog(requireActivity())
                    .setMessage("您确定要移出当前试题吗？")
                    .setNegativeButton("取消"
                    ) { dDialog.dismiss() }
                    .setPositiveButton("确定"
                    ) {
                        dDialog.dismiss()
                        // Removal goes through the parent fragment with the question's own
                        // questionType, unlike the callback path, which calls the activity with
                        // "2".
                        itemData?.run { tikuParentFragment.removeError(questionKey, questionType) }
                    }
                dDialog.show()
            } else if (stateFlag == "5") {
                dDialog = DDialog(requireActivity())
                    .setMessage("确定要取消收藏吗？")
                    .setNegativeButton("取消"
                    ) { dDialog.dismiss() }
                    .setPositiveButton("确定"
                    ) {
                        dDialog.dismiss()
                        tikuParentFragment.removeCollect()
                    }
                dDialog.show()
            }
        }
    }

    /**
     * Wraps the answer in a single AnswerItem and marks the exam as done. It then replaces the
     * answers of the first question in any group whose questionKey matches and saves it with
     * saPaperAnswer. The return leaves initAnswer at that first match, so the search stops there.
     * Hosts that are not a TikuExamActivity are ignored.
     */
    private fun initAnswer(joinStr: String) {
        if (parentActivity is TikuExamActivity) {
            (parentActivity as TikuExamActivity).isDone = true
            val list = ArrayList<AnswerItem>()
            val aaItem = AnswerItem("1", joinStr, "")
            list.add(aaItem)
            (parentActivity as TikuExamActivity).answerList.forEachIndexed { _, answer ->
                answer.qList.forEachIndexed { _, question ->
                    if (question.questionKey == itemData?.questionKey!!) {
                        question.haveDone = true
                        question.answers.clear()
                        question.answers.addAll(list)
                        (parentActivity as TikuExamActivity).saPaperAnswer(question)
                        return
                    }
                }
            }
        }
    }

    /**
     * Finds the first question with a matching questionKey in the host's answerList and sets its
     * labelFlag; the return stops the search after that match.
     */
    private fun changeLabel(flag: Boolean) {
        if (parentActivity is TikuExamActivity) {
            (parentActivity as TikuExamActivity).answerList.forEachIndexed { _, answer ->
                answer.qList.forEachIndexed { _, question ->
                    if (question.questionKey == itemData?.questionKey!!) {
                        question.labelFlag = flag
                        return
                    }
                }
            }
        }
    }

    override fun getPresenter(): ExerciseDetailPresenter {
        return ExerciseDetailPresenter(this)
    }


    /**
     * 包装成完整的html页面
     */
    fun format(data: String): String {
        val html = ("<!doctype html>\n"
                + "<html>\n"
                + "<head>\n"
                + "<meta charset=\"utf-8\">\n"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no\" />\n"
                + "<style>\n"
                + "*{margin:5; padding:25;font-size:13px;color:#222222;}\n"
                + "img { width: 100%; }\n"
                + "</style>\n"
                + "</head>\n"
                + "\n"
                + "<body>\n"
                + data
                + "</body>\n"
                + "</html>")
        return html
    }

}
