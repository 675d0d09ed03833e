/*
 * Runs a timed exam: it loads the paper's frame from the presenter and turns each group into pager
 * pages. Each group gets a title page, then one page per question. Alongside the pages it builds
 * the answer-card list (answerList), whose entries point back to those pages. A Chronometer counts
 * elapsed time and can hand the paper in when the limit is reached. Leaving saves progress with
 * submitType "0", and handing in checks answers, uploads photographed answers, then submits with
 * submitType "1". The paper is re-locked every minute until onDestroy, and Sensors events record
 * button clicks, paper properties and each answer.
 */
package britetec.com.xinghuo_daying.ui.tiku1

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.SystemClock
import android.view.View
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.Toast
import com.bokecc.livemodule.live.chat.KeyboardHeightProvider
import com.example.libxhnet.oldapi.bean.Answer
import com.example.libxhnet.oldapi.bean.AnswerItem
import com.example.libxhnet.oldapi.bean.AnswerQuestion
import com.example.libxhnet.oldapi.bean.AnswerSubmit
import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.example.libxhnet.oldapi.bean.SensorsExercise
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import kotlinx.android.synthetic.main.activity_tiku_exam.*
import org.jetbrains.anko.support.v4.onPageChangeListener
import org.json.JSONException
import org.json.JSONObject
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseV4Fragment
import britetec.com.xinghuo_daying.base.LifeActivity
import britetec.com.xinghuo_daying.ui.dialog.DDialog
import britetec.com.xinghuo_daying.ui.dialog.SelectedDialog
import britetec.com.xinghuo_daying.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying.ui.exercise.detail.ExerciseDetailTitleFragment
import britetec.com.xinghuo_daying.ui.exercise.detail.TikuAnswerCardFragment
import britetec.com.xinghuo_daying.ui.tiku1.fragments.TikuTranslationMoreFragment
import britetec.com.xinghuo_daying.ui.tiku1.fragments.TikuTranslationMoreItemFragment
import britetec.com.xinghuo_daying.ui.tiku1.widgets.ChooseDoModeDialog
import britetec.com.xinghuo_daying.utlis.TimeUtils
import britetec.com.xinghuo_daying.utlis.TypeUtil

/**
 * Pages live in fragmentList and are indexed by currentIndex. Answer-card entries in answerList
 * store qPosition (a fragmentList index) and mPosition (an index inside that page), so both lists
 * must be built together in initExerciseData.
 */
class TikuExamActivity : LifeActivity<ExerciseDetailPresenter>() {
    companion object {
        /**
         * Only EX_TYPE_0 makes initData build pages. exType falls back to it when the intent
         * carries no EX_TYPE extra.
         */
        const val EX_TYPE_0 = 0
        const val EX_TYPE_SP = 1
        const val EX_TYPE_PG = 2
        const val EX_TYPE_WORK = 3//作业

        /**
         * Still the key that exType reads, despite the deprecation.
         */
        @Deprecated("TYPE replace")
        const val EX_TYPE = "ex_type"

        const val TYPE = "TYPE"

        /**
         * Intent extra keys read by the lazy properties below; a missing string extra becomes an
         * empty string.
         */
        const val FROM = "from"
        const val KEY = "key"
        const val NAME = "name"
        const val SOURCE = "source"
        const val EXERCISE_TIME = "exerciseTime"
        const val CAT_KEY = "cat_key"
        const val NET_COURSE_KEY = "net_course_key "
        const val NET_COURSE_VIDEO_KEY = "net_course_video_key"
        const val NET_COURSE_RESOURCE_KEY = "netCourseResourceKey"
        const val USER_PRACTISE_KEY = "USERPRACTISEKEY"
        const val SingleChoice = "1"//单选题
        /**
         * These codes are compared with ExerciseFrameItem.questionType in initExerciseData; save()
         * also uses WritingAndTranslation to leave those entries out.
         */
        const val Material = "5"//材料题
        const val WritingAndTranslation = "6"//写作翻译
        const val ANSWER_TYPE = "answerType"
        /**
         * The value is in minutes; startTime compares limitTime * 60 with the chronometer's
         * elapsed value.
         */
        const val LIMIT_TIME="limitTime"
    }
    /**
     * Set to the content view in configView. If handleEvent runs while it is still null, the safe
     * calls skip the layout listener.
     */
    private var mRoot: View? = null
    private val title: String by lazy {
        intent.getStringExtra(NAME) ?: ""
    }
    /**
     * Added once to fl_answer_card by initAnswerCard; showList is called each time the card is
     * opened.
     */
    private val answerCardFragment: TikuAnswerCardFragment by lazy {
        TikuAnswerCardFragment.newInstance()
    }
    /**
     * Pager position of the page on screen. It is updated by onPageSelected and goNext, and by the
     * resume jump when lastQueKey matches a question.
     */
    internal var currentIndex: Int = 0
    /**
     * Taken from the frame response and passed into every group title page.
     */
    internal var remarks = ""
    /**
     * When sourcePaperKey is empty, submit and save send practisekey as paperkey; otherwise they
     * send this value together with sourcePaperKey.
     */
    var paperKey = ""
    var sourcePaperKey = ""
    internal val from: String by lazy {
        intent.getStringExtra(FROM) ?: ""
    }
    /**
     * Sent as "paperKey" in collect requests, locked by postLockPaper and reported as
     * test_paper_id.
     */
    internal val practisekey: String by lazy {
        intent.getStringExtra(KEY) ?: ""
    }

    private val userPractiseKey: String by lazy {
        intent.getStringExtra(USER_PRACTISE_KEY) ?: ""
    }

