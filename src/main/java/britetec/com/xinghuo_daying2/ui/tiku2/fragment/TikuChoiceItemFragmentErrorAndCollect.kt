/*
 * Shows one objective question inside the error-book and favourites pager. initData decodes the
 * question JSON stored in MMKV under "TikuChoiceItemFragment$key", fills ChoiceAdapter with the
 * options and sets which panels are visible from stateFlag. Answers arrive through the
 * ChoiceAdapter callback. For type "56" the answer is written back to MMKV and checked later in
 * change_data1, when the keyboard-hidden event comes back through EventBus; other types go
 * straight to choose1. A right answer in error mode removes the question once through the host
 * activity and moves on; a wrong one opens the analysis list built by jiexiSetData. In stateFlag
 * "4" the analysis toggle and the chosen option are kept under "errorJiexi$key" and
 * "errorOrder$key" so a rebuilt view can restore them.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.fragment

import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SPUtils
import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.example.libxhnet.oldapi.bean.QuestionInfoItem
import com.example.libxhnet.oldapi.bean.TikuBean
import com.example.libxhnet.oldapi.bean.TikuChildBean
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.widgets.DDialog
import com.pelvivel.libutils.app.MyLogUtil
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import kotlinx.android.synthetic.main.fragment_tiku_choice_item.*
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.dip
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying2.ui.tiku1.pigai.provider.TikuPiGaiAdapter
import britetec.com.xinghuo_daying2.ui.tiku2.TikuExamErrorAndCollectActivity1

/**
 * The parent fragment must be a TikuChoiceFragmentErrorAndCollect, and in error mode the host
 * activity must be a TikuExamErrorAndCollectActivity1, because both are cast without checks on the
 * answer paths.
 */
class TikuChoiceItemFragmentErrorAndCollect : LifeV4Fragment<ExerciseDetailPresenter>() {


    /**
     * Read once, on first use; the removeError calls cast this value to
     * TikuExamErrorAndCollectActivity1.
     */
    private val parentActivity by lazy {
        activity
    }
    /**
     * The cast runs on first access, so a parent of any other type throws ClassCastException there
     * rather than at creation.
     */
    private val choiceFragment by lazy {
        parentFragment as TikuChoiceFragmentErrorAndCollect
    }
    /**
     * Assigned only inside the arguments block of initData; changeTheme, changeThemeSize and every
     * answer path dereference it, so they must run after it.
     */
    private lateinit var adapter: ChoiceAdapter

    /**
     * Decoded question; change_data1 replaces it with the copy reloaded from MMKV.
     */
    private var itemData: QuestionInfo? = null
    var qSort = ""
    var questionKey = ""
    /**
     * Last isAnswer flag the adapter reported for a type "56" answer; change_data1 advances only
     * when it equals "1" and the text also matches.
     */
    var isAnswer1 = ""

    //0 试题练稀  1 智能排版    2  笔记内容  3.试题解析，4.错题封面，5.收藏封面
    private val stateFlag by lazy {
        // Falls back to "1" when the argument is missing.
        arguments?.getString("stateFlag") ?: "1"
    }
    private val key by lazy {
        arguments?.getString("key") ?: ""
    }

    /**
     * Rebuilt on every tap of tv_error_collect_2; the button lambdas read this field to dismiss
     * whichever dialog is current.
     */
    private lateinit var dDialog: DDialog
    override fun getLayoutResId(): Int {
        return R.layout.fragment_tiku_choice_item
    }

    override fun getPresenter() = ExerciseDetailPresenter(this)

    override fun onDestroy() {
        // Clearing on destroy limits the saved toggle and option to the life of this fragment
        // instance.
        MmkvUtils.getInstance().set_common("errorJiexi$key", "")
        MmkvUtils.getInstance().set_common("errorOrder$key", "")
        super.onDestroy()
    }

