/*
 * Shows one paper's questions as swipeable pages. initData fetches the question list through the
 * presenter, and initExerciseData turns each item into a page chosen by its questionType, caching
 * the item JSON in MMKV under a prefix plus questionKey. fragmentList backs the ViewPager2
 * adapter, and currentIndex tracks the visible page; onPageSelected, goNext and removeFragment
 * keep it in step. The header icon toggles the current question's bookmark and mirrors the result
 * on that page's collection flag, and setTLTileView redraws the header on each page change.
 * removeError and removeCollect drop a question's page, and saProperty supplies paper-level
 * properties for the SensorsDataAPI events.
 */
package britetec.com.xinghuo_daying2.ui.tiku1.biji

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.blankj.utilcode.util.ToastUtils
import com.example.libxhnet.newapi.ibean.FtkModel1
import com.example.libxhnet.oldapi.bean.Answer
import com.example.libxhnet.oldapi.bean.AnswerQuestion
import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import com.example.libxhnet.oldapi.bean.SensorsExercise
import com.pelvivel.appcommon.base.BaseV4Fragment
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.utils.ImageSeletedUtil
import com.pelvivel.appcommon.utils.TypeUtil
import com.pelvivel.appcommon.widgets.SelectedDialog
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.internal.LinkedTreeMap
import com.luck.picture.lib.entity.LocalMedia
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailTitleFragment
import britetec.com.xinghuo_daying2.ui.tiku1.TikuChoiceFragment
import britetec.com.xinghuo_daying2.ui.tiku1.TikuParagraphChoiceFragment
import britetec.com.xinghuo_daying2.ui.tiku1.TikuTranslateAndWritingFragment
import britetec.com.xinghuo_daying2.ui.tiku1.fragments.TikuTranslationMoreFragment

/**
 * Every view lookup in this class goes through view!!, so each method that touches the UI must run
 * while the fragment's view exists. Arguments arrive through getInstance.
 */
@SuppressLint("CheckResult")
class TikuMytxtFragment : LifeV4Fragment<ExerciseDetailPresenter>() {
    /**
     * Each call builds a new ExerciseDetailPresenter bound to this fragment. Every network request
     * here goes through that presenter.
     */
    override fun getPresenter(): ExerciseDetailPresenter {
        return ExerciseDetailPresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_tiku_exam_error_collect2
    }

    var isDone: Boolean = false;
    /**
     * Set once at the end of initExerciseData. removeFragment reaches it through ?., so before the
     * list has loaded that notify call does nothing.
     */
    private var oAdapter: LifeActivityStateAdapter? = null
    var saveTime = 0
    private var remarks: String = ""
    var paperKey = ""
    var sourcePaperKey = ""

    /**
     * Read from the KEY argument on first use. It is sent as paperKey in every presenter request
     * and as test_paper_id in analytics.
     */
    private val practisekey: String by lazy {
        requireArguments().getString(KEY) ?: ""
    }
    /**
     * Read from the CAT_KEY argument on first use. It is sent as exerciseKey in the bookmark,
     * wrong-question and MMKV payloads.
     */
    val catKey: String by lazy {
        requireArguments().getString(CAT_KEY) ?: ""
    }
    /**
     * Shown in the header by configView and sent as paper_name in analytics.
     */
    val paperName: String by lazy {
        requireArguments().getString(NAME) ?: ""
    }

    /**
     * Fixed at "10". It is used only as the input to TypeUtil.getType for the
     * presentation_form_paper analytics property.
     */
    val typeName: String by lazy { "10" }
    /**
     * Falls back to "14" when the argument is absent. initData treats only "1" as the mode that
     * shows the bookmark icon; every other value, including the default, hides it.
     */
    val source: String by lazy {
        requireArguments().getString(SOURCE) ?: "14"
    }
    /**
     * Holds the pages in display order. The pager, currentIndex and removeFragment all index into
     * this same list.
     */
    val fragmentList = ArrayList<BaseV4Fragment>()
    /**
     * Filled field by field in the initData callback with the same values that saProperty later
     * builds as JSON.
     */
    val sensorsData: SensorsExercise by lazy { SensorsExercise() }
    var scoreSwitch = "0"       //是否有分值 1 有 0 没有
    var issubtitle = ""             //试卷形式：2 包含大题，其余仅包含小题
    var gradeName = ""
    var answerList: List<Answer> = ArrayList()


