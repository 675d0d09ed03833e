/*
 * Shows one question of a paragraph-choice group whose full question list is cached as JSON in
 * MMKV under "Tiku" plus the parent key. initData decodes that list and picks the entry matching
 * this fragment's key. It feeds that entry's options to ParagraphChoiceAdapter11, the whole list
 * to ParagraphAdapter11 and a built list of analysis cards to TikuPiGaiAdapter. Tapping an option
 * marks it, posts the answer over EventBus and rewrites the cached list; in state "1" it also
 * requests the next page after 200 ms. While started, the fragment listens for string events that
 * restyle the three adapters or reload the question from the cache.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.blankj.utilcode.util.SPUtils
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.EventMsg5
import com.example.libxhnet.oldapi.bean.AnswerItem
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.example.libxhnet.oldapi.bean.QuestionInfoItem
import com.example.libxhnet.oldapi.bean.TikuBean
import com.example.libxhnet.oldapi.bean.TikuChildBean
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.libbase.widgets.XRecyclerView
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying2.ui.tiku1.pigai.provider.TikuPiGaiAdapter

class TikuParagraphChoiceItemFragment11 : LifeV4Fragment<ExerciseDetailPresenter>() {

    /**
     * Falls back to "1" when the argument is absent; "1" triggers the delayed next-page event
     * after an answer, and "3" reveals the analysis list.
     */
    private val stateFlag: String
            by lazy { arguments?.getString(STATE_FLAG) ?: "1" }
    private val key: String
            by lazy { arguments?.getString(KEY) ?: "" }
    /**
     * Names the MMKV entry read in initData and on reload, as "Tiku" plus this value.
     */
    private val parentKey: String
            by lazy { arguments?.getString("parentKey") ?: "" }
    var qSort = ""
    var questionKey = ""

    companion object {
        private val INDEX = "INDEX"
        private val TOTAL = "TOTAL"
        private val STATE_FLAG = "stateFlag"
        private val KEY = "key"
        private val ITEM = "item"

        /**
         * Index and total go in as serializable strings next to the three string keys that the
         * lazy fields read back.
         */
        @JvmStatic
        fun newInstance(index: String, total: String, stateFlag: String, key: String, parentKey: String): TikuParagraphChoiceItemFragment11 {
            val fragment = TikuParagraphChoiceItemFragment11()
            val bundle = Bundle()
            bundle.putSerializable(INDEX, index)
            bundle.putSerializable(TOTAL, total)
            bundle.putString(STATE_FLAG, stateFlag)
            bundle.putString(KEY, key)
            bundle.putString("parentKey", parentKey)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * The caller's bundle must carry "stateFlag", "key" and "parentKey"; missing ones fall
         * back to "1", "" and "".
         */
        @JvmStatic
        fun newInstance(bundle: Bundle): TikuParagraphChoiceItemFragment11 {
            val fragment = TikuParagraphChoiceItemFragment11()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getPresenter(): ExerciseDetailPresenter = ExerciseDetailPresenter(this)

    override fun getLayoutResId(): Int {
        return R.layout.fragment_paragraph_choice_item11
    }

    private val paragraphAdapter by lazy { ParagraphAdapter11() }
    private lateinit var jiexiAdapter: TikuPiGaiAdapter
    private var dataList: List<QuestionInfo>? = null
    private var itemData: QuestionInfo? = null
    private var infoList: List<QuestionInfoItem>? = null

    /**
     * Reads adapter and jiexiAdapter, both lateinit and assigned in configView, so configView must
     * run first or Kotlin throws UninitializedPropertyAccessException.
     */
    override fun initData() {

        val gson = GsonBuilder().disableHtmlEscaping().create()
        val json = MmkvUtils.getInstance().get_common("Tiku$parentKey")
        dataList = gson.fromJson(
            json,
            object : TypeToken<List<QuestionInfo>>() {
            }.type
        )
        // There is no break, so if several entries share the key the last one wins; with no match
        // itemData stays null, the analysis list stays empty and infoList decodes to null.
        dataList?.forEach {
            if (it.questionKey == key) {
                itemData = it
            }
        }
        qSort = itemData?.sort ?: ""
        questionKey = key
        // Seeds the choice adapter with the saved answer, or "" when there is none.
        adapter.order = itemData?.useranswer ?: ""

        // The JSON round trip gives infoList as a separate copy of the options typed as
        // QuestionInfoItem, so edits to it reach itemData only when the click handler assigns it
        // back.
        infoList = gson.fromJson(
            gson.toJson(itemData?.item),
            object : TypeToken<List<QuestionInfoItem>>() {
            }.type
        )
        // The chosen-versus-correct summary card (type 2) always comes first. Video (type 4, with
        // key and cover), detail text and statistics follow, each only if its field is non-empty;
        // with no video but a non-empty analyze, the list holds two cards.
        val datasJiexi = ArrayList<TikuBean>()
        itemData?.let {
            datasJiexi.add(
                TikuBean(
                    2, TikuChildBean(
                        "", "试题解析", "您选择的答案：${it.useranswer}" +
                                "<br>正确答案：${it.rightanswer}", ""
                    )
                )
            )
            if (!it.anylizeVideoKey.isNullOrEmpty()) {
                datasJiexi.add(
                    TikuBean(
                        4, TikuChildBean(
                            it.anylizeVideoKey, "视频解析",
                            "", it.anylizeVideoImg
                        )
                    )
                )
            }
            if (!it.analyze.isNullOrEmpty()) {
                datasJiexi.add(
                    TikuBean(
                        2,
                        TikuChildBean(
                            "", "答案详解", it.analyze, ""
                        )
                    )
                )
            }
            if (!it.questionStatText.isNullOrEmpty()) {
                datasJiexi.add(
                    TikuBean(
                        2, TikuChildBean(
                            "", "试题统计",
                            it.questionStatText, ""
                        )
                    )
                )
            }
        }
        jiexiAdapter.setNewData(datasJiexi)

        adapter.setData(infoList)
        // The paragraph adapter gets the whole group; count is its size, or 0 when the cache entry
        // is missing.
        paragraphAdapter.count = dataList?.size ?: 0
        paragraphAdapter.setData(dataList)

    }

    private lateinit var adapter: ParagraphChoiceAdapter11
    override fun configView(view: View?) {
        // The stem list uses a horizontal ChipsLayoutManager, so items flow in wrapping rows.
        val layoutManagerBuilder = ChipsLayoutManager.newBuilder(context)
        layoutManagerBuilder.setOrientation(ChipsLayoutManager.HORIZONTAL)
        getView()!!.findViewById<RecyclerView>(R.id.rlv_question).layoutManager = layoutManagerBuilder.build()
        adapter = ParagraphChoiceAdapter11(ItemClick = { answer, _ ->
            initAnswer(answer)
            infoList?.forEach {
                // Clears the previous selection ("2") and marks the tapped option "2", leaving "1"
                // untouched. Example: with A,B,C at "0","2","1", tapping A gives "2","0","1",
                // while tapping C gives "0","0","1".
                if (it.isAnswer == "2") it.isAnswer = "0"
                if (it.order == answer && it.isAnswer != "1") it.isAnswer = "2"
            }
            itemData?.item = infoList
            itemData?.useranswer = answer
            val analyze = itemData?.analyze?.let {
                // Rewrites the chosen letter inside the analysis text, e.g. "您选择的答案：B" with answer
                // C becomes "您选择的答案：C". The letter is optional, so a bare label gets filled too; a
                // null analyze is stored as "".
                Regex("""您选择的答案：[A-Z]?""").replace(it, "您选择的答案：$answer")
            } ?: ""
            itemData?.analyze = analyze
            val gson = GsonBuilder().disableHtmlEscaping().create()
            MmkvUtils.getInstance()
                .set_common("Tiku${itemData?.groupKey}", gson.toJson(dataList))
            paragraphAdapter.notifyDataSetChanged()
            if (stateFlag == "1") {
                // After 200 ms on the current thread's looper, posts a next-page event tagged with
                // the group key. Before that, the whole dataList is saved; itemData is one of its
                // elements, so its edits are included.
                Handler(Looper.myLooper()!!).postDelayed({
                    EventBus.getDefault().post(
                        EventMsg2(
                            "下一个Fragment${itemData?.groupKey}",
                            ""
                        )
                    )
                },
                        200)
            }
        })
        // The choice list is a plain vertical list; its adapter also receives stateFlag.
        adapter.header = false
        getView()!!.findViewById<RecyclerView>(R.id.rlv_choices).layoutManager = LinearLayoutManager(context)
        getView()!!.findViewById<RecyclerView>(R.id.rlv_choices).adapter = adapter
        adapter.stateFlag = stateFlag

        jiexiAdapter = TikuPiGaiAdapter(arrayListOf())
        // The analysis list is attached and shown only in state "3". jiexiAdapter is created in
        // every state because initData, the reload path and the theme methods always use it.
        if (stateFlag == "3") {
            getView()!!.findViewById<XRecyclerView>(R.id.rlv_jiexi).visibility = View.VISIBLE
            getView()!!.findViewById<XRecyclerView>(R.id.rlv_jiexi).layoutManager =
                GridLayoutManager(requireContext(), 1)
            getView()!!.findViewById<XRecyclerView>(R.id.rlv_jiexi).adapter = jiexiAdapter
        }
        paragraphAdapter.stateFlag = stateFlag
        getView()!!.findViewById<RecyclerView>(R.id.rlv_question).adapter = paragraphAdapter
        // Runs last because both methods touch all three adapters, which exist only from this
        // point.
        changeTheme()
        changeThemeSize()
    }

    /**
     * Wraps the single answer as a one-element AnswerItem list and posts it with the question key,
     * or "" when there is no current item.
     */
    private fun initAnswer(answer: String) {
        val answerList = ArrayList<AnswerItem>()
        answerList.add(AnswerItem("1", answer, ""))
        EventBus.getDefault().post(EventMsg5("题库作答", itemData?.questionKey ?: "", answerList))
    }

    override fun onStart() {
        super.onStart()
        // The check matters because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        // Pairs with onStart, so string events reach this fragment only while it is started.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Subscribes to every String event, running on the poster's thread, and acts only on the three
     * tags compared below.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun updateTheme(msg: String) {
        if ("跟新TiKuTheme" == msg) {//取词改变主题
            changeTheme()//改变题干主题
        }
        if ("跟新TiKuSize" == msg) {//取词字体改变
            changeThemeSize()
        }
        // Repeats initData's loading steps for this question, so any change to loading must be
        // made in both places.
        if ("updateParagraph${key}" == msg) {//重新读取本题数据
            val gson = GsonBuilder().disableHtmlEscaping().create()
            val json = MmkvUtils.getInstance().get_common("Tiku$parentKey")
            dataList = gson.fromJson(
                json,
                object : TypeToken<List<QuestionInfo>>() {
                }.type
            )
            dataList?.forEach {
                if (it.questionKey == key) {
                    itemData = it
                }
            }
            qSort = itemData?.sort ?: ""
            questionKey = key
            adapter.order = itemData?.useranswer ?: ""

            infoList = gson.fromJson(
                gson.toJson(itemData?.item),
                object : TypeToken<List<QuestionInfoItem>>() {
                }.type
            )
            val datasJiexi = ArrayList<TikuBean>()
            itemData?.let {
                datasJiexi.add(
                    TikuBean(
                        2, TikuChildBean(
                            "", "试题解析", "您选择的答案：${it.useranswer}" +
                                    "<br>正确答案：${it.rightanswer}", ""
                        )
                    )
                )
                if (!it.anylizeVideoKey.isNullOrEmpty()) {
                    datasJiexi.add(
                        TikuBean(
                            4, TikuChildBean(
                                it.anylizeVideoKey, "视频解析",
                                "", it.anylizeVideoImg
                            )
                        )
                    )
                }
                if (!it.analyze.isNullOrEmpty()) {
                    datasJiexi.add(
                        TikuBean(
                            2,
                            TikuChildBean("", "答案详解", it.analyze, "")
                        )
                    )
                }
                if (!it.questionStatText.isNullOrEmpty()) {
                    datasJiexi.add(
                        TikuBean(
                            2, TikuChildBean("", "试题统计", it.questionStatText, "")
                        )
                    )
                }
            }
            jiexiAdapter.setNewData(datasJiexi)

            adapter.setData(infoList)
            paragraphAdapter.count = dataList?.size ?: 0
            paragraphAdapter.setData(dataList)
        }
    }

    /**
     * 改变主题
     */
    private fun changeTheme() {
        // Reads the colour index, default 1, and passes it unchanged to all three adapters.
        val indexTheme = SPUtils.getInstance().getInt("ThemeColor", 1)
        adapter.setTheme(indexTheme)
        paragraphAdapter.themeType = indexTheme
        jiexiAdapter.themeColor = indexTheme
    }

    /**
     * 改变字体大小
     */
    private fun changeThemeSize() {
        // Reads the size index, default 1, and passes it unchanged to all three adapters.
        val indexTheme = SPUtils.getInstance().getInt("ThemeSize", 1)
        paragraphAdapter.themeTypeSize = indexTheme
        adapter.setThemeSize(indexTheme)
        jiexiAdapter.themeSize = indexTheme
    }
}
