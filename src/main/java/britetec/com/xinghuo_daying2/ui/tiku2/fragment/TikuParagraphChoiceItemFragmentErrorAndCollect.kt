/*
 * Shows one objective question from a paragraph-choice set inside a parent paging fragment, in one
 * of several modes picked by the stateFlag argument. initData loads the question as JSON from
 * MMKV, builds the option list, the analysis list and the question-number chips, and then sets
 * which panels are visible for that mode. Picking an option reports the answer to the parent
 * fragment and then either moves to the next question or reveals the analysis, depending on the
 * mode. Theme colour and text size are read from SPUtils at setup and re-applied when EventBus
 * strings arrive; the fragment subscribes only between onStart and onStop.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.fragment

import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.blankj.utilcode.util.SPUtils
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.example.libxhnet.oldapi.bean.QuestionInfoItem
import com.example.libxhnet.oldapi.bean.TikuBean
import com.example.libxhnet.oldapi.bean.TikuChildBean
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.widgets.DDialog
import com.pelvivel.libutils.data.MmkvUtils

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying2.ui.tiku1.pigai.provider.TikuPiGaiAdapter
import britetec.com.xinghuo_daying2.ui.tiku2.TikuExamErrorAndCollectActivity1

/**
 * Must be hosted as a child of TikuParagraphChoiceFragmentErrorAndCollect, because goNext,
 * changeOption, removeError and removeCollect are all reached through that parent.
 */
class TikuParagraphChoiceItemFragmentErrorAndCollect : LifeV4Fragment<ExerciseDetailPresenter>() {
    /**
     * Assigned in initData only when arguments exist, so the click handlers and changeTheme depend
     * on initData having run first.
     */
    private lateinit var adapter: ParagraphChoiceAdapter
    /**
     * True while the analysis is shown. Both toggle buttons flip it, and answering in modes 0, 4
     * and 5 forces it true; each change is pushed to the adapter with setJiexi.
     */
    private var jiexi: Boolean = false
    /**
     * Cached on first access and read only by initAnswer, to check the hosting activity type.
     */
    private val parentActivity: FragmentActivity? by lazy { activity }
    /**
     * The cast runs on first use and throws if the parent fragment is missing or is another type.
     */
    private val collectParentFragment: TikuParagraphChoiceFragmentErrorAndCollect by lazy {
        parentFragment as TikuParagraphChoiceFragmentErrorAndCollect
    }
    /**
     * Built in initData only when the stored question was read, but changeTheme and
     * changeThemeSize both write to it.
     */
    private lateinit var jiexiAdapter: TikuPiGaiAdapter
    /**
     * Copied from the stored question; they stay "" when the question or its field is missing.
     */
    var qSort = ""
    var questionKey = ""
    private var itemData: QuestionInfo? = null//单题目

    override fun getLayoutResId() = R.layout.fragment_paragraph_choice_item

    override fun getPresenter(): ExerciseDetailPresenter = ExerciseDetailPresenter(this)

