/*
 * Shows one choice question in two lists: the options, and the explanation entries below them. The
 * question is read as JSON from MMKV under a key built from the "key" argument. When stateFlag is
 * "0", picking an option rewrites the stored question and saves it back; for any other flag,
 * picking an option posts a group event through EventBus. Every pick also posts the answer as an
 * EventMsg5. Theme colour and size come from SPUtils, are applied at load, and are re-applied on
 * String events received between onStart and onStop.
 */
package britetec.com.xinghuo_daying.ui.tiku2.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SPUtils
import com.example.libxhnet.oldapi.bean.AnswerItem
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.example.libxhnet.oldapi.bean.QuestionInfoItem
import com.example.libxhnet.oldapi.bean.TikuBean
import com.example.libxhnet.oldapi.bean.TikuChildBean
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import kotlinx.android.synthetic.main.fragment_tiku_choice_item2.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.EventMsg2
import britetec.com.xinghuo_daying.base.EventMsg5
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying.ui.tiku1.pigai.provider.TikuPiGaiAdapter

class TikuChoiceItemFragment2 : LifeV4Fragment<ExerciseDetailPresenter>() {
    override fun getPresenter(): ExerciseDetailPresenter {
        return ExerciseDetailPresenter(this)
    }


    override fun configView(view: View) {

    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_tiku_choice_item2
    }
    private var itemData: QuestionInfo? =null
    private lateinit var adapter: ChoiceAdapter2

    /**
     * Defaults to "1" when the argument is missing. "0" saves picks locally, and "3" is the only
     * value that shows the explanation list.
     */
    private val stateFlag: String by lazy { arguments?.getString(STATE_FLAG) ?: "1" }
    /**
     * Suffix of the MMKV storage key; it is read at load and written on every pick, so both sides
     * use the same entry.
     */
    private val key: String by lazy { arguments?.getString(KEY) ?: "" }

    var qSort = ""
    var questionKey = ""
    override fun initData() {
        // HTML escaping is disabled so the markup inside analyze is stored back unchanged.
        val gson = GsonBuilder().disableHtmlEscaping().create()
        if (arguments != null) {
            itemData = gson.fromJson(MmkvUtils.getInstance().get_common("TikuChoiceItemFragment" + key), QuestionInfo::class.java)
            qSort = itemData?.sort ?: ""
            questionKey = itemData?.questionKey ?: ""
            // Gson serialises item and parses it back, giving a separate list of new objects. The
            // click handler edits that list, and it is assigned back to itemData only when the
            // question is saved.
            val list = gson.fromJson<List<QuestionInfoItem>>(gson.toJson(itemData?.item), object : TypeToken<List<QuestionInfoItem>>() {

            }.type)

            adapter = ChoiceAdapter2(itemData?.stem!!) { answer, isAnswer ->
                initAnswer(answer)
                if (stateFlag == "0") {
                    // This loop clears the previous pick and marks the new one. Example: options
                    // A, B and C, where B has isAnswer "1" and A was picked before ("2"). Picking
                    // C resets A to "0" and marks C "2". Picking B leaves B as "1".
                    list.forEach {
                        if (it.isAnswer == "2") {
                            it.isAnswer = "0"
                        }
                        if (it.order == answer && it.isAnswer !="1") {
                            it.isAnswer = "2"
                        }
                    }
                    itemData?.item = list
                    itemData?.useranswer = answer
                    // Every chosen-answer label, with or without a letter after it, gets the new
                    // letter. Example: "…：A" becomes "…：C" after C is picked. A null analyze is
                    // stored as an empty string.
                    itemData?.analyze = itemData?.analyze?.replace("您选择的答案：[A-Z]?".toRegex(), "您选择的答案：$answer") ?: ""
                    MmkvUtils.getInstance().set_common("TikuChoiceItemFragment"+key, gson.toJson(itemData))
                }else{
                    // The message text ends with the question's groupKey, so only listeners for
                    // that group match it.
                    EventBus.getDefault().post(EventMsg2("下一个Fragment"+itemData?.groupKey,""))
                }

            }
            rlv_choices.layoutManager = LinearLayoutManager(context)


            rlv_choices.adapter = adapter

            val datas = ArrayList<TikuBean>()

            // Builds the explanation entries in a fixed order. The summary of the chosen and
            // correct answer always comes first. A video entry (type 4) is added only when
            // anylizeVideoKey is not blank, and the detail and statistics text entries (type 2)
            // only when they are non-empty.
            itemData?.let { item ->
                if (item.useranswer.isNotEmpty()) {
                    // Preselects the stored answer so a revisited question shows its earlier pick.
                    adapter.order = item.useranswer
                }

                val analyze = "您选择的答案：${item.useranswer}<br>正确答案：${item.rightanswer}"
                // 解析
                val bean1 = TikuChildBean("", "试题解析",
                        analyze,
                        "")

                datas.add(TikuBean(2, bean1))
                if (!item.anylizeVideoKey.isNullOrBlank()) {
                    val anylizeVideoKey = item.anylizeVideoKey
                    val anylizeVideoImg = item.anylizeVideoImg
                    // 视频
                    val bean4 = TikuChildBean(anylizeVideoKey, "视频解析", "", anylizeVideoImg)
                    datas.add(TikuBean(4, bean4))
                }
                if (item.analyze?.isNotEmpty() == true) {
                    val analyze = item.analyze

                    // 答案
                    val bean2 = TikuChildBean("", "答案详解", analyze!!, "")
                    datas.add(TikuBean(2, bean2))
                }
                if (item.questionStatText?.isNotEmpty() == true) {
                    val questionStatText = item.questionStatText
                    // 统计
                    val bean3 = TikuChildBean("", "试题统计", questionStatText!!, "")
                    datas.add(TikuBean(2, bean3))
                }

            }
            // The flag is set before setData, so the adapter has it when the rows are first bound.
            adapter.stateFlag = stateFlag
            if (stateFlag == "3") {
                rlv_jiexi.visibility = View.VISIBLE
            } else {
                rlv_jiexi.visibility = View.GONE
            }

            adapter.setData(list)
            jiexiAdapter = TikuPiGaiAdapter(datas)
            rlv_jiexi.layoutManager = GridLayoutManager(requireContext(), 1)
            rlv_jiexi.adapter = jiexiAdapter
            // Runs after both adapters exist, because changeTheme and changeThemeSize write to
            // them.
            changeTheme();
            changeThemeSize();
        }
    }

