/*
 * Shows one objective (choice) question inside a parent TikuChoiceFragment. initData reads the
 * question as JSON from MMKV under "TikuChoiceItemFragment" plus key, builds a ChoiceAdapter, and
 * sets which panels are visible from the stateFlag argument. The adapter's answer callback reports
 * the answer to a TikuExamActivity host when there is one, then decides by stateFlag whether to
 * show the analysis WebView, remove the question, or move on through the parent. The jiexi flag
 * tracks whether the analysis is shown and is copied into adapter.jiexi on every change. For
 * stateFlag "4", jiexi and the chosen answer are saved in MMKV so that a repeated initData call
 * can restore them. EventBus is registered in onStart and unregistered in onDestroy.
 */
package britetec.com.xinghuo_daying.ui.tiku1

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.libxhnet.oldapi.bean.AnswerItem
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.example.libxhnet.oldapi.bean.QuestionInfoItem
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.EventMsg2
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.ui.dialog.DDialog
import britetec.com.xinghuo_daying.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying.ui.index.demos.wdebiji.TDemo4Fragment0

/**
 * The presenter type is ExerciseDetailPresenter; getPresenter builds a new one bound to this
 * fragment.
 */
class TikuChoiceItemFragment : LifeV4Fragment<ExerciseDetailPresenter?>() {

    /**
     * Lazily caches the host activity on first access; the later `is` checks and casts all test
     * this cached value.
     */
    private val parentActivity by lazy {
        activity
    }

    /**
     * The cast means this fragment must be a child of a TikuChoiceFragment; any other parent
     * throws ClassCastException on first use.
     */
    private val parentChoiceFragment by lazy { parentFragment as TikuChoiceFragment }

    /**
     * Created in initData; the click listeners in handleEvent read it, so they must not fire
     * before initData has run.
     */
    private lateinit var adapter: ChoiceAdapter
    private var itemData: QuestionInfo? = null

    /**
     * True while the analysis is shown; each change is also written into adapter.jiexi so the rows
     * match the WebView.
     */
    private var jiexi = false
    /**
     * qSort and questionKey are copied from the loaded question in initData and stay empty strings
     * until then.
     */
    var qSort = ""
    var questionKey = ""

    //    4、错题集，5、收藏集
    private val stateFlag: String by lazy {
        // With no argument the flag defaults to "1", which falls into the final else branch in
        // initData and shows the label icon.
        arguments?.getString(STATE_FLAG) ?: "1"
    }

    /**
     * Suffix appended to every MMKV key this fragment reads or writes, so each question keeps
     * separate entries.
     */
    private val key: String by lazy {
        arguments?.getString(KEY) ?: ""
    }

    /**
     * Counts initData calls. First call in state "4": num is 0, so the saved state is cleared,
     * then num becomes 1 and the restore block (num > 1) is skipped. Second call: no clearing, num
     * becomes 2, and the restore runs.
     */
    private var num = 0
    /**
     * Ensures that a correct answer in state "4" calls the activity's removeError at most once for
     * this instance.
     */
    private var submitFlag = false
    /**
     * Assigned just before show(); the button lambdas read this field when tapped, and by then it
     * holds the dialog being shown.
     */
    private lateinit var dDialog: DDialog

    override fun getLayoutResId(): Int {
        return R.layout.fragment_tiku_choice_item
    }

    override fun getPresenter(): ExerciseDetailPresenter {
        return ExerciseDetailPresenter(this)
    }

    /**
     * Hides the label icon for states "2" and "3" and shows it otherwise; initData may later
     * change it again for some states.
     */
    override fun configView(view: View) {
        if (stateFlag == "2" || stateFlag == "3") {
            requireView().findViewById<ImageView>(R.id.iv_label).visibility = View.GONE
        } else {
            requireView().findViewById<ImageView>(R.id.iv_label).visibility = View.VISIBLE
        }
    }

    /**
     * Clears the saved analysis state so a later instance with the same key starts unanswered, and
     * ends the EventBus registration made in onStart.
     */
    override fun onDestroy() {
        MmkvUtils.getInstance().set_common("errorJiexi" + key, "");
        MmkvUtils.getInstance().set_common("errorOrder" + key, "");
        EventBus.getDefault().unregister(this);
        super.onDestroy()
    }