    /**
     * The order matters: load the question, build the option adapter, set its stateFlag, restore
     * any saved answer, fill the analysis list, set the options, then set panel visibility and the
     * chips. Theme and size are applied last, once every adapter exists.
     */
    override fun initData() {
        // Horizontal chips lay out the question-number buttons in rows that wrap.
        val lm = ChipsLayoutManager.newBuilder(context).apply {
            setOrientation(ChipsLayoutManager.HORIZONTAL)
        }.build()
        requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rlv_question).layoutManager = lm
        val gson = com.google.gson.GsonBuilder().disableHtmlEscaping().create()
        arguments?.let {
            // The storage key is "TikuParagraphChoiceItemFragment" plus the "key" argument. Gson
            // returns null when nothing is stored under it.
            itemData = gson.fromJson(MmkvUtils.getInstance().get_common("TikuParagraphChoiceItemFragment" + key), QuestionInfo::class.java)
            qSort = itemData?.sort ?: ""
            questionKey = itemData?.questionKey ?: ""
            // newInstance stores these with putSerializable, but they are Strings, so getString
            // reads them back; they become the numerator and denominator of the title.
            val preposition = it.getString(INDEX)
            val position = it.getString(TOTAL)
            // The item list is copied through JSON into a fresh List<QuestionInfoItem> using a
            // TypeToken. A null item list serializes to "null" and comes back as null.
            val itemData1: List<QuestionInfoItem>? = gson.fromJson<List<QuestionInfoItem>>(gson.toJson(itemData?.item), object : com.google.gson.reflect.TypeToken<List<QuestionInfoItem>>() {

            }.type)
            // stem!! throws if the question could not be loaded. The callback gets the chosen
            // order and a flag, other, that decides what happens next in modes 4 and 5.
            adapter = ParagraphChoiceAdapter(itemData?.stem!!) { order: String, other: String ->
                initAnswer(order)
                // In wrong-question (4) and favourites (5) mode, other "1" moves to the next
                // question. Any other value reveals the analysis and relabels tv_error_collect_1,
                // so the next tap on it hides the analysis again.
                if (stateFlag == "4" || stateFlag == "5") {
                    if (other == "1") {
                        collectParentFragment.goNext()
                    } else {
                        jiexi = true
                        adapter.setJiexi(jiexi)
                        if (jiexi) {
                            requireView().findViewById<com.pelvivel.libbase.widgets.XRecyclerView>(R.id.rlv_jiexi).visibility = View.VISIBLE
                            requireView().findViewById<android.widget.TextView>(R.id.tv_error_collect_1).text = "返回做题"
                        }
                    }
                } else if (stateFlag == "0") {
                    jiexi = true
                    adapter.setJiexi(jiexi)
                    if (jiexi) {
                        requireView().findViewById<com.pelvivel.libbase.widgets.XRecyclerView>(R.id.rlv_jiexi).visibility = View.VISIBLE
                        requireView().findViewById<android.widget.LinearLayout>(R.id.ll_lianxi).visibility = View.GONE

                    }
                    collectParentFragment.goNext()
                } else {
                    collectParentFragment.goNext()
                }
            }
            requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rlv_choices).apply {
                layoutManager = LinearLayoutManager(this@TikuParagraphChoiceItemFragmentErrorAndCollect.context)
                adapter = this@TikuParagraphChoiceItemFragmentErrorAndCollect.adapter
            }
            // Set after construction because the adapter is built before the flag is pushed to it.
            adapter.stateFlag = stateFlag
            itemData?.let { itemData ->
                if (itemData.useranswer.isNotEmpty()) {
                    collectParentFragment.changeOption(itemData.questionKey!!, itemData.useranswer)
                    adapter.order = itemData.useranswer
                }
                // The answer summary always comes first as type 2. The video (type 4), detailed
                // analysis and statistics follow only when present. For example, useranswer "B"
                // and rightanswer "C" give "您选择的答案：B<br>正确答案：C".
                val listBean: MutableList<TikuBean> = ArrayList()
                itemData.let {
                    val str = "您选择的答案：" + it.useranswer + "<br>" + "正确答案：" + it.rightanswer
                    val tikuChildBean1 = TikuChildBean("", "试题解析", str, "")
                    listBean.add(TikuBean(2, tikuChildBean1))
                    // The video and statistics checks use isNullOrBlank, but analyze uses
                    // isNullOrEmpty, so a whitespace-only analysis still gets an entry.
                    if (!it.anylizeVideoKey.isNullOrBlank()) {
                        val tikuChildBean3 = TikuChildBean(it.anylizeVideoKey, "视频解析", "", it.anylizeVideoImg)
                        listBean.add(TikuBean(4, tikuChildBean3))
                    }
                    if (!it.analyze.isNullOrEmpty()) {
                        val tikuChildBean2 = TikuChildBean("", "答案详解", it.analyze, "")
                        listBean.add(TikuBean(2, tikuChildBean2))
                    }
                    if (!it.questionStatText.isNullOrBlank()) {
                        val questionStatText = TikuChildBean("", "试题统计", it.questionStatText, "")
                        listBean.add(TikuBean(2, questionStatText))
                    }
                }
                jiexiAdapter = TikuPiGaiAdapter(listBean)
                requireView().findViewById<com.pelvivel.libbase.widgets.XRecyclerView>(R.id.rlv_jiexi).apply {
                    // A grid with a span count of 1 lays items out as a single vertical column.
                    layoutManager = androidx.recyclerview.widget.GridLayoutManager(requireContext(), 1)
                    adapter = jiexiAdapter
                }

            }
            adapter.setData(itemData1)
            // The index is drawn larger and blue. INDEX "2" and TOTAL "5" show as "客观题 2/5".
            requireView().findViewById<android.widget.TextView>(R.id.tv_title).text = Html.fromHtml("客观题 <font color='#008AFF'><big>$preposition</big></font>/$position")
            // Mode 3 shows the analysis at once. Mode 0 shows the practice bar and auto-reveals
            // the analysis only if an answer was saved. Modes 4 and 5 show the error or collect
            // bar with its own removal label. Any other flag shows just the label icon.
            when {
                stateFlag == "3" -> {
                    //试题解析
                    requireView().findViewById<ImageView>(R.id.iv_label).visibility = View.GONE
                    requireView().findViewById<android.widget.LinearLayout>(R.id.ll_lianxi).visibility = View.GONE
                    requireView().findViewById<android.widget.LinearLayout>(R.id.ll_error_collect).visibility = View.GONE
                    requireView().findViewById<com.pelvivel.libbase.widgets.XRecyclerView>(R.id.rlv_jiexi).visibility = View.VISIBLE
                }
                stateFlag == "0" -> {
                    //选择解析
                    requireView().findViewById<com.pelvivel.libbase.widgets.XRecyclerView>(R.id.rlv_jiexi).visibility = View.GONE
                    requireView().findViewById<android.widget.LinearLayout>(R.id.ll_lianxi).visibility = View.VISIBLE
                    requireView().findViewById<android.widget.LinearLayout>(R.id.ll_error_collect).visibility = View.GONE
                    //进入即展示解析
                    if (!TextUtils.isEmpty(itemData?.useranswer)) {
                        jiexi = true
                        adapter.setJiexi(jiexi)
                        if (jiexi) {
                            requireView().findViewById<com.pelvivel.libbase.widgets.XRecyclerView>(R.id.rlv_jiexi).visibility = View.VISIBLE
                            requireView().findViewById<android.widget.LinearLayout>(R.id.ll_lianxi).visibility = View.GONE
                        }
                    }

                }
                stateFlag == "4" -> {
                    //错题解析
                    requireView().findViewById<com.pelvivel.libbase.widgets.XRecyclerView>(R.id.rlv_jiexi).visibility = View.GONE
                    requireView().findViewById<android.widget.LinearLayout>(R.id.ll_lianxi).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.iv_label).visibility = View.GONE
                    requireView().findViewById<android.widget.LinearLayout>(R.id.ll_error_collect).visibility = View.VISIBLE
                    requireView().findViewById<android.widget.TextView>(R.id.tv_error_collect_2).text = "移出错题集"
                }
                stateFlag == "5" -> {
                    //收藏解析
                    requireView().findViewById<com.pelvivel.libbase.widgets.XRecyclerView>(R.id.rlv_jiexi).visibility = View.GONE
                    requireView().findViewById<android.widget.LinearLayout>(R.id.ll_lianxi).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.iv_label).visibility = View.GONE
                    requireView().findViewById<android.widget.LinearLayout>(R.id.ll_error_collect).visibility = View.VISIBLE
                    requireView().findViewById<android.widget.TextView>(R.id.tv_error_collect_2).text = "取消收藏"
                }
                else -> {
                    requireView().findViewById<ImageView>(R.id.iv_label).visibility = View.VISIBLE
                    requireView().findViewById<com.pelvivel.libbase.widgets.XRecyclerView>(R.id.rlv_jiexi).visibility = View.GONE
                    requireView().findViewById<android.widget.LinearLayout>(R.id.ll_lianxi).visibility = View.GONE
                    requireView().findViewById<android.widget.LinearLayout>(R.id.ll_error_collect).visibility = View.GONE
                }
            }
            // requireParentFragment throws when there is no parent. The chips mirror the parent's
            // dataList, so their count and contents follow it.
            if (requireParentFragment().isAdded && requireParentFragment() is TikuParagraphChoiceFragmentErrorAndCollect) {
                val tikuParagraphChoiceFragmentErrorAndCollect = requireParentFragment() as TikuParagraphChoiceFragmentErrorAndCollect

                paragraphAdapter.count = tikuParagraphChoiceFragmentErrorAndCollect.dataList.size

                val tikuParagraphChoiceFragmnetErrorAndCollect1 = requireParentFragment() as TikuParagraphChoiceFragmentErrorAndCollect
                paragraphAdapter.setData(tikuParagraphChoiceFragmnetErrorAndCollect1.dataList)
                paragraphAdapter.stateFlag = stateFlag

                requireView().findViewById<RecyclerView>(R.id.rlv_question).adapter = paragraphAdapter
            }

        }
        // Both theme calls touch adapter, paragraphAdapter and jiexiAdapter.
        changeTheme()
        changeThemeSize()
    }


    /**
     * Makes sure a "正确答案" paragraph leads the text, then either fills the empty "您选择的答案" paragraph
     * with order or prepends one. For example, "<p>x</p>" with order "A" and rightanswer "B" gives
     * "<p>您选择的答案：A</p><p>正确答案：B</p><p>x</p>". Both checks test the original analyze, not the
     * growing copy.
     */
    private fun analyzeText(analyze: String, order: String): String {
        var analyze1 = analyze
        if (!analyze.contains("<p>正确答案：")) {
            analyze1 = "<p>正确答案：" + itemData?.rightanswer + "</p>" + analyze1
        }
        if (analyze.contains("<p>您选择的答案：</p>")) {
            analyze1 = analyze1.replace("<p>您选择的答案：</p>", "<p>您选择的答案：" + order + "</p>")
        } else {
            analyze1 = "<p>您选择的答案：" + order + "</p>" + analyze1
        }
        return analyze1
    }

    /**
     * Wraps the given HTML body in a UTF-8 page whose viewport is fixed at scale 1 and whose
     * images fill the page width. data is inserted as-is, without escaping.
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

    override fun configView(view: View) {
        //默认隐藏解析
        requireView().findViewById<android.widget.TextView>(R.id.tv_error_collect_1).text = "试题解析"
    }


    /**
     * Both tv_lianxi and tv_error_collect_1 run the same show/hide toggle on jiexi, and each
     * updates only its own label.
     */
    override fun handleEvent() {
        super.handleEvent()
        // This only flips the selected state of the icon; nothing in this class reads it.
        requireView().findViewById<ImageView>(R.id.iv_label).setOnClickListener {
            requireView().findViewById<ImageView>(R.id.iv_label).isSelected = !requireView().findViewById<ImageView>(R.id.iv_label).isSelected
        }

        requireView().findViewById<android.widget.TextView>(R.id.tv_lianxi).setOnClickListener {
            jiexi = !jiexi
            adapter.setJiexi(jiexi)
            if (jiexi) {
                requireView().findViewById<com.pelvivel.libbase.widgets.XRecyclerView>(R.id.rlv_jiexi).visibility = View.VISIBLE
                requireView().findViewById<android.widget.TextView>(R.id.tv_lianxi).text = "返回做题"
            } else {
                requireView().findViewById<com.pelvivel.libbase.widgets.XRecyclerView>(R.id.rlv_jiexi).visibility = View.GONE
                requireView().findViewById<android.widget.TextView>(R.id.tv_lianxi).text = "试题解析"
            }
        }
        requireView().findViewById<android.widget.TextView>(R.id.tv_error_collect_1).setOnClickListener {
            jiexi = !jiexi
            adapter.setJiexi(jiexi)
            if (jiexi) {
                requireView().findViewById<com.pelvivel.libbase.widgets.XRecyclerView>(R.id.rlv_jiexi).visibility = View.VISIBLE
                requireView().findViewById<android.widget.TextView>(R.id.tv_error_collect_1).text = "返回做题"
            } else {
                requireView().findViewById<com.pelvivel.libbase.widgets.XRecyclerView>(R.id.rlv_jiexi).visibility = View.GONE
                requireView().findViewById<android.widget.TextView>(R.id.tv_error_collect_1).text = "试题解析"
            }
        }
        // Only modes 4 and 5 react. The dialog lambdas read dDialog when clicked, and by then it
        // has been assigned. Removal in mode 4 drops the whole parent question, as the message
        // warns.
        requireView().findViewById<android.widget.TextView>(R.id.tv_error_collect_2).setOnClickListener {
            if (stateFlag == "4") {
                dDialog = DDialog(requireActivity())
                        .setMessage("因题型特殊，该操作会整体移出当前大题，是否移出？")
                        .setNegativeButton("取消") { dDialog.dismiss() }
                        .setPositiveButton("移出") {
                            dDialog.dismiss()
                            collectParentFragment.removeError()
                        }
                dDialog.show()
            } else if (stateFlag == "5") {
                dDialog = DDialog(requireActivity())
                        .setMessage("确定要取消收藏吗？")
                        .setNegativeButton("取消") { dDialog.dismiss() }
                        .setPositiveButton("确定") {
                            dDialog.dismiss()
                            collectParentFragment.removeCollect()
                        }
                dDialog.show()
            }
        }
    }

    /**
     * The answer is forwarded only when the activity is TikuExamErrorAndCollectActivity1;
     * otherwise the empty else branch does nothing. questionKey!! throws if the question or its
     * key is missing.
     */
    private fun initAnswer(answer: String): Unit = if (parentActivity is TikuExamErrorAndCollectActivity1) {
        collectParentFragment.changeOption(itemData?.questionKey!!, answer)
    } else {
    }

    /**
     * The isRegistered guard stops a second register call, which EventBus would reject with an
     * exception. onStop undoes it, so events arrive only while the fragment is started.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * POSTING runs the handler on the posting thread. Because changeTheme and changeThemeSize
     * touch views, these strings must be posted from the main thread, and they must match exactly.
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
     * ThemeColor defaults to 1. Only the values 1, 2 and 3 recolour the two divider lines, but any
     * value is still passed to all three adapters.
     */
    private fun changeTheme() {
        val themeView = requireView().findViewById<View>(R.id.line1)
        val themeView2 = requireView().findViewById<View>(R.id.line2)

        val value = SPUtils.getInstance().getInt("ThemeColor", 1)
        adapter.setTheme(value)

        when (value) {
            1 -> {
                themeView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_e6e6e6))
                themeView2.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_e6e6e6))
            }
            2 -> {
                themeView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_bdd6bb))
                themeView2.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_bdd6bb))
            }
            3 -> {
                themeView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_0c0e13))
                themeView2.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_0c0e13))
            }
        }
        adapter.setTheme(value)
        paragraphAdapter.themeType = value
        jiexiAdapter.themeColor = value
    }

    /**
     * ThemeSize defaults to 1 and is sent to all three adapters.
     */
    private fun changeThemeSize() {
        val value = SPUtils.getInstance().getInt("ThemeSize", 1)
        paragraphAdapter.setThemeSize(value)
        adapter.setThemeSize(value)
        jiexiAdapter.themeSize = value
    }

    /**
     * Public so the parent can refresh the chips after its dataList changes.
     */
    fun changeAdapter() {
        paragraphAdapter.notifyDataSetChanged()
    }

    /**
     * Created on first access, which is either the chip setup in initData or changeTheme.
     */
    private val paragraphAdapter: ParagraphAdapter by lazy { ParagraphAdapter() }


    /**
     * Missing arguments give "", so the MMKV key falls back to the bare prefix.
     */
    private val key: String by lazy {
        arguments?.getString("key") ?: ""
    }
    // 1答题  3试题解析  0选择解析  4错题解析  5收藏解析
    private val stateFlag: String by lazy {
        arguments?.getString("stateFlag") ?: "1"
    }
    /**
     * Reassigned on each tap of tv_error_collect_2 in modes 4 and 5.
     */
    private lateinit var dDialog: DDialog

    /**
     * The keys match the argument names read elsewhere: "key" and "stateFlag" by the lazy
     * properties, and INDEX and TOTAL in initData.
     */
    companion object {
        private const val INDEX = "INDEX"
        private const val TOTAL = "TOTAL"
        private const val STATE_FLAG = "stateFlag"
        private const val ITEM = "item"
        private const val KEY = "key"

        @JvmStatic
        fun newInstance(index: String,
                        total: String,
                        stateFlag: String,
                        key: String
        ): TikuParagraphChoiceItemFragmentErrorAndCollect {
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
}