    val catKey: String by lazy {
        intent.getStringExtra(CAT_KEY) ?: ""
    }
    val paperName: String by lazy {
        intent.getStringExtra(NAME) ?: ""
    }
    /**
     * Read through the deprecated EX_TYPE key, with 0 as default.
     */
    val exType: Int by lazy {
        intent.getIntExtra(EX_TYPE, 0)
    }
    val exerciseTime: String by lazy {
        intent.getStringExtra(EXERCISE_TIME) ?: ""
    }
    val source: String by lazy {
        intent.getStringExtra(SOURCE) ?: ""
    }
    val netCourseKey: String by lazy {
        intent.getStringExtra(NET_COURSE_KEY) ?: ""

    }
    val netCourseVideoKey: String by lazy {
        intent.getStringExtra(NET_COURSE_VIDEO_KEY) ?: ""
    }
    val netCourseResourceKey: String by lazy {
        intent.getStringExtra(NET_COURSE_RESOURCE_KEY) ?: ""
    }


    /**
     * Pager pages in display order: for each group, a title page followed by one page per question
     * entry.
     */
    internal val fragmentList = ArrayList<BaseV4Fragment>()
    /**
     * Questions of type WritingAndTranslation and "55". isPiGai looks them up by key to mark them
     * piGai and attach local image paths.
     */
    internal val zhuGuanQList = ArrayList<ExerciseFrameItem>()


    /**
     * Seconds already elapsed. startTime moves the chronometer base back by saveTime * 1000 ms, so
     * the display starts at this value.
     */
    var saveTime = 0
    val sensorsData: SensorsExercise by lazy {
        SensorsExercise()

    }
    /**
     * scoreSwitch, issubtitle and gradeName feed saProperty. is_there_a_score is true only for
     * scoreSwitch "1", and test_paper_form depends on issubtitle being "2".
     */
    var scoreSwitch = "0"
    var issubtitle = ""
    var gradeName = ""

    override fun getPresenter(): ExerciseDetailPresenter {
        return ExerciseDetailPresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_tiku_exam
    }

    override fun handleEvent() {
        super.handleEvent()

        // The listener is never removed, so keyboardHeightProvider.start() runs on every layout
        // pass of the content view.
        mRoot?.viewTreeObserver?.addOnGlobalLayoutListener {
            keyboardHeightProvider.start()
        }
        ic_back.setOnClickListener {
            onBackPressed()
        }
        view_pager.onPageChangeListener {
            onPageSelected {
                // Scrolls sv_select back to the top so a new page does not open partway down.
                findViewById<ScrollView>(R.id.sv_select).scrollTo(0, 0)
                currentIndex = it
                // 设置标题样式
                setTLTileView(it)
                // Calls musicStop on the page at the newly selected position.
                setMusicStop(it)
                // Position 0 hides ument_down and fl_next, the last page hides only fl_next, and
                // every other page shows both. With 5 pages: 0 hides both, 4 shows only
                // ument_down, and 1–3 show both.
                when {
                    currentIndex == 0 -> {
                        ument_down.visibility = View.GONE
                        findViewById<FrameLayout>(R.id.fl_next).visibility = View.GONE
                    }
                    currentIndex == fragmentList.size - 1 -> {
                        findViewById<FrameLayout>(R.id.fl_next).visibility = View.GONE
                        ument_down.visibility = View.VISIBLE
                    }
                    else -> {
                        findViewById<FrameLayout>(R.id.fl_next).visibility = View.VISIBLE
                        ument_down.visibility = View.VISIBLE
                    }
                }
            }

        }
        // Toggles the answer card. This click is also triggered from onBackPressed,
        // positionQuestion and goNext to open or close the card.
        ic_answers.setOnClickListener {
            saOption("去答题卡")
            // With no pages yet, the second branch avoids reading fragmentList[currentIndex],
            // which would be out of range.
            if (fragmentList.size > 0) {
                fl_answer_card.run {
                    // The last expression of each branch becomes the card's new visibility.
                    // Closing restores the toolbar, and iv_collection stays hidden while a group
                    // title page is current.
                    visibility = if (visibility == View.VISIBLE) {
                        if (fragmentList[currentIndex] is ExerciseDetailTitleFragment) {
                            iv_collection.visibility = View.GONE
                        } else {
                            iv_collection.visibility = View.VISIBLE
                        }
                        ic_answers.visibility = View.VISIBLE
                        tv_title.visibility = View.GONE
                        View.GONE
                    } else {
                        // Audio on the current page is stopped before the card covers it.
                        setMusicStop(currentIndex)
                        answerCardFragment.showList()
                        iv_collection.visibility = View.GONE
                        iv_catalog.visibility = View.GONE
                        ic_answers.visibility = View.GONE
                        tv_title.visibility = View.VISIBLE
                        View.VISIBLE
                    }
                }
            } else {
                fl_answer_card.run {
                    visibility = if (visibility == View.VISIBLE) {
                        ic_answers.visibility = View.VISIBLE
                        tv_title.visibility = View.GONE
                        View.GONE
                    } else {
                        answerCardFragment.showList()
                        iv_collection.visibility = View.GONE
                        iv_catalog.visibility = View.GONE
                        ic_answers.visibility = View.GONE
                        tv_title.visibility = View.VISIBLE
                        View.VISIBLE
                    }
                }
            }

        }
        // Toggles the favourite state of the current question page; group title pages are ignored.
        // Each page type sends the same map: exerciseKey = catKey, paperKey = practisekey,
        // questionKey from getItemData ("" when null), and type "1" to add or "2" to remove.
        iv_collection.setOnClickListener {
            saOption("收藏")
            val fragment = fragmentList[currentIndex]
            if (fragment is TikuTranslateAndWritingFragment) {
                // Any value other than "1", including "" and "2", counts as not collected.
                if (fragment.collection != "1") {
                    presenter.collectQuestionOperate(mutableMapOf<String, String>().apply {
                        put("exerciseKey", catKey)
                        put("paperKey", practisekey)
                        put("questionKey", fragment.getItemData()?.questionKey ?: "")
                        put("type", "1")
                    }) {
                        // The fragment flag and the icon change only inside the presenter
                        // callback, not before the request is sent.
                        fragment.collection = "1"
                        iv_collection.isSelected = true
                    }
                } else {
                    presenter.collectQuestionOperate(mutableMapOf<String, String>().apply {
                        put("exerciseKey", catKey)
                        put("paperKey", practisekey)
                        put("questionKey", fragment.getItemData()?.questionKey ?: "")
                        put("type", "2")
                    }) {
                        fragment.collection = "2"
                        iv_collection.isSelected = false
                    }
                }
            } else if (fragment is TikuChoiceFragment) {
                if (fragment.collection != "1") {
                    presenter.collectQuestionOperate(mutableMapOf<String, String>().apply {
                        put("exerciseKey", catKey)
                        put("paperKey", practisekey)
                        put("questionKey", fragment.getItemData()?.questionKey ?: "")
                        put("type", "1")
                    }) {
                        fragment.collection = "1"
                        iv_collection.isSelected = true
                    }
                } else {
                    presenter.collectQuestionOperate(mutableMapOf<String, String>().apply {
                        put("exerciseKey", catKey)
                        put("paperKey", practisekey)
                        put("questionKey", fragment.getItemData()?.questionKey ?: "")
                        put("type", "2")
                    }) {
                        fragment.collection = "2"
                        iv_collection.isSelected = false
                    }
                }
            } else if (fragment is TikuParagraphChoiceFragment) {
                if (fragment.collection != "1") {
                    presenter.collectQuestionOperate(mutableMapOf<String, String>().apply {
                        put("exerciseKey", catKey)
                        put("paperKey", practisekey)
                        put("questionKey", fragment.getItemData()?.questionKey ?: "")
                        put("type", "1")
                    }) {
                        fragment.collection = "1"
                        iv_collection.isSelected = true
                    }
                } else {
                    presenter.collectQuestionOperate(mutableMapOf<String, String>().apply {
                        put("exerciseKey", catKey)
                        put("paperKey", practisekey)
                        put("questionKey", fragment.getItemData()?.questionKey ?: "")
                        put("type", "2")
                    }) {
                        fragment.collection = "2"
                        iv_collection.isSelected = false
                    }
                }
            } else if (fragment is TikuTranslationMoreFragment) {
                if (fragment.collection != "1") {
                    presenter.collectQuestionOperate(mutableMapOf<String, String>().apply {
                        put("exerciseKey", catKey)
                        put("paperKey", practisekey)
                        put("questionKey", fragment.getItemData()?.questionKey ?: "")
                        put("type", "1")
                    }) {
                        fragment.collection = "1"
                        iv_collection.isSelected = true
                    }
                } else {
                    presenter.collectQuestionOperate(mutableMapOf<String, String>().apply {
                        put("exerciseKey", catKey)
                        put("paperKey", practisekey)
                        put("questionKey", fragment.getItemData()?.questionKey ?: "")
                        put("type", "2")
                    }) {
                        fragment.collection = "2"
                        iv_collection.isSelected = false
                    }
                }
            }
        }


    }

