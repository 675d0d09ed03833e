/*
 * Shows one sort-order question (排序题) inside the error-book and favourites review screens, loading
 * the question as JSON from MMKV under a key built from the fragment's `key` argument. `initData`
 * builds three lists: the choice list, the question-number chips and the analysis cards. It then
 * sets which panels are visible from `stateFlag`. Choice, remove and cancel-favourite actions go
 * back to the parent `TikuParagraphChoiceFragmentErrorAndCollect` through `changeOption`,
 * `goNext`, `removeError` and `removeCollect`. Theme colour and text size are read from SPUtils at
 * setup and again when matching EventBus string messages arrive while the fragment is started.
 */
package britetec.com.xinghuo_daying.ui.tiku2.fragment

import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.blankj.utilcode.util.SPUtils
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.example.libxhnet.oldapi.bean.QuestionInfoItem
import com.example.libxhnet.oldapi.bean.TikuBean
import com.example.libxhnet.oldapi.bean.TikuChildBean
import com.pelvivel.libbase.widgets.XRecyclerView
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.base.OnProgress
import britetec.com.xinghuo_daying.ui.dialog.DDialog
import britetec.com.xinghuo_daying.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying.ui.tiku1.pigai.provider.TikuPiGaiAdapter
import britetec.com.xinghuo_daying.ui.tiku2.TikuExamErrorAndCollectActivity1

/**
 * Must be added as a child of `TikuParagraphChoiceFragmentErrorAndCollect`, because
 * `parentCollectFragment` casts `parentFragment` unconditionally on first use.
 */
