/*
 * Shows one choice question from a question bank, read as JSON from MMKV under
 * "TikuChoiceItemFragment" plus key. initData fills ChoiceAdapter2 with the options and
 * TikuPiGaiAdapter with analysis cards. Picking an option always posts the answer through
 * initAnswer. Then, by stateFlag, it either writes the marked choice back to MMKV or asks the
 * group to move to the next fragment. EventBus delivers theme, size and keyboard messages only
 * between onStart and onStop, and adapter must be assigned in initData before changeTheme or
 * changeThemeSize runs.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.fragment

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SPUtils
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.EventMsg5
import com.example.libxhnet.oldapi.bean.AnswerItem
import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.example.libxhnet.oldapi.bean.QuestionInfoItem
import com.example.libxhnet.oldapi.bean.TikuBean
import com.example.libxhnet.oldapi.bean.TikuChildBean
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.libutils.app.MyLogUtil
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder
import kotlinx.android.synthetic.main.fragment_tiku_choice_item2.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.dip
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying2.ui.tiku1.pigai.provider.TikuPiGaiAdapter

class TikuChoiceItemFragment2 : LifeV4Fragment<ExerciseDetailPresenter>() {
    override fun getPresenter(): ExerciseDetailPresenter {
        return ExerciseDetailPresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_tiku_choice_item2
    }

    /**
     * Decoded in initData; the selection callback changes it and saves it back when stateFlag is
     * "0".
     */
    private var itemData: QuestionInfo? = null
    /**
     * Assigned only inside initData when arguments exist; changeTheme and changeThemeSize
     * dereference it directly.
     */
    private lateinit var adapter: ChoiceAdapter2
    var qSort = ""
    var questionKey = ""
    var questionType = ""

    override fun configView(view: View) {

    }

    /**
     * Falls back to "1" when the argument is missing; "0" saves selections, "3" shows the analysis
     * list, and "1" also advances when the keyboard hides.
     */
    private val stateFlag by lazy {
        arguments?.getString(STATE_FLAG) ?: "1"
    }

    /**
     * Suffix for both MMKV keys and event strings, so each question's stored data and messages
     * stay separate.
     */
    private val key by lazy {
        arguments?.getString(KEY) ?: ""
    }

    override fun initData() {
        // HTML escaping is off so markup in stem and analyze survives the JSON round trip
        // unchanged.
        val gson = GsonBuilder().disableHtmlEscaping().create()
        if (arguments != null) {
            itemData = gson.fromJson(MmkvUtils.getInstance().get_common("TikuChoiceItemFragment${key}"), QuestionInfo::class.java)

            qSort = itemData?.sort ?: ""
            questionKey = itemData?.questionKey ?: ""
            questionType = itemData?.questionType ?: ""
            // Re-parsing the items through TikuChoiceItemInfoListType yields a typed mutable list
            // whose objects the callback can mark and store back.
            val list = gson.fromJson<MutableList<QuestionInfoItem>>(gson.toJson(itemData?.item), TikuChoiceItemInfoListType().type)

            adapter = ChoiceAdapter2(itemData?.stem ?: "", key, itemData?.questionKey ?: "", itemData?.questionType ?: "") { order, isAnswer ->
                initAnswer(order)
                if (stateFlag == "0") {

                    // Clears earlier "2" marks, then marks the chosen order "2" unless it is
                    // already "1"; e.g. A="1", B="0", C="2" and a pick of B gives A="1", B="2",
                    // C="0".
                    list.forEach {
                        if (it.isAnswer == "2") {
                            it.isAnswer = "0"
                        }
                        if (it.order == order && it.isAnswer != "1") {
                            it.isAnswer = "2"
                        }
                    }

                    itemData?.item = list
                    itemData?.useranswer = order
                    itemData?.let { itemData ->
                        var str =""
                        itemData.analyze?.let {
                            // Matches the label plus at most one capital letter, so "您选择的答案：C"
                            // becomes "您选择的答案：B"; a null analyze leaves str empty, so analyze is
                            // stored as "".
                            var regex = """您选择的答案：[A-Z]?""".toRegex()
                            str =  regex.replace(it,"您选择的答案：$order")
                        }
                        itemData.analyze = str
                    }
                    // Saving under the same key lets a later initData for this key restore the
                    // choice.
                    MmkvUtils.getInstance().set_common("TikuChoiceItemFragment${key}", gson.toJson(itemData))
                } else {
                    // In the other states, questions of type "56" stay put; all other types post a
                    // group-keyed message to advance.
                    if (questionType != "56") {
                        EventBus.getDefault().post(EventMsg2("下一个Fragment${itemData?.groupKey}", ""))
                    }
                }
            }

            rlv_choices.layoutManager = LinearLayoutManager(context)
            rlv_choices.adapter = adapter

            val list1 = arrayListOf<TikuBean>()
            itemData?.let {
                // Restores a previously saved selection into the adapter.
                if (it.useranswer.isNotEmpty()) {
                    adapter.order = it.useranswer
                }
                // The cards are built in this order: answer summary, video if a key exists,
                // detailed analysis, statistics.
                var content = "您选择的答案：" + it.useranswer + " " + it.userAnswerContent + "<br>正确答案：" + it.rightanswer + " " + it.answerContent


                var d = TikuChildBean("", "试题解析", content, "")
                list1.add(TikuBean(2, d))
                if (!it.anylizeVideoKey.isNullOrBlank()) {
                    var dd = TikuChildBean(it.anylizeVideoKey, "视频解析", "", it.anylizeVideoImg)
                    list1.add(TikuBean(4, dd))
                }

                if (!it.analyze.isNullOrEmpty()) {
                    val d = TikuChildBean("", "答案详解", it.analyze, "")
                    list1.add(TikuBean(2, d))
                }

                if (!it.questionStatText.isNullOrEmpty()) {
                    val d = TikuChildBean("", "试题统计", it.questionStatText, "")
                    list1.add(TikuBean(2, d))
                }
            }

            adapter.stateFlag = stateFlag



            // Only stateFlag "3" shows the analysis cards.
            if (stateFlag == "3") {
                rlv_jiexi.visibility = View.VISIBLE
            } else {
                rlv_jiexi.visibility = View.GONE
            }

            //根据题型和题干决定是否显示头部以及顶部间距
            var itemFragment = gson.fromJson(MmkvUtils.getInstance().get_common("TikuChoiceFragment${key}"), ExerciseFrameItem::class.java)
            // Without a stored parent frame, the stem alone decides. A parent of type "1" or "56"
            // always hides the header. Without a header the list gets 24dp top margin, with one it
            // gets 10dp.
            if (itemFragment == null) {
                if (itemData?.stem.isNullOrEmpty()) {
                    adapter.setHeader(false)
                    var layoutParams = ns.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.topMargin = requireContext().dip(24)
                } else {

                    adapter.setHeader(true)
                    var layoutParams = ns.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.topMargin = requireContext().dip(10)
                }
            } else {
                if (itemFragment.questionType == "1" || itemFragment.questionType == "56") {
                    adapter.setHeader(false)
                    var layoutParams = ns.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.topMargin = requireContext().dip(24)
                } else {
                    if (itemData?.stem.isNullOrEmpty()) {
                        adapter.setHeader(false)
                        var layoutParams = ns.layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.topMargin = requireContext().dip(24)
                    } else {

                        adapter.setHeader(true)
                        var layoutParams = ns.layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.topMargin = requireContext().dip(10)
                    }
                }
            }

            // The items are set only after the header choice, so the first layout already uses it.
            adapter.setData(list)

            jiexiAdapter = TikuPiGaiAdapter(list1)
            rlv_jiexi.layoutManager = GridLayoutManager(requireContext(), 1)

            rlv_jiexi.adapter = jiexiAdapter

            changeTheme()
            changeThemeSize()
        }
    }


    /**
     * Prepends a right-answer paragraph if none exists, then fills an empty "your answer"
     * paragraph with order or prepends a new one; e.g. order "B" turns "<p>您选择的答案：</p>" into
     * "<p>您选择的答案：B</p>".
     */
    private fun analyzeText(analyze:String,order:String):String{
        var qutp = analyze
        if(!analyze.contains("<p>正确答案：")){
            qutp = "<p>正确答案："+itemData?.rightanswer+"</p>"+analyze
        }
        if(analyze.contains("<p>您选择的答案：</p>")){
            return qutp.replace("<p>您选择的答案：</p>","<p>您选择的答案："+order+"</p>")
        }else{
            return "<p>您选择的答案："+order+"</p>"+qutp
        }
    }
    /**
     * Wraps an HTML fragment in a full page with fixed viewport scale, 13px text and images at
     * full width.
     */
    fun format(data: String): String {
        return "" +
                "<!doctype html>\n" +
                "<html>\n" +
                "<head>\n" +
                "<meta charset=\"utf-8\">\n" +
                "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no\" />\n" +
                "<style>\n" +
                "*{margin:5; padding:25;" +
                "font-size:13px;"+
                "color:#222222;}\n"+
                "img { width: 100%; }\n" +
                "</style>\n"+
                "</head>\n" +
                "\n" +
                "<body>\n" +
                data +
                "</body>\n" +
                "</html>"
    }

    private var jiexiAdapter: TikuPiGaiAdapter? = null

    //发送作答结果
    private fun initAnswer(answer: String) {
        // Sends one AnswerItem with the chosen order, tagged with the question's key.
        val enswerList = ArrayList<AnswerItem>()
        enswerList.add(AnswerItem("1", answer, ""))
        EventBus.getDefault().post(EventMsg5("题库作答", itemData?.questionKey ?: "", enswerList))
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        private const val INDEX = "INDEX"
        private const val TOTAL = "TOTAL"
        private const val ITEM = "item"
        private const val KEY = "key"
        private const val STATE_FLAG = "stateFlag"

        @JvmStatic
        fun newInstance(index: String, total: String, stateFlag: String, key: String): TikuChoiceItemFragment2 {
            val tikuChoiceItemFragment = TikuChoiceItemFragment2()
            val args = Bundle()
            args.putSerializable(INDEX, index)
            args.putSerializable(TOTAL, total)
            args.putString(STATE_FLAG, stateFlag)
            args.putString(KEY, key)
            tikuChoiceItemFragment.arguments = args
            return tikuChoiceItemFragment
        }

        @JvmStatic
        fun newInstance(bundle: Bundle): TikuChoiceItemFragment2 {
            val tikuChoiceItemFragment = TikuChoiceItemFragment2()
            tikuChoiceItemFragment.arguments = bundle
            return tikuChoiceItemFragment
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart can run many times, so the check prevents registering twice; onStop unregisters,
        // so events arrive only while the fragment is started.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * POSTING delivers on whichever thread posted the string.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun updateTheme(msg: String) {
        if(msg=="跟新TiKuTheme"){
            changeTheme()
        }else if(msg=="跟新TiKuSize"){
            changeThemeSize()
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update2(msg: String) {
        // Keyboard shown does nothing. Keyboard hidden advances only when stateFlag is "1".
        if (msg == "键盘显示TikuExamActivity1${key}") {

        } else if (msg == "键盘隐藏TikuExamActivity1${key}" && stateFlag == "1") {
            EventBus.getDefault().post(EventMsg2("下一个Fragment${itemData?.groupKey}", ""))
            MyLogUtil.e("键盘隐藏TikuExamActivity1","键盘隐藏TikuExamActivity1")
        }
    }

    /**
     * Reads "ThemeColor" with a default of 1 for both adapters; jiexiAdapter is null-safe because
     * it is created late in initData.
     */
    private fun changeTheme() {
        adapter.setTheme(SPUtils.getInstance().getInt("ThemeColor", 1))
        jiexiAdapter?.themeColor = SPUtils.getInstance().getInt("ThemeColor", 1)
    }

    private fun changeThemeSize() {
        adapter.setThemeSize(SPUtils.getInstance().getInt("ThemeSize", 1))
        jiexiAdapter?.themeSize = SPUtils.getInstance().getInt("ThemeSize", 1)
    }
}
