package britetec.com.xinghuo_daying2.ui.tiku2

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2

import com.blankj.utilcode.util.ToastUtils
import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.internal.LinkedTreeMap
import com.pelvivel.appcommon.base.BaseV4Fragment
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.appcommon.widgets.SelectedDialog
import com.pelvivel.libutils.data.MmkvUtils

import org.greenrobot.eventbus.EventBus

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying2.ui.tiku2.fragment.TiKuPerformanceFragmentErrorAndCollect
import britetec.com.xinghuo_daying2.ui.tiku2.fragment.TikuChoiceFragmentErrorAndCollect
import britetec.com.xinghuo_daying2.ui.tiku2.fragment.TikuParagraphChoiceFragmentErrorAndCollect
import britetec.com.xinghuo_daying2.ui.tiku2.fragment.TikuTranslateAndWritingFragmentErrorAndCollect
import britetec.com.xinghuo_daying2.ui.tiku2.fragment.TikuTranslationMoreFragmentErrorAndCollect

/**
 * 作用：错题集 / 收藏试题的重做页（由 ".hs.act.TikuExamErrorAndCollectActivity1" 打开，
 * 带 key、cat_key、name、source）。题目页可移出错题、取消收藏、翻到下一题、选图。
 */
class TikuExamErrorAndCollectActivity1 : LifeActivity<ExerciseDetailPresenter>() {

    override fun getPresenter() = ExerciseDetailPresenter(this)

    override fun getLayoutResId() = R.layout.activity_tiku_exam_error_collect2

    private val practisekey: String by lazy { intent.getStringExtra(KEY) ?: "" }
    private val catKey: String by lazy { intent.getStringExtra(CAT_KEY) ?: "" }
    private val paperName: String by lazy { intent.getStringExtra(NAME) ?: "" }
    private val source: String by lazy { intent.getStringExtra(SOURCE) ?: "14" }

    val fragmentList = ArrayList<BaseV4Fragment>()
    internal var currentIndex = 0
    private var current = 0
    private var stateFlag = "4"
    private var oAdapter: LifeActivityStateAdapter? = null
    private val gson = Gson()

    companion object {
        const val KEY = "key"
        const val CAT_KEY = "cat_key"
        const val NAME = "name"
        const val SOURCE = "source"
    }

    private val viewPager: ViewPager2
        get() = findViewById(R.id.view_pager)
    private val ivCollection: ImageView
        get() = findViewById(R.id.iv_collection)

    override fun configView() {
        super.configView()
        findViewById<TextView>(R.id.tv_paper_name).text = paperName
    }

    override fun initData() {
        super.initData()
        findViewById<ImageView>(R.id.iv_catalog).isVisible = false
        // Source "1" (collected questions) shows the collection icon; the error book hides it.
        if (source == "1") {
            stateFlag = "4"
            ivCollection.isVisible = true
        } else {
            stateFlag = "5"
            ivCollection.isVisible = false
        }
        val getJosn = JsonObject()
        getJosn.addProperty("exerciseKey", catKey)
        getJosn.addProperty("paperKey", practisekey)
        MmkvUtils.getInstance().set_common("key", getJosn.toString())
        presenter.userOpetionPaperAnalyzes2(source, practisekey) {
            it.questionlist?.let { questionlist ->
                if (questionlist.isNotEmpty()) {
                    initExerciseData(questionlist)
                } else {
                    ToastUtils.showLong("数据异常~请您稍候再试~")
                }
            }
        }
    }