    /**
     * Must run after the view exists, because every branch uses requireView().
     */
    override fun initData() {
        if (stateFlag == "4" && num == 0) {
            MmkvUtils.getInstance().set_common("errorJiexi" + key, "");
            MmkvUtils.getInstance().set_common("errorOrder" + key, "");
        }
        num++;
        // The items list is produced by serialising itemData.item back to JSON and parsing it with
        // this TypeToken into a List of QuestionInfoItem.
        val type = object : TypeToken<List<QuestionInfoItem?>?>() {}.type
        val gson = GsonBuilder().disableHtmlEscaping().create()
        val bundle = arguments
        if (bundle != null) {

            // If no JSON is stored under this key, itemData ends up null and the stem!! below
            // throws, so callers must store the question first.
            itemData =
                gson.fromJson(MmkvUtils.getInstance().get_common("TikuChoiceItemFragment" + key), QuestionInfo::class.java)
            qSort = itemData?.sort ?: ""
            questionKey = itemData?.questionKey ?: ""
            val index = bundle.getString(INDEX)
            val total = bundle.getString(TOTAL)
            val items = gson.fromJson<List<QuestionInfoItem>>(gson.toJson(itemData?.item), type)
            // The callback gets the chosen answer and isRight. It always reports the answer first,
            // then branches on stateFlag; an isRight of "1" counts as correct.
            adapter = ChoiceAdapter(itemData?.stem!!, { answer, isRight ->
                initAnswer(answer)
                if (stateFlag == "4" || stateFlag == "5") {
                    if (isRight != "1") {
                        //答错了
                        // 刷新页面，显示详细答案,
                        jiexi = true
                        // Sets the adapter flag before loading the analysis, so analyzeText reads
                        // the order the adapter already holds.
                        adapter.jiexi = jiexi
                        if (jiexi) {
                            val webView: WebView = requireView().findViewById(R.id.web_view)
                            val data = format("<p style='color:#008AFF'>解析</p>" + analyzeText(
                                itemData?.analyze ?: "",
                                adapter.order
                            ))
                            webView.loadDataWithBaseURL(
                                null,
                                data,
                                "text/html",
                                "utf-8",
                                null
                            )
                            JSHookAop.loadDataWithBaseURL(webView,null,
                                data,
                                "text/html",
                                "utf-8",
                                null)
                            requireView().findViewById<WebView>(R.id.web_view).visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.tv_error_collect_1).text = "返回答题"
                        }
                    } else {
                        // A correct answer in the wrong-question set removes the question through
                        // the host activity, which must be a TikuExamErrorAndCollectActivity or
                        // the cast throws; submitFlag stops a second removal.
                        if (stateFlag == "4" && !submitFlag) {
                            //移除错题集并 下一题
                            itemData?.let {
                                (parentActivity as TikuExamErrorAndCollectActivity).removeError(
                                    it.questionKey,
                                    "2"
                                )
                            }
                            submitFlag = true
                        }
                        //下一题
                        parentChoiceFragment.goNext()
                    }
                    // Saves the flag and the chosen order after every answer in state "4", so the
                    // restore block in initData can rebuild this screen.
                    if (stateFlag == "4") {
                        MmkvUtils.getInstance().set_common("errorJiexi" + key, jiexi.toString());
                        MmkvUtils.getInstance().set_common("errorOrder" + key, adapter.order);
                    }
                } else if (stateFlag == "0") {
                    jiexi = true
                    adapter.jiexi = jiexi
                    if (jiexi) {
                        val webView: WebView = requireView().findViewById(R.id.web_view)
                        val data = format("<p style='color:#008AFF'>解析</p>" + analyzeText(
                            itemData?.analyze ?: "",
                            adapter.order
                        ))
                        webView.loadDataWithBaseURL(
                            null,
                            data,
                            "text/html",
                            "utf-8",
                            null
                        )
                        JSHookAop.loadDataWithBaseURL(webView,null,
                            data,
                            "text/html",
                            "utf-8",
                            null)
                        requireView().findViewById<WebView>(R.id.web_view).visibility = View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.ll_lianxi).visibility = View.GONE
                    }
                    parentChoiceFragment.goNext()
                } else {
                    parentChoiceFragment.goNext()
                }
            })