    override fun initData() {
        //首次加载错题时，清除之前保存的解析状态
        if (stateFlag == "4" && num == 0) {
            MmkvUtils.getInstance().set_common("errorJiexi$key", "")
            MmkvUtils.getInstance().set_common("errorOrder$key", "")
        }
        num++
        val gson = GsonBuilder().disableHtmlEscaping().create()
        arguments?.let { bundle ->
            itemData = gson.fromJson(MmkvUtils.getInstance().get_common("TikuChoiceItemFragment$key"), QuestionInfo::class.java)
            qSort = itemData?.sort ?: ""
            questionKey = itemData?.questionKey ?: ""
            val index = bundle.getString("INDEX")
            val total = bundle.getString("TOTAL")
            // The toJson/fromJson round trip builds new item objects, so marks the adapter makes
            // do not touch itemData.item directly.
            val items = gson.fromJson<List<QuestionInfoItem>>(gson.toJson(itemData?.item), object : TypeToken<List<QuestionInfoItem>>() {}.type)
            adapter = ChoiceAdapter(itemData?.stem
                    ?: "", key, itemData?.questionKey ?: "", itemData?.questionType
                    ?: "") { answer, answerContent, isAnswer ->
                itemData?.useranswer = answer
                if (itemData?.questionType == "56") {//填空就看单个答案是否错误
                    itemData?.userAnswerContent = answerContent
                    isAnswer1 = isAnswer
                    val items = gson.fromJson<List<QuestionInfoItem>>(gson.toJson(itemData?.item), object : TypeToken<List<QuestionInfoItem>>() {}.type)
                    // Example: the user enters answer "B" on an item whose isAnswer is "0". Items
                    // marked "2" by an earlier wrong answer are first reset to "0", then item B
                    // becomes "2", so only the latest wrong entry stays marked. Items whose
                    // isAnswer is "1" are never changed.
                    items.forEach {
                        if (it.isAnswer == "2") {
                            it.isAnswer = "0"
                        }
                        if (it.order == answer && it.isAnswer != "1") {//答题错误
                            it.isAnswer = "2"
                        }
                        if (it.order == answer) {
                            it.userAnswerContent = answerContent
                        }
                    }
                    itemData?.item = items
                    itemData?.useranswer = answer
                    // Replaces the label plus at most one capital letter, e.g. "您选择的答案：A" with
                    // answer "C" becomes "您选择的答案：C".
                    itemData?.analyze = itemData?.analyze?.replace("您选择的答案：[A-Z]?".toRegex(), "您选择的答案：$answer") ?: ""
                    // Written back because change_data1 reloads the question from this same MMKV
                    // entry when the keyboard closes.
                    MmkvUtils.getInstance().set_common("TikuChoiceItemFragment$key", gson.toJson(itemData))
                    adapter.setData(items)
                } else {
                    choose1(isAnswer)
                }
            }
            rlv_choices.layoutManager = LinearLayoutManager(context)
            rlv_choices.adapter = adapter

            itemData?.let {
                // Restores the option the user already chose.
                if (it.useranswer.isNotEmpty()) adapter.order = it.useranswer
            }
            adapter.stateFlag = stateFlag
            if (stateFlag == "3") {
                iv_label.visibility = View.GONE
                rlv_jiexi.visibility = View.VISIBLE
                ll_lianxi.visibility = View.GONE
                ll_error_collect.visibility = View.GONE
            } else if (stateFlag == "0") {
                rlv_jiexi.visibility = View.GONE
                ll_lianxi.visibility = View.VISIBLE
                ll_error_collect.visibility = View.GONE
                // In practice mode, a question that already has an answer opens straight into the
                // analysis view.
                if (!TextUtils.isEmpty(itemData?.useranswer)) {
                    jiexi = true
                    adapter.setJiexi(jiexi)
                    if (jiexi) {
                        rlv_jiexi.visibility = View.VISIBLE
                        ll_lianxi.visibility = View.GONE
                    }
                }
            } else if (stateFlag == "4") {
                rlv_jiexi.visibility = View.GONE
                ll_lianxi.visibility = View.GONE
                iv_label.visibility = View.GONE
                ll_error_collect.visibility = View.VISIBLE
                // In error mode the second button removes the question from the error set.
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

            // The stored frame decides whether the stem is shown as a header. With no frame, the
            // header shows only if the stem is non-empty. With a frame, it shows only when its
            // questionType is neither "1" nor "56" and the stem is non-empty. A shown header gets
            // a 10dp top margin on ns; otherwise the margin is 24dp.
            val item = gson.fromJson(MmkvUtils.getInstance().get_common("TikuChoiceFragment$key"), ExerciseFrameItem::class.java)
            if (item == null) {
                //题目无内容
                if (itemData?.stem.isNullOrEmpty()) {
                    adapter.setHeader(false)
                    // Assumes ns sits directly in a ConstraintLayout; any other parent makes this
                    // cast throw.
                    val layoutParams = ns.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.topMargin = requireContext().dip(24)
                } else {
                    adapter.setHeader(true)
                    val layoutParams = ns.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.topMargin = requireContext().dip(10)
                }
            } else if (item.questionType != "1" && item.questionType != "56" && !itemData?.stem.isNullOrEmpty()) {
                adapter.setHeader(true)
                val layoutParams = ns.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.topMargin = requireContext().dip(10)
            } else {
                adapter.setHeader(false)
                val layoutParams = ns.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.topMargin = requireContext().dip(24)
            }
            adapter.setData(items)

            // With index "3" and total "20" this reads "客观题 3/20", with the 3 enlarged and blue.
            tv_title.text = Html.fromHtml("客观题 <font color='#4c84ff'><big>$index</big></font>/$total")
            // Restore path: only on a second or later initData of the same instance in error mode,
            // i.e. when the view is rebuilt, and only if a toggle state was saved.
            if (stateFlag == "4" && MmkvUtils.getInstance().get_common("errorJiexi$key").isNotEmpty() && num > 1) {
                jiexi = MmkvUtils.getInstance().get_common("errorJiexi$key") == "true"
                val order = MmkvUtils.getInstance().get_common("errorOrder$key")
                adapter.order = order
                adapter.setJiexi(jiexi)
                if (jiexi) {
                    rlv_jiexi.visibility = View.VISIBLE
                    tv_error_collect_1.text = "返回做题"
                } else {
                    rlv_jiexi.visibility = View.GONE
                    tv_error_collect_1.text = "试题解析"
                }
                adapter.notifyDataSetChanged()
            }

            // Created empty here; jiexiSetData later replaces its contents with setNewData.
            val data = ArrayList<TikuBean>()
            jiexiAdapter = TikuPiGaiAdapter(data)
            rlv_jiexi.layoutManager = GridLayoutManager(requireContext(), 1)
            rlv_jiexi.adapter = jiexiAdapter
            // The analysis list is filled at once in analysis mode, or when jiexi was already set
            // by the practice or restore branches above.
            if (stateFlag == "3" || jiexi) {
                jiexiSetData()
            }
        }
        // Must follow the arguments block, because both theme methods use adapter and
        // jiexiAdapter.
        changeTheme()
        changeThemeSize()
    }

    private var num = 0
    /**
     * Keeps removeError to a single call per instance, even if the user answers correctly several
     * times.
     */
    private var submitFlag = false

    /**
     * Handles non-"56" answers, and only in modes "4" and "5". A wrong answer turns the analysis
     * on. A right one advances through the parent fragment, and in mode "4" first removes the
     * question from the error set with type "2", once.
     */
    fun choose1(isAnswer: String) {
        if (stateFlag == "4" || stateFlag == "5") {
            if (isAnswer != "1") {//答案错误，显示解析
                jiexi = true
                adapter.setJiexi(jiexi)
                if (jiexi) {
                    tv_error_collect_1.text = "返回做题"
                    rlv_jiexi.visibility = View.VISIBLE
                    jiexiSetData()
                }
            } else {
                if (stateFlag == "4" && !submitFlag) {
                    itemData?.apply {
                        (parentActivity as TikuExamErrorAndCollectActivity1).removeError(questionKey, "2")
                    }
                    submitFlag = true
                }
                choiceFragment.goNext()
            }
            // Saves the toggle and the chosen option so the restore path in initData can bring
            // them back.
            if (stateFlag == "4") {
                MmkvUtils.getInstance().set_common("errorJiexi$key", jiexi.toString())
                MmkvUtils.getInstance().set_common("errorOrder$key", adapter.order)
            }
        }
    }

    /**
     * Builds HTML for the answer paragraph. Example: text "<p>x</p>", rightanswer "A", answer "B"
     * gives "<p>您选择的答案：B</p><p>正确答案：A</p><p>x</p>". If the text already holds an empty "您选择的答案："
     * paragraph, the answer is filled into it instead of a new one being prepended.
     */
    private fun analyzeText(text: String, answer: String): String {
        var temp = text
        if (!text.contains("<p>正确答案：")) {
            temp = "<p>正确答案：" + itemData?.rightanswer + "</p>" + text
        }
        return if (text.contains("<p>您选择的答案：</p>")) {
            temp.replace("<p>您选择的答案：</p>", "<p>您选择的答案：$answer</p>")
        } else {
            "<p>您选择的答案：$answer</p>$temp"
        }
    }


    /**
     * Whether the analysis is shown; shared by both toggle buttons, choose1, change_data1 and the
     * MMKV restore.
     */
    private var jiexi = false
    private lateinit var jiexiAdapter: TikuPiGaiAdapter

    /**
     * Rebuilds the analysis list from itemData. The summary entry with the user's and the correct
     * answer is always added. The video, detail and statistics entries are added only when their
     * fields are non-empty, in that order. With a null itemData the list is emptied.
     */
    private fun jiexiSetData() {
        val data = ArrayList<TikuBean>()
        val gson = GsonBuilder().disableHtmlEscaping().create()
        val savedData = gson.fromJson(MmkvUtils.getInstance().get_common("TikuChoiceItemFragment$key"), QuestionInfo::class.java)
        itemData?.apply {
            data.add(TikuBean(2, TikuChildBean("", "试题解析", "您选择的答案：$useranswer $userAnswerContent<br>正确答案：$rightanswer $answerContent", "")))
            if (!anylizeVideoKey.isNullOrEmpty()) {
                data.add(TikuBean(4, TikuChildBean(anylizeVideoKey
                        ?: "", "视频解析", "", anylizeVideoImg)))
            }
            if (!analyze.isNullOrEmpty()) {
                data.add(TikuBean(2, TikuChildBean("", "答案详解", analyze, "")))
            }
            if (!questionStatText.isNullOrEmpty()) {
                data.add(TikuBean(2, TikuChildBean("", "试题统计", questionStatText, "")))
            }
        }
        jiexiAdapter.setNewData(data)
    }

    /**
     * Wraps an HTML fragment in a full page with a fixed viewport and styles that stretch images
     * to full width.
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

    /**
     * The bookmark icon is hidden in the notes and analysis modes; the second button always starts
     * on its "试题解析" label.
     */
    override fun configView(view: View) {
        if (stateFlag == "2" || stateFlag == "3") {
            iv_label.visibility = View.GONE
        } else {
            iv_label.visibility = View.VISIBLE
        }
        tv_error_collect_1.text = "试题解析"

        //键盘显示隐藏监听
        KeyboardVisibilityEvent.setEventListener(requireActivity(), viewLifecycleOwner,
                KeyboardVisibilityEventListener { isOpen ->
                    // Only the page on screen posts, so each keyboard change is posted once.
                    if (!isResumed || !userVisibleHint) return@KeyboardVisibilityEventListener
                    // The listener is tied to viewLifecycleOwner, so it stops when this view is
                    // destroyed.
                    if (isOpen) {
                        //键盘展开
                        EventBus.getDefault().post("键盘显示")
                    } else {
                        //键盘隐藏
                        EventBus.getDefault().post("键盘隐藏")
                    }
                })
    }

    /**
     * tv_lianxi is the toggle in practice mode and tv_error_collect_1 in modes "4" and "5"; both
     * flip the same jiexi flag and refill the list each time it turns on.
     */
    override fun handleEvent() {
        super.handleEvent()
        iv_label.setOnClickListener {
            iv_label.isSelected = !iv_label.isSelected
        }
        tv_lianxi.setOnClickListener {
            jiexi = !jiexi
            adapter.setJiexi(jiexi)
            if (jiexi) {
                rlv_jiexi.visibility = View.VISIBLE
                tv_lianxi.text = "返回做题"
                jiexiSetData()
            } else {
                rlv_jiexi.visibility = View.GONE
                tv_lianxi.text = "试题解析"
            }
        }
        tv_error_collect_1.setOnClickListener {
            jiexi = !jiexi
            adapter.setJiexi(jiexi)
            if (jiexi) {
                rlv_jiexi.visibility = View.VISIBLE
                tv_error_collect_1.text = "返回做题"
                jiexiSetData()
            } else {
                rlv_jiexi.visibility = View.GONE
                tv_error_collect_1.text = "试题解析"
            }
        }
        // Error mode removes the question through the parent fragment, passing the question's own
        // type; favourites mode calls removeCollect. Either runs only after the user confirms.
        tv_error_collect_2.setOnClickListener {
            if (stateFlag == "4") {
                dDialog = DDialog(requireActivity()).setMessage("您确定要移出当前试题吗？")
                        .setNegativeButton("取消") {
                            dDialog.dismiss()
                        }.setPositiveButton("确定") {
                            dDialog.dismiss()
                            itemData?.apply {
                                choiceFragment.removeError(questionKey, questionType)
                            }
                        }
                dDialog.show()
            } else if (stateFlag == "5") {
                dDialog = DDialog(requireActivity()).setMessage("确定要取消收藏吗？")
                        .setNegativeButton("取消") {
                            dDialog.dismiss()
                        }.setPositiveButton("确定") {
                            dDialog.dismiss()
                            choiceFragment.removeCollect()
                        }
                dDialog.show()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart can run more than once, and registering the same subscriber twice throws in
        // EventBus, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        // Events arrive only while the fragment is started.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Every String posted on EventBus reaches both subscriber methods, so each filters on the
     * exact message text.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun updateTheme(msg: String) {
        if (msg == "跟新TiKuTheme") {
            changeTheme()
        } else if (msg == "跟新TiKuSize") {
            changeThemeSize()
        }
    }

    //键盘收起时判断答案
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update2(msg: String) {
        if (msg == "键盘显示") {
        } else if (msg == "键盘隐藏" && isResumed && userVisibleHint) {
            change_data1()

            MyLogUtil.e("键盘隐藏","1111111")
        }
    }

    /**
     * Reloads the question that the type "56" callback saved and compares the typed text with the
     * correct content. If answerContent has a slash, as in "A/B", a single answer such as "A"
     * counts: it must be part of the content, differ from it, be non-empty and have no slash
     * itself. Otherwise only an exact match counts.
     */
    fun change_data1(){
        val gson = GsonBuilder().disableHtmlEscaping().create()
        val info = gson.fromJson(MmkvUtils.getInstance().get_common("TikuChoiceItemFragment$key"), QuestionInfo::class.java)
        itemData = info

        val items = gson.fromJson<List<QuestionInfoItem>>(gson.toJson(info?.item), object : TypeToken<List<QuestionInfoItem>>() {}.type)
        adapter.setData(items)

        val rightanswer = info.answerContent
        val overAnswer = info.userAnswerContent
        var allowFlag = false
        if (rightanswer.contains("/")) {
            allowFlag = rightanswer.contains(overAnswer) && rightanswer != overAnswer && overAnswer.isNotEmpty() && !overAnswer.contains("/")//多选题双答案，选对其中一个答案即可
        } else {
            allowFlag = rightanswer == overAnswer
        }


        // Both the adapter's flag and the text comparison must agree before the pager moves on.
        if (allowFlag && isAnswer1 == "1") {//答案正确，就做下一题

            if (stateFlag == "4" && !submitFlag) {
                itemData?.apply {
                    (parentActivity as TikuExamErrorAndCollectActivity1).removeError(questionKey, "2")
                }
                submitFlag = true
            }
            // Here the next page comes from the activity, while choose1 uses the parent fragment's
            // goNext.
            if (parentActivity is TikuExamErrorAndCollectActivity1) {
                (parentActivity as TikuExamErrorAndCollectActivity1).goNext()
            }


        } else {//答案错误，显示解析
            jiexi = true
            adapter.setJiexi(jiexi)
            if (jiexi) {
                tv_error_collect_1.text = "返回做题"
                rlv_jiexi.visibility = View.VISIBLE
                jiexiSetData()
            }
        }
        if (stateFlag == "4") {
            MmkvUtils.getInstance().set_common("errorJiexi$key", jiexi.toString())
            MmkvUtils.getInstance().set_common("errorOrder$key", adapter.order)
        }

    }


    /**
     * ThemeColor 1, 2 or 3 picks the divider colour; any other value leaves the dividers as they
     * are but is still passed to both adapters.
     */
    private fun changeTheme() {
        val line1 = requireView().findViewById<View>(R.id.line1)
        val line2 = requireView().findViewById<View>(R.id.line2)
        val themeColor = SPUtils.getInstance().getInt("ThemeColor", 1)
        when (themeColor) {
            1 -> {
                line1.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_e6e6e6))
                line2.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_e6e6e6))
            }
            2 -> {
                line1.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_bdd6bb))
                line2.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_bdd6bb))
            }
            3 -> {
                line1.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_0c0e13))
                line2.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_0c0e13))
            }
        }
        adapter.setTheme(themeColor)
        jiexiAdapter.themeColor = themeColor
    }

    private fun changeThemeSize() {
        // ThemeSize defaults to 1 when unset, and both adapters get the same value.
        adapter.setThemeSize(SPUtils.getInstance().getInt("ThemeSize", 1))
        jiexiAdapter.themeSize = SPUtils.getInstance().getInt("ThemeSize", 1)
    }

    companion object {
        private const val INDEX = "INDEX"
        private const val TOTAL = "TOTAL"
        private const val KEY = "key"
        private const val ITEM = "item"
        private const val STATE_FLAG = "stateFlag" //0 试题练稀  1 智能排版    2  笔记内容  3 试题解析，4.错题封面，5.收藏封面

        /**
         * INDEX and TOTAL are stored with putSerializable but read back in initData with
         * getString, which works because the values are Strings.
         */
        @JvmStatic
        fun newInstance(index: String, total: String, stateFlag: String, key: String): TikuChoiceItemFragmentErrorAndCollect {
            val fragment = TikuChoiceItemFragmentErrorAndCollect()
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
