/*
 * Shows an exam paper in review form as a swipeable sequence of pages: one header page per
 * question group, followed by one page per question. Intent extras are read lazily into keys, and
 * initData asks ExerciseDetailPresenter for the paper frame. Its callback copies paper-level
 * fields and hands the question list to initExerciseData, which writes each question as JSON into
 * MMKV, creates the matching fragment from its key and fills fragmentList. fragmentList backs the
 * ViewPager adapter and is indexed by page position everywhere, while currentIndex tracks the
 * shown page for stopping audio, the title bar and the collection star. A selectKey extra becomes
 * a delayed jump to the page and sub-item holding that question, and Sensors Analytics events are
 * built from the paper fields.
 */
package britetec.com.xinghuo_daying2.ui.tiku1

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.viewpager.widget.ViewPager

import com.example.libxhnet.oldapi.bean.Answer
import com.example.libxhnet.oldapi.bean.AnswerItem
import com.example.libxhnet.oldapi.bean.AnswerQuestion
import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.example.libxhnet.oldapi.bean.SensorsExercise
import com.pelvivel.appcommon.base.BaseV4Fragment
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.appcommon.utils.TypeUtil
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

import org.jetbrains.anko.support.v4.onPageChangeListener
import org.json.JSONException
import org.json.JSONObject

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.exercise.adapter.ExercisePagerV4Adapter
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailTitleFragment
import britetec.com.xinghuo_daying2.ui.tiku1.fragments.TikuTranslationMoreFragment
import britetec.com.xinghuo_daying2.ui.tiku1.fragments.TikuTranslationMoreItemFragment
import britetec.com.xinghuo_daying2.ui.tiku1.pigai.TikuPiGaiTranslateAndWritingFragment
import britetec.com.xinghuo_daying2.ui.tiku1.pigai.TikuPiGaiTranslationMoreFragment

//试卷解析
class TikuExamParsingActivity : LifeActivity<ExerciseDetailPresenter>() {

    /**
     * Intent extra keys and code values for callers. Of the question-type constants, only
     * WritingAndTranslation is matched by name in initExerciseData; the other types there are
     * matched as string literals.
     */
    companion object {//试题 练习 考试 作业

        const val KEY = "key"
        const val USER_PRACTISE_KEY = "USERPRACTISEKEY" //如果有就传

        const val CAT_KEY = "cat_key"

        const val IS_ERROR = "isError" //是否是错题重做

        const val NAME = "name"
        const val NET_COURSE_KEY = "net_course_key"
        const val NET_COURSE_VIDEO_KEY = "net_course_video_key"
        const val NET_COURSE_RESOURCE_KEY = "netCourseResourceKey"


        //分为单选，阅读，翻译，写作
        const val TYPE = "TYPE"

        const val EXERCISE_TIME = "exerciseTime"

        //题型
        const val Material = "5"
        const val SingleChoice = "1"
        const val WritingAndTranslation = "6"

        //资料来源  1 乐练 2 豪华包 3 模考 4 微课（选择了进入微课页面）5 随堂测 6错题重做 7 一练到底 专项练 12 朗读跟练 13查看解析 14经典真题
        const val SOURCE = "source"

        //练习的形式 0 试题 1 练习 2 批改 3 作业
        const val EX_TYPE_0 = 0 //"questionKey"
        const val EX_TYPE_SP = 1 //"practiseKey"
        const val EX_TYPE_PG = 2 //"practiseKey"
        const val EX_TYPE_WORK = 3 //"practiseKey"
        @Deprecated("TYPE replace")
        const val EX_TYPE = "ex_type"

        //来自哪里  1 我的错题 2练习历史 3估分结果跳转过来
        const val FROM = "from"

        //指定哪道题
        const val SELECT_KEY = "select_key"
    }

    /**
     * Each lazy extra is read once on first access, and a missing extra falls back to the value
     * after the elvis operator, as in the fields below.
     */
    private val title by lazy { intent.getStringExtra("title") ?: "" }

    internal var remarks = "" //tip

    /**
     * Filled from the frame response in initData and stays empty until that callback runs;
     * sourcePaperKey below is filled the same way.
     */
    var paperKey = ""//<--练习key

    var sourcePaperKey = ""//<--批改key

    private val from by lazy {//<-- 1 2 3 //来自哪里
        intent.getStringExtra(FROM) ?: ""
    }