            requireView().findViewById<RecyclerView>(R.id.rlv_choices).layoutManager = LinearLayoutManager(context)
            requireView().findViewById<RecyclerView>(R.id.rlv_choices).adapter = adapter
            // Loads the earlier answer into adapter.order before the state branches, so the
            // analysis texts below contain it.
            if (itemData != null && !itemData!!.useranswer.isNullOrEmpty()) adapter.order = itemData!!.useranswer
            adapter.stateFlag = stateFlag
            // In state "3" the analysis is always visible and uses the raw analyze text, without
            // the answer lines added by analyzeText.
            if (stateFlag == "3") {
                requireView().findViewById<ImageView>(R.id.iv_label).visibility = View.GONE
                requireView().findViewById<WebView>(R.id.web_view).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.ll_lianxi).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_error_collect).visibility = View.GONE
                val webView: WebView = requireView().findViewById(R.id.web_view)
                val data = format("<p style='color:#008AFF'>解析</p>" + itemData?.analyze)
                webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null)
                JSHookAop.loadDataWithBaseURL(webView,null, data, "text/html", "utf-8", null)
            } else if (stateFlag == "0") {
                requireView().findViewById<WebView>(R.id.web_view).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_lianxi).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.ll_error_collect).visibility = View.GONE
                // A question in state "0" that already has a user answer opens with the analysis
                // shown.
                if (!itemData?.useranswer.isNullOrEmpty()) {
                    jiexi = true
                    adapter.jiexi = jiexi
                    if (jiexi) {
                        val webView: WebView = requireView().findViewById(R.id.web_view)
                        val data = format("<p style='color:#008AFF'>解析</p>" + itemData?.analyze)
                        webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null)
                        JSHookAop.loadDataWithBaseURL(webView,null, data, "text/html", "utf-8", null)
                        requireView().findViewById<WebView>(R.id.web_view).visibility = View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.ll_lianxi).visibility = View.GONE
                    }
                }
            } else if (stateFlag == "4") {
                requireView().findViewById<WebView>(R.id.web_view).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_lianxi).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.iv_label).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_error_collect).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_error_collect_2).text = "移出错题集"
            } else if (stateFlag == "5") {
                requireView().findViewById<WebView>(R.id.web_view).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_lianxi).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.iv_label).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_error_collect).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_error_collect_2).text = "取消收藏"
            } else {
                requireView().findViewById<ImageView>(R.id.iv_label).visibility = View.VISIBLE
                requireView().findViewById<WebView>(R.id.web_view).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_lianxi).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_error_collect).visibility = View.GONE
            }
            // The adapter gets its items only after its stateFlag and order have been set above.
            adapter.setData(items)
            // Puts the index in large blue text before "/total". index and total were stored with
            // putSerializable as Strings, so getString reads them back.
            requireView().findViewById<TextView>(R.id.tv_title).setText(
                Html.fromHtml(
                    "客观题 <font color='#4c84ff'><big>$index</big></font>/$total"
                )
            )
            // Restore path for state "4": it runs only when a value was saved and this is not the
            // first initData call, then puts the saved order and flag back and syncs the WebView
            // and button text.
            if (stateFlag == "4") {
                var jiexiStr = MmkvUtils.getInstance().get_common("errorJiexi" + key)
                if (jiexiStr.isNotEmpty() && num > 1) {
                    jiexi = MmkvUtils.getInstance().get_common("errorJiexi" + key) == "true"
                    var order = MmkvUtils.getInstance().get_common("errorOrder" + key);
                    adapter.order = order
                    adapter.jiexi = jiexi
                    if (jiexi) {
                        val webView: WebView = requireView().findViewById(R.id.web_view)
                        val data = format("<p style='color:#008AFF'>解析</p>" + analyzeText(
                            itemData?.analyze ?: "", adapter.order
                        ))
                        webView.loadDataWithBaseURL(
                            null,
                            data,
                            "text/html",
                            "utf-8",
                            null
                        )
                        JSHookAop.loadDataWithBaseURL(webView,null,
                            data,
                            "text/html",
                            "utf-8",
                            null)
                        requireView().findViewById<WebView>(R.id.web_view).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.tv_error_collect_1).text = "返回答题"
                    } else {
                        requireView().findViewById<WebView>(R.id.web_view).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.tv_error_collect_1).text = "查看解析"
                    }
                    // Redraws every row so the restored order and jiexi show up in the list.
                    adapter.notifyDataSetChanged()
                }
            }

            // Notes mode is switched on by a shared MMKV entry. It installs a scroll listener,
            // flips jiexi, writes this question's keys into the shared "key" JSON, hides the
            // bottom bar and embeds the notes fragment.
            if (MmkvUtils.getInstance().get_common("我的笔记", "") == "我的笔记") {
                // View.OnScrollChangeListener exists only from API 23 (M), so older devices skip
                // the listener but still run the rest of the block.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requireView().findViewById<NestedScrollView>(R.id.ns)
                        .setOnScrollChangeListener(View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                                                       if (scrollY > requireView().findViewById<RecyclerView>(R.id.rlv_choices).bottom + 30) {
                                                           requireView().findViewById<LinearLayout>(R.id.ll56232).visibility =
                                                               View.VISIBLE
                                                       } else {
                                                           requireView().findViewById<LinearLayout>(R.id.ll56232).visibility =
                                                               View.GONE
                                                       }
                                                   })
                }
                // Flips the flag instead of setting it, so on a fresh instance (false) the adapter
                // receives true while the WebView is still hidden.
                jiexi = !jiexi
                adapter.jiexi = jiexi
                requireView().findViewById<WebView>(R.id.web_view).visibility = View.GONE
                // This local key shadows the field: it is the shared MMKV "key" entry, not the
                // per-question suffix. addProperty overwrites materialKey and questionKey if they
                // already exist.
                var key = MmkvUtils.getInstance().get_common("key")
                val gson = GsonBuilder().disableHtmlEscaping().create()
                val jsonObject = gson.fromJson(key, JsonObject::class.java)
                jsonObject.addProperty("materialKey", itemData?.groupKey ?: "")
                jsonObject.addProperty("questionKey", questionKey)
                MmkvUtils.getInstance().set_common("key", gson.toJson(jsonObject))
                requireView().findViewById<ConstraintLayout>(R.id.rl_bottom).visibility = View.GONE
                var bundl = Bundle()
                bundl.putString("name", "我的笔记")
                bundl.putInt("rvitem", 1)
                bundl.putInt("from", 1)
                bundl.putInt("title_vis", 0)
                // The tag lookup stops a second notes fragment from being added when initData runs
                // again.
                if (childFragmentManager.findFragmentByTag(TDemo4Fragment0::class.java.name) == null) {
                val fragment = TDemo4Fragment0.newInstance(bundl)
                childFragmentManager.beginTransaction()
                    .add(R.id.container_framelayout1, fragment!!, TDemo4Fragment0::class.java.name).show(
                    fragment)
                    .commit()
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()

    }


    override fun onStart() {
        super.onStart()
        // EventBus throws if an object is registered twice, and onStart can run many times, hence
        // the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * POSTING delivers on the poster's thread. The view can be null after destruction, so the
     * lookup uses safe calls; only "TDemo4Fragment0" messages update the count text.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2?) {
        if (msg == null)
            return;
        if (msg.action.equals("TDemo4Fragment0")) {
            view?.findViewById<TextView>(R.id.tv_221)?.text = "共" + msg.content1 + "条"
        }
    }

    /**
     * Adds the right-answer line when analyze lacks one, then either fills the empty "your answer"
     * placeholder with order or puts a new line in front. Example: analyze "<p>x</p>", rightanswer
     * "B", order "A" gives "<p>您选择的答案：A</p><p>正确答案：B</p><p>x</p>".
     */
    private fun analyzeText(analyze: String, order: String): String {
        var analyzeTemp = analyze
        if (!analyze.contains("<p>正确答案：")) {
            analyzeTemp = "<p>正确答案：" + itemData?.rightanswer + "</p>" + analyze
        }
        // Both checks test the original analyze, while the replacement is made on analyzeTemp,
        // which may already have the right-answer line in front.
        analyzeTemp = if (analyze.contains("<p>您选择的答案：</p>")) {
            analyzeTemp.replace(
                "<p>您选择的答案：</p>",
                "<p>您选择的答案：$order</p>"
            )
        } else {
            "<p>您选择的答案：$order</p>$analyzeTemp"
        }
        return analyzeTemp
    }

    /**
     * Wraps an HTML fragment in a full document with a fixed-scale viewport and full-width images,
     * so pictures in the analysis fit the WebView width.
     */
    fun format(data: String): String {
        return "<!doctype html>\n" +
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
            data +
            "</body>\n" +
            "</html>"
    }

    override fun handleEvent() {
        super.handleEvent()
        // Toggling the label's selected state also writes labelFlag into the host's answer list
        // through changeLabel.
        requireView().findViewById<ImageView>(R.id.iv_label).setOnClickListener {
            val iv_label = requireView().findViewById<ImageView>(R.id.iv_label)
            iv_label.isSelected = !iv_label.isSelected
            changeLabel(iv_label.isSelected)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // The practice bar's button toggles the analysis; when shown it is rebuilt from the
        // current adapter.order, so it reflects the latest choice.
        requireView().findViewById<TextView>(R.id.tv_lianxi).setOnClickListener {
            jiexi = !jiexi
            adapter.jiexi = jiexi
            if (jiexi) {
                val webView: WebView = requireView().findViewById(R.id.web_view)
                val data = format("<p style='color:#008AFF'>解析</p>" + analyzeText(
                    itemData?.analyze ?: "",
                    adapter.order
                ))
                webView.loadDataWithBaseURL(
                    null,
                    data,
                    "text/html",
                    "utf-8",
                    null
                )
                JSHookAop.loadDataWithBaseURL(webView,null,
                    data,
                    "text/html",
                    "utf-8",
                    null)
                requireView().findViewById<WebView>(R.id.web_view).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_lianxi).text = "返回答题"
            } else {
                requireView().findViewById<WebView>(R.id.web_view).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_lianxi).text = "查看解析"
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Same toggle for the wrong-question and favourites bar, with its own button text changing
        // to match.
        requireView().findViewById<TextView>(R.id.tv_error_collect_1).setOnClickListener {
            jiexi = !jiexi
            adapter.jiexi = jiexi
            if (jiexi) {
                val webView: WebView = requireView().findViewById(R.id.web_view)
                val data = format("<p style='color:#008AFF'>解析</p>" + analyzeText(
                    itemData?.analyze ?: "",
                    adapter.order
                ))
                webView.loadDataWithBaseURL(
                    null,
                    data,
                    "text/html",
                    "utf-8",
                    null
                )
                JSHookAop.loadDataWithBaseURL(webView,null,
                    data,
                    "text/html",
                    "utf-8",
                    null)
                requireView().findViewById<WebView>(R.id.web_view).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_error_collect_1).text = "返回答题"
            } else {
                requireView().findViewById<WebView>(R.id.web_view).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_error_collect_1).text = "查看解析"
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Asks for confirmation first. State "4" removes the question through the parent using its
        // questionKey and questionType, and state "5" removes the favourite; other states only
        // record the click.
        requireView().findViewById<TextView>(R.id.tv_error_collect_2).setOnClickListener {
            if (stateFlag == "4") {
                //移除错题集
                dDialog = DDialog(requireActivity())
                    .setMessage("您确定要移出当前试题吗？")
                    .setNegativeButton("取消") { dDialog.dismiss() }
                    .setPositiveButton(
                        "确定"
                    ) {
                        dDialog.dismiss()
                        itemData?.run {
                            parentChoiceFragment.removeError(questionKey, questionType)
                        }
                    }
                dDialog.show()
            } else if (stateFlag == "5") {
                //取消收藏
                dDialog = DDialog(requireActivity())
                    .setMessage("确定要取消收藏吗？")
                    .setNegativeButton("取消") { dDialog.dismiss() }
                    .setPositiveButton(
                        "确定"
                    ) {
                        dDialog.dismiss()
                        parentChoiceFragment.removeCollect()
                    }
                dDialog.show()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * Does nothing unless the host is a TikuExamActivity. It marks the exam as touched, replaces
     * the answers of the first entry whose questionKey matches with a single AnswerItem, and saves
     * it; with no match nothing is saved.
     */
    private fun initAnswer(answer: String) {
        if (parentActivity is TikuExamActivity) {
            (parentActivity as TikuExamActivity?)?.done = true
            val items: MutableList<AnswerItem> = ArrayList()
            items.add(AnswerItem("1", answer, ""))
            for (answer1 in (parentActivity as TikuExamActivity?)!!.answerList) {
                for (questionAnswer in answer1.qList) {
                    if (questionAnswer.questionKey == itemData?.questionKey!!) {
                        questionAnswer.haveDone = true
                        questionAnswer.answers.clear()
                        questionAnswer.answers.addAll(items)
                        (parentActivity as TikuExamActivity?)!!.saPaperAnswer(questionAnswer)
                        return
                    }
                }
            }
        }
    }

    /**
     * 做标记
     */
    private fun changeLabel(flag: Boolean) {
        // Sets labelFlag on the first answer-list entry that matches this question and stops; with
        // no match or a different host nothing changes.
        if (parentActivity is TikuExamActivity) {
            for (answer in (parentActivity as TikuExamActivity?)!!.answerList) {
                for (questionAnswer in answer.qList) {
                    if (questionAnswer.questionKey == itemData?.questionKey!!) {
                        questionAnswer.labelFlag = flag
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
        private const val ITEM = "item"
        private const val KEY = "key"

        /**
         * The bundle carries only these four strings; the question itself must already be in MMKV
         * under "TikuChoiceItemFragment" plus key before initData reads it.
         */
        @JvmStatic
        fun newInstance(
            index: String,
            total: String,
            stateFlag: String,
            key: String
        ): TikuChoiceItemFragment {
            val fragment = TikuChoiceItemFragment()
            val args = Bundle()
            args.putSerializable(INDEX, index)
            args.putSerializable(TOTAL, total)
            args.putString(STATE_FLAG, stateFlag)
            args.putString(KEY, key)
            fragment.arguments = args
            return fragment
        }
    }
}