    private var evalState = false
    /**
     * Holds the most recently built confirm dialog; every button callback dismisses through this
     * field.
     */
    private var dDialog: DDialog? = null
    override fun onResume() {
        super.onResume()

        // The dialog observes keyboard height only while resumed, because onPause clears every
        // observer.
        keyboardHeightProvider.addKeyboardHeightObserver(chooseDoModeDialog)
    }

    override fun onPause() {
        super.onPause()
        keyboardHeightProvider.clearObserver()
    }

    override fun configView() {
        super.configView()
        // Root content view used in handleEvent to start the keyboard height provider after
        // layout.
        mRoot = window.decorView.findViewById<View>(android.R.id.content) as View
        tv_paper_name.text = paperName

        // 初始化答题卡
        initAnswerCard()
    }

    /**
     * multipleSheet and multipleSheet1 set this when a loaded sub-question already has a user
     * answer. submit(0) refuses to hand in while it is false, and save() then leaves without
     * saving.
     */
    var isDone = false
    /**
     * Running count of answer-card items across the paper, increased once per AnswerQuestion
     * created. Each page's qIndex is the count before its own items, and the final value is shown
     * as "/N" and reported as number_of_topics.
     */
    internal var current = 0
    /**
     * One Answer per group, each holding that group's AnswerQuestion entries in page order.
     */
    var answerList: MutableList<Answer> = ArrayList()
    override fun initData() {
        super.initData()
        iv_catalog.visibility = View.GONE
        // A missing or empty LIMIT_TIME gives 0; otherwise the text is parsed as minutes. For
        // example, "45" gives 45, and startTime then hands in at 2700.
        paperAnswerType = intent.getStringExtra(ANSWER_TYPE) ?: ""
        limitTime = if ((intent.getStringExtra(LIMIT_TIME) ?: "0").isEmpty()) 0
        else (intent.getStringExtra(LIMIT_TIME) ?: "0").toInt()
        // The lists are cleared before rebuilding so a repeated load does not duplicate pages. A
        // failed response or an empty dataList leaves the pager without an adapter and the timer
        // stopped.
        presenter.getExerciseParsingFrame1(practisekey, userPractiseKey, catKey, source) {

            val lastQueKey = it.data.lastQueKey
            paperKey = it.data.paperKey
            sourcePaperKey = it.data.sourcePaperKey ?: ""
            remarks = it.data.remarks
            zhuGuanQList.clear()
            fragmentList.clear()
            answerList = ArrayList()
            if (it.isSuccess && it.data.dataList != null && it.data.dataList!!.isNotEmpty()) {
                if (exType == EX_TYPE_0) {
                    initExerciseData(lastQueKey, it.data.dataList!!)
                }
            }
        }
        // The lock loop starts as soon as the frame request is sent, whatever its result.
        postLockPaper(practisekey)
    }

