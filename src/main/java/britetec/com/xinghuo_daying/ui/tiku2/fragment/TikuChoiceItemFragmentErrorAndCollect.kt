/*
 * Shows one multiple-choice question inside a parent pager that reviews the error set and the
 * collection. `initData` reads the question as JSON from MMKV under "TikuChoiceItemFragment" plus
 * `key`, builds a `ChoiceAdapter` and picks visible panels from `stateFlag`. The answer callback
 * records `useranswer`; in modes "4" and "5" it then either advances through the parent fragment
 * or opens the analysis list. In mode "4" the analysis toggle and chosen order are stored in MMKV,
 * restored when `initData` runs again, and cleared in `onDestroy`. Theme colour and text size come
 * from SPUtils and are re-applied on EventBus string messages received between `onStart` and
 * `onStop`.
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
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import britetec.com.xinghuo_daying.ui.dialog.DDialog
import britetec.com.xinghuo_daying.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying.ui.tiku1.pigai.provider.TikuPiGaiAdapter
import britetec.com.xinghuo_daying.ui.tiku2.TikuExamErrorAndCollectActivity1

class TikuChoiceItemFragmentErrorAndCollect : LifeV4Fragment<ExerciseDetailPresenter>() {

    /**
     * Counts `initData` calls on this instance: 0 means the first call, which clears stored mode
     * "4" state, and values above 1 allow restoring it.
     */
    private var num: Int = 0
    /**
     * Filled from the parsed item in `initData`; empty until then, or when the item has no value.
     */
    var qSort: String = ""
    var questionKey: String = ""
    /**
     * Display mode from the arguments, "1" when absent. `initData` branches on "0", "3", "4" and
     * "5", and any other value takes the default branch; `configView` also checks "2".
     */
    private val stateFlag: String by lazy {
        arguments?.getString(STATE_FLAG) ?: "1"
    }

    private val key: String by lazy {
        arguments?.getString(KEY) ?: ""
    }
    /**
     * Parsed in `initData`; the adapter callback later overwrites its `useranswer`.
     */
    private var itemData: QuestionInfo? = null
    private val parentActivity: FragmentActivity? by lazy {
        activity
    }
    /**
     * Lazy, so the cast runs on first use and fails if this fragment is hosted by any other parent
     * type.
     */
    private val parentChoiceFragment: TikuChoiceFragmentErrorAndCollect by lazy {
        parentFragment as TikuChoiceFragmentErrorAndCollect
    }
    private lateinit var adapter: ChoiceAdapter
    /**
     * True while the analysis list is shown; every change is copied into `adapter.jiexi` so the
     * choices render to match.
     */
    private var jiexi = false
    private lateinit var jiexiAdapter: TikuPiGaiAdapter
    /**
     * Keeps the activity's `removeError` to at most one call per instance, even if the user
     * answers correctly again.
     */
    private var submitFlag = false
    /**
     * Reassigned on each tap of `tv_error_collect_2`; the button lambdas read the property, so
     * they dismiss the latest dialog.
     */
    private lateinit var dDialog: DDialog


    companion object {
        private const val INDEX = "INDEX"
        private const val TOTAL = "TOTAL"
        private const val STATE_FLAG = "stateFlag"
        private const val ITEM = "item"
        private const val KEY = "key"
        @JvmStatic
        fun newInstance(index: String, total: String, stateFlag: String, key: String): TikuChoiceItemFragmentErrorAndCollect {
            val fragment = TikuChoiceItemFragmentErrorAndCollect()
            val args = Bundle()
            args.putSerializable(INDEX, index)
            args.putSerializable(TOTAL, total)
            args.putString(STATE_FLAG, stateFlag)
            args.putString(KEY, key)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_tiku_choice_item
    }

    override val presenter: ExerciseDetailPresenter
        get() = ExerciseDetailPresenter(this)

    /**
     * Clears this key's stored mode "4" state, so a later instance with the same key starts with
     * no restored analysis or order.
     */
    override fun onDestroy() {
        MmkvUtils.getInstance().set_common("errorJiexi$key", "")
        MmkvUtils.getInstance().set_common("errorOrder$key", "")

        super.onDestroy()
    }

    override fun initData() {
        //如果是错题集要清除2个状态
        if (stateFlag == "4") {
            // Only the first call clears the state; later calls keep it so the block near the end
            // of this method can restore it.
            if (num == 0) {
                MmkvUtils.getInstance().set_common("errorJiexi$key", "")
                MmkvUtils.getInstance().set_common("errorOrder$key", "")
            }
        }
        num++

        val gson = GsonBuilder().disableHtmlEscaping().create()
        val bundle = arguments
        if (bundle != null) {
            itemData =
                gson.fromJson(MmkvUtils.getInstance().get_common("TikuChoiceItemFragment$key"), QuestionInfo::class.java)
            qSort = itemData?.sort  ?: ""
            questionKey = itemData?.questionKey ?: ""
            val index = bundle.getString(INDEX)
            val total = bundle.getString(TOTAL)
            // The toJson/fromJson round trip gives the adapter new `QuestionInfoItem` objects
            // instead of the ones held in `itemData.item`.
            var list = gson.fromJson<MutableList<QuestionInfoItem>>(
                gson.toJson(itemData?.item),
                object : TypeToken<List<QuestionInfoItem>>() {}.type
            )
            // The callback gets the chosen answer and `isAnswer`, where "1" means correct. Outside
            // modes "4" and "5" it only records the answer. A correct answer moves to the next
            // question; any other value opens the analysis.
            adapter = ChoiceAdapter(itemData?.stem!!) { answer, isAnswer ->
                //记录selseAnser
                itemData?.useranswer = answer
                //记录答题数据

                if(stateFlag == "4" || stateFlag == "5"){
                    if (isAnswer == "1") {
                        // This path removes through the activity with questionType "2", while the
                        // remove button uses the parent fragment and the item's own type.
                        if(stateFlag == "4" && !submitFlag){
                            //答对移出错题集  isAnswer 是否正确 0 错误 1正确 2 移出
                            itemData?.let {
                                (parentActivity as TikuExamErrorAndCollectActivity1).removeError(it.questionKey, questionType = "2")
                            }
                            submitFlag = true
                        }
                        parentChoiceFragment.goNext()
                    } else {
                        jiexi = true
                        adapter.jiexi = jiexi
                        if (jiexi) {
                            this.view!!.findViewById<TextView>(R.id.tv_error_collect_1).text = "返回做题"
                            this.view!!.findViewById<XRecyclerView>(R.id.rlv_jiexi).visibility = View.VISIBLE
                            jiexiSetData()
                        }
                    }
                    // Saved after every answer, so a rebuilt view (`num` > 1) shows the same
                    // analysis state and selection.
                    if(stateFlag == "4"){

                        MmkvUtils.getInstance().set_common("errorJiexi$key", jiexi.toString())
                        MmkvUtils.getInstance().set_common("errorOrder$key", adapter.order)
                    }

                }

            }
            // Inside `apply`, a bare `adapter` would be the RecyclerView's property, so the
            // qualified `this@` reference picks the fragment's field.
            view!!.findViewById<RecyclerView>(R.id.rlv_choices).apply {
                layoutManager = LinearLayoutManager(this@TikuChoiceItemFragmentErrorAndCollect.context)
                adapter = this@TikuChoiceItemFragmentErrorAndCollect.adapter
            }
            //已做过如果了答案，把出入的答案改成历史的答案展示已答过的状态
            if (itemData != null && itemData!!.useranswer.isNotEmpty()) {
                adapter.setOrder(itemData!!.useranswer)
            }
            adapter.stateFlag = stateFlag
            // Mode "3" shows only the analysis. Mode "0" shows the practice bar and switches to
            // the analysis if an answer exists. Modes "4" and "5" show the two-button bar with
            // remove or uncollect text. Any other mode shows only the label icon.
            if (stateFlag == "3") {
                view!!.findViewById<ImageView>(R.id.iv_label).visibility = View.GONE
                view!!.findViewById<XRecyclerView>(R.id.rlv_jiexi).visibility = View.VISIBLE
                view!!.findViewById<LinearLayout>(R.id.ll_lianxi).visibility = View.GONE
                view!!.findViewById<LinearLayout>(R.id.ll_error_collect).visibility = View.GONE
            } else if (stateFlag == "0") {
                view!!.findViewById<XRecyclerView>(R.id.rlv_jiexi).visibility = View.GONE
                view!!.findViewById<LinearLayout>(R.id.ll_lianxi).visibility = View.VISIBLE
                view!!.findViewById<LinearLayout>(R.id.ll_error_collect).visibility = View.GONE

                if (!TextUtils.isEmpty(itemData?.useranswer)) {
                    jiexi = true
                    adapter.jiexi = jiexi
                    if (jiexi) {
                        this.view!!.findViewById<XRecyclerView>(R.id.rlv_jiexi).visibility = View.VISIBLE
                        this.view!!.findViewById<LinearLayout>(R.id.ll_lianxi).visibility = View.GONE
                    }
                }
            } else if (stateFlag == "4") {
                view!!.findViewById<XRecyclerView>(R.id.rlv_jiexi).visibility = View.GONE
                view!!.findViewById<LinearLayout>(R.id.ll_lianxi).visibility = View.GONE
                view!!.findViewById<ImageView>(R.id.iv_label).visibility = View.GONE
                view!!.findViewById<LinearLayout>(R.id.ll_error_collect).visibility = View.VISIBLE
                view!!.findViewById<TextView>(R.id.tv_error_collect_2).text = "移出错题集"

            } else if (stateFlag == "5") {
                view!!.findViewById<XRecyclerView>(R.id.rlv_jiexi).visibility = View.GONE
                view!!.findViewById<LinearLayout>(R.id.ll_lianxi).visibility = View.GONE
                view!!.findViewById<ImageView>(R.id.iv_label).visibility = View.GONE
                view!!.findViewById<LinearLayout>(R.id.ll_error_collect).visibility = View.VISIBLE
                view!!.findViewById<TextView>(R.id.tv_error_collect_2).text = "取消收藏"
            } else {
                view!!.findViewById<ImageView>(R.id.iv_label).visibility = View.VISIBLE
                view!!.findViewById<XRecyclerView>(R.id.rlv_jiexi).visibility = View.GONE
                view!!.findViewById<LinearLayout>(R.id.ll_lianxi).visibility = View.GONE
                view!!.findViewById<LinearLayout>(R.id.ll_error_collect).visibility = View.GONE
            }
            // Data is set after the mode branches, so the adapter's order, `stateFlag` and `jiexi`
            // are already in place for the first bind.
            adapter.setData(list)
            // Renders the index highlighted in a larger font before the total, for example index
            // "3" and total "10" gives 3/10.
            view!!.findViewById<TextView>(R.id.tv_title).text = Html.fromHtml("材料题 <font color='#4c84ff'><big>$index</big></font>/$total")
            if (stateFlag == "4") {
                // Restores state only on a repeat `initData` when something was stored. For
                // example, after a wrong answer "errorJiexi" holds "true", so the analysis list
                // reappears with the stored order selected.
                if (MmkvUtils.getInstance().get_common("errorJiexi$key").isNotEmpty() && num > 1) {
                    jiexi = MmkvUtils.getInstance().get_common("errorJiexi$key") == "true"
                    adapter.setOrder(MmkvUtils.getInstance().get_common("errorOrder$key"));
                    adapter.jiexi = jiexi
                    if (jiexi) {
                        //解析按钮显示返回做题
                        this.view!!.findViewById<XRecyclerView>(R.id.rlv_jiexi).visibility = View.VISIBLE
                        this.view!!.findViewById<TextView>(R.id.tv_error_collect_1).text = "返回做题"
                    } else {
                        this.view!!.findViewById<XRecyclerView>(R.id.rlv_jiexi).visibility = View.GONE
                        this.view!!.findViewById<TextView>(R.id.tv_error_collect_1).text = "试题解析"
                    }
                    adapter.notifyDataSetChanged()

                }

            }

            // `jiexiAdapter` is created here, after the branches above. The answer callback only
            // runs on a later tap, and `changeThemeSize` below also needs this adapter.
            var list2 = mutableListOf<TikuBean>()

            jiexiAdapter = TikuPiGaiAdapter(list2)
            view!!.findViewById<XRecyclerView>(R.id.rlv_jiexi).apply {
                layoutManager = GridLayoutManager(requireContext(), 1)
                adapter = jiexiAdapter
            }
            // Fills the analysis now for mode "3", or when `jiexi` was set by a prior answer or by
            // restored state.
            if (stateFlag == "3" || jiexi) {
                jiexiSetData()
            }
        }
        changeTheme()
        changeThemeSize()

    }

    private fun analyzeText(analyze: String, order: String): String {
        var text = ""
        if (analyze.contains("<p>正确答案：")) {
            text = analyze
        } else {
            text = "<p>正确答案：" + itemData?.rightanswer + "</p>" + analyze
        }
        if (analyze.contains("<p>您选择的答案：</p>")) {
            text = text.replace("<p>您选择的答案：</p>", "<p>您选择的答案：" + order + "</p>")
        } else {
            text = "<p>您选择的答案：" + order + "</p>" + text
        }
        return text
    }

    /**
     * Builds the analysis sections in order: answer summary, video (only with a video key),
     * detailed answer (only with analyze text) and statistics (only with stat text). Each call
     * replaces the whole list, so repeated toggles do not duplicate entries.
     */
    private fun jiexiSetData() {
        var data = mutableListOf<TikuBean>()

        itemData?.let {
            // The summary combines the current `useranswer` with the right answer, so it reflects
            // the latest selection each time it is rebuilt.
            var itemBean1 = TikuBean(2, TikuChildBean("", "试题解析", "您选择的答案：" + it.useranswer + "<br>正确答案：" + it.rightanswer, ""))
            data.add(itemBean1)
            //视频解析
            if (!it.anylizeVideoKey.isNullOrEmpty()) {
                var itemVideo = TikuBean(4, TikuChildBean(it.anylizeVideoKey, "视频解析", "", it.anylizeVideoImg))
                data.add(itemVideo)
            }
            if (!it.analyze.isNullOrEmpty()) {
                var itemBean3 = TikuBean(2, TikuChildBean("", "答案详解", it.analyze, ""))
                data.add(itemBean3)

            }
            if (!it.questionStatText.isNullOrEmpty()) {
                var itemBean6 = TikuBean(2, TikuChildBean("", "试题统计", it.questionStatText, ""))
                data.add(itemBean6)
            }
        }

        jiexiAdapter.setNewData(data)


    }

    /**
     * Wraps an HTML fragment in a full page with a fixed viewport and inline style, where images
     * take the full width.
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
                "<body>\n" + data + "</body>\n" +
                "</html>"
    }

    /**
     * Sets the label's default visibility and the first button's text; `initData` overrides the
     * label again for modes "3", "4", "5" and the default branch.
     */
    override fun configView(view: View) {

        if (stateFlag == "2" || stateFlag == "3") {
            this.view!!.findViewById<ImageView>(R.id.iv_label).visibility = View.GONE
        } else {
            this.view!!.findViewById<ImageView>(R.id.iv_label).visibility = View.VISIBLE
        }
        this.view!!.findViewById<TextView>(R.id.tv_error_collect_1).text = "试题解析"
    }

    override fun handleEvent() {
        super.handleEvent()
        // Only flips the icon's selected state; nothing else reads it here.
        view!!.findViewById<ImageView>(R.id.iv_label).setOnClickListener {
            view!!.findViewById<ImageView>(R.id.iv_label).isSelected = !view!!.findViewById<ImageView>(R.id.iv_label).isSelected
        }
        // `tv_lianxi` and `tv_error_collect_1` toggle the same `jiexi` flag and differ only in
        // which button's text they update.
        view!!.findViewById<TextView>(R.id.tv_lianxi).setOnClickListener {
            jiexi = !jiexi
            adapter.jiexi = jiexi
            if (jiexi) {
                this.view!!.findViewById<XRecyclerView>(R.id.rlv_jiexi).visibility = View.VISIBLE
                this.view!!.findViewById<TextView>(R.id.tv_lianxi).text = "返回做题"
                jiexiSetData()
            } else {
                this.view!!.findViewById<XRecyclerView>(R.id.rlv_jiexi).visibility = View.GONE
                this.view!!.findViewById<TextView>(R.id.tv_lianxi).text = "试题解析"
            }
        }
        view!!.findViewById<TextView>(R.id.tv_error_collect_1).setOnClickListener {
            jiexi = !jiexi
            adapter.jiexi = jiexi
            if (jiexi) {
                this.view!!.findViewById<XRecyclerView>(R.id.rlv_jiexi).visibility = View.VISIBLE
                this.view!!.findViewById<TextView>(R.id.tv_error_collect_1).text = "返回做题"
                jiexiSetData()
            } else {
                this.view!!.findViewById<XRecyclerView>(R.id.rlv_jiexi).visibility = View.GONE
                this.view!!.findViewById<TextView>(R.id.tv_error_collect_1).text = "试题解析"
            }
        }
        // Confirms before acting. Mode "4" asks the parent to remove the question using the item's
        // own type, mode "5" asks it to remove the collection entry, and other modes do nothing.
        view!!.findViewById<TextView>(R.id.tv_error_collect_2).setOnClickListener {
            if (stateFlag == "4") {
                dDialog = DDialog(requireActivity())
                        .setMessage("您确定要移出当前试题吗？")
                        .setNegativeButton("取消") {
                            dDialog.dismiss()
                        }
                        .setPositiveButton("确定") {
                            dDialog.dismiss()
                            itemData?.let {
                                parentChoiceFragment.removeError(it.questionKey, it.questionType)
                            }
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
                            parentChoiceFragment.removeCollect()
                        }
                dDialog.show()

            }
        }

    }

    override fun onStart() {
        super.onStart()
        // EventBus throws if an object is registered twice, so the check guards repeated `onStart`
        // calls; `onStop` undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * POSTING delivers on the sender's thread. The handler changes views, so the message must be
     * posted from the main thread. Strings other than the two literals are ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun updateTheme(msg: String) {
        if (msg == "跟新TiKuTheme") {
            changeTheme()
        } else if (msg == "跟新TiKuSize") {
            changeThemeSize()

        }
    }

    /**
     * `requireView` throws without a view, and `adapter` must already exist, so this only works
     * after `initData` has built the adapter.
     */
    private fun changeTheme() {
        var line1 = requireView().findViewById<View>(R.id.line1)
        var line2 = requireView().findViewById<View>(R.id.line2)


        var themeColor = SPUtils.getInstance().getInt("ThemeColor", 1)
        // Value 1 or 2 picks the divider colour; any other value leaves the lines as they are but
        // is still passed to the adapter.
        if (themeColor == 1) {
            line1.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_e6e6e6))
            line2.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_e6e6e6))

        } else if (themeColor == 2) {
            line1.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_bdd6bb))
            line2.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_bdd6bb))

        }
        adapter.setTheme(themeColor)

    }
    private fun changeThemeSize() {
        // Size setting from SPUtils, default 1, applied to both the choice and analysis adapters,
        // so both must be initialized before this runs.
        var themeSize = SPUtils.getInstance().getInt("ThemeSize", 1)
        adapter.setThemeSize(themeSize)
        jiexiAdapter.setThemeSize(themeSize)
    }

}
