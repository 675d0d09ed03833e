/*
 * Runs one timed practice paper as a pager of question pages, built from the question frame the
 * presenter loads in initData. If no answer mode came in the intent, ChooseDoModeDialog sets the
 * mode and time limit first. initExerciseData then builds each group's title page, one page per
 * question and the answer-card entries in answerList, and starts the chronometer. Page fragments,
 * answerList, current and currentIndex are shared by navigation, collecting, submit and save.
 * While the screen lives, the paper is re-locked every minute until onDestroy. Submitting uploads
 * marked subjective images through isPiGai, saving on exit stores progress, and most actions are
 * also sent as analytics events.
 */
package britetec.com.xinghuo_daying2.ui.tiku1

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.viewpager.widget.ViewPager
import com.example.libxhnet.newapi.ibean.FtkModel1
import com.example.libxhnet.oldapi.bean.Answer
import com.example.libxhnet.oldapi.bean.AnswerItem
import com.example.libxhnet.oldapi.bean.AnswerQuestion
import com.example.libxhnet.oldapi.bean.AnswerSubmit
import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.example.libxhnet.oldapi.bean.SensorsExercise
import com.pelvivel.appcommon.base.BaseV4Fragment
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.appcommon.utils.TimeUtils
import com.pelvivel.appcommon.utils.TypeUtil
import com.pelvivel.appcommon.widgets.DDialog
import com.pelvivel.appcommon.widgets.SelectedDialog
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import kotlinx.android.synthetic.main.activity_tiku_exam.*
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.support.v4.onPageChangeListener
import org.json.JSONException
import org.json.JSONObject
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailTitleFragment
import britetec.com.xinghuo_daying2.ui.exercise.detail.TikuAnswerCardFragment
import britetec.com.xinghuo_daying2.ui.tiku1.fragments.TikuTranslationMoreFragment
import britetec.com.xinghuo_daying2.ui.tiku1.fragments.TikuTranslationMoreItemFragment
import britetec.com.xinghuo_daying2.ui.tiku1.widgets.ChooseDoModeDialog

class TikuExamActivity : LifeActivity<ExerciseDetailPresenter>() {

    override fun getPresenter(): ExerciseDetailPresenter = ExerciseDetailPresenter(this)

    override fun getLayoutResId(): Int {
        return R.layout.activity_tiku_exam
    }

    /**
     * Intent extra keys and code values; ANSWER_TYPE, LIMIT_TIME, KEY, CAT_KEY, NAME,
     * EXERCISE_TIME, SOURCE, FROM, USER_PRACTISE_KEY and the NET_COURSE keys are read below.
     */
    companion object {
        const val ANSWER_TYPE = "answerType"
        const val EXERCISE_TIME = "exerciseTime"
        const val LIMIT_TIME = "limitTime"
        const val FROM = "from"
        const val KEY = "key"
        const val CAT_KEY = "cat_key"
        const val NAME = "name"
        const val TYPE = "TYPE"
        const val SOURCE = "source"

        /**
         * 用户练习的key
         */
        const val USER_PRACTISE_KEY = "USERPRACTISEKEY"
        /**
         * Answer-question type that save leaves out of the saved list.
         */
        const val WritingAndTranslation = "6"

        @Deprecated("TYPE replace")
        const val EX_TYPE = "ex_type"

        /**
         * 1 选择题
         */
        const val SingleChoice = "1"

        const val Material = "5"
        /**
         * Possible values of exType, read from the EX_TYPE extra with EX_TYPE_0 as the default.
         */
        const val EX_TYPE_0 = 0
        const val EX_TYPE_SP = 1
        const val EX_TYPE_PG = 2
        const val EX_TYPE_WORK = 3
        const val NET_COURSE_KEY = "net_course_key"
        const val NET_COURSE_VIDEO_KEY = "net_course_video_key"
        const val NET_COURSE_RESOURCE_KEY = "netCourseResourceKey"
    }

    /**
     * 上个页面传递过来的activity标题
     */
    private val title by lazy {
        intent.getStringExtra("title") ?: ""
    }


    /**
     * Index of the page shown in view_pager; set by onPageSelected, goNext and a matching
     * lastQuestionKey, and read by the toolbar actions, save and onActivityResult.
     */
    internal var currentIndex = 0
    /**
     * Checked by submit and save: when false, a manual submit is refused and save leaves without
     * sending anything.
     */
    var isDone = false
    private val answerCardFragment: TikuAnswerCardFragment by lazy { TikuAnswerCardFragment() }
    private var dDialog: DDialog? = null
    internal var limitTime = 0// 答题限制时间
    var saveTime = 0// 已用答题时间(秒)

    /**
     * 接口返回的备注
     */
    internal var remarks = ""
    /**
     * paperKey and sourcePaperKey come from the frame response; when sourcePaperKey is empty,
     * submit and save send practisekey as the paper key instead.
     */
    var paperKey = ""
    var sourcePaperKey = ""

    internal val from: String by lazy {
        intent.getStringExtra(FROM) ?: ""
    }
    internal val practisekey: String by lazy {
        intent.getStringExtra(KEY) ?: ""
    }

    //用户练习的key
    private val userPractiseKey by lazy {
        intent.getStringExtra(USER_PRACTISE_KEY) ?: ""
    }
    val catKey: String by lazy {
        intent.getStringExtra(CAT_KEY) ?: ""
    }
    val paperName: String by lazy {
        intent.getStringExtra(NAME) ?: ""
    }
    val exType: Int by lazy {
        intent.getIntExtra(EX_TYPE, EX_TYPE_0)
    }
    val exerciseTime: String by lazy {
        intent.getStringExtra(EXERCISE_TIME) ?: ""
    }