    /**
     * Only choice and paragraph-choice pages have audio to stop. The size check covers an empty
     * list, but pos must still be a valid index.
     */
    internal fun setMusicStop(pos: Int) {
        if (fragmentList.size > 0) {
            val fragment = fragmentList[pos]
            if (fragment is TikuChoiceFragment) {
                fragment.musicStop()
            } else if (fragment is TikuParagraphChoiceFragment) {
                fragment.musicStop()
            }
        }
    }

    /**
     * Title pages hide rl_title and the favourite icon. Question pages show them, put qSort into
     * tv_index and select the icon when collection is "1".
     */
    internal fun setTLTileView(pos: Int) {
        val fragment = fragmentList[pos]
        if (fragment is ExerciseDetailTitleFragment) {
            rl_title.visibility = View.GONE
            iv_collection.visibility = View.GONE
        } else if (fragment is TikuTranslateAndWritingFragment) {
            rl_title.visibility = View.VISIBLE
            iv_collection.visibility = View.VISIBLE
            setIndex(fragment.qSort)
            iv_collection.isSelected = fragment.collection == "1"
        } else if (fragment is TikuChoiceFragment) {
            rl_title.visibility = View.VISIBLE
            iv_collection.visibility = View.VISIBLE
            setIndex(fragment.qSort)
            iv_collection.isSelected = fragment.collection == "1"
        } else if (fragment is TikuParagraphChoiceFragment) {
            rl_title.visibility = View.VISIBLE
            iv_collection.visibility = View.VISIBLE
            setIndex(fragment.qSort)
            iv_collection.isSelected = fragment.collection == "1"
        } else if (fragment is TikuTranslationMoreFragment) {
            rl_title.visibility = View.VISIBLE
            iv_collection.visibility = View.VISIBLE
            setIndex(fragment.qSort)
            iv_collection.isSelected = fragment.collection == "1"
        }

    }

    /**
     * Read from ANSWER_TYPE in initData and passed through unchanged on submit and save.
     */
    internal var paperAnswerType = ""
    /**
     * Passed to every question page. When it is "1", startTime enforces limitTime.
     */
    internal var stateFlag = "1"


    /**
     * Walks the groups in order, adding a title page and then one page per known question type.
     * pageIndex always equals fragmentList.size - 1, the page just added. For example, group A
     * with 2 questions fills pages 0 (title), 1 and 2, and group B's title lands on 3. After the
     * loop it attaches the adapter and starts the timer.
     */
    internal fun initExerciseData(lastQuesKey: String, dataList: MutableList<ExerciseFrameItem>) {
        // 最近加入 fragmentList 的页面位置
        var pageIndex = -1
        dataList.forEachIndexed { index, item ->
            val title = if (index == 0) paperName else ""
            //题目组初始化信息
            fragmentList.add(
                    ExerciseDetailTitleFragment.newInstance(
                            ExerciseFrameItem(true, title, item.groupName, item.paperExplain, remarks).apply {
                                isSubtitle = item.isSubtitle
                            }
                    )
            )
            pageIndex++
            //考生答案初始化信息
            val aqList = ArrayList<AnswerQuestion>()
            // Question types not matched below get no page and no answer-card entry.
            item.questionlist?.forEach {
//            答题数据打包
                when (it.questionType) {
                    // The item is stored in MMKV under the page class name plus questionKey, and
                    // the page is created with only stateFlag and questionKey. The same pattern
                    // repeats in every branch below.
                    WritingAndTranslation -> {
                        it.groupName = item.groupName
                        it.groupKey = item.groupKey
                        zhuGuanQList.add(it)
                        MmkvUtils.getInstance().set_common("TikuTranslateAndWritingFragment" + it.questionKey, gson.toJson(it))
                        val fragment = TikuTranslateAndWritingFragment.newInstance(stateFlag, it.questionKey)
                        // current has not yet been increased for this page's items, so qIndex is
                        // the number of card items before it.
                        fragment.qIndex = current
                        fragment.groupName = item.groupName
                        fragmentList.add(fragment)
                        pageIndex++
                        singleSheet(it, aqList, lastQuesKey, pageIndex)
                    }
                    "51" -> {
                        MmkvUtils.getInstance().set_common("TikuParagraphChoiceFragment" + it.questionKey, gson.toJson(it))
                        val fragment = TikuParagraphChoiceFragment.newInstance(stateFlag, it.questionKey)
                        fragment.qIndex = current
                        fragment.groupName = item.groupName
                        fragmentList.add(fragment)
                        pageIndex++
                        multipleSheet1(it, aqList, lastQuesKey, pageIndex, fragment)
                    }
                    // Material, "52", "53" and "54" share TikuChoiceFragment and multipleSheet.
                    Material, "52", "53", "54" ->{
                        MmkvUtils.getInstance().set_common("TikuChoiceFragment" + it.questionKey, gson.toJson(it))
                        val fragment = TikuChoiceFragment.newInstance(stateFlag, it.questionKey)
                        fragment.qIndex = current
                        fragment.groupName = item.groupName
                        fragmentList.add(fragment)
                        pageIndex++
                        multipleSheet(it, aqList, lastQuesKey, pageIndex, fragment)
                    }
                    "55" -> {
                        it.groupName = item.groupName
                        it.groupKey = item.groupKey
                        zhuGuanQList.add(it)
                        MmkvUtils.getInstance().set_common("TikuTranslationMoreFragment" + it.questionKey, gson.toJson(it))
                        val fragment = TikuTranslationMoreFragment.newInstance(stateFlag, it.questionKey)
                        fragment.qIndex = current
                        fragment.groupName = item.groupName
                        fragmentList.add(fragment)
                        pageIndex++
                        multipleSheet2(it, aqList, lastQuesKey, pageIndex, fragment)
                    }
                }
            }
            //包含本章的题组数据信息
            val groupName= if(item.isSubtitle=="1")"" else item.groupName
            answerList.add(Answer(groupName, aqList))
        }
        // current now holds the number of answer-card items in the whole paper.
        tv_total.text = "/$current"
        val adapter = TikuPagerV4Adapter(supportFragmentManager, fragmentList)
        // Clears pages held from a previous adapter before the new one is attached.
        adapter.clear(view_pager)
        // Keeping every page alive lets isPiGai, getQuestionKey and the favourite toggle read
        // state from pages that are off screen.
        view_pager.offscreenPageLimit = fragmentList.size
        view_pager.adapter = adapter
        // onPageSelected does not fire for the first page, so its title bar is set up directly.
        setTLTileView(0)
        ch_time.visibility = View.VISIBLE
        startTime()
    }