    private var jiexiAdapter: TikuPiGaiAdapter?=null


    /**
     * If analyze lacks the correct-answer paragraph, one is prepended. If the chosen-answer
     * paragraph is present, its empty slot is filled; otherwise a new one is prepended. Example:
     * for analyze "x" and order "B", the result is the chosen "B" paragraph, then the
     * correct-answer paragraph, then "x".
     */
    private fun analyzeText(analyze: String, order: String): String {
        var analyzeText = analyze
        if (!analyze.contains("<p>正确答案：")) {
            analyzeText = "<p>正确答案：" + itemData?.rightanswer + "</p>" + analyze
        }
        if (analyze.contains("<p>您选择的答案：</p>")) {
            analyzeText = analyzeText.replace("<p>您选择的答案：</p>", "<p>您选择的答案：$order</p>")
        } else {
            analyzeText = "<p>您选择的答案：$order</p>$analyzeText"
        }
        return analyzeText
    }

    /**
     * Wraps an HTML fragment in a complete page with a non-scalable viewport, 13px text and
     * full-width images.
     */
    fun format(data: String): String {
        val base1 = "<!doctype html>\n"
        val base2 = ("<html>\n"
                + "<head>\n"
                + "<meta charset=\"utf-8\">\n"
                + "<meta name=\"viewport\" content=\"width=device-width,"
                + "initial-scale=1,"
                + "minimum-scale=1,"
                + "maximum-scale=1,"
                + "user-scalable=no\" />\n"
                + "<style>\n"
                + "*{margin:5; padding:25;font-size:13px;color:#222222;}\n"
                + "img { width: 100%; }\n"
                + "</style>\n"
                + "</head>\n"
                + "\n"
                + "<body>\n")
        val base3 = "</body>\n" + "</html>"
        return base1 + base2 + data + base3
    }

    /**
     * Sends one AnswerItem with "1" as its first field and the picked order, tagged with the
     * questionKey.
     */
    private fun initAnswer(answer: String) {
        val answerItems = ArrayList<AnswerItem>()
        val item = AnswerItem("1", answer, "")

        answerItems.add(item)
        EventBus.getDefault().post(EventMsg5("题库作答", itemData?.questionKey ?: "", answerItems))
    }

    override fun onDestroy() {
        super.onDestroy()

    }
    override fun onStart() {
        super.onStart()
        // The guard avoids registering twice, since EventBus rejects a second registration of the
        // same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        // Unregistering in onStop means theme events reach this fragment only while it is started.
        EventBus.getDefault().unregister(this)

    }
    /**
     * With POSTING mode the handler runs on whichever thread posted the String.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun updateTheme(msg: String) {
        if (msg == "跟新TiKuTheme") {
            changeTheme()
        } else if (msg == "跟新TiKuSize") {
            changeThemeSize()
        }

    }

    private fun changeTheme() {
        // Uses colour 1 when nothing is stored. Only the choice adapter gets the colour, while the
        // size below goes to both adapters.
        adapter.theme = SPUtils.getInstance().getInt("ThemeColor", 1)
    }

    private fun changeThemeSize() {
        adapter.themeSize = SPUtils.getInstance().getInt("ThemeSize", 1)
        jiexiAdapter?.themeSize = SPUtils.getInstance().getInt("ThemeSize", 1)

    }
    companion object {
        private const val INDEX = "INDEX"
        private const val TOTAL = "TOTAL"
        private const val ITEM = "item"
        private const val STATE_FLAG = "stateFlag"

        private const val KEY = "key"

        @JvmStatic
        fun newInstance(index: String, total: String, stateFlag: String,key: String): TikuChoiceItemFragment2 {
            val fragment = TikuChoiceItemFragment2()
            val args = Bundle()
            // Index and total are stored as Serializable; initData reads only the state flag and
            // the key.
            args.putSerializable(INDEX, index)
            args.putSerializable(TOTAL, total)
            args.putString(STATE_FLAG, stateFlag)
            args.putString(KEY, key)
            fragment.arguments = args
            return fragment
        }
        @JvmStatic
        fun newInstance(bundle: Bundle): TikuChoiceItemFragment2 {
            val fragment = TikuChoiceItemFragment2()
            fragment.arguments = bundle
            return fragment
        }
    }
}