class TikuParagraphChoiceItemFragmentErrorAndCollect :
    LifeV4Fragment<ExerciseDetailPresenter>() {

    /**
     * Bundle keys shared by `newInstance` and the readers in `initData` and the lazy properties;
     * `ITEM` is not read anywhere in this class.
     */
    companion object {
        private const val INDEX = "INDEX"
        private const val TOTAL = "TOTAL"
        private const val ITEM = "item"
        private const val STATE_FLAG = "stateFlag"
        private const val KEY = "key"

        @JvmStatic
        fun newInstance(index: String, total: String, stateFlag: String, key: String): TikuParagraphChoiceItemFragmentErrorAndCollect {
            return TikuParagraphChoiceItemFragmentErrorAndCollect().apply {
                arguments = Bundle().apply {
                    putSerializable(INDEX, index)
                    putSerializable(TOTAL, total)
                    putString(STATE_FLAG, stateFlag)
                    putString(KEY, key)
                }
            }
        }
    }

    /**
     * Assigned inside `initData`'s `arguments?.let`; `changeTheme`, `changeThemeSize` and the
     * click listeners all assume that block has run.
     */
    private lateinit var adapter: ParagraphChoiceAdapter

    /**
     * Assigned only when `itemData` parsed to non-null; `changeThemeSize` dereferences it without
     * a check.
     */
    private lateinit var jiexiAdapter: TikuPiGaiAdapter

    private lateinit var dDialog: DDialog
    override fun getLayoutResId(): Int = R.layout.fragment_paragraph_choice_item
    private var itemData: QuestionInfo? = null

    /**
     * True while the analysis panel is shown. The two toggle buttons flip it, answering a question
     * can set it, and each change is mirrored into `adapter.setJiexi`.
     */
    private var jiexi: Boolean = false
    private val parentActivity by lazy { activity }
    private val parentCollectFragment: TikuParagraphChoiceFragmentErrorAndCollect by lazy { parentFragment as TikuParagraphChoiceFragmentErrorAndCollect }

    var qSort: String = ""
    var questionKey: String = ""
    /**
     * A missing argument becomes "1", which matches no specific case in the `when` of `initData`
     * and takes the `else` layout.
     */
    private val stateFlag by lazy { arguments?.getString(STATE_FLAG) ?: "1" }

    private val key by lazy { arguments?.getString(KEY) ?: "" }

    override fun getPresenter(): ExerciseDetailPresenter {
        return ExerciseDetailPresenter(this as OnProgress)
    }

    override fun initData() {

        // Question-number chips flow with ChipsLayoutManager; the adapter is attached near the end
        // of `initData` once the parent's list is known.
        requireView().findViewById<RecyclerView>(R.id.rlv_question).layoutManager =
            ChipsLayoutManager.newBuilder(context)
                .setOrientation(1).build()

        // HTML escaping is off so stems and analyses containing tags survive serialisation
        // unchanged.
        val gsonBuilder = GsonBuilder().disableHtmlEscaping()
        val gson = gsonBuilder.create()

        arguments?.let { bundle ->
            itemData = gson.fromJson(
                MmkvUtils.getInstance().get_common("TikuParagraphChoiceItemFragment" + key),
                QuestionInfo::class.java
            )
            qSort = itemData?.sort ?: ""
            questionKey = itemData?.questionKey ?: ""
            val indexData = bundle.getString(INDEX)
            val totalNum = bundle.getString(TOTAL)

            // Round-trips `itemData.item` through JSON to get a typed `List<QuestionInfoItem>`. If
            // `itemData` is null, `toJson` yields "null" and `mData` ends up null.
            val mData = gson.fromJson<List<QuestionInfoItem>>(
                gson.toJson(itemData?.item),
                object : TypeToken<List<QuestionInfoItem>>() {}.type
            )
            // Answer callback. Under stateFlag "4" or "5", a correct answer (`isAnswer` "1") moves
            // to the next question; anything else reveals the analysis and relabels the toggle
            // "返回做题". Under "0", the analysis is revealed and the practice bar hidden, and the
            // parent still advances. Every other flag just advances.
            adapter = ParagraphChoiceAdapter(itemData?.stem!!) { answer, isAnswer ->
                initAnswer(answer!!)
                if (stateFlag == "4" || stateFlag == "5") {
                    if (isAnswer == "1") {
                        parentCollectFragment.goNext()
                    } else {
                        jiexi = true
                        adapter.setJiexi(jiexi)
                        if (jiexi) {
                            requireView().findViewById<XRecyclerView>(R.id.rlv_jiexi).visibility =
                                View.VISIBLE
                            requireView().findViewById<TextView>(R.id.tv_error_collect_1).text =
                                "返回做题"
                        }
                    }
                } else if (stateFlag == "0") {
                    jiexi = true
                    adapter.setJiexi(jiexi)
                    if (jiexi) {
                        requireView().findViewById<XRecyclerView>(R.id.rlv_jiexi).visibility =
                            View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.ll_lianxi).visibility =
                            View.GONE
                    }
                    parentCollectFragment.goNext()
                } else {
                    parentCollectFragment.goNext()
                }
            }
            requireView().findViewById<RecyclerView>(R.id.rlv_choices).layoutManager =
                LinearLayoutManager(context)
            requireView().findViewById<RecyclerView>(R.id.rlv_choices).adapter = adapter
            adapter.setStateFlag(stateFlag)

            // Restores a saved answer: the parent records it for this `questionKey` and the choice
            // adapter shows it as the current order.
            itemData?.let { itemData ->
                if (itemData.useranswer.isNotEmpty()) {
                    parentCollectFragment.changeOption(itemData.questionKey!!, itemData.useranswer)
                    adapter.setOrder(itemData.useranswer)
                }

                // The first card always summarises both answers, e.g. useranswer "BAC" and
                // rightanswer "ABC" give "您选择的答案：BAC<br>正确答案：ABC". The video, detailed-analysis
                // and statistics cards are appended only when their fields are present.
                val mList = arrayListOf<TikuBean>()
                val bean = itemData.let {
                    val analyze = "您选择的答案：${it.useranswer}<br>正确答案：${it.rightanswer}"
                    TikuChildBean("", "试题解析", analyze, "")
                }
                mList.add(TikuBean(2, bean))

                // 视频解析数据
                if (!itemData.anylizeVideoKey.isNullOrBlank()) {
                    val anylize = TikuChildBean(
                        itemData.anylizeVideoKey,
                        "视频解析",
                        "",
                        itemData.anylizeVideoImg
                    )
                    mList.add(TikuBean(4, anylize))
                }
                // Checked with `isNullOrEmpty`, unlike the neighbouring blank checks, so a
                // whitespace-only analysis still produces a card.
                if (!itemData.analyze.isNullOrEmpty()) {
                    val anylize = TikuChildBean("", "答案详解", itemData.analyze, "")
                    mList.add(TikuBean(2, anylize))
                }
                if (!itemData.questionStatText.isNullOrBlank()) {
                    val anylize = TikuChildBean("", "试题统计", itemData.questionStatText, "")
                    mList.add(TikuBean(2, anylize))
                }

                jiexiAdapter = TikuPiGaiAdapter(mList)
                requireView().findViewById<XRecyclerView>(R.id.rlv_jiexi).layoutManager =
                    GridLayoutManager(requireContext(), 1)
                requireView().findViewById<XRecyclerView>(R.id.rlv_jiexi).adapter =
                    jiexiAdapter

            }
            adapter.setData(mData)
            // E.g. index "3" and total "10" render "排序题 3/10", with the 3 enlarged and coloured.
            requireView().findViewById<TextView>(R.id.tv_title).text =
                Html.fromHtml("排序题 <font color='#5a81f6'><big>$indexData</big></font>/$totalNum")

            // The layout depends on the flag. "0" shows the practice bar, or the analysis if an
            // answer already exists. "3" shows only the analysis. "4" and "5" show the
            // error/collect bar with a remove or uncollect label. Any other value shows only the
            // label icon.
            when (stateFlag) {
                "0" -> {
                    requireView().findViewById<XRecyclerView>(R.id.rlv_jiexi).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.ll_lianxi).visibility =
                        View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.ll_error_collect).visibility =
                        View.GONE

                    if (!TextUtils.isEmpty(itemData?.useranswer)) {
                        jiexi = true
                        adapter.setJiexi(jiexi)
                        if (jiexi) {
                            requireView().findViewById<XRecyclerView>(R.id.rlv_jiexi).visibility =
                                View.VISIBLE
                            requireView().findViewById<LinearLayout>(R.id.ll_lianxi).visibility =
                                View.GONE
                        }
                    }
                }
                "3" -> {
                    requireView().findViewById<ImageView>(R.id.iv_label).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.ll_lianxi).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.ll_error_collect).visibility =
                        View.GONE
                    requireView().findViewById<XRecyclerView>(R.id.rlv_jiexi).visibility =
                        View.VISIBLE
                }
                "4" -> { //错题集
                    requireView().findViewById<XRecyclerView>(R.id.rlv_jiexi).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.ll_lianxi).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.iv_label).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.ll_error_collect).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_error_collect_2).text = "移出错题集"
                }
                "5" -> { //收藏
                    requireView().findViewById<XRecyclerView>(R.id.rlv_jiexi).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.ll_lianxi).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.iv_label).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.ll_error_collect).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_error_collect_2).text = "取消收藏"
                }
                else -> {
                    requireView().findViewById<ImageView>(R.id.iv_label).visibility = View.VISIBLE
                    requireView().findViewById<XRecyclerView>(R.id.rlv_jiexi).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.ll_lianxi).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.ll_error_collect).visibility =
                        View.GONE
                }

            }

            // Chips mirror the parent's full `dataList`. The count and the data come from the same
            // list, so they agree at the moment of attachment.
            if (requireParentFragment().isAdded && requireParentFragment() != null && requireParentFragment() is TikuParagraphChoiceFragmentErrorAndCollect) {
                paragraphAdapter.setCount((requireParentFragment() as TikuParagraphChoiceFragmentErrorAndCollect).dataList.size)
                paragraphAdapter.setData((requireParentFragment() as TikuParagraphChoiceFragmentErrorAndCollect).dataList)
                paragraphAdapter.setStateFlag(stateFlag)
                requireView().findViewById<RecyclerView>(R.id.rlv_question).adapter =
                    paragraphAdapter
            }
        }
        // Must come after the `arguments?.let` block, since both theme calls use the adapters
        // created there.
        changeTheme()
        changeThemeSize()

    }

    /**
     * Puts the right answer first and the chosen order into the analysis HTML. Example: analyze
     * "<p>您选择的答案：</p>X", order "BAC", rightanswer "ABC". The right-answer line is prepended, then
     * the empty user line is filled in, giving "<p>正确答案：ABC</p><p>您选择的答案：BAC</p>X". When no
     * user-answer placeholder exists, one is prepended ahead of everything.
     */
    private fun analyzeText(analyze: String, order: String): String {
        var answers = analyze
        if (!analyze.contains("<p>正确答案：")) {
            answers = "<p>正确答案：" + itemData?.rightanswer + "</p>" + answers
        }
        if (analyze.contains("<p>您选择的答案：</p>")) {
            answers = answers.replace("<p>您选择的答案：</p>", "<p>您选择的答案：$order</p>")
        } else {
            answers = "<p>您选择的答案：$order</p>" + answers
        }
        return answers
    }

    /**
     * Wraps an HTML fragment in a full document with a non-zoomable viewport, a global 13px text
     * style and images stretched to full width.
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
                "</head>\n\n" +
                "<body>\n" +
                data +
                "</body>\n" +
                "</html>"
    }

    /**
     * Initial label of the error/collect analysis toggle; the click handler in `handleEvent` and
     * the answer callback change it later.
     */
    override fun configView(view: View) {
        requireView().findViewById<TextView>(R.id.tv_error_collect_1).text = "试题解析"

    }

    override fun handleEvent() {
        super.handleEvent()

        // Only flips the icon's selected state; nothing else reads it in this class.
        requireView().findViewById<ImageView>(R.id.iv_label).setOnClickListener {
            requireView().findViewById<ImageView>(R.id.iv_label).isSelected =
                !requireView().findViewById<ImageView>(R.id.iv_label).isSelected
        }

        // Practice-mode toggle: each tap flips `jiexi`, shows or hides the analysis list and swaps
        // the label between "返回做题" and "试题解析".
        requireView().findViewById<TextView>(R.id.tv_lianxi).setOnClickListener {
            jiexi = !jiexi
            adapter.setJiexi(jiexi)
            if (jiexi) {
                requireView().findViewById<XRecyclerView>(R.id.rlv_jiexi).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_lianxi).text = "返回做题"
            } else {
                requireView().findViewById<XRecyclerView>(R.id.rlv_jiexi).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_lianxi).text = "试题解析"
            }
        }

        // Same toggle for the error/collect bar. It shares `jiexi` with the practice toggle, but
        // only one of the two bars is visible under any flag.
        requireView().findViewById<TextView>(R.id.tv_error_collect_1).setOnClickListener {
            jiexi = !jiexi
            adapter.setJiexi(jiexi)
            if (jiexi) {
                requireView().findViewById<XRecyclerView>(R.id.rlv_jiexi).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_error_collect_1).text = "返回做题"
            } else {
                requireView().findViewById<XRecyclerView>(R.id.rlv_jiexi).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_error_collect_1).text = "试题解析"
            }
        }

        // Stays silent unless stateFlag is "4" or "5". Under "4" the dialog warns that the whole
        // parent question is removed from the error set, and `removeError` runs on confirm. Under
        // "5", confirming calls `removeCollect`. `dDialog` is reassigned on each tap so the button
        // lambdas dismiss the dialog just shown.
        requireView().findViewById<TextView>(R.id.tv_error_collect_2).setOnClickListener {
            if (stateFlag == "4") {
                dDialog = DDialog(requireActivity())
                    .setMessage("因题型特殊，该操作会整体移出当前大题，是否移出？")
                    .setNegativeButton("取消") {
                        dDialog.dismiss()
                    }
                    .setPositiveButton("移出") {
                        dDialog.dismiss()
                        parentCollectFragment.removeError()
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
                        parentCollectFragment.removeCollect()
                    }

                dDialog.show()
            }
        }
    }

    /**
     * Answers are forwarded to the parent only when the host activity is
     * `TikuExamErrorAndCollectActivity1`; otherwise the choice is not recorded.
     */
    private fun initAnswer(answer: String) {
        if (parentActivity is TikuExamErrorAndCollectActivity1) {
            parentCollectFragment.changeOption(itemData?.questionKey!!, answer)
        }
    }

    /**
     * Created on first use, by either `initData` or `changeThemeSize`. The same instance is kept,
     * so `changeAdapter` refreshes whatever `initData` attached.
     */
    private val paragraphAdapter by lazy {
        ParagraphAdapter()
    }

    /**
     * Lets the parent redraw the chips after it changes the shared `dataList` contents.
     */
    fun changeAdapter() {
        paragraphAdapter.notifyDataSetChanged()
    }

    override fun onStart() {
        super.onStart()
        // Guarded because `onStart` can run again without a matching unregistration, and EventBus
        // rejects a double registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        // Messages posted while the fragment is stopped are not delivered, so a theme or size
        // change made then is not applied by this handler.
        EventBus.getDefault().unregister(this)
    }

    /**
     * POSTING runs on the sender's thread, and both handlers touch views, so these strings must be
     * posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun updateTheme(msg: String) {
        if ("跟新TiKuTheme" == msg) { //换背景
            changeTheme()
        }
        if ("跟新TiKuSize" == msg) { //字体大小
            changeThemeSize()
        }
    }

    /**
     * Colour index defaults to 1. It is always passed to the choice adapter, but the two divider
     * lines change colour only for 1 or 2; other values leave them as they were.
     */
    private fun changeTheme() {
        val View1 = requireView().findViewById<View>(R.id.line1)
        val View2 = requireView().findViewById<View>(R.id.line2)
        val themeColor = SPUtils.getInstance().getInt("ThemeColor", 1)
        adapter.setTheme(themeColor)
        when (themeColor) {
            1 -> {
                View1.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_e6e6e6))
                View2.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_e6e6e6))
            }
            2 -> {
                View1.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_bdd6bb))
                View2.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_bdd6bb))
            }
        }
    }

    /**
     * Size index defaults to 1 and is pushed to all three adapters, so `jiexiAdapter` must already
     * be assigned.
     */
    private fun changeThemeSize() {
        val themeSize = SPUtils.getInstance().getInt("ThemeSize", 1)
        paragraphAdapter.setThemeSize(themeSize)
        adapter.setThemeSize(themeSize)
        jiexiAdapter.setThemeSize(themeSize)
    }
}