    /**
     * 单题
     * @param question
     * @param aqList
     * @param lastQuesKey
     * @param pIndex
     */
    private fun singleSheet(question: ExerciseFrameItem, aqList: MutableList<AnswerQuestion>, lastQuesKey: String, pIndex: Int) {
        // Adds one answer-card entry for a writing/translation page. haveDone is always false
        // here, so these questions count as unanswered in checkAnswers. qPosition equals pIndex,
        // the page just added, and mPosition is 0 because the page holds one question.
        current++
            val answerQuestion = AnswerQuestion().apply {
                this.sort = question.questionInfo?.sort?:""
                this.type = question.questionInfo?.questionType?:""
                this.questionKey = question.questionInfo?.questionKey?:""
                this.evalMode = ""
                this.haveDone = false
                this.qPosition = fragmentList.size - 1
                this.mPosition = 0
                this.parentType = question.questionInfo?.questionType?:""
                this.parentKey = question.questionInfo?.questionKey?:""
            }
            aqList.add(answerQuestion)


        //保存当前的单个答案、跳转到最后一次答题的位置
        if (question.questionInfo?.questionKey == lastQuesKey) {
            currentIndex = pIndex
            Handler().postDelayed({
                view_pager.currentItem = pIndex
            }, 1000)
        }
    }
    /**
     * 单组合题()
     * @param question
     * @param aqList
     * @param lastQuesKey
     * @param pIndex
     * @param instance
     */
    private fun multipleSheet(question: ExerciseFrameItem, aqList: MutableList<AnswerQuestion>, lastQuesKey: String, pIndex: Int, instance: TikuChoiceFragment) {
        // Adds one card entry per sub-item of a choice page. Sub-items are untyped, so each is
        // serialised and parsed back into a QuestionInfo. mPosition++ stores the old value, giving
        // entries 0, 1, 2 and so on.
        var mPosition = 0
        (question.questionInfo?.item as ArrayList<*>).forEachIndexed { i, it ->
            val item = gson.fromJson<QuestionInfo>(gson.toJson(it), QuestionInfo::class.java)
            current++
            val answerQuestion = AnswerQuestion().apply {
                this.sort = item.sort?:""
                this.type = item.questionType?:""
                this.questionKey = item.questionKey
                this.evalMode = ""
                this.qPosition = fragmentList.size - 1
                this.mPosition = mPosition++
                this.parentType = question.questionType?:""
                this.parentKey =question.questionKey?:""
//                答案
                if (item.useranswer.length > 0) {
                    isDone = true
                    val answers = ArrayList<AnswerItem>()
                    answers.add(AnswerItem("1", item.useranswer, ""))
                    this.haveDone = true
                    this.answers.clear()
                    this.answers.addAll(answers)
                } else this.haveDone = false
            }
            aqList.add(answerQuestion)
            //保存当前的单个答案、跳转到最后一次答题的位置
            if (item.questionKey == lastQuesKey) {
                currentIndex = pIndex
                Handler().postDelayed({
                    view_pager.currentItem = pIndex
                    // Also moves the page to the sub-question that was answered last.
                    instance.jumpIndex(i)
                }, 1000)
            }
        }


    }
    /**
     * 单组合题()（材料题）
     * @param question
     * @param aqList
     * @param lastQuesKey
     * @param pIndex
     * @param instance
     */
    private fun multipleSheet1(question: ExerciseFrameItem, aqList: MutableList<AnswerQuestion>, lastQuesKey: String, pIndex: Int, instance: TikuParagraphChoiceFragment) {
        // Works like multipleSheet, but items whose sort is "提示" get no count and no card entry.
        var mPosition = 0
        (question.questionInfo?.item as ArrayList<*>).forEachIndexed { i, it ->
            val item = gson.fromJson<QuestionInfo>(gson.toJson(it), QuestionInfo::class.java)
            //跳过`提示`项
            if (item.sort != "提示") {
                current++
                val answerQuestion = AnswerQuestion().apply {
                    this.sort = item.sort?:""
                    this.type = item.questionType?:""
                    this.questionKey = item.questionKey
                    this.evalMode = ""
                    this.qPosition = fragmentList.size - 1
                    this.mPosition = mPosition++
                    this.parentType = question.questionType?:""
                    this.parentKey =question.questionKey?:""
//                答案
                    if (item.useranswer.length > 0) {
                        isDone = true
                        val answers = ArrayList<AnswerItem>()
                        answers.add(AnswerItem("1", item.useranswer, ""))
                        this.haveDone = true
                        this.answers.clear()
                        this.answers.addAll(answers)
                    } else this.haveDone = false
                }
                aqList.add(answerQuestion)
                //保存当前的单个答案、跳转到最后一次答题的位置
                if (item.questionKey == lastQuesKey) {
                    currentIndex = pIndex
                    Handler().postDelayed({
                        view_pager.currentItem = pIndex
                        // Uses mPosition rather than i because skipped items shift indexes. For
                        // items [提示, q1, q2], q2 has i = 2 but mPosition = 1.
                        instance.jumpIndex(answerQuestion.mPosition)
                    }, 1000)
                }
            }
        }

    }