    /**
     * Sent as the paper key to the frame request and to both collection requests, and reported as
     * test_paper_id in every analytics event.
     */
    private val practisekey by lazy { intent.getStringExtra(KEY) ?: "" }
    private val userPractiseKey by lazy { intent.getStringExtra(USER_PRACTISE_KEY) ?: "" }

    val catKey by lazy { intent.getStringExtra(CAT_KEY) ?: "" }
    val paperName by lazy { intent.getStringExtra(NAME) ?: "" }
    /**
     * Falls back to "1" when the caller sends no value.
     */
    val exerciseTime by lazy { intent.getStringExtra(EXERCISE_TIME) ?: "1" } //1是精讲,2是速刷

    private val isError by lazy { intent.getStringExtra(IS_ERROR) ?: "" }

    val typeName by lazy { "" }
    /**
     * Falls back to "14" when the caller sends no source, and is passed unchanged to the frame
     * request.
     */
    val source by lazy { intent.getStringExtra(SOURCE) ?: "14" }

    /**
     * Read with getIntExtra, so a missing extra gives EX_TYPE_0, which is 0.
     */
    val exType by lazy { intent.getIntExtra(EX_TYPE, EX_TYPE_0) }

    val netCourseKey by lazy { intent.getStringExtra(NET_COURSE_KEY) ?: "" }
    val netCourseVideoKey by lazy { intent.getStringExtra(NET_COURSE_VIDEO_KEY) ?: "" }
    val netCourseResourceKey by lazy { intent.getStringExtra(NET_COURSE_RESOURCE_KEY) ?: "" }

    /**
     * Pages in ViewPager order, so index i here is page i. It is filled only by initExerciseData
     * and read directly by the listeners, so positions must stay in step with the adapter built
     * from this same list.
     */
    internal var fragmentList = ArrayList<BaseV4Fragment>()

    /**
     * Compared with each counted item's questionKey while pages are built; on a match the pager is
     * moved to that question.
     */
    internal val selectKey by lazy { intent.getStringExtra(SELECT_KEY) ?: "" }

    val sensorsData by lazy { SensorsExercise() }

    /**
     * Filled from the frame; only "1" makes saProperty report is_there_a_score as true.
     */
    var scoreSwitch = "0" //是否有分数
    /**
     * Filled from the frame; "2" makes saProperty report the paper form as containing big
     * questions, and any other value reports only small ones.
     */
    var issubtitle = "" //是否有小题,大题 //2包含大题
    var gradeName = "" //年级

    /**
     * Set from the frame's lastAudioTime converted with toInt().
     */
    var saveTime = 0

    var answerList: MutableList<Answer> = ArrayList()

    override fun getPresenter() = ExerciseDetailPresenter(this)

    override fun getLayoutResId() = R.layout.activity_tiku_exam_parsing