    override fun handleEvent() {
        super.handleEvent()
        findViewById<ImageView>(R.id.ic_back).setOnClickListener { finish() }
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                setMusicStop(currentIndex)
                currentIndex = position
                setTLTileView(position)
            }
        })
        ivCollection.setOnClickListener {
            val fragment = fragmentList.getOrNull(currentIndex) ?: return@setOnClickListener
            val questionKey = questionKeyOf(fragment) ?: return@setOnClickListener
            // "1" means already collected: type "1" adds the collection, "2" removes it.
            val collected = collectionOf(fragment) == "1"
            val params = mutableMapOf(
                "exerciseKey" to catKey,
                "paperKey" to practisekey,
                "questionKey" to questionKey,
                "type" to if (collected) "2" else "1"
            )
            val onDone: () -> Unit = when (fragment) {
                is TikuChoiceFragmentErrorAndCollect ->
                    if (collected) UncollectChoiceAction(this, fragment) else CollectChoiceAction(this, fragment)
                is TikuParagraphChoiceFragmentErrorAndCollect ->
                    if (collected) UncollectParagraphChoiceAction(this, fragment) else CollectParagraphChoiceAction(this, fragment)
                is TiKuPerformanceFragmentErrorAndCollect ->
                    if (collected) UncollectPerformanceAction(this, fragment) else CollectPerformanceAction(this, fragment)
                is TikuTranslateAndWritingFragmentErrorAndCollect ->
                    if (collected) UncollectTranslateAndWritingAction(this, fragment) else CollectTranslateAndWritingAction(this, fragment)
                else ->
                    if (collected) UncollectTranslationMoreAction(this, fragment) else CollectTranslationMoreAction(this, fragment)
            }
            presenter.collectQuestionOperate(params, onDone)
        }
    }

    private fun questionKeyOf(fragment: BaseV4Fragment): String? = when (fragment) {
        is TikuChoiceFragmentErrorAndCollect -> fragment.itemData?.questionKey
        is TikuParagraphChoiceFragmentErrorAndCollect -> fragment.itemData?.questionKey
        is TiKuPerformanceFragmentErrorAndCollect -> fragment.itemData?.questionKey
        is TikuTranslateAndWritingFragmentErrorAndCollect -> fragment.itemData?.questionKey
        is TikuTranslationMoreFragmentErrorAndCollect -> fragment.itemData?.questionKey
        else -> null
    }

    private fun collectionOf(fragment: BaseV4Fragment): String? = when (fragment) {
        is TikuChoiceFragmentErrorAndCollect -> fragment.collection
        is TikuParagraphChoiceFragmentErrorAndCollect -> fragment.collection
        is TiKuPerformanceFragmentErrorAndCollect -> fragment.getCollection()
        is TikuTranslateAndWritingFragmentErrorAndCollect -> fragment.collection
        is TikuTranslationMoreFragmentErrorAndCollect -> fragment.collection
        else -> null
    }

    private fun qIndexOf(fragment: BaseV4Fragment): Int? = when (fragment) {
        is TikuChoiceFragmentErrorAndCollect -> fragment.qIndex
        is TikuParagraphChoiceFragmentErrorAndCollect -> fragment.qIndex
        is TiKuPerformanceFragmentErrorAndCollect -> fragment.qIndex
        is TikuTranslateAndWritingFragmentErrorAndCollect -> fragment.qIndex
        is TikuTranslationMoreFragmentErrorAndCollect -> fragment.qIndex
        else -> null
    }

    /*停止播放*/
    internal fun setMusicStop(pos: Int) {
        if (pos in fragmentList.indices) {
            when (val fragment = fragmentList[pos]) {
                is TikuChoiceFragmentErrorAndCollect -> fragment.musicStop()
                is TikuParagraphChoiceFragmentErrorAndCollect -> fragment.musicStop()
                is TiKuPerformanceFragmentErrorAndCollect -> fragment.musicStop()
            }
        }
    }

    /*设置标题：题号，收藏状态*/
    internal fun setTLTileView(pos: Int) {
        if (pos !in fragmentList.indices) return
        val fragment = fragmentList[pos]
        qIndexOf(fragment) ?: return
        findViewById<RelativeLayout>(R.id.rl_title).isVisible = true
        findViewById<TextView>(R.id.tv_index).text = (pos + 1).toString()
        // In state "5" (error book) the collection icon stays hidden.
        if (stateFlag != "5") {
            ivCollection.isVisible = true
            ivCollection.isSelected = collectionOf(fragment) == "1"
        }
    }

    /*初始化试题数据：每题按题型建页，题目数据经 MMKV 交给题目页*/
    private fun initExerciseData(dataList: List<ExerciseFrameItem>) {
        for (item in dataList) {
            val collected = item.isCollected().toString()
            val fragment: BaseV4Fragment = when (item.questionType) {
                "1", "52", "53", "54", "56" -> choicePage(item, collected)
                "51" -> {
                    MmkvUtils.getInstance().set_common("TikuParagraphChoiceFragment" + item.questionKey, gson.toJson(item))
                    TikuParagraphChoiceFragmentErrorAndCollect.newInstance(stateFlag, item.questionKey).also {
                        it.qIndex = current
                        it.collection = collected
                    }
                }
                "6" -> if ((item.questionInfo?.resourceKey as CharSequence?).isNullOrEmpty()) {
                    MmkvUtils.getInstance().set_common("TikuTranslateAndWritingFragment" + item.questionKey, gson.toJson(item))
                    TikuTranslateAndWritingFragmentErrorAndCollect.newInstance(stateFlag, item.questionKey).also {
                        it.qIndex = current
                        it.collection = collected
                    }
                } else translationMorePage(item, collected)
                "9" -> {
                    MmkvUtils.getInstance().set_common("TiKuPerformanceFragmentErrorAndCollect" + item.questionKey, gson.toJson(item))
                    TiKuPerformanceFragmentErrorAndCollect.newInstance(stateFlag, item.questionKey).also {
                        it.qIndex = current
                        it.setCollection(collected)
                    }
                }
                "10", "55" -> translationMorePage(item, collected)
                // A material question: its first sub-item's type picks the page; no sub-items, no page.
                "5" -> {
                    val subItems = item.questionInfo?.item as java.util.ArrayList<*>
                    if (subItems.isEmpty()) continue
                    if ((subItems[0] as LinkedTreeMap<String, Any>)["questionType"] == "6") {
                        translationMorePage(item, collected)
                    } else {
                        choicePage(item, collected)
                    }
                }
                else -> continue
            }
            fragmentList.add(fragment)
            current++
        }
        findViewById<TextView>(R.id.tv_total).text = "/" + current
        viewPager.offscreenPageLimit = 100
        oAdapter = LifeActivityStateAdapter(this, fragmentList)
        viewPager.adapter = oAdapter
        setTLTileView(0)
    }

    private fun choicePage(item: ExerciseFrameItem, collected: String): BaseV4Fragment {
        MmkvUtils.getInstance().set_common("TikuChoiceFragment" + item.questionKey, gson.toJson(item))
        return TikuChoiceFragmentErrorAndCollect.newInstance(stateFlag, item.questionKey).also {
            it.qIndex = current
            it.collection = collected
        }
    }

    private fun translationMorePage(item: ExerciseFrameItem, collected: String): BaseV4Fragment {
        MmkvUtils.getInstance().set_common("TikuTranslationMoreFragment" + item.questionKey, gson.toJson(item))
        return TikuTranslationMoreFragmentErrorAndCollect.newInstance(stateFlag, item.questionKey).also {
            it.qIndex = current
            it.collection = collected
        }
    }

    /*下一题*/
    fun goNext() {
        setMusicStop(currentIndex)
        // On the last page only the audio stops.
        if (viewPager.currentItem != fragmentList.size - 1) {
            currentIndex += 1
            viewPager.currentItem = currentIndex
        }
    }

    /**
     * 错题操作；operateType 为 "1" 时移除对应题目的页面（"51" 直接按 questionKey，其余交给 action 决定）
     */
    fun removeError(
        questionKey: String,
        operateType: String,
        questionType: String = "0",
        action: (ret: (String) -> Unit) -> Unit = {}
    ) {
        presenter.errorQuestionOperate(
            mutableMapOf(
                "exerciseKey" to catKey,
                "paperKey" to practisekey,
                "questionKey" to questionKey,
                "operateType" to operateType,
                "materialKey" to if (questionType == "51") questionKey else ""
            ),
            RemoveErrorAction(operateType, questionType, this, questionKey, action)
        )
    }

    /**
     * 将指定 key 的题目页移除；最后一页被移除时关闭本页
     */
    internal fun removeFragment(questionKey: String) {
        for (index in fragmentList.size - 1 downTo 0) {
            if (questionKey == questionKeyOf(fragmentList[index])) {
                fragmentList.removeAt(index)
                if (index == fragmentList.size) {
                    currentIndex -= 1
                }
                if (fragmentList.size == 0) {
                    finish()
                }
                oAdapter?.notifyDataSetChanged()
                findViewById<TextView>(R.id.tv_total).text = "/" + fragmentList.size
                setTLTileView(currentIndex)
                return
            }
        }
    }

    /*取消收藏并移除该题*/
    fun removeCollect(questionKey: String) {
        presenter.collectQuestionOperate(
            mutableMapOf(
                "exerciseKey" to catKey,
                "paperKey" to practisekey,
                "questionKey" to questionKey,
                "type" to "2"
            )
        ) {
            EventBus.getDefault().post(com.example.libxhnet.newapi.ibean.FtkModel1("updateErrorCollect"))
            removeFragment(questionKey)
        }
    }

    /** 主观题选图（拍照 / 相册） */
    val selectDialog: SelectedDialog by lazy {
        SelectedDialog("拍照", "从相册选择", this, SelectDialogPhotoClick(this))
    }
}