    /**
     * 复合题
     */
    private fun multipleSheet2(question: ExerciseFrameItem, aqList: MutableList<AnswerQuestion>, lastQuesKey: String, pIndex: Int, instance: TikuTranslationMoreFragment) {
        var mPosition = 0
        // Builds entries from the nested questionlist. Every entry starts with haveDone false, and
        // the resume jump passes the list index i to jumpIndex.
        question.questionlist!!.forEachIndexed { i, it ->
            current++

            val answerQuestion = AnswerQuestion().apply {
                this.sort = it.questionSort?:""
                this.type = it.questionType?:""
                this.questionKey = it.questionKey
                this.evalMode = ""
                this.haveDone = false
                this.qPosition = fragmentList.size - 1
                this.mPosition = mPosition++
                this.parentType = question.questionType?:""
                this.parentKey =question.questionKey?:""

            }
            aqList.add(answerQuestion)
            //保存当前的单个答案、跳转到最后一次答题的位置
            if (it.questionKey == lastQuesKey) {
                currentIndex = pIndex
                Handler().postDelayed({
                    view_pager.currentItem = pIndex
                    instance.jumpIndex(i)
                }, 1000)
            }

        }


    }

    fun setIndex(index: String) {
        tv_index.text = index
    }

    val selectDialog: SelectedDialog by lazy {
        SelectedDialog.newInstance(paperName)
    }


    internal var limitTime = 0
    /**
     * With stateFlag "1" and saved time already at or past the limit, it stops the clock and hands
     * in at once. Otherwise it starts counting from saveTime and checks the limit on every tick.
     */
    private fun startTime() {
        if (stateFlag=="1"&&limitTime * 60 <= saveTime) {
            // Base is set back by saveTime seconds so the displayed time continues from the saved
            // value.
            ch_time.base = SystemClock.elapsedRealtime() - saveTime * 1000
            ch_time.stop()
            submit(1)
        } else {
            ch_time.base = SystemClock.elapsedRealtime() - saveTime * 1000
            ch_time.setOnChronometerTickListener { ch ->
                var parseInt = TimeUtils.getTime(ch.text.toString()).toInt()
                // From 3600 upward the displayed text is rebuilt from parseInt as two fields, with
                // the second padded to two digits.
                if (parseInt >= 3600) {
                    val hour = parseInt / 60
                    val minute = parseInt % 60
                    ch.text = "$hour:${if (minute < 10) "0$minute" else minute}"
                }
                // 到达限时自动交卷
                if (stateFlag=="1" && parseInt >= limitTime * 60) {
                    // type 1 skips the isDone check in submit. Stopping the chronometer ends
                    // further ticks, so the limit is acted on once.
                    submit(1)
                    ch_time.stop()
                }

            }
            ch_time.start()
        }
    }
    /**
     * An open answer card is closed first. Otherwise a confirm dialog leads to save(), which
     * stores progress before leaving.
     */
    override fun onBackPressed() {
        if (fl_answer_card.visibility == View.VISIBLE) ic_answers.performClick()
        else {
            saOption("返回")
            dDialog = DDialog(this)
                    .setMessage("您确定要退出当前试卷吗")
                    .setCanBack(false)
                    .setPositiveButton("确定") {
                        dDialog?.dismiss()
                        save()
                    }
                    .setNegativeButton("取消") {
                        dDialog?.dismiss()
                    }
            dDialog?.show()
        }
    }


    /**
     * 初始化答题卡
     */
    private fun initAnswerCard() {
        // Puts the answer card into fl_answer_card once; handleEvent's toggle then only changes
        // the container's visibility.
        val ftManager = supportFragmentManager
        val ft = ftManager.beginTransaction()
        ft.add(R.id.fl_answer_card, answerCardFragment)
        ft.show(answerCardFragment).commit()
    }