    val typeName: String by lazy { "" }
    /**
     * Sent unchanged as the source of every submit and save, and passed to the frame request.
     */
    val source: String by lazy {
        intent.getStringExtra(SOURCE) ?: "14"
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
     * Pager pages in display order: each group's title page followed by its question pages.
     * Answer-card qPosition values index into this list.
     */
    internal val fragmentList = arrayListOf<BaseV4Fragment>()
    /**
     * Question items of types 6 and 55, kept so isPiGai can attach local image paths to them by
     * question key.
     */
    internal val zhuGuanQList = arrayListOf<ExerciseFrameItem>()

    val sensorsData: SensorsExercise by lazy { SensorsExercise() }
    var scoreSwitch = "0"
    var issubtitle = ""
    var gradeName = ""

    /**
     * Null when the provider's constructor throws, so every use goes through a safe call.
     */
    private val keyboardHeightProvider: KeyboardHeightProvider2?
        by lazy {
            try {
                KeyboardHeightProvider2(this)
            } catch (e: Exception) {
                null
            }
        }

    internal val chooseDoModeDialog: ChooseDoModeDialog by lazy {
        ChooseDoModeDialog(this)
    }

    /**
     * Carries the repeating lock request of postLockPaper; onDestroy clears it.
     */
    private var handler = Handler()

    override fun handleEvent() {
        super.handleEvent()

        // Starts the keyboard height provider on each global layout pass of the content view,
        // which configView has to set before this runs.
        mRoot?.viewTreeObserver?.addOnGlobalLayoutListener {
            keyboardHeightProvider?.start()
        }

        ic_back.setOnClickListener {
            onBackPressed()
        }

        view_pager.onPageChangeListener {
            // Makes sure a single drag stops the current page's audio only once; the flag resets
            // when the pager becomes idle again.
            var isDragging = false

            onPageScrollStateChanged {
                if (it == ViewPager.SCROLL_STATE_DRAGGING && !isDragging) {
                    isDragging = true
                    setMusicStop(currentIndex)
                } else if (it == ViewPager.SCROLL_STATE_IDLE) {
                    isDragging = false
                }
            }

            onPageSelected {
                currentIndex = it
                setTLTileView(it)
            }
        }

        // Toggles the answer-card panel. Closing it brings the collect icon back except on group
        // title pages. Opening it stops the current page's audio, refreshes the card list and
        // swaps the toolbar icons for the title.
        ic_answers.setOnClickListener {
            saOption("去答题卡")
            if (fragmentList.size > 0) {
                if (fl_answer_card.visibility == View.VISIBLE) {
                    fl_answer_card.visibility = View.GONE
                    if (fragmentList[currentIndex] is ExerciseDetailTitleFragment) {
                        iv_collection.visibility = View.GONE
                    } else {
                        iv_collection.visibility = View.VISIBLE
                    }
                    ic_answers.visibility = View.VISIBLE
                    tv_title.visibility = View.GONE
                } else {
                    setMusicStop(currentIndex)
                    fl_answer_card.visibility = View.VISIBLE
                    answerCardFragment.showList()
                    iv_collection.visibility = View.GONE
                    iv_catalog.visibility = View.GONE
                    ic_answers.visibility = View.GONE
                    tv_title.visibility = View.VISIBLE
                }
            } else {
                if (fl_answer_card.visibility == View.VISIBLE) {
                    fl_answer_card.visibility = View.GONE
                    ic_answers.visibility = View.VISIBLE
                    tv_title.visibility = View.GONE
                } else {
                    fl_answer_card.visibility = View.VISIBLE
                    answerCardFragment.showList()
                    iv_collection.visibility = View.GONE
                    iv_catalog.visibility = View.GONE
                    ic_answers.visibility = View.GONE
                    tv_title.visibility = View.VISIBLE
                }
            }
        }

        // Toggles the collected state of the current question. Request type "1" is sent when it is
        // not collected and "2" when it is. The fragment's flag and the icon change only in the
        // success callback. Group title pages fall through with no request.
        iv_collection.setOnClickListener {
            saOption("收藏")
            val fragment = fragmentList[currentIndex]
            if (fragment is TikuTranslateAndWritingFragment) {
                if ("1" != fragment.collection) {
                    presenter.collectQuestionOperate(mutableMapOf("exerciseKey" to catKey,
                            "paperKey" to practisekey,
                            "questionKey" to (fragment.itemData?.questionKey ?: ""),
                            "type" to "1")) {
                        fragment.collection = "1"
                        iv_collection.isSelected = true
                    }
                } else {
                    presenter.collectQuestionOperate(mutableMapOf("exerciseKey" to catKey,
                            "paperKey" to practisekey,
                            "questionKey" to (fragment.itemData?.questionKey ?: ""),
                            "type" to "2")) {
                        fragment.collection = "0"
                        iv_collection.isSelected = false
                    }
                }
            } else if (fragment is TikuChoiceFragment) {
                if ("1" != fragment.collection) {
                    presenter.collectQuestionOperate(mutableMapOf("exerciseKey" to catKey,
                            "paperKey" to practisekey,
                            "questionKey" to (fragment.itemData?.questionKey ?: ""),
                            "type" to "1")) {
                        fragment.collection = "1"
                        iv_collection.isSelected = true
                    }
                } else {
                    presenter.collectQuestionOperate(mutableMapOf("exerciseKey" to catKey,
                            "paperKey" to practisekey,
                            "questionKey" to (fragment.itemData?.questionKey ?: ""),
                            "type" to "2")) {
                        fragment.collection = "0"
                        iv_collection.isSelected = false
                    }
                }
            } else if (fragment is TikuParagraphChoiceFragment) {
                if ("1" != fragment.getCollection()) {
                    presenter.collectQuestionOperate(mutableMapOf("exerciseKey" to catKey,
                            "paperKey" to practisekey,
                            "questionKey" to (fragment.itemData?.questionKey ?: ""),
                            "type" to "1")) {
                        fragment.setCollection("1")
                        iv_collection.isSelected = true
                    }
                } else {
                    presenter.collectQuestionOperate(mutableMapOf("exerciseKey" to catKey,
                            "paperKey" to practisekey,
                            "questionKey" to (fragment.itemData?.questionKey ?: ""),
                            "type" to "2")) {
                        fragment.setCollection("0")
                        iv_collection.isSelected = false
                    }
                }
            } else if (fragment is TikuTranslationMoreFragment) {
                if ("1" != fragment.collection) {
                    presenter.collectQuestionOperate(mutableMapOf("exerciseKey" to catKey,
                            "paperKey" to practisekey,
                            "questionKey" to (fragment.itemData?.questionKey ?: ""),
                            "type" to "1")) {
                        fragment.collection = "1"
                        iv_collection.isSelected = true
                    }
                } else {
                    presenter.collectQuestionOperate(mutableMapOf("exerciseKey" to catKey,
                            "paperKey" to practisekey,
                            "questionKey" to (fragment.itemData?.questionKey ?: ""),
                            "type" to "2")) {
                        fragment.collection = "0"
                        iv_collection.isSelected = false
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The mode dialog gets keyboard heights only while the screen is in the foreground;
        // onPause removes all observers again.
        keyboardHeightProvider?.addKeyboardHeightObserver(chooseDoModeDialog)
    }

    override fun onPause() {
        super.onPause()
        keyboardHeightProvider?.clearObserver()
    }

    private var mRoot: View? = null
    override fun configView() {
        super.configView()
        // Kept for the global layout listener in handleEvent.
        mRoot = window.decorView.findViewById<View>(android.R.id.content)
        tv_paper_name.text = paperName
        initAnswerCard()
    }

    override fun initData() {
        super.initData()

        iv_catalog.visibility = View.GONE
        // An empty answer type makes the frame callback show ChooseDoModeDialog first; any other
        // value builds the pages at once.
        paperAnswerType = intent.getStringExtra(ANSWER_TYPE) ?: ""
        limitTime = (intent.getStringExtra(LIMIT_TIME) ?: "0").run { if (isNotEmpty()) (intent.getStringExtra(LIMIT_TIME)
                ?: "0").toInt() else 0 }
        // The callback fills the saved time in seconds, paper keys, remarks and display flags
        // before pages are built. Pages are built from questionlist in both branches, and a Toast
        // is shown when that list is empty or building throws.
        presenter.getExerciseParsingFrame1("", "", practisekey, userPractiseKey, catKey, source) {
            saveTime = if (!it.time.isNullOrEmpty()) {
                Integer.parseInt(it.time)
            } else {
                0
            }
            paperKey = it.paperKey ?: ""
            sourcePaperKey = it.sourcePaperKey ?: ""
            remarks = it.remarks ?: ""
            scoreSwitch = it.scoreSwitch?:""
            issubtitle = it.issubtitle?:""
            gradeName = it.gradeName?:""
            if (TextUtils.isEmpty(paperAnswerType)) {
                chooseDoModeDialog.apply {
                    // The dialog's default value is the exerciseTime extra, or 1 when it is empty.
                    setDefault(if (TextUtils.isEmpty(exerciseTime)) 1 else Integer.parseInt(exerciseTime))
                    setOnFinishListener { paperAnswerType, timeLimit ->
                        this@TikuExamActivity.paperAnswerType = paperAnswerType
                        this@TikuExamActivity.limitTime = timeLimit
                        // Answer type "1" gives stateFlag "0", which switches off the time-limit
                        // checks in startTime; any other type gives "1", which turns them on.
                        this@TikuExamActivity.stateFlag = if (this@TikuExamActivity.paperAnswerType == "1") "0" else "1"
                        try {
                            // The pages are built only after the user finishes the dialog.
                            it.questionlist?.run {
                                if (isNotEmpty()) {
                                    initExerciseData(it.lastQuestionKey, this)
                                } else {
                                    Toast.makeText(this@TikuExamActivity, "数据异常~请您稍候再试~", Toast.LENGTH_SHORT).show()
                                }
                            }
                        } catch (e: Exception) {
                            Toast.makeText(this@TikuExamActivity, "数据异常~请您稍候再试~", Toast.LENGTH_SHORT).show()
                        }
                    }
                }.show()
            } else {
                stateFlag = if (paperAnswerType == "1") "0" else "1"
                try {
                    it.questionlist?.run {
                        if (isNotEmpty()) {
                            initExerciseData(it.lastQuestionKey, this)
                        } else {
                            Toast.makeText(this@TikuExamActivity, "数据异常~请您稍候再试~", Toast.LENGTH_SHORT).show()
                        }
                    }
                } catch (e: Exception) {
                    Toast.makeText(this@TikuExamActivity, "数据异常~请您稍候再试~", Toast.LENGTH_SHORT).show()
                }
            }
            // Fills the analytics bean with the same values saProperty puts into each event, then
            // sends start_paper.
            sensorsData.run {
                test_paper_id = practisekey
                paper_name = paperName
                section = it.gradeName
                is_there_a_score = "1" == scoreSwitch
                number_of_topics = current
                test_paper_form = if ("2" == issubtitle) "包含大题" else "仅包含小题"
                presentation_form_paper = TypeUtil.getType(typeName)
            }
            startSa()
        }
        postLockPaper(practisekey)
    }

    /**
     * Sends a lock request for the paper and schedules itself again in 60000 ms on the activity
     * handler. The result is ignored, so the loop goes on whether each request works or not, until
     * onDestroy removes the handler's callbacks.
     */
    private fun postLockPaper(paperKey:String) {
        val map = HashMap<String,String>()
        map["key"] = paperKey
        presenter.postLockPaper(map) {}
        // 每分钟重新锁定一次试卷
        handler.postDelayed({
            runOnUiThread {
                postLockPaper(paperKey)
            }
        }, (1000 * 60).toLong())
    }


    /**
     * Only choice and paragraph-choice pages play audio here; other page types and an empty page
     * list are left as they are.
     */
    internal fun setMusicStop(pos: Int) {
        if (fragmentList.size > 0) {
            val fragment = fragmentList[pos]    //当前页面的对象
            if (fragment is TikuChoiceFragment) {   //选择题
                fragment.musicStop()
            } else if (fragment is TikuParagraphChoiceFragment) {
                fragment.musicStop()
            }
        }
    }

    /**
     * 设置标题title
     */
    internal fun setTLTileView(pos: Int) {
        // Title pages hide the title bar and collect icon. The four question page types show them,
        // set the index text from qSort, and select the icon when collection is "1".
        val fragment = fragmentList[pos]    //当前页面的对象
        if (fragment is ExerciseDetailTitleFragment) {
            rl_title.visibility = View.GONE
            iv_collection.visibility = View.GONE
        } else if (fragment is TikuTranslateAndWritingFragment) {
            rl_title.visibility = View.VISIBLE
            iv_collection.visibility = View.VISIBLE
            setIndex(fragment.qSort)
            iv_collection.isSelected = "1" == fragment.collection
        } else if (fragment is TikuChoiceFragment) {
            rl_title.visibility = View.VISIBLE
            iv_collection.visibility = View.VISIBLE
            setIndex(fragment.qSort)
            iv_collection.isSelected = "1" == fragment.collection
        } else if (fragment is TikuParagraphChoiceFragment) {
            rl_title.visibility = View.VISIBLE
            iv_collection.visibility = View.VISIBLE
            setIndex(fragment.qSort)
            iv_collection.isSelected = "1" == fragment.getCollection()
        } else if (fragment is TikuTranslationMoreFragment) {
            rl_title.visibility = View.VISIBLE
            iv_collection.visibility = View.VISIBLE
            setIndex(fragment.qSort)
            iv_collection.isSelected = "1" == fragment.collection
        }
    }

    /**
     * "1" means limited time; set from paperAnswerType before initExerciseData runs, and passed to
     * every question fragment.
     */
    internal var stateFlag = "1"
    internal var paperAnswerType = ""

    /**
     * parentIndex always equals the fragmentList index of the page just added, assuming the list
     * starts empty. Example: group 0's title is page 0, its first question page 1 and the next
     * page 2. The target page for lastQuestionKey is therefore known before the adapter exists.
     * Question types outside the four branches get no page and no card entry.
     */
    internal fun initExerciseData(lastQuestionKey: String?, dataList: List<ExerciseFrameItem>) {
        var parentIndex = -1
        dataList.forEachIndexed { index, it ->

            fragmentList.add(ExerciseDetailTitleFragment.newInstance(ExerciseFrameItem(true,
                    if (index == 0) paperName else "",
                    it.groupName,
                    it.paperExplain,
                    remarks).apply {
                // Only the first group's title page carries the paper name; every group's title
                // gets its name, explanation and the response remarks.
                isSubtitle = it.isSubtitle
            }))
            parentIndex++
            val list = mutableListOf<AnswerQuestion>()

            it.questionlist?.forEach { item ->
                when (item.questionType) {
                    "52", "53", "54", "5" -> {
                        // Each question item is stored as JSON under its fragment class name plus
                        // question key, while newInstance receives only stateFlag and that key.
                        MmkvUtils.getInstance().set_common("TikuChoiceFragment" + item.questionKey, gson.toJson(item))
                        val fragment = TikuChoiceFragment.newInstance(stateFlag, item.questionKey).apply {
                            // qIndex is the number of card entries before this page, because the
                            // sheet call after it increments current. Example: a first page with 3
                            // sub-items gets 0, and the next page gets 3.
                            qIndex = current
                            groupName = it.groupName
                        }
                        fragmentList.add(fragment)
                        parentIndex++
                        multipleSheet(item, list, lastQuestionKey, parentIndex, fragment)
                    }
                    "51" -> {
                        MmkvUtils.getInstance().set_common("TikuParagraphChoiceFragment" + item.questionKey, gson.toJson(item))
                        val fragment = TikuParagraphChoiceFragment.newInstance(stateFlag, item.questionKey).apply {
                            qIndex = current
                            groupName = it.groupName
                        }
                        fragmentList.add(fragment)
                        parentIndex++
                        multipleSheet1(item, list, lastQuestionKey, parentIndex, fragment)
                    }
                    "6" -> {
                        // Subjective items keep their group name and key and are listed in
                        // zhuGuanQList for the image handling in isPiGai.
                        item.groupName = it.groupName
                        item.groupKey = it.groupKey
                        zhuGuanQList.add(item)
                        MmkvUtils.getInstance().set_common("TikuTranslateAndWritingFragment" + item.questionKey, gson.toJson(item))
                        fragmentList.add(TikuTranslateAndWritingFragment.newInstance(stateFlag, item.questionKey).apply {
                            qIndex = current
                            groupName = it.groupName
                        })
                        parentIndex++
                        singleSheet(item, list, lastQuestionKey, parentIndex)
                    }
                    "55" -> {
                        item.groupName = it.groupName
                        item.groupKey = it.groupKey
                        zhuGuanQList.add(item)
                        MmkvUtils.getInstance().set_common("TikuTranslationMoreFragment" + item.questionKey, gson.toJson(item))
                        val fragment = TikuTranslationMoreFragment.newInstance(stateFlag, item.questionKey).apply {
                            qIndex = current
                            groupName = it.groupName
                        }
                        fragmentList.add(fragment)
                        parentIndex++
                        multipleSheet2(item, list, lastQuestionKey, parentIndex, fragment)
                    }
                }
            }
            // Each group becomes one answer-card section; a group whose isSubtitle is "1" shows no
            // section name.
            answerList.add(Answer(if ("1" == it.isSubtitle) "" else it.groupName, list))
        }
        // current now holds the total number of card entries, shown after the slash.
        tv_total.text = "/" + current

        val adapter = TikuPagerV4Adapter(supportFragmentManager, fragmentList)
        adapter.clear(view_pager)
        // With the limit equal to the page count, the pager keeps every page alive, so their
        // answers and image lists can be read at submit time.
        view_pager.offscreenPageLimit = fragmentList.size
        view_pager.adapter = adapter
        setTLTileView(0)
        ch_time.visibility = View.VISIBLE
        startTime()
    }

    /**
     * Running count of answer-card entries. It is incremented once per entry by the sheet methods,
     * and saProperty reads it as number_of_topics.
     */
    internal var current = 0
    /**
     * A single-answer question gets one card entry at sub-position 0 that starts not done. Its
     * keys and type come from questionInfo.
     */
    private fun singleSheet(question: ExerciseFrameItem, answerQuestions: MutableList<AnswerQuestion>, lastQuestionKey: String?, pIndex: Int) {
        current++
        AnswerQuestion().apply {
            sort = question.questionInfo?.sort ?: ""
            type = question.questionInfo?.questionType ?: ""
            questionKey = question.questionInfo?.questionKey ?: ""
            evalMode = ""
            haveDone = false
            qPosition = fragmentList.size - 1
            mPosition = 0
            parentType = question.questionInfo?.questionType ?: ""
            parentKey = question.questionInfo?.questionKey ?: ""
            answerQuestions.add(this)
        }
        // The jump is posted 1 s later because view_pager.adapter is only set at the end of
        // initExerciseData, after this call returns.
        if (question.questionInfo?.questionKey == lastQuestionKey) {
            //查到最后一次选择
            currentIndex = pIndex
            Handler().postDelayed({
                view_pager.currentItem = pIndex
            }, 1000)
        }
    }

    /**
     * Adds one card entry per sub-item of a choice question, each with its sub-index as mPosition.
     * The untyped item list is turned into QuestionInfo objects by a Gson round trip. An entry
     * with a non-empty useranswer starts as done, with that answer as its only AnswerItem.
     */
    private fun multipleSheet(question: ExerciseFrameItem, answerQuestions: MutableList<AnswerQuestion>, lastQuestionKey: String?, pIndex: Int, instance: TikuChoiceFragment) {
        (question.questionInfo?.item as ArrayList<*>).forEachIndexed { index, any ->
            val questionInfo: QuestionInfo = gson.fromJson(gson.toJson(any), QuestionInfo::class.java)
            current++
            AnswerQuestion().apply {
                sort = questionInfo.sort ?: ""
                type = questionInfo.questionType ?: ""
                questionKey = questionInfo.questionKey
                evalMode = ""
                qPosition = fragmentList.size - 1
                mPosition = index
                parentType = question.questionType ?: ""
                parentKey = question.questionKey ?: ""
                if (questionInfo.useranswer.isNotEmpty()) {
                    isDone = true
                    val answerItems = ArrayList<AnswerItem>()
                    answerItems.add(AnswerItem("1", questionInfo.useranswer, ""))
                    haveDone = true
                    answers.clear()
                    answers.addAll(answerItems)
                } else {
                    haveDone = false
                }
                answerQuestions.add(this)
            }
            if (questionInfo.questionKey == lastQuestionKey) {
                //查到最后一次选择
                currentIndex = pIndex
                // After the delay, the pager opens the page and the fragment scrolls to the
                // sub-item that was answered last.
                Handler().postDelayed({
                    view_pager.currentItem = pIndex
                    instance.jumpIndex(index)
                }, 1000)
            }
        }
    }

    /**
     * Sub-positions here skip tip items, so with sorts "提示", "1", "2" the two entries get
     * mPosition 0 and 1 and current grows by 2.
     */
    private fun multipleSheet1(question: ExerciseFrameItem, answerQuestions: MutableList<AnswerQuestion>, lastQuestionKey: String?, pIndex: Int, instance: TikuParagraphChoiceFragment) {
        // 答题卡中的位置，不计入提示项
        var position = 0
        (question.questionInfo?.item as ArrayList<*>).forEachIndexed { index, any ->
            val questionInfo: QuestionInfo = gson.fromJson(gson.toJson(any), QuestionInfo::class.java)
            // Items whose sort is "提示" get no answer-card entry and are not counted in current.
            // jumpIndex receives the same tip-skipping position as mPosition.
            if ("提示" != questionInfo.sort) {
                current++
                AnswerQuestion().apply {
                    sort = questionInfo.sort ?: ""
                    type = questionInfo.questionType ?: ""
                    questionKey = questionInfo.questionKey
                    evalMode = ""
                    qPosition = fragmentList.size - 1
                    mPosition = position
                    parentType = question.questionType ?: ""
                    parentKey = question.questionKey ?: ""
                    if (questionInfo.useranswer.isNotEmpty()) {
                        isDone = true
                        val answerItems = ArrayList<AnswerItem>()
                        answerItems.add(AnswerItem("1", questionInfo.useranswer, ""))
                        haveDone = true
                        answers.clear()
                        answers.addAll(answerItems)
                    } else {
                        haveDone = false
                    }
                    answerQuestions.add(this)
                }
                // position is advanced only for real entries; mPos keeps the value used for this
                // entry so the delayed jump uses it.
                val mPos = position++
                if (questionInfo.questionKey == lastQuestionKey) {
                    //查到最后一次选择
                    currentIndex = pIndex
                    Handler().postDelayed({
                        view_pager.currentItem = pIndex
                        instance.jumpIndex(mPos)
                    }, 1000)
                }
            }
        }
    }

    /**
     * The sub-questions come from questionlist rather than questionInfo.item, and every entry
     * starts as not done.
     */
    private fun multipleSheet2(question: ExerciseFrameItem, answerQuestions: MutableList<AnswerQuestion>, lastQuestionKey: String?, pIndex: Int, instance: TikuTranslationMoreFragment) {
        question.questionlist!!.forEachIndexed { index, item ->
            current++
            AnswerQuestion().apply {
                sort = item.questionSort ?: ""
                type = item.questionType ?: ""
                questionKey = item.questionKey
                evalMode = ""
                haveDone = false
                qPosition = fragmentList.size - 1
                mPosition = index
                parentType = question.questionType ?: ""
                parentKey = question.questionKey ?: ""
                answerQuestions.add(this)
            }
            if (item.questionKey == lastQuestionKey) {
                //查到最后一次选择
                currentIndex = pIndex
                Handler().postDelayed({
                    view_pager.currentItem = pIndex
                    instance.jumpIndex(index)
                }, 1000)
            }
        }
    }

    fun setIndex(index: String) {
        tv_index.text = index
    }

    /**
     * 开始计时
     */
    private fun startTime() {
        //限时模式下时间已耗尽
        if (stateFlag == "1" && limitTime * 60 <= saveTime) {
            ch_time.run {
                // The base is moved back by the saved seconds, so the clock resumes where it
                // stopped; for example, 300 saved seconds shows 05:00.
                base = SystemClock.elapsedRealtime() - saveTime * 1000
                stop()
            }
            submit(1)
            return
        }
        ch_time.run {
            base = SystemClock.elapsedRealtime() - saveTime * 1000
            setOnChronometerTickListener {
                // The tick handler treats the value parsed from the chronometer text as seconds.
                // From one hour on, it rewrites the text as minutes:seconds, so 3725 shows 62:05.
                // In timed mode, reaching limitTime * 60 submits automatically.
                var time = Integer.parseInt(TimeUtils.getTime(it.text.toString()))
                if (time >= 60 * 60) {
                    it.text= "${(time / 60)}:${(time % 60).run { if (this < 10) "0$this" else this }}"
                }
                if (stateFlag == "1" && time >= limitTime * 60) {
                    submit(1)
                    ch_time.stop()
                }
            }
            start()
        }
    }

    private var evalState = false

    override fun onBackPressed() {
        // An open answer card is closed through the same toggle as its button, and the exit prompt
        // only appears after that.
        if (fl_answer_card.visibility == View.VISIBLE) {
            ic_answers.performClick()
        } else {
            saOption("返回")
            dDialog = DDialog(this)
                    .setMessage("您确定要退出当前试卷吗")
                    .setCanBack(false)
                    .setPositiveButton("确定") {
                        dDialog?.dismiss()
                        // save decides whether progress is sent and leaves the screen either way.
                        save()
                    }.setNegativeButton("取消") {
                        dDialog?.dismiss()
                    }
                    .apply {
                        show()
                    }
        }
    }

    /**
     * One Answer per group, in page order, each holding that group's card entries; submit and save
     * flatten it into the request.
     */
    var answerList: MutableList<Answer> = mutableListOf()

    /**
     * 初始化答题卡
     */
    private fun initAnswerCard() {
        supportFragmentManager.beginTransaction().run {
            add(R.id.fl_answer_card, answerCardFragment)
            show(answerCardFragment)
            commit()
        }
    }

    /**
     * 交卷
     * @param type 交卷类型 1-自动 0-手动
     */
    fun submit(type: Int = 0) {

        if (!isDone && type == 0) {
            Toast.makeText(this, "不能交白卷喔~", Toast.LENGTH_LONG).show()
            return
        }

        val list = mutableListOf<AnswerQuestion>()
        answerList.forEach {
            list.addAll(it.qList)
        }
        checkAnswers(list, type) {
            isPiGai(list) {
                val answerSubmit = AnswerSubmit()
                // The cast relies on mutableListOf creating an ArrayList.
                answerSubmit.answerlist = list as java.util.ArrayList<AnswerQuestion>
                answerSubmit.run {
                    // Time is read from the chronometer text at the moment of submitting.
                    time = TimeUtils.getTime(ch_time.text.toString())
                    catalogkey = catKey
                    source = this@TikuExamActivity.source
                    if (this@TikuExamActivity.sourcePaperKey.isEmpty()) {
                        paperkey = practisekey
                    } else {
                        paperkey = this@TikuExamActivity.paperKey
                        sourcePaperKey = this@TikuExamActivity.sourcePaperKey
                    }
                    submitType = "1"
                    userPractiseKey = this@TikuExamActivity.userPractiseKey
                    limitTime = this@TikuExamActivity.limitTime.toString()
                    paperAnswerType = this@TikuExamActivity.paperAnswerType
                }
                // On success an FtkModel1 "update" event is posted and the screen closes; a
                // failure does nothing, so the user stays on the paper.
                presenter.submitType1(answerSubmit, {
                    EventBus.getDefault().post(FtkModel1("update"))
                    finish()
                }, {})
            }
        }


    }

    @SuppressLint("CheckResult")
    /** Leaves the screen past the save prompt of onBackPressed (SaveSuccessCallback, SaveFailCallback). */
    internal fun onBackPressedAccess() {
        // Calls the base back handling directly, which skips the exit prompt of onBackPressed.
        super.onBackPressed()
    }

    /**
     * Saves progress and leaves. Without any recorded answer it leaves at once. Otherwise it sends
     * every card entry except type 6 with submit type "0", the current question key and the net
     * course keys. The screen is left whether the request works or fails, and the update event is
     * posted only on success.
     */
    fun save() {

        if (!isDone) {
            super.onBackPressed()
            return
        }

        val list = mutableListOf<AnswerQuestion>()
        answerList.forEach {
            it.qList.forEach { answerQuestion ->
                if (WritingAndTranslation != answerQuestion.type) {//不保存写作翻译题
                    list.add(answerQuestion)
                }
            }
        }


        val answerSubmit = AnswerSubmit()
        answerSubmit.answerlist = list as java.util.ArrayList<AnswerQuestion>
        answerSubmit.run {
            time = TimeUtils.getTime(ch_time.text.toString())
            catalogkey = catKey
            source = this@TikuExamActivity.source
            if (this@TikuExamActivity.sourcePaperKey.isEmpty()) {
                paperkey = practisekey
            } else {
                paperkey = this@TikuExamActivity.paperKey
                sourcePaperKey = this@TikuExamActivity.sourcePaperKey
            }
            netCourseKey = this@TikuExamActivity.netCourseKey
            netCourseVideoKey = this@TikuExamActivity.netCourseVideoKey
            netCourseResourceKey = this@TikuExamActivity.netCourseResourceKey
            submitType = "0"
            // This key is what the next frame load returns as lastQuestionKey, so reopening the
            // paper returns to this page.
            lastQuestionKey = getQuestionKey(currentIndex)
            userPractiseKey = this@TikuExamActivity.userPractiseKey
            limitTime = this@TikuExamActivity.limitTime.toString()
            paperAnswerType = this@TikuExamActivity.paperAnswerType
        }

        presenter.submitType1(answerSubmit, {
            EventBus.getDefault().post(FtkModel1("update"))
            super.onBackPressed()
        }, { super.onBackPressed() })
    }

    /**
     * Title pages take the key of the following page, so a title at index 0 followed by a choice
     * page at index 1 gives page 1's key. A title on the last page, or any other page type, gives
     * an empty string.
     */
    internal fun getQuestionKey(i: Int): String {
        val fragment = fragmentList[i]
        return when (fragment) {
            is ExerciseDetailTitleFragment -> {
                if (i + 1 < fragmentList.size) getQuestionKey(i + 1) else ""
            }
            is TikuTranslateAndWritingFragment -> {
                fragment.questionKey
            }
            is TikuChoiceFragment -> {
                fragment.questionKey
            }
            is TikuParagraphChoiceFragment -> {
                fragment.questionKey
            }
            is TikuTranslationMoreFragment -> {
                fragment.questionKey
            }
            else -> {
                ""
            }
        }
    }

    /**
     * 当手动交卷时，如果有题目没做，提示学员；自动交卷时，提示考试已结束后再提交
     * @param answerList 当前试卷所有题
     * @param type  交卷类型  0-手动  1-自动
     * @param action 确认交卷后执行的操作
     */
    @SuppressLint("CheckResult")
    private fun checkAnswers(answerList: List<AnswerQuestion>, type: Int, action: () -> Unit) {
        // All entries done: an automatic submit shows a one-button notice, while a manual one goes
        // straight on. An empty list counts as all done.
        if (answerList.all { it.haveDone }) {//全部做完了
            if (type == 1) {//自动交卷 点击一次
                dDialog = DDialog(this)
                        .setMessage("考试已结束，请提交试卷。如有主观题，请在提交后进行批改哦~")
                        .setCanBack(false)
                        .setOnlyPositiveButton("交卷") {
                            dDialog?.dismiss()
                            action()
                        }
                        .apply {
                            show()
                        }
            } else {
                action()
            }
        } else {
            // Inside this branch some entry is always not done, so only the submit type decides.
            // An automatic submit gets the one-button notice, which cannot be cancelled, and a
            // manual one asks for confirmation with a cancel option.
            if (answerList.any { !it.haveDone } && type == 1) {//有题目未做完
                dDialog = DDialog(this)
                        .setMessage("考试已结束，请提交试卷。如有主观题，请在提交后进行批改哦~")
                        .setCanBack(false)
                        .setOnlyPositiveButton("交卷") {
                            dDialog?.dismiss()
                            action()
                        }
                        .apply {
                            show()
                        }
            } else {
                dDialog = DDialog(this)
                        .setMessage("存在未作答题目，确定要交卷吗？")
                        .setCanBack(false)
                        .setPositiveButton("交卷") {
                            dDialog?.dismiss()
                            action()

                        }.setNegativeButton("取消") {
                            dDialog?.dismiss()
                        }
                        .apply {
                            show()
                        }
            }
        }
    }

    /**
     * 判断是否要评分
     * @param answers  题目的所有答案列表
     * @param onNext 需要评分回调  0-没有评分
     */
    internal fun isPiGai(answers: List<AnswerQuestion>, onNext: (Int) -> Unit) {
        // haveJieJu counts pages or sub-pages with images to upload. haveUploadFailed is raised in
        // the second upload callback, and onNext runs once it reaches haveJieJu; the first
        // callback only shows a Toast.
        var haveJieJu = 0
        var haveUploadFailed = 0

        fragmentList.forEach {
            when (it) {
                is TikuTranslateAndWritingFragment -> {
                    // A writing or translation page counts only when it has images and its
                    // haveDown flag is set. Its paths are then added to the matching zhuGuanQList
                    // item, which is marked for grading, before upload.
                    if (it.imgPaths.isNotEmpty() && it.haveDown) {
                        evalState = true
                        haveJieJu++
                        for (item in zhuGuanQList) {
                            if (item.questionInfo?.questionKey == it.itemData?.questionInfo?.questionKey) {
                                it.imgPaths.forEach { file ->
                                    item.questionInfo?.localImgList?.add(file.path)
                                }
                                item.questionInfo?.isPiGai = true
                                presenter.upload("6", it.imgPaths, {
                                    Toast.makeText(this, "图片上传失败," + it, Toast.LENGTH_SHORT).show()
                                }, {
                                    haveUploadFailed++
                                    if (haveUploadFailed == haveJieJu) {
                                        onNext(haveJieJu)
                                    }
                                })
                                break
                            }
                        }
                    }
                }

                is TikuTranslationMoreFragment -> {
                    // For multi-part translation pages, every child page with images counts
                    // separately, and its paths go to the matching sub-item of the zhuGuanQList
                    // entry.
                    for (item in zhuGuanQList) {
                        if (item.questionKey == it.itemData?.questionKey) {
                            it.fragmentList.forEach { fragment ->
                                if (fragment is TikuTranslationMoreItemFragment) {
                                    if (fragment.imgPaths.isNotEmpty()) {
                                        evalState = true
                                        item.questionInfo?.isPiGai = true
                                        haveJieJu++
                                        (item.questionInfo?.item as ArrayList<*>).forEachIndexed { index, any ->
                                            val questionInfo: QuestionInfo = gson.fromJson(gson.toJson(any), QuestionInfo::class.java)
                                            if (questionInfo.questionKey == fragment.itemData?.questionKey) {
                                                fragment.imgPaths.forEach { file ->
                                                    questionInfo.localImgList?.add(file.path)
                                                }
                                                @Suppress("UNCHECKED_CAST")
                                                (item.questionInfo?.item as ArrayList<Any?>)[index] = questionInfo
                                                presenter.upload("6", fragment.imgPaths, {
                                                    Toast.makeText(this, "图片上传失败," + it, Toast.LENGTH_SHORT).show()
                                                }, {
                                                    haveUploadFailed++
                                                    if (haveUploadFailed == haveJieJu) {
                                                        onNext(haveJieJu)
                                                    }
                                                })
                                                // Leaves the current child page once its sub-item is
                                                // handled, going on to the next child page.
                                                return@forEach
                                            }
                                        }
                                    }
                                }
                            }
                            break
                        }
                    }

                }
            }

        }
        // Without anything to upload, onNext runs at once with 0; otherwise it runs only from the
        // upload callbacks.
        if (haveJieJu == 0) {
            onNext(haveJieJu)
        }
    }


    /**
     * Used to jump from a card entry. The click closes the card when it is open, then the pager
     * opens page qPosition and the page scrolls to sub-position mPosition. Title and writing pages
     * ignore mPosition.
     */
    fun positionQuestion(qPosition: Int, mPosition: Int) {
        ic_answers.performClick()
        view_pager.setCurrentItem(qPosition)
        val fragment = fragmentList[qPosition]
        if (fragment is TikuChoiceFragment) {   //选择题
            fragment.jumpIndex(mPosition)
        } else if (fragment is TikuParagraphChoiceFragment) {
            fragment.jumpIndex(mPosition)
        } else if (fragment is TikuTranslationMoreFragment) {
            fragment.jumpIndex(mPosition)
        }
    }

    /**
     * Stops audio on the current page, then moves one page on; on the last page it toggles the
     * answer card instead.
     */
    fun goNext() {
        val fragment = fragmentList[currentIndex]
        if (fragment is TikuChoiceFragment) {   //选择题
            fragment.musicStop()
        } else if (fragment is TikuParagraphChoiceFragment) {
            fragment.musicStop()
        }
        if (view_pager.currentItem == fragmentList.size - 1) {
            ic_answers.performClick()
        } else {
            view_pager.setCurrentItem(++currentIndex)
        }
    }

    val selectDialog: SelectedDialog by lazy {
        // The listener only dismisses the dialog.
        SelectedDialog("拍照", "从相册选择", this, listener = { selectDialog.dismiss() })
    }

    /**
     * With HTML escaping off, characters such as < and & stay as they are in the JSON stored for
     * the question pages.
     */
    private val gson: Gson = GsonBuilder().disableHtmlEscaping().create()
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request code 999 is forwarded, and only to the current page
        // when it is a writing or multi-part translation page.
        if (requestCode == 999 && resultCode == Activity.RESULT_OK) {
            val fragment = fragmentList[currentIndex]
            if (fragment is TikuTranslateAndWritingFragment) {
                fragment.onActivityResult(requestCode, resultCode, data)
            } else if (fragment is TikuTranslationMoreFragment) {
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    @Throws(JSONException::class)
    fun saProperty(): JSONObject {
        return JSONObject().apply {
            put("test_paper_id", practisekey)
            put("paper_name", paperName)
            put("section", gradeName)
            put("is_there_a_score", "1" == scoreSwitch)
            put("number_of_topics", current)
            put("test_paper_form", if ("2" == issubtitle) "包含大题" else "仅包含小题")
            put("presentation_form_paper", TypeUtil.getType(typeName))
        }
    }

    fun startSa() {
        try {
            val jsonObject1 = saProperty()
            SensorsDataAPI.sharedInstance().track("start_paper", jsonObject1)
        } catch (e: Exception) {

        }
    }

    /**
     * Adds the question's key, type and sort to the common properties. For type "1" it also adds
     * the first answer, and any exception, such as an empty answer list, drops the event.
     */
    fun saPaperAnswer(answerQuestion: AnswerQuestion) {
        try {
            val jsonObject2 = saProperty()
            jsonObject2.run {
                put("title_id", answerQuestion.questionKey)
                put("topic_type", TypeUtil.getQType(answerQuestion.parentType))
                put("title_number", answerQuestion.sort)
                if ("1" == answerQuestion.type) {
                    put("user_answers", answerQuestion.answers[0].answer)
                }
            }
            SensorsDataAPI.sharedInstance().track("choose_option", jsonObject2)
        } catch (e: Exception) {
        }
    }

    /**
     * Sends submit_order with the pressed button's name; an exception drops the event.
     */
    fun saOption(name: String) {
        try {
            val jsonObject2 = saProperty()
            jsonObject2.put("button_name", name)
            SensorsDataAPI.sharedInstance().track("submit_order", jsonObject2)
        } catch (e: Exception) {
        }
    }

    override fun onDestroy() {
        keyboardHeightProvider?.close()
        super.onDestroy()
        // Removing all callbacks ends the one-minute lock loop started in initData.
        handler.removeCallbacksAndMessages(null)
    }
}