    override fun handleEvent() {
        super.handleEvent()
        findViewById<ImageView>(R.id.ic_back).setOnClickListener {
            onBackPressed()
        }
        // The page listener keeps audio, currentIndex and the shared title bar in step with the
        // shown page.
        findViewById<ViewPager>(R.id.view_pager).onPageChangeListener {
            onPageScrollStateChanged {
                // 1 is ViewPager.SCROLL_STATE_DRAGGING. Audio on the page in currentIndex stops
                // once the drag ends and the pager settles or goes idle, but not while the finger
                // is still down.
                if (it != 1) {
                    setMusicStop(currentIndex)
                }
            }

            onPageSelected {
                // Runs before currentIndex is updated, so it stops the page being left, not the
                // new one.
                setMusicStop(currentIndex)
                currentIndex = it
                setTLTileView(it)
                val questionKey = getQuestionKey(currentIndex)
            }
        }
        // Toggles the star for the shown page. Each supported page type sends type "1" to collect
        // when its flag is not "1", and otherwise type "2" to remove it. The flag and the star
        // change only in the success callback, so a failed request leaves both as they were.
        // Header pages match no branch and do nothing; their star is hidden anyway.
        findViewById<ImageView>(R.id.iv_collection).setOnClickListener {
            saOption("收藏")
            fragmentList[currentIndex].apply {
                if (this is TikuPiGaiTranslateAndWritingFragment) {
                    if ("1" != collection) {
                        getPresenter().collectQuestionOperate(
                            mutableMapOf(
                                "exerciseKey" to catKey,
                                "paperKey" to practisekey,
                                "questionKey" to (itemData?.questionKey ?: ""),
                                "type" to "1"
                            )
                        ) {
                            collection = "1"
                            findViewById<ImageView>(R.id.iv_collection).isSelected = true
                        }
                    } else {
                        getPresenter().collectQuestionOperate(
                            mutableMapOf(
                                "exerciseKey" to catKey,
                                "paperKey" to practisekey,
                                "questionKey" to (itemData?.questionKey ?: ""),
                                "type" to "2"
                            )
                        ) {
                            collection = "0"
                            findViewById<ImageView>(R.id.iv_collection).isSelected = false
                        }
                    }
                } else if (this is TikuChoiceFragment) {
                    if ("1" != collection) {
                        getPresenter().collectQuestionOperate(
                            mutableMapOf(
                                "exerciseKey" to catKey,
                                "paperKey" to practisekey,
                                "questionKey" to (itemData?.questionKey ?: ""),
                                "type" to "1"
                            )
                        ) {
                            collection = "1"
                            findViewById<ImageView>(R.id.iv_collection).isSelected = true
                        }
                    } else {
                        getPresenter().collectQuestionOperate(
                            mutableMapOf(
                                "exerciseKey" to catKey,
                                "paperKey" to practisekey,
                                "questionKey" to (itemData?.questionKey ?: ""),
                                "type" to "2"
                            )
                        ) {
                            collection = "0"
                            findViewById<ImageView>(R.id.iv_collection).isSelected = false
                        }
                    }
                } else if (this is TikuParagraphChoiceFragment) {
                    // This page type exposes its flag through getCollection and setCollection
                    // rather than a property; the toggle logic is the same.
                    if ("1" != getCollection()) {
                        getPresenter().collectQuestionOperate(
                            mutableMapOf(
                                "exerciseKey" to catKey,
                                "paperKey" to practisekey,
                                "questionKey" to (itemData?.questionKey ?: ""),
                                "type" to "1"
                            )
                        ) {
                            setCollection("1")
                            findViewById<ImageView>(R.id.iv_collection).isSelected = true
                        }
                    } else {
                        getPresenter().collectQuestionOperate(
                            mutableMapOf(
                                "exerciseKey" to catKey,
                                "paperKey" to practisekey,
                                "questionKey" to (itemData?.questionKey ?: ""),
                                "type" to "2"
                            )
                        ) {
                            setCollection("0")
                            findViewById<ImageView>(R.id.iv_collection).isSelected = false
                        }
                    }
                } else if (this is TikuPiGaiTranslationMoreFragment) {
                    if ("1" != collection) {
                        getPresenter().collectQuestionOperate(
                            mutableMapOf(
                                "exerciseKey" to catKey,
                                "paperKey" to practisekey,
                                "questionKey" to (itemData?.questionKey ?: ""),
                                "type" to "1"
                            )
                        ) {
                            collection = "1"
                            findViewById<ImageView>(R.id.iv_collection).isSelected = true
                        }
                    } else {
                        getPresenter().collectQuestionOperate(
                            mutableMapOf(
                                "exerciseKey" to catKey,
                                "paperKey" to practisekey,
                                "questionKey" to (itemData?.questionKey ?: ""),
                                "type" to "2"
                            )
                        ) {
                            collection = "0"
                            findViewById<ImageView>(R.id.iv_collection).isSelected = false
                        }
                    }
                }
            }
        }
    }

    override fun configView() {
        super.configView()

        findViewById<TextView>(R.id.tv_paper_name).text = paperName
    }

    override fun initData() {
        super.initData()
        // The catalog button is hidden on this screen.
        findViewById<ImageView>(R.id.iv_catalog).visibility = View.GONE
        // Arguments in order are two empty strings, the paper key, the user practise key, the
        // category key, source, "0" and the error-redo flag. The callback fills the paper fields
        // before building pages, so remarks is already set when header pages copy it.
        getPresenter().getExerciseParsingFrame1(
            "",
            "", practisekey, userPractiseKey, catKey, source, "0", isError, {
                saveTime = it.lastAudioTime.toInt()
                paperKey = it.paperKey ?: ""
                sourcePaperKey = it.sourcePaperKey ?: ""
                remarks = it.remarks ?: ""
                scoreSwitch = it.scoreSwitch ?: ""
                issubtitle = it.issubtitle ?: ""
                gradeName = it.gradeName ?: ""
                // A null question list does nothing, and an empty one only shows a toast. Any
                // exception thrown while building pages is caught and dropped; if it happens
                // before the end of initExerciseData, the pager gets no adapter.
                try {
                    val dataList = it.questionlist
                    if (null != dataList) {
                        if (dataList.isNotEmpty()) {
                            initExerciseData(selectKey, dataList)
                        } else {
                            Toast.makeText(this, "数据异常~请您稍候再试~", Toast.LENGTH_SHORT).show()
                        }
                    }
                } catch (e: Exception) {
                }
            })
    }