    /**
     * HTML escaping is off, so characters such as <, > and & are written as-is into the JSON
     * stored in MMKV and uploaded.
     */
    private val gson = GsonBuilder().disableHtmlEscaping().create()
    /**
     * type 0 is a manual hand-in and needs isDone. type 1 comes from the time limit and skips that
     * check. Every group's entries are sent, including writing questions, with submitType "1".
     */
    fun submit(type: Int = 0) {
        if (!isDone && type == 0) {
            Toast.makeText(this, "不能交白卷喔~", 1).show()
            return
        }
        // This local list shadows the answerList field and holds the flattened entries of every
        // group.
        var answerList = arrayListOf<AnswerQuestion>()
        this.answerList.forEach {
            answerList.addAll(it.qList)

        }
        // onNext sends a choose_option event for every answer, including unanswered ones, then
        // hands the paper in once isPiGai has uploaded any photographed answers.
        checkAnswers(answerList, type) {
            answerList.forEach { saPaperAnswer(it) }
            isPiGai(answerList) {
                val submit = AnswerSubmit().apply {
                    answerlist = answerList
                    time = TimeUtils.getTime(ch_time.text.toString())
                    catalogkey = catKey
                    source = this@TikuExamActivity.source
                    // Without a sourcePaperKey the practise key is the paper key; otherwise the
                    // loaded paperKey and sourcePaperKey are both sent.
                    if (this@TikuExamActivity.sourcePaperKey.isEmpty()) {
                        paperkey = practisekey
                    } else {
                        paperkey = paperKey
                        sourcePaperKey = this@TikuExamActivity.sourcePaperKey
                    }
                    submitType = "1"
                    userPractiseKey = this@TikuExamActivity.userPractiseKey
                    limitTime = this@TikuExamActivity.limitTime.toString()
                    paperAnswerType = this@TikuExamActivity.paperAnswerType
                }
                // The activity finishes only on a successful result; the error callback does
                // nothing, so the user stays on the paper.
                presenter.submitType1(submit, { if (it.isSuccess) finish() }) {}
            }
        }

    }
    /**
     * Saves progress and leaves. With nothing answered it leaves without a request. Otherwise it
     * sends every entry except writing/translation ones, with submitType "0", the net-course keys
     * and the question now shown. It leaves on a successful result or on the error callback; a
     * result that is not a success keeps the user on the paper.
     */
    fun save() {
        if (!isDone) super.onBackPressed()
        else {

            var answerList = arrayListOf<AnswerQuestion>()
            this.answerList.forEach { answerLists ->
                answerLists.qList.forEach {
                    // For entries from singleSheet, type is the question's own questionType, so
                    // writing/translation entries match WritingAndTranslation here.
                    if (it.type!=WritingAndTranslation) answerList.add(it)
                }

            }
           val submit=AnswerSubmit().apply {
                answerlist=answerList
                time=TimeUtils.getTime(ch_time.text.toString())
                catalogkey=catKey
                source=this@TikuExamActivity.source
                if (this@TikuExamActivity.sourcePaperKey.isEmpty()) {
                    paperkey=practisekey
                } else {
                    paperkey=paperKey
                    sourcePaperKey = this@TikuExamActivity.sourcePaperKey

                }
                netCourseKey= this@TikuExamActivity.netCourseKey
                netCourseVideoKey= this@TikuExamActivity.netCourseVideoKey
                netCourseResourceKey= this@TikuExamActivity.netCourseResourceKey
                submitType="0"
               // Resolved from the page on screen; a title page gives the key of the next question
               // page.
               lastQuestionKey=getQuestionKey(currentIndex)
                userPractiseKey= this@TikuExamActivity.userPractiseKey
                limitTime= this@TikuExamActivity.limitTime.toString()
                paperAnswerType=this@TikuExamActivity.paperAnswerType
            }

            presenter.submitType1(submit, {
                if (it.isSuccess) {
                    super.onBackPressed()
                }

            }) {
                super.onBackPressed()
            }
        }
    }
    /**
     * A title page defers to the next page, recursing past consecutive title pages; a title page
     * in last position gives "". For example, with group B's title at index 3, the key comes from
     * page 4. Page types without getQuestionKey give "".
     */
    internal fun getQuestionKey(index: Int): String {
        val fragment = fragmentList[index]
        return when (fragment is ExerciseDetailTitleFragment) {
            true -> if (index + 1 < fragmentList.size) getQuestionKey(index + 1) else ""
            else -> if (fragment is TikuTranslateAndWritingFragment) fragment.getQuestionKey()
            else if (fragment is TikuChoiceFragment) fragment.getQuestionKey()
            else if (fragment is TikuParagraphChoiceFragment) fragment.getQuestionKey()
            else if (fragment is TikuTranslationMoreFragment) fragment.getQuestionKey()
            else ""
        }
    }


    /**
     * 交卷前检查作答情况，type 为 1 时表示考试时间已到
     */
    private fun checkAnswers(answerList: List<AnswerQuestion>, type: Int, onNext: () -> Unit) {
        if (answerList.all { it.haveDone }) {
            if (type == 1) {
                dDialog = DDialog(this)
                        .setMessage("考试已结束，请提交试卷。如有主观题，请在提交后进行批改哦~")
                        .setCanBack(false)
                        .setOnlyPositiveButton("交卷") {
                            dDialog?.dismiss()
                            onNext()
                        }
                dDialog?.show()
            } else onNext()
        } else {
            if (type == 1) {
                dDialog = DDialog(this)
                        .setMessage("考试已结束，请提交试卷。如有主观题，请在提交后进行批改哦~")
                        .setCanBack(false)
                        .setOnlyPositiveButton("交卷") {
                            dDialog?.dismiss()
                            onNext()
                        }
                dDialog?.show()
            } else {
                dDialog = DDialog(this@TikuExamActivity)
                        .setMessage("存在未作答题目，确定要交卷吗？")
                        .setCanBack(false)
                        .setPositiveButton("交卷") {
                            dDialog?.dismiss()
                            onNext()
                        }
                        .setNegativeButton("取消") {
                            dDialog?.dismiss()
                        }
                dDialog?.show()
            }
        }
    }

    /**
     * 是否批改
     */
    internal fun isPiGai(answers: List<AnswerQuestion>, onNext: (ref: Int) -> Unit) {
        var ref = 0
        var ref1 = 0

        for (fragment in fragmentList) {
            // A writing page counts only when it has images and haveDown is true. Its local paths
            // are added to the matching zhuGuanQList item, which is marked piGai.
            if (fragment is TikuTranslateAndWritingFragment && fragment.imgPaths.isNotEmpty() && fragment.haveDown) {
                evalState = true
                ref++
                for (item in zhuGuanQList) {
                    if (item.questionInfo?.questionKey == fragment.getItemData()?.questionInfo?.questionKey) {
                        fragment.imgPaths.forEach {
                            item.questionInfo?.localImgList?.add(it.path)
                        }
                        item.questionInfo?.piGai = true
                        presenter.upload("6", fragment.imgPaths, {
                            Toast.makeText(this, it.toString(), Toast.LENGTH_SHORT).show()
                        }) {
                            ref1++
                            if (ref1 == ref) onNext(ref)
                        }
                        break
                    }
                }
                continue
            }
            // For multi-part translation pages, each item page with images is matched by
            // questionKey to a sub-item of the parent's questionInfo.item.
            if (fragment is TikuTranslationMoreFragment) {
                for (item in zhuGuanQList) {
                    if (item.questionKey == fragment.getItemData()?.questionKey) {
                        for (itemFragment in fragment.fragmentList) {
                            if (itemFragment is TikuTranslationMoreItemFragment && itemFragment.imgPaths.isNotEmpty()) {
                                evalState = true
                                item.questionInfo?.piGai = true
                                ref++
                                for ((i, o) in (item.questionInfo?.item as ArrayList<*>).withIndex()) {
                                    // que is a new object parsed from JSON, so the local paths
                                    // added to it appear in the list only after the callback
                                    // writes it back at index i.
                                    val que = gson.fromJson(gson.toJson(o), QuestionInfo::class.java)
                                    if (que.questionKey == itemFragment.getItemData()?.questionKey) {
                                        itemFragment.imgPaths.forEach {
                                            que.localImgList?.add(it.path)
                                        }
                                        presenter.upload("6", itemFragment.imgPaths, {
                                            Toast.makeText(this, it.toString(), Toast.LENGTH_SHORT).show()
                                        }) {
                                            @Suppress("UNCHECKED_CAST")
                                            (item.questionInfo?.item as ArrayList<Any?>)[i] = que
                                            ref1++
                                            if (ref1 == ref) onNext(ref)
                                        }
                                        break
                                    }
                                }
                            }
                        }
                        break
                    }
                }
            }
        }
        // Nothing was uploaded, so the flow continues at once with 0.
        if (ref == 0)onNext(ref)
    }