    /**
     * Passed into every page's newInstance. initData sets it to "4" for source "1" and to "5"
     * otherwise, and setTLTileView shows the bookmark icon only when it is not "5".
     */
    private var stateFlag = "4"

    companion object {
        //type
        const val SingleChoice = "1"
        /**
         * Matched in initExerciseData, where a type "5" item is routed by the questionType of its
         * first sub-item.
         */
        const val Material = "5"
        const val WritingAndTranslation = "6"

        /**
         * Bundle keys read by the lazy argument properties above.
         */
        const val KEY = "key"
        const val CAT_KEY = "cat_key"
        const val NAME = "name"
        @Deprecated("TYPE replace")
        const val EX_TYPE = "ex_type"
        const val SOURCE = "source"
        /**
         * A null bundle leaves arguments unset. In that case the first read of practisekey,
         * catKey, paperName or source throws from requireArguments.
         */
        fun getInstance(bundle: Bundle?): TikuMytxtFragment {
            val fragment = TikuMytxtFragment()
            if (bundle != null) {
                fragment.arguments = bundle
            }
            return fragment
        }
    }

    /**
     * 设置是否允许左右滑动
     */
    fun setUserInputEnabled(enable: Boolean) {
        // Looks the pager up twice. view!! throws if this is called before the view is created or
        // after it is destroyed.
        if (view!!.findViewById<ViewPager2>(R.id.view_pager) != null) {
            view!!.findViewById<ViewPager2>(R.id.view_pager).isUserInputEnabled = enable
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Wires the back button, the page-change callback and the bookmark toggle. The view is
     * expected to exist by the time this runs.
     */
    override fun handleEvent() {
        super.handleEvent()
        view!!.findViewById<ImageView>(R.id.ic_back).setOnClickListener {
            requireActivity().finish()
        }


        view!!.findViewById<ViewPager2>(R.id.view_pager)
            .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Set to true when a drag starts and reset to false when the pager settles. At
                // IDLE it is therefore still true only if the drag ended without a settling phase.
                var flag: Boolean = false
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    when (state) {
                        ViewPager2.SCROLL_STATE_IDLE -> {
                            if (flag) {
                                val index =
                                    view!!.findViewById<ViewPager2>(R.id.view_pager).currentItem
                                val num = fragmentList.size
                            }
                        }
                        ViewPager2.SCROLL_STATE_DRAGGING -> {
                            flag = true
                        }
                        ViewPager2.SCROLL_STATE_SETTLING -> {
                            flag = false
                        }
                    }
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)

                }

                // The order matters here. The page being left has its audio stopped through the
                // old currentIndex before currentIndex moves to position, and only then is the
                // header redrawn for the new page.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    setMusicStop(currentIndex)
                    currentIndex = position
                    setTLTileView(position)
                }
            })
        // Each branch does the same work for its page type. If the page's collection flag is not
        // "1", it sends type "1" and, in the callback, selects the icon and sets the flag to "1".
        // Otherwise it sends type "2" and clears both. Only adding shows a toast. Page types
        // without a branch, such as TikuPerformanceBijiFragment, get no request.
        view!!.findViewById<ImageView>(R.id.iv_collection)
            .setOnClickListener {

                // The analytics event is sent before the current page is looked up. A tap
                // therefore records submit_order even when no page matches.
                saOption("收藏")
                // getOrNull ends the handler when currentIndex is outside fragmentList, for
                // example before the question list has loaded.
                val fragment = fragmentList.getOrNull(currentIndex) ?: return@setOnClickListener
                if (fragment is TikuTranslateAndWritingFragment) {
                    if ("1" != fragment.collection) {
                        // The questionKey falls back to an empty string when the page has no
                        // itemData.
                        presenter.collectQuestionOperate(
                            mutableMapOf(
                                "exerciseKey" to catKey,
                                "paperKey" to practisekey,
                                "questionKey" to (fragment.itemData?.questionKey
                                    ?: ""),
                                "type" to "1"
                            )
                        ) {
                            ToastUtils.showLong("收藏成功")
                            view!!.findViewById<ImageView>(R.id.iv_collection).isSelected = true
                            fragment.collection = "1"
                        }
                    } else {
                        presenter.collectQuestionOperate(
                            mutableMapOf(
                                "exerciseKey" to catKey,
                                "paperKey" to practisekey,
                                "questionKey" to (fragment.itemData?.questionKey
                                    ?: ""),
                                "type" to "2"
                            )
                        ) {
                            view!!.findViewById<ImageView>(R.id.iv_collection).isSelected =
                                false
                            fragment.collection = "0"
                        }
                    }
                } else if (fragment is TikuChoiceFragment) {
                    if ("1" != fragment.collection) {
                        presenter.collectQuestionOperate(
                            mutableMapOf(
                                "exerciseKey" to catKey,
                                "paperKey" to practisekey,
                                "questionKey" to (fragment.itemData?.questionKey
                                    ?: ""),
                                "type" to "1"
                            )
                        ) {
                            ToastUtils.showLong("收藏成功")
                            view!!.findViewById<ImageView>(R.id.iv_collection).isSelected = true
                            fragment.collection = "1"
                        }
                    } else {
                        presenter.collectQuestionOperate(
                            mutableMapOf(
                                "exerciseKey" to catKey,
                                "paperKey" to practisekey,
                                "questionKey" to (fragment.itemData?.questionKey
                                    ?: ""),
                                "type" to "2"
                            )
                        ) {
                            view!!.findViewById<ImageView>(R.id.iv_collection).isSelected =
                                false
                            fragment.collection = "0"
                        }
                    }
                } else if (fragment is TikuParagraphChoiceFragment) {
                    // TikuParagraphChoiceFragment exposes its flag through getCollection and
                    // setCollection rather than a property, but the flag takes the same "1" and
                    // "0" values.
                    if ("1" != fragment.getCollection()) {
                        presenter.collectQuestionOperate(
                            mutableMapOf(
                                "exerciseKey" to catKey,
                                "paperKey" to practisekey,
                                "questionKey" to (fragment.itemData?.questionKey
                                    ?: ""),
                                "type" to "1"
                            )
                        ) {
                            ToastUtils.showLong("收藏成功")
                            view!!.findViewById<ImageView>(R.id.iv_collection).isSelected = true
                            fragment.setCollection("1")
                        }
                    } else {
                        presenter.collectQuestionOperate(
                            mutableMapOf(
                                "exerciseKey" to catKey,
                                "paperKey" to practisekey,
                                "questionKey" to (fragment.itemData?.questionKey
                                    ?: ""),
                                "type" to "2"
                            )
                        ) {
                            view!!.findViewById<ImageView>(R.id.iv_collection).isSelected =
                                false
                            fragment.setCollection("0")
                        }
                    }
                } else if (fragment is TikuTranslationMoreFragment) {
                    if ("1" != fragment.collection) {
                        presenter.collectQuestionOperate(
                            mutableMapOf(
                                "exerciseKey" to catKey,
                                "paperKey" to practisekey,
                                "questionKey" to (fragment.itemData?.questionKey
                                    ?: ""),
                                "type" to "1"
                            )
                        ) {
                            ToastUtils.showLong("收藏成功")
                            view!!.findViewById<ImageView>(R.id.iv_collection).isSelected = true
                            fragment.collection = "1"
                        }
                    } else {
                        presenter.collectQuestionOperate(
                            mutableMapOf(
                                "exerciseKey" to catKey,
                                "paperKey" to practisekey,
                                "questionKey" to (fragment.itemData?.questionKey
                                    ?: ""),
                                "type" to "2"
                            )
                        ) {
                            view!!.findViewById<ImageView>(R.id.iv_collection).isSelected =
                                false
                            fragment.collection = "0"
                        }
                    }
                }
            }
    }

    override fun configView(view: View) {
        super.configView(view)
        // This line looks the name view up through this.view!!, while the reflection below uses
        // the view parameter.
        this.view!!.findViewById<TextView>(R.id.tv_paper_name).text = paperName
        // 通过反射将 ViewPager2 内部 RecyclerView 的滑动阈值放大三倍
        try {
            // Reads the private RecyclerView inside ViewPager2 and multiplies its mTouchSlop by
            // three. A horizontal drag must then travel three times farther before the pager takes
            // it; if the slop is 16 px, it becomes 48 px. Any reflection failure is caught and
            // ignored, and the default slop stays.
            val field = ViewPager2::class.java.getDeclaredField("mRecyclerView")
            field.isAccessible = true
            val recyclerView: RecyclerView =
                field.get(view.findViewById<ViewPager2>(R.id.view_pager)) as RecyclerView
            val touchSlop = RecyclerView::class.java.getDeclaredField("mTouchSlop")
            touchSlop.isAccessible = true
            val mTouchSlop = touchSlop.get(recyclerView) as Int
            touchSlop.set(recyclerView, mTouchSlop * 3)
        } catch (e: Exception) {
        }

    }


    @SuppressLint("CheckResult")
    override fun initData() {
        super.initData()

        view!!.findViewById<ImageView>(R.id.iv_catalog).isVisible = false
        // stateFlag must be set before the request, because initExerciseData passes it into every
        // page it builds.
        if (source == "1") {
            stateFlag = "4"
            view!!.findViewById<ImageView>(R.id.iv_collection).isVisible = true

        } else {
            stateFlag = "5"
            view!!.findViewById<ImageView>(R.id.iv_collection).isVisible = false
        }
        // Stores the current pair under the common MMKV entry "key" as JSON, for example
        // {"exerciseKey":"c1","paperKey":"p1"}.
        val getJosn = JsonObject()
        getJosn.addProperty("exerciseKey", catKey)
        getJosn.addProperty("paperKey", practisekey)
        MmkvUtils.getInstance().set_common("key", getJosn.toString())
        // The callback builds the pages only when the list is non-empty. An empty list shows a
        // toast, and a null list skips both. The analytics block below runs in every case.
        presenter.userOpetionPaperAnalyzes2(source, practisekey) {
            it.questionlist?.let { questionlist ->
                if (questionlist.isNotEmpty()) {
                    initExerciseData(it.lastQuestionKey, questionlist)

                } else {
                    ToastUtils.showLong("数据异常~请您稍候再试~");
                }
            }
            sensorsData.test_paper_id = practisekey
            sensorsData.paper_name = paperName
            // gradeName is kept so that saProperty can send it as section with later events.
            gradeName = it.gradeName ?: ""
            sensorsData.section = it.gradeName
            sensorsData.is_there_a_score = "1" == scoreSwitch
            // Read after initExerciseData has run, so it holds the number of pages built. It is 0
            // when the list was null or empty.
            sensorsData.number_of_topics = current
            sensorsData.test_paper_form =
                if ("2" == issubtitle) "包含大题" else "仅包含小题"
            sensorsData.presentation_form_paper = TypeUtil.getType(typeName)
            startSa()
        }
    }

    /**
     * Counts the pages built so far. Each page's qIndex is the value before the increment, so
     * pages are numbered 0, 1, 2, and the header shows qIndex + 1.
     */
    private var current = 0
    private var gson = Gson()

    /*停止播放*/
    private fun setMusicStop(pos: Int) {
        if (fragmentList.size > 0) {
            val fragment = fragmentList[pos]
            if (fragment is TikuChoiceFragment) {
                fragment.musicStop()
            } else if (fragment is TikuParagraphChoiceFragment) {
                fragment.musicStop()
            }
        }
    }

    /*设置标题*/
    private fun setTLTileView(pos: Int) {
        // ExerciseDetailTitleFragment pages hide the header and the icon. Every question page
        // shows the header with qIndex + 1 and, unless stateFlag is "5", shows the icon selected
        // when the page's flag equals '1'.toString(), the string "1". With an empty list nothing
        // changes.
        if (fragmentList.size > 0) {
            val fragment = fragmentList[pos]
            if (fragment is ExerciseDetailTitleFragment) {
                view!!.findViewById<RelativeLayout>(R.id.rl_title).isVisible = false
                view!!.findViewById<ImageView>(R.id.iv_collection).isVisible = false
            } else if (fragment is TikuTranslateAndWritingFragment) {
                view!!.findViewById<RelativeLayout>(R.id.rl_title).isVisible = true
                setIndex((fragment.qIndex + 1).toString())
                if (stateFlag != "5") {
                    view!!.findViewById<ImageView>(R.id.iv_collection).isVisible = true
                    view!!.findViewById<ImageView>(R.id.iv_collection).isSelected =
                        fragment.collection == '1'.toString()
                }
            } else if (fragment is TikuChoiceFragment) {
                view!!.findViewById<RelativeLayout>(R.id.rl_title).isVisible = true
                setIndex((fragment.qIndex + 1).toString())
                if (stateFlag != "5") {
                    view!!.findViewById<ImageView>(R.id.iv_collection).isVisible = true
                    view!!.findViewById<ImageView>(R.id.iv_collection).isSelected =
                        fragment.collection == '1'.toString()
                }
            } else if (fragment is TikuParagraphChoiceFragment) {
                view!!.findViewById<RelativeLayout>(R.id.rl_title).isVisible = true
                setIndex((fragment.qIndex + 1).toString())
                if (stateFlag != "5") {
                    view!!.findViewById<ImageView>(R.id.iv_collection).isVisible = true
                    view!!.findViewById<ImageView>(R.id.iv_collection).isSelected =
                        fragment.getCollection() == '1'.toString()
                }
            } else if (fragment is TikuTranslationMoreFragment) {
                view!!.findViewById<RelativeLayout>(R.id.rl_title).isVisible = true
                setIndex((fragment.qIndex + 1).toString())
                if (stateFlag != "5") {
                    view!!.findViewById<ImageView>(R.id.iv_collection).isVisible = true
                    view!!.findViewById<ImageView>(R.id.iv_collection).isSelected =
                        fragment.collection == '1'.toString()
                }
            } else if (fragment is TikuPerformanceBijiFragment) {
                view!!.findViewById<RelativeLayout>(R.id.rl_title).isVisible = true
                setIndex((fragment.qIndex + 1).toString())
                if (stateFlag != "5") {
                    view!!.findViewById<ImageView>(R.id.iv_collection).isVisible = true
                    view!!.findViewById<ImageView>(R.id.iv_collection).isSelected =
                        fragment.collection == '1'.toString()
                }
            }

        }
    }

    /*初始化试题数据*/
    private fun initExerciseData(
        lastQuestionKey: String?, dataList: List<ExerciseFrameItem>
    ) {
        // Builds one page per recognised questionType, in list order. Items of other types, and
        // type "5" items with an empty sub-item list, add no page and do not advance current. The
        // item JSON is written to MMKV under a prefix plus questionKey, and the page is then
        // created with stateFlag and that same questionKey.
        for (item in dataList) {
            when (item.questionType) {
                "1", "52", "53", "54", "56" -> {
                    MmkvUtils.getInstance().set_common("TikuChoiceFragment" + item.questionKey,gson.toJson(item))

                    val fragment = TikuChoiceFragment.newInstance(stateFlag, item.questionKey)
                    fragment.qIndex = current
                    fragment.collection = item.isCollected().toString()
                    fragmentList.add(fragment)
                    current++
                }
                "51" -> {
                    MmkvUtils.getInstance().set_common("TikuParagraphChoiceFragment" + item.questionKey,gson.toJson(item))
                    val fragment =
                        TikuParagraphChoiceFragment.newInstance(stateFlag, item.questionKey)
                    fragment.qIndex = current
                    fragment.setCollection(item.isCollected().toString())
                    fragmentList.add(fragment)
                    current++
                }
                "6" -> {
                    // Type "6" splits on resourceKey. A null or empty value gives a
                    // TikuTranslateAndWritingFragment page, and any other value gives a
                    // TikuTranslationMoreFragment page. The cast to CharSequence? lets
                    // isNullOrEmpty apply to the field.
                    if ((item.questionInfo?.resourceKey as CharSequence?).isNullOrEmpty()) {
                        MmkvUtils.getInstance().set_common("TikuTranslateAndWritingFragment" + item.questionKey,gson.toJson(item))

                        val fragment =
                            TikuTranslateAndWritingFragment.newInstance(stateFlag, item.questionKey)
                        fragment.qIndex = current
                        fragment.collection = item.isCollected().toString()
                        fragmentList.add(fragment)
                        current++
                    } else {
                        MmkvUtils.getInstance().set_common("TikuTranslationMoreFragment" + item.questionKey,gson.toJson(item))
                        val fragment =
                            TikuTranslationMoreFragment.newInstance(stateFlag, item.questionKey)
                        fragment.qIndex = current
                        fragment.collection = item.isCollected().toString()
                        fragmentList.add(fragment)
                        current++
                    }
                }
                "9" -> {
                    // Type "9" caches under the prefix "TikuPerformanceFragment" and leaves the
                    // page's collection flag unset.
                    MmkvUtils.getInstance().set_common("TikuPerformanceFragment" + item.questionKey,gson.toJson(item))

                    val fragment =
                        TikuPerformanceBijiFragment.newInstance(stateFlag, item.questionKey)
                    fragment.qIndex = current
                    fragmentList.add(fragment)
                    current++
                }
                "10", "55" -> {

                    // Types "10" and "55" always use TikuTranslationMoreFragment, the same page
                    // type as a type "6" item that has a resourceKey.
                    MmkvUtils.getInstance().set_common("TikuTranslationMoreFragment" + item.questionKey,gson.toJson(item))
                    val fragment =
                        TikuTranslationMoreFragment.newInstance(stateFlag, item.questionKey)
                    fragment.qIndex = current
                    fragment.collection = item.isCollected().toString()
                    fragmentList.add(fragment)
                    current++
                }
                Material -> {
                    // Requires questionInfo.item to be a non-null ArrayList, or the cast throws.
                    // Its entries are Gson LinkedTreeMaps. When the first entry's questionType is
                    // "6", the whole item becomes a TikuTranslationMoreFragment page; otherwise it
                    // becomes a TikuChoiceFragment page.
                    if (((item.questionInfo?.item) as java.util.ArrayList<*>).isNotEmpty()) {
                        if ((((item.questionInfo?.item) as java.util.ArrayList<*>)[0] as LinkedTreeMap<String, Any>)["questionType"] == "6") {
                            MmkvUtils.getInstance().set_common("TikuTranslationMoreFragment" + item.questionKey,gson.toJson(item))

                            val fragment = TikuTranslationMoreFragment.newInstance(
                                stateFlag,
                                item.questionKey
                            )
                            fragment.qIndex = current
                            fragment.collection = item.isCollected().toString()
                            fragmentList.add(fragment)
                            current++
                        } else {
                            MmkvUtils.getInstance().set_common("TikuChoiceFragment" + item.questionKey,gson.toJson(item))

                            val fragment = TikuChoiceFragment.newInstance(stateFlag, item.questionKey)
                            fragment.qIndex = current
                            fragment.collection = item.isCollected().toString()
                            fragmentList.add(fragment)
                            current++
                        }
                    }
                }
            }
        }
        // Shows the total beside the index, for example "/12" after twelve pages were built.
        view!!.findViewById<TextView>(R.id.tv_total).text = "/" + current
        // ViewPager2 keeps up to 100 pages on each side of the current one. For papers of that
        // size, every page stays created while the user swipes.
        view!!.findViewById<ViewPager2>(R.id.view_pager).offscreenPageLimit = 100
        // The adapter is built once, after every page has been added to fragmentList.
        oAdapter = LifeActivityStateAdapter(this.requireActivity(), fragmentList)

        view!!.findViewById<ViewPager2>(R.id.view_pager).adapter = oAdapter
        // Draws the header for the first page right away. With an empty list, setTLTileView does
        // nothing.
        setTLTileView(0)
    }

    /**设置标题显示 */
    fun setIndex(index: String) {
        view!!.findViewById<TextView>(R.id.tv_index).text = index
    }

    /**
     * Position of the visible page. The bookmark handler, goNext, removeFragment and the photo
     * dialog all read it, and onPageSelected updates it.
     */
    internal var currentIndex = 0
    /*下一题*/
    @SuppressLint("SetTextI18n")
    fun goNext() {
        // Stops audio on the page being left first. currentIndex is advanced before
        // setCurrentItem, so the setMusicStop in onPageSelected then acts on the new index rather
        // than this one. An empty list throws here.
        val fragment = fragmentList[currentIndex]

        if (fragment is TikuChoiceFragment) {
            fragment.musicStop()
        } else if (fragment is TikuParagraphChoiceFragment) {
            fragment.musicStop()
        }
        // Advances only when the pager is not already on the last page. With 5 pages and
        // currentItem 4, nothing moves.
        if (view!!.findViewById<ViewPager2>(R.id.view_pager)
                .getCurrentItem() != fragmentList.size - 1
        ) {
            currentIndex += 1;
            view!!.findViewById<ViewPager2>(R.id.view_pager).setCurrentItem(currentIndex)
        }

    }

    /**
     * 错题操作；operateType 为 "1" 时移除对应题目的页面
     */
    fun removeError(
        questionKey: String,
        operateType: String,
        questionType: String = "0",
        action: (ret: (String) -> Unit) -> Unit = {}
    ) {
        // Sends materialKey equal to questionKey only for type "51". The callback posts
        // updateErrorCollect on EventBus. When operateType is "1", it removes the page: for "51"
        // directly by questionKey, otherwise by calling action with a function that removes
        // whatever key the caller passes back.
        presenter.errorQuestionOperate(
            mutableMapOf(
                "exerciseKey" to catKey,
                "paperKey" to practisekey,
                "questionKey" to questionKey,
                "operateType" to operateType,
                "materialKey" to if (questionType == "51") questionKey else ""
            )
        ) {
            EventBus.getDefault().post(FtkModel1("updateErrorCollect"))
            if (operateType == "1") {
                if (questionType == "51") {
                    removeFragment(questionKey)
                } else {
                    action {
                        removeFragment(it)
                    }
                }
            }
        }
    }

    /**
     * 将指定key的fragment移除，并更新数据
     */
    internal fun removeFragment(questionKey: String) {
        // Scans from the end, so removeAt does not shift entries still to be visited, and returns
        // at the first match on itemData?.questionKey. Page types without a branch, such as
        // TikuPerformanceBijiFragment, are never matched.
        for (index in fragmentList.size - 1 downTo 0) {
            val fragment = fragmentList[index]
            if (fragment is TikuTranslateAndWritingFragment) {
                if (questionKey == fragment.itemData?.questionKey) {
                    fragmentList.removeAt(index)
                    // True only when the removed page was the last one. For example, removing
                    // index 4 of 5 leaves size 4, so currentIndex is lowered by one; removing
                    // index 2 leaves it unchanged.
                    if (index == fragmentList.size) {
                        currentIndex -= 1;
                    }
                    // finish is requested when no pages remain, and the adapter is still notified
                    // before returning.
                    if (fragmentList.size == 0) {
                        requireActivity().finish()
                    }
                    oAdapter?.notifyDataSetChanged();
                    return
                }
            } else if (fragment is TikuChoiceFragment) {
                if (questionKey == fragment.itemData?.questionKey) {
                    fragmentList.removeAt(index)
                    if (index == fragmentList.size) {
                        currentIndex -= 1;
                    }
                    if (fragmentList.size == 0) {
                        requireActivity().finish()
                    }
                    oAdapter?.notifyDataSetChanged();
                    return
                }
            } else if (fragment is TikuParagraphChoiceFragment) {
                if (questionKey == fragment.itemData?.questionKey) {
                    fragmentList.removeAt(index)
                    if (index == fragmentList.size) {
                        currentIndex -= 1;
                    }
                    if (fragmentList.size == 0) {
                        requireActivity().finish()
                    }
                    oAdapter?.notifyDataSetChanged();
                    return
                }

            } else if (fragment is TikuTranslationMoreFragment) {
                if (questionKey == fragment.itemData?.questionKey) {
                    fragmentList.removeAt(index)
                    if (index == fragmentList.size) {
                        currentIndex -= 1;
                    }
                    if (fragmentList.size == 0) {
                        requireActivity().finish()
                    }
                    oAdapter?.notifyDataSetChanged();
                    return
                }
            }
        }

    }

    /*删除书签*/
    fun removeCollect(questionKey: String) {
        // Sends type "2", the same value the header uses to remove a bookmark. The callback
        // broadcasts updateErrorCollect and removes the page with that key.
        presenter.collectQuestionOperate(
            mutableMapOf(
                "exerciseKey" to catKey,
                "paperKey" to practisekey,
                "questionKey" to questionKey,
                "type" to "2"
            )
        ) {
            EventBus.getDefault().post(FtkModel1("updateErrorCollect"))
            removeFragment(questionKey)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

    }

    val selectDialog: SelectedDialog by lazy {
        // Built on first use. Before photoClick2 runs, the shared selection is narrowed to the
        // media whose realPath matches an image already on the current
        // TikuTranslateAndWritingFragment page. For any other page type, the selection is set to
        // an empty list.
        SelectedDialog("拍照", "从相册选择", this.requireContext()) {
            val list1: ArrayList<LocalMedia> = ArrayList()
            val currentFragment = fragmentList[currentIndex]
            if (currentFragment is TikuTranslateAndWritingFragment) {
                for (path in currentFragment.imgPaths) {
                    for (media in ImageSeletedUtil.getSelectedList()) {
                        if (TextUtils.equals(media.realPath, path.path)) {
                            list1.add(media)
                        }
                    }

                }
            }
            ImageSeletedUtil.setSelectedList(list1)
            ImageSeletedUtil.photoClick2(it,
                requireActivity(),
                false,
                3,
                object : ImageSeletedUtil.OnFileUrlListener {
                    // Replaces the shared selection with result, clears the current writing page's
                    // images, and adds back each result's realPath in order. result must be
                    // non-null, or the cast to MutableList throws.
                    override fun onString(url: LocalMedia, result: List<LocalMedia>?) {
                        ImageSeletedUtil.setSelectedList(result as MutableList<LocalMedia>)
                        val currentFragment = fragmentList[currentIndex]
                        if (currentFragment is TikuTranslateAndWritingFragment) {
                            currentFragment.clearimgPaths()
                        }
                        for (i in 0 until result.size) {
                            val currentFragment = fragmentList[currentIndex]
                            if (currentFragment is TikuTranslateAndWritingFragment) {
                                val localMedia = result[i]
                                currentFragment.updateImg(localMedia.realPath)
                            }
                        }
                    }
                })
        }
    }

    //神策
    @Throws(JSONException::class)
    fun saProperty(): JSONObject {
        // Builds a fresh JSONObject on each call, so callers can add event-specific keys without
        // affecting other events. number_of_topics is current, the count of pages built, which
        // removals do not lower.
        val mutableMapOf: JSONObject = JSONObject()
        mutableMapOf.put("test_paper_id", practisekey)
        mutableMapOf.put("paper_name", paperName)
        mutableMapOf.put("section", gradeName)
        mutableMapOf.put("is_there_a_score", "1" == scoreSwitch)
        mutableMapOf.put("number_of_topics", current)
        mutableMapOf.put("test_paper_form", if ("2" == issubtitle) "包含大题" else "仅包含小题")
        mutableMapOf.put("presentation_form_paper", TypeUtil.getType(typeName))
        return mutableMapOf
    }

    fun startSa() {
        // Any exception from building or tracking is caught and ignored, so a failed analytics
        // call leaves the page flow unaffected.
        try {
            val jsonProperty = saProperty()
            SensorsDataAPI.sharedInstance().track("start_paper", jsonProperty)
        } catch (e: Exception) {
        }
    }

    fun saPaperAnswer(answerQuestion: AnswerQuestion) {
        // The answer is added only when type is "1", and it is taken from the first entry. If
        // answers is empty, that read throws inside the try and the whole choose_option event is
        // dropped.
        try {
            val jsonProperty = saProperty()
            jsonProperty.put("title_id", answerQuestion.questionKey)
            jsonProperty.put("topic_type", TypeUtil.getQType(answerQuestion.parentType))
            jsonProperty.put("title_number", answerQuestion.sort)
            if ("1" == answerQuestion.type)
                jsonProperty.put("user_answers", answerQuestion.answers[0].answer)

            SensorsDataAPI.sharedInstance().track("choose_option", jsonProperty)
        } catch (e: Exception) {
        }
    }

    fun saOption(name: String) {
        // The header's bookmark tap calls this with the label "收藏". Each call sends one
        // submit_order event with that label as button_name.
        try {
            val jsonProperty = saProperty()
            jsonProperty.put("button_name", name)
            SensorsDataAPI.sharedInstance().track("submit_order", jsonProperty)
        } catch (e: Exception) {
        }
    }

    @SuppressLint("CheckResult")
    private fun postLockPaper(paperKey: String) {
        // Sends the key once, then schedules itself again after 60 × 1000 ms, which is 60 s.
        // Handler() binds to the calling thread's looper, and runOnUiThread runs each repeat on
        // the main thread.
        val params: MutableMap<String, String> = HashMap()
        params["key"] = paperKey
        presenter.postLockPaper(params) {
        }
        Handler().postDelayed({
            requireActivity().runOnUiThread {
                postLockPaper(paperKey)
            }
        }, (60 * 1000).toLong())
    }
}