    /**
     * Running count of answerable items across the whole paper. It is used as the displayed total
     * and as each fragment's qIndex, and is not a page index.
     */
    private var current = 0
    /**
     * Index into fragmentList of the shown page. It is updated by onPageSelected, goNext and the
     * selectKey jump.
     */
    internal var currentIndex = 0
    private var evalState = false // 是否有图片需要上传
    var isDone = false

    /**
     * Stops audio on the page at pos when that page is a choice or paragraph-choice page; other
     * page types have nothing stopped here. The size check covers calls made before any page
     * exists.
     */
    internal fun setMusicStop(pos: Int) {
        if (fragmentList.size > 0) {
            fragmentList[pos].apply {
                if (this is TikuChoiceFragment) {
                    musicStop()
                } else if (this is TikuParagraphChoiceFragment) {
                    musicStop()
                }
            }
        }
    }

    /**
     * Syncs the shared title bar with the page at pos. Header pages hide the bar, the star and the
     * question name. Each question page shows them with its group name and its qSort text in
     * tv_index, and the star is selected only when the page's collection flag is "1".
     */
    internal fun setTLTileView(pos: Int) {
        fragmentList[pos].apply {
            if (this is ExerciseDetailTitleFragment) {
                findViewById<RelativeLayout>(R.id.rl_title).visibility = View.GONE
                findViewById<ImageView>(R.id.iv_collection).visibility = View.GONE
                findViewById<TextView>(R.id.tv_question_name).visibility = View.GONE
            } else if (this is TikuPiGaiTranslateAndWritingFragment) {
                findViewById<RelativeLayout>(R.id.rl_title).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_collection).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_question_name).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_question_name).text = groupName
                setIndex(qSort)
                findViewById<ImageView>(R.id.iv_collection).isSelected =
                    "1" == collection
            } else if (this is TikuChoiceFragment) {
                findViewById<RelativeLayout>(R.id.rl_title).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_collection).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_question_name).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_question_name).text = groupName
                setIndex(qSort)
                findViewById<ImageView>(R.id.iv_collection).isSelected =
                    "1" == collection
            } else if (this is TikuParagraphChoiceFragment) {
                findViewById<RelativeLayout>(R.id.rl_title).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_collection).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_question_name).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_question_name).text = groupName
                setIndex(qSort)
                findViewById<ImageView>(R.id.iv_collection).isSelected =
                    "1" == getCollection()
            } else if (this is TikuPiGaiTranslationMoreFragment) {
                findViewById<RelativeLayout>(R.id.rl_title).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_collection).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_question_name).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_question_name).text = groupName
                setIndex(qSort)
                findViewById<ImageView>(R.id.iv_collection).isSelected =
                    "1" == collection
            }
        }
    }

    private var limitTime = 0//时间上限
    /**
     * Passed unchanged to every question fragment created in initExerciseData; nothing in this
     * class changes it.
     */
    private var stateFlag = "3"//答题状态，练习为2，考试为3
    private var paperAnswerType = ""
    /**
     * Builds fragmentList from the frame groups. Each group adds a header page, then a page per
     * question chosen by questionType: "5", "52", "53" and "54" give a choice page, "51" a
     * paragraph-choice page, "6" a writing page and "55" a long-reading page. Any other type adds
     * no page and no count. For example, a group holding a three-item choice question and then a
     * writing question gives pages 0 (header), 1 (choice) and 2 (writing), and raises current by
     * 4.
     */
    internal fun initExerciseData(
        lastQuestionKey: String,//<-- 选中的题目
        dataList: List<ExerciseFrameItem>,
    ) {
        // Starts at -1 so that, after each add-then-increment, it equals the new page's position;
        // the value handed to the sheet helpers is therefore the question's own page. This holds
        // only when fragmentList is empty on entry.
        var pIndex = -1
        dataList.forEachIndexed { index, it ->
            val s = if (index == 0) paperName else ""
            val groupName1 = it.groupName
            val paperExplain = it.paperExplain
            val paperExplain1 = remarks
            // Header data uses the paper name only for the first group, and the frame's remarks as
            // the second explanation for every group.
            val item =
                ExerciseFrameItem(true, s, groupName1, paperExplain, paperExplain1)
            item.isSubtitle = it.isSubtitle
            fragmentList.add(ExerciseDetailTitleFragment.newInstance(item))
            pIndex++
            val singleExamIds: MutableList<AnswerQuestion> = ArrayList()
            it.questionlist?.let { subtitle ->
                subtitle.forEach { question ->//层单选，多选
                    when (question.questionType) {
                        "5", "52", "53", "54" -> {//层单选，多选
                            // The question is stored as JSON in MMKV under the page class name
                            // plus its questionKey before the fragment is made, and the fragment
                            // receives only stateFlag and that key.
                            MmkvUtils.getInstance().set_common(
                                "TikuChoiceFragment${question.questionKey}",
                                gson.toJson(question)
                            )
                            TikuChoiceFragment.newInstance(
                                stateFlag,
                                question.questionKey
                            )
                                .apply {
                                    // qIndex is the number of items in earlier questions, taken
                                    // before this question's items are counted; after one
                                    // three-item question, for example, the next question gets 3.
                                    qIndex = current
                                    groupName = it.groupName
                                    fragmentList.add(this)
                                    pIndex++
                                    multipleSheet(question, singleExamIds, lastQuestionKey, pIndex, this)
                                }
                        }
                        "51" -> {//阅读
                            MmkvUtils.getInstance().set_common(
                                "TikuParagraphChoiceFragment${question.questionKey}",
                                gson.toJson(question)
                            )
                            TikuParagraphChoiceFragment.newInstance(
                                stateFlag,
                                question.questionKey
                            )
                                .apply {
                                    qIndex = current
                                    groupName = it.groupName
                                    fragmentList.add(this)
                                    pIndex++
                                    multipleSheet1(question, singleExamIds, lastQuestionKey, pIndex, this)
                                }
                        }
                        // A writing or translation question counts as exactly one item in
                        // singleSheet.
                        WritingAndTranslation -> {//中英翻译，图文阅读
                            MmkvUtils.getInstance().set_common(
                                "TikuPiGaiTranslateAndWritingFragment${question.questionKey}",
                                gson.toJson(question)
                            )
                            TikuPiGaiTranslateAndWritingFragment.newInstance(
                                stateFlag,
                                question.questionKey
                            )
                                .apply {
                                    qIndex = current
                                    groupName = it.groupName
                                    fragmentList.add(this)
                                    pIndex++
                                    singleSheet(question, singleExamIds, lastQuestionKey, pIndex)
                                }
                        }
                        "55" -> {//长篇阅读，六选四
                            MmkvUtils.getInstance().set_common(
                                "TikuPiGaiTranslationMoreFragment${question.questionKey}",
                                gson.toJson(question)
                            )
                            TikuPiGaiTranslationMoreFragment.newInstance(
                                stateFlag,
                                question.questionKey
                            )
                                .apply {
                                    qIndex = current
                                    groupName = it.groupName
                                    fragmentList.add(this)
                                    pIndex++
                                    multipleSheet2(question, singleExamIds, lastQuestionKey, pIndex, this)
                                }
                        }
                    }
                }
            }
        }
        // The total is the item count, not the page count, so header pages are not included and a
        // multi-item page adds several.
        findViewById<TextView>(R.id.tv_total).setText("/${current}") //设置总页数
        // This keeps pages up to 100 positions on either side alive, so the fragments held in
        // fragmentList stay the live ones that the listeners act on while the user swipes.
        findViewById<ViewPager>(R.id.view_pager).offscreenPageLimit = 100
        findViewById<ViewPager>(R.id.view_pager).adapter =
            ExercisePagerV4Adapter(supportFragmentManager, fragmentList)
        // Page 0 is the first header when there is data, so the title bar starts hidden.
        // onPageSelected does not fire for the initial page, so the call is made here.
        if (fragmentList.isNotEmpty()) setTLTileView(0)
    }

    //翻译，写作
    private fun singleSheet(
        question: ExerciseFrameItem,
        answerQuestions: MutableList<AnswerQuestion>,
        lastQuestionKey: String,//<-- 选中的题目
        pIndex: Int,
    ) {
        // Adds one item for the whole question, whatever its contents.
        current++
        if (question.questionInfo?.questionKey == lastQuestionKey)//根据lastQuestionKey定位题目
        {
            // currentIndex is set at once so that the listeners agree with the target page. The
            // page switch is posted 1000 ms later, after initExerciseData has finished and
            // attached the adapter.
            currentIndex = pIndex
            Handler().postDelayed({
                findViewById<ViewPager>(R.id.view_pager).currentItem = pIndex
            }, 1000)
        }
    }

    private val gson = GsonBuilder().disableHtmlEscaping().create()

    //单选，多选
    private fun multipleSheet(
        question: ExerciseFrameItem,//<-- 题目
        answerQuestions: MutableList<AnswerQuestion>,
        lastQuestionKey: String,//<-- 选中的题目
        pIndex: Int,//<-- 题目在列表中的位置
        instance: TikuChoiceFragment,
    ) {
        (question.questionInfo?.item as ArrayList<*>).forEachIndexed { index, it ->
            val questionInfo = gson.fromJson(gson.toJson(it), QuestionInfo::class.java)
            // Every item of questionInfo.item counts, each one read as QuestionInfo by a JSON
            // round trip. The cast requires item to be a list; a null or other value throws, which
            // ends page building inside the try in initData.
            current++
            if (questionInfo.questionKey == lastQuestionKey)//根据lastQuestionKey定位题目
            {
                currentIndex = pIndex
                Handler().postDelayed({
                    findViewById<ViewPager>(R.id.view_pager).currentItem = pIndex
                    // After the page switch, the fragment is told which sub-item to show, by its
                    // index in the item list.
                    instance.jumpIndex(index)
                }, 1000)
            }
        }
    }

    //阅读
    private fun multipleSheet1(
        question: ExerciseFrameItem,//<-- 题目
        answerQuestions: MutableList<AnswerQuestion>,
        lastQuestionKey: String,//<-- 选中的题目
        pIndex: Int,//<-- 题目在列表中的位置
        instance: TikuParagraphChoiceFragment,
    ) {
        // Counts only items that are not tips. For items [提示, A, B], current rises by 2, and B
        // gets mPos 1 although it is third in the list.
        var position = 0
        (question.questionInfo?.item as ArrayList<*>).forEachIndexed { index, it ->
            val questionInfo = gson.fromJson(gson.toJson(it), QuestionInfo::class.java)
            // Items whose sort is "提示" are not counted and cannot be a jump target. jumpIndex
            // gets the position among the other items, as the answer card does.
            if ("提示" != questionInfo.sort) {
                current++
                val mPos = position++
                if (questionInfo.questionKey == lastQuestionKey)//根据lastQuestionKey定位题目
                {
                    currentIndex = pIndex
                    Handler().postDelayed({
                        findViewById<ViewPager>(R.id.view_pager).currentItem = pIndex
                        instance.jumpIndex(mPos)
                    }, 1000)
                }
            }
        }
    }

    //六选四
    private fun multipleSheet2(
        question: ExerciseFrameItem,//<-- 题目
        answerQuestions: MutableList<AnswerQuestion>,
        lastQuestionKey: String,//<-- 选中的题目
        pIndex: Int,//<-- 题目在列表中的位置
        instance: TikuPiGaiTranslationMoreFragment,
    ) {
        (question.questionInfo?.item as ArrayList<*>).forEachIndexed { index, it ->
            val questionInfo = gson.fromJson(gson.toJson(it), QuestionInfo::class.java)
            // Every item counts. On a match only the page is switched, and no sub-item jump is
            // sent.
            current++
            if (questionInfo.questionKey == lastQuestionKey)//根据lastQuestionKey定位题目
            {
                currentIndex = pIndex
                Handler().postDelayed({
                    findViewById<ViewPager>(R.id.view_pager).currentItem = pIndex
                }, 1000)
            }
        }
    }

    fun setIndex(index: String) {
        findViewById<TextView>(R.id.tv_index).setText(index)
    }

    /**
     * A header page takes the key of the following page by recursion. A header at the end of the
     * list, or a page of a type not listed, gives an empty string.
     */
    private fun getQuestionKey(index: Int): String {
        return if (fragmentList[index] is ExerciseDetailTitleFragment) (if (index + 1 < fragmentList.size) getQuestionKey(index + 1) else "")
        else if (fragmentList[index] is TikuTranslateAndWritingFragment) (fragmentList[index] as TikuTranslateAndWritingFragment).questionKey
        else if (fragmentList[index] is TikuChoiceFragment) (fragmentList[index] as TikuChoiceFragment).questionKey
        else if (fragmentList[index] is TikuParagraphChoiceFragment) (fragmentList[index] as TikuParagraphChoiceFragment).questionKey
        else if (fragmentList[index] is TikuTranslationMoreFragment) (fragmentList[index] as TikuTranslationMoreFragment).questionKey
        else ""
    }

    //提交答案，检查题目是否都作答
    private fun checkAnswers(answerList: List<AnswerQuestion>, action: () -> Unit) {
        //选择题
        var unAnswernum = 0
        // Counts entries whose haveDone is false. With none, the action runs at once. Otherwise a
        // dialog asks for confirmation, and only its positive button runs the action.
        answerList.forEach {
            if (!it.haveDone)
                unAnswernum++
        }
        if (unAnswernum == 0) {
            action()
        } else {
            AlertDialog.Builder(this).setMessage("存在未作答题目，确定要交卷吗？")
                .setPositiveButton("交卷") { dialog, which ->
                    action()
                }
                .setNegativeButton("取消") { dialog, which -> dialog.dismiss() }
                .create()
                .show()
        }
    }

    //上传图片
    private fun uploadImages(answers: MutableList<AnswerQuestion>, onNext: () -> Unit) {
        // upCount holds the uploads still in flight, and onNext runs when it returns to zero:
        // either in the last success callback, or at the end here when no upload was started. The
        // failure callback only shows a toast and leaves upCount unchanged.
        var upCount = 0
        var answerCount = 0
        fragmentList.forEach { fragment ->
            if (fragment is TikuTranslateAndWritingFragment && fragment.imgPaths.isNotEmpty() && fragment.haveDown) {//如果有附件图片，则上传图片
                // A writing page is uploaded only when it has image paths and haveDown is true.
                evalState = true
                upCount++
                getPresenter().upload("6", fragment.imgPaths, {
                    Toast.makeText(this, "图片上传失败,$it", Toast.LENGTH_SHORT).show()
                }) {
                    upCount--
                    answerCount++
                    answers.forEachIndexed { index, answerQuestion ->
                        if (answerQuestion.questionKey == fragment.questionKey) {
                            // The answer with the same questionKey is replaced by one built from
                            // the uploaded result. Its AnswerItem carries that answer's position
                            // in the list as its first value.
                            answers[index] = TiKuSubtitleCompat.getImgEvalKey(fragment.questionKey,
                                answerQuestion.questionModel,
                                AnswerItem(index.toString(), it))
                        }
                    }
                    if (upCount == 0) {
                        onNext()
                    }
                }
            }
            if (fragment is TikuTranslationMoreFragment) {//如果是长篇阅读，则将每一小题的图片检查是否上传，如果有未上传的则先上传再提交
                evalState = true
                // This extra count covers the loop over sub-pages and is removed after it, so
                // upCount stays above zero while the sub-uploads are being started.
                upCount++
                val questions = fragment.fragmentList
                questions.forEach { item ->
                    if (item is TikuTranslationMoreItemFragment && item.imgPaths.isNotEmpty()) {
                        evalState = true
                        // Each sub-page with images adds one pending upload, and its success
                        // callback replaces the parent question's answer.
                        upCount++
                        getPresenter().upload("6", item.imgPaths, {
                            Toast.makeText(this, "图片上传失败,$it", Toast.LENGTH_SHORT).show()
                        }) {
                            upCount--
                            answerCount++
                            answers.forEachIndexed { index1, answerQuestion ->
                                if (answerQuestion.questionKey == fragment.questionKey) {
                                    answers[index1] =
                                        TiKuSubtitleCompat.getEvalAndImgSubtitleKey(fragment.questionKey,
                                            answerQuestion.questionModel,
                                            AnswerItem(index1.toString(), it))
                                }
                            }
                            if (upCount == 0) {
                                onNext()
                            }
                        }
                    }
                }
                upCount--
            }
        }
        if (upCount == 0)
            onNext()
    }

    //定位到指定题目
    fun positionQuestion(
        qPosition: Int,
        mPosition: Int,
    ) {
        // Moves to page qPosition. If that page is one of the listed multi-item types, it is then
        // asked to show sub-item mPosition; other pages only get the page change.
        findViewById<ViewPager>(R.id.view_pager).currentItem = qPosition
        fragmentList[qPosition].apply {
            if (this is TikuChoiceFragment) {
                jumpIndex(mPosition)
            } else if (this is TikuParagraphChoiceFragment) {
                jumpIndex(mPosition)
            } else if (this is TikuTranslationMoreFragment) {
                jumpIndex(mPosition)
            }
        }
    }

    /**
     * Stops audio on the current page, then advances unless the pager is already on the last page.
     * Setting currentItem also triggers onPageSelected, which updates the title bar.
     */
    fun goNext() {
        fragmentList[currentIndex].apply {
            if (this is TikuChoiceFragment) {
                musicStop()
            } else if (this is TikuParagraphChoiceFragment) {
                musicStop()
            }
        }
        if (findViewById<ViewPager>(R.id.view_pager).currentItem != fragmentList.size - 1) {
            currentIndex++
            findViewById<ViewPager>(R.id.view_pager).currentItem = currentIndex
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 999 with RESULT_OK is forwarded, and only to the shown page when that
        // page is one of the two listed types.
        if (requestCode == 999 && resultCode == Activity.RESULT_OK) {
            val pageItem = fragmentList[currentIndex]
            if (pageItem is TikuTranslateAndWritingFragment) {
                pageItem.onActivityResult(requestCode, resultCode, data)
            } else if (pageItem is TikuTranslationMoreFragment) {
                pageItem.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * Builds the property set shared by every event here, from fields filled by initData and by
     * page building. Before the frame arrives these fields hold their defaults, and
     * number_of_topics is the item count current.
     */
    @Throws(JSONException::class)
    fun saProperty(): JSONObject {
        //是否有分数，试题id，试卷名字，年级，题目数量，试卷形式
        val property = JSONObject()
        property.put("test_paper_id", practisekey)
        property.put("paper_name", paperName)
        property.put("section", gradeName)
        property.put("is_there_a_score", "1" == scoreSwitch)
        property.put("number_of_topics", current)
        property.put("test_paper_form", if ("2" == issubtitle) "包含大题" else "仅包含小题")
        property.put("presentation_form_paper", TypeUtil.getType(typeName))
        return property
    }

    fun startSa() {
        // Exceptions from building or sending the event are caught and dropped, so analytics
        // cannot interrupt the screen; the two methods below do the same.
        try {
            val saProperty = saProperty()
            SensorsDataAPI.sharedInstance().track("start_paper", saProperty)
        } catch (e: Exception) {

        }
    }

    //神策
    fun saPaperAnswer(answerQuestion: AnswerQuestion) {
        try {
            val saProperty = saProperty()
            //题目id，题目类型，题目序号
            saProperty.put("title_id", answerQuestion.questionKey)
            saProperty.put("topic_type", TypeUtil.getQType(answerQuestion.parentType))
            saProperty.put("title_number", answerQuestion.sort)
            // Only type "1" answers add user_answers, taken from the first answer. An empty
            // answers list throws here, and the catch then drops the whole event.
            if ("1" == answerQuestion.type) {
                val i = answerQuestion.answers[0]
                saProperty.put("user_answers", i.answer)
            }
            SensorsDataAPI.sharedInstance().track("choose_option", saProperty)
        } catch (e: Exception) {

        }

    }

    /**
     * Records a button press as submit_order with the button's name; the collection star sends
     * "收藏".
     */
    fun saOption(name: String) {
        try {
            val saProperty = saProperty()
            saProperty.put("button_name", name)
            SensorsDataAPI.sharedInstance().track("submit_order", saProperty)
        } catch (e: Exception) {

        }

    }

    /**
     * Sends the lock request with paperKey under "key" and ignores the response. It then schedules
     * itself again 60000 ms later on the main thread, so from the first call the request repeats
     * once a minute.
     */
    private fun postLockPaper(paperKey: String) {//锁定试卷不被离线判卷
        val map = HashMap<String, String>()
        map["key"] = paperKey
        presenter.postLockPaper(map, {})
        Handler().postDelayed({
            runOnUiThread {
                postLockPaper(paperKey)
            }
        }, 60000)
    }

}