    /**
     * 答题卡中题号跳转到具体位置（单个答案）
     */
    fun positionQuestion(qPosition: Int, mPosition: Int) {
        ic_answers.performClick()
        view_pager.currentItem = qPosition

        val fragment = fragmentList[qPosition]
        if (fragment is TikuChoiceFragment) {
            fragment.jumpIndex(mPosition)
        } else if (fragment is TikuParagraphChoiceFragment) {
            fragment.jumpIndex(mPosition)
        } else if (fragment is TikuTranslationMoreFragment) {
            fragment.jumpIndex(mPosition)
        }
    }

    /**
     * 当前跳题到下一题
     */
    fun goNext() {
        val fragment = fragmentList[currentIndex]
        if (fragment is TikuChoiceFragment) {
            fragment.musicStop()
        } else if (fragment is TikuParagraphChoiceFragment) {
            fragment.musicStop()
        }
        if (view_pager.currentItem == fragmentList.size - 1) ic_answers.performClick()
        else {
            currentIndex++
            view_pager.currentItem = currentIndex
        }
    }

    /**
     * Results for request 999 with RESULT_OK are passed on to the current page when it is a
     * writing or multi-part translation page.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 999 && resultCode == Activity.RESULT_OK) {
            val fragment = fragmentList[currentIndex]
            if (fragment is TikuTranslateAndWritingFragment) {
                fragment.onActivityResult(requestCode, resultCode, data)
            } else if (fragment is TikuTranslationMoreFragment) {
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * Sa统计试卷属性
     *
     * @return
     * @throws JSONException
     */
    @Throws(JSONException::class)
    fun saProperty(): JSONObject {
        val json = JSONObject()
        json.put("test_paper_id", practisekey)
        json.put("paper_name", paperName)
        json.put("section", gradeName)
        json.put("is_there_a_score", "1" == scoreSwitch)
        json.put("number_of_topics", current)
        json.put("test_paper_form", if ("2" == issubtitle) "包含大题" else "仅包含小题")
        json.put("presentation_form_paper", TypeUtil.getType(typeName))
        return json
    }

    /**
     * start_paper
     */
    fun startSa() {
        // Any exception, including a JSONException from saProperty, is dropped so tracking cannot
        // break the caller.
        try {
            val json = saProperty()
            SensorsDataAPI.sharedInstance().track("start_paper", json)
        } catch (e: Exception) {

        }

    }

    /**
     * choose_option
     *
     * @param answerQuestion
     */
    fun saPaperAnswer(answerQuestion: AnswerQuestion) {
        // Called for every entry on hand-in. user_answers is added only for entries of type "1",
        // from their first answer item, and a failure drops the whole event.
        try {
            val json = saProperty()
            json.put("title_id", answerQuestion.questionKey)
            json.put("topic_type", TypeUtil.getQType(answerQuestion.parentType))
            json.put("title_number", answerQuestion.sort)
            if ("1" == answerQuestion.type) {
                json.put("user_answers", answerQuestion.answers[0].getAnswer())
            }
            SensorsDataAPI.sharedInstance().track("choose_option", json)
        } catch (e: Exception) {

        }

    }

    /**
     * 按钮点击统计
     *
     * @param name
     */
    fun saOption(name: String) {
        // Every button click is tracked as a "submit_order" event, with the label in button_name.
        try {
            val json = saProperty()
            json.put("button_name", name)
            SensorsDataAPI.sharedInstance().track("submit_order", json)
        } catch (e: Exception) {

        }

    }
    /**
     * Passed to TypeUtil.getType for presentation_form_paper.
     */
    val typeName: String by lazy {
        ""
    }

    /**
     * Sends a lock for the paper, then schedules itself on handler 60 s later, so it repeats until
     * onDestroy removes handler's callbacks. handler is a property set at construction, so it
     * exists by the time initData calls this.
     */
    private fun postLockPaper(paperKey: String) {
        val map = HashMap<String, String>()
        map[KEY] = paperKey
        presenter.postLockPaper(map) {}
        // 每分钟重新锁定试卷
        handler.postDelayed({

            this@TikuExamActivity.runOnUiThread(Runnable { postLockPaper(paperKey) })
        }, 60000)
    }

    /**
     * Started from the layout listener in handleEvent and closed in onDestroy.
     */
    private val keyboardHeightProvider: KeyboardHeightProvider by lazy {
        KeyboardHeightProvider(this)
    }

    /**
     * Observes keyboard height while the activity is resumed. Its eval click runs checkAnswers
     * with type 0 and an empty onNext, so confirming only closes the dialog.
     */
    internal val chooseDoModeDialog: ChooseDoModeDialog by lazy {
        ChooseDoModeDialog.newInstance().apply {
            onEvalClick = {
                if (answerList.isNotEmpty()) {
                    checkAnswers(answerList.flatMap { it.qList }, 0) { }
                }
            }
        }
    }
    /**
     * Holds only the re-lock loop, so clearing it in onDestroy cancels the pending lock.
     */
    private var handler = Handler()
    override fun onDestroy() {
        keyboardHeightProvider.close()
        super.onDestroy()
        // Removes every pending re-lock so postLockPaper stops after the activity is destroyed.
        handler.removeCallbacksAndMessages(null)
    }
}
