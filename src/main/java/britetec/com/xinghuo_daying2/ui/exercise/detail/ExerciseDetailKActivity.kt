/*
 * Runs one paper-answering session. It fetches the paper frame and turns each group into a title
 * page followed by one page per question, or one page per choice group. It mirrors those pages in
 * answerList, the per-group answer-sheet data, where qPosition is the pager page and mPosition the
 * sub-question within a choice group. Question pages report answers through initAnswer, and the
 * answer card jumps back through positionQuestion. A chronometer resumes from the saved elapsed
 * time, and a self-reposting handler task re-locks the paper every minute until onDestroy. Leaving
 * asks for confirmation and saves progress; submitting uploads images first, then sends the
 * answers.
 */
package britetec.com.xinghuo_daying2.ui.exercise.detail

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Handler
import android.os.SystemClock
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.example.libxhnet.EventMsg19
import com.example.libxhnet.oldapi.bean.Answer
import com.example.libxhnet.oldapi.bean.AnswerItem
import com.example.libxhnet.oldapi.bean.AnswerQuestion
import com.example.libxhnet.oldapi.bean.AnswerSubmit
import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.luck.picture.lib.basic.PictureSelector
import com.pelvivel.appcommon.base.BaseV4Fragment
import com.pelvivel.appcommon.basex.LifeFullActivity
import com.pelvivel.appcommon.utils.TimeUtils
import com.pelvivel.appcommon.utils.TypeUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import kotlinx.android.synthetic.main.activity_exercise_detail.*
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.support.v4.onPageChangeListener
import org.json.JSONObject
import kotlin.jvm.internal.Ref
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.exercise.adapter.ExercisePagerV4Adapter

/**
 * 作用：试卷作答页：按试卷框架逐页出题（题组标题页 + 选择题页），答题卡、收藏、计时、锁卷、保存进度与交卷。
 */
class ExerciseDetailKActivity : LifeFullActivity<ExerciseDetailPresenter>() {

    /**
     * These are the intent extra names read by the lazy properties below; a caller starting this
     * activity must use the same names.
     */
    companion object {
        const val KEY = "key"
        const val NAME = "name"
        const val CAT_KEY = "cat_key"
        const val TYPE = "TYPE"
        const val USER_PRACTISE_KEY = "USERPRACTISEKEY"
        const val NET_COURSE_KEY = "net_course_key"
        const val NET_COURSE_VIDEO_KEY = "net_course_video_key"
        const val NET_COURSE_RESOURCE_KEY = "netCourseResourceKey"
        const val SOURCE = "source"
        const val EX_TYPE = "ex_type"
        const val LEVEL_KEY = "levelKey"
        const val FROM = "from"
        const val PRI_KEY = "priKey"
    }

    val practisekey by lazy { intent.getStringExtra(KEY) ?: "" }
    val paperName by lazy { intent.getStringExtra(NAME) ?: "" }
    val catKey by lazy { intent.getStringExtra(CAT_KEY) ?: "" }
    /**
     * Defaults to "1" when the extra is absent; it is the type passed to submitType when saving.
     */
    val typeName by lazy { intent.getStringExtra(TYPE) ?: "1" }
    private val userPractiseKey by lazy { intent.getStringExtra(USER_PRACTISE_KEY) ?: "" }
    val netCourseKey by lazy { intent.getStringExtra(NET_COURSE_KEY) ?: "" }
    val netCourseVideoKey by lazy { intent.getStringExtra(NET_COURSE_VIDEO_KEY) ?: "" }
    val netCourseResourceKey by lazy { intent.getStringExtra(NET_COURSE_RESOURCE_KEY) ?: "" }
    val source by lazy { intent.getStringExtra(SOURCE) ?: "" }
    val exType by lazy { intent.getIntExtra(EX_TYPE, 0) }
    val levelKey by lazy { intent.getStringExtra(LEVEL_KEY) ?: "" }
    val from by lazy { intent.getStringExtra(FROM) ?: "" }
    private val priKey by lazy { intent.getStringExtra(PRI_KEY) ?: "" }

    /**
     * Both are filled from the frame response; save sends sourcePaperKey only when it is
     * non-empty.
     */
    var paperKey = ""
    var sourcePaperKey = ""
    /** 交卷后服务端给出的答卷 key */
    var userPractiseKey2 = ""
    var evalState = false
    /**
     * Becomes true once any answer exists, whether loaded from history or reported through
     * initAnswer; submit and save refuse or skip work while it is false.
     */
    var isDone = false
    /**
     * Holds one Answer per frame group, in frame order, and is flattened in that order for saving
     * and submitting.
     */
    var answerList = mutableListOf<Answer>()
    internal var fragmentList = ArrayList<BaseV4Fragment>()
    /**
     * The page treated as current by collection, saving and image results; initExerciseData points
     * it at the page holding lastQuestionKey.
     */
    internal var currentIndex = 0
    /**
     * Counts answerable questions: each plain question adds one and each sub-question of a choice
     * group adds one, while title pages add none.
     */
    private var current = 0
    /**
     * Elapsed seconds from the previous attempt, used to offset the chronometer.
     */
    private var saveTime = 0
    private var remarks = ""
    private val sensorsData by lazy { ExerciseDetailKActivitySensorsData2() }
    private val answerCardFragment by lazy { ExerciseDetailKActivityAnswerCardFragment2() }
    /**
     * Carries the repeating lock task; onDestroy clears it.
     */
    private val handler = Handler()

    override fun getPresenter(): ExerciseDetailPresenter = ExerciseDetailPresenter(this)

    override fun getLayoutResId(): Int = R.layout.activity_exercise_detail

    override fun configView() {
        super.configView()
        tv_paper_name.text = paperName
        // The answer card is added once here; after that, only the container's visibility shows or
        // hides it.
        supportFragmentManager.beginTransaction()
                .add(R.id.fl_answer_card, answerCardFragment as Fragment)
                .show(answerCardFragment as Fragment).commit()
    }

    override fun handleEvent() {
        super.handleEvent()
        ic_back.setOnClickListener { onBackPressed() }
        view_pager.onPageChangeListener {
            // 在最后一页继续滑动时打开答题卡
            onPageScrollStateChanged(ExerciseDetailKActivityHandleEvent21(Ref.BooleanRef(), this@ExerciseDetailKActivity))
            onPageSelected(ExerciseDetailKActivityHandleEvent22(this@ExerciseDetailKActivity))
        }
        ic_answers.setOnClickListener {
            // Opening stops audio on the current page, refreshes the card list, hides the star and
            // card icons and shows the title. Closing reverses this.
            if (fl_answer_card.visibility != View.VISIBLE) {
                if (fragmentList.size > 0) setMusicStop(currentIndex)
                answerCardFragment.showList()
                iv_collection.visibility = View.GONE
                ic_answers.visibility = View.GONE
                tv_title.visibility = View.VISIBLE
                fl_answer_card.visibility = View.VISIBLE
            } else {
                iv_collection.visibility =
                        if (fragmentList.size > 0 && fragmentList[currentIndex] !is ExerciseDetailTitleFragment) View.VISIBLE else View.GONE
                ic_answers.visibility = View.VISIBLE
                tv_title.visibility = View.GONE
                fl_answer_card.visibility = View.GONE
            }
        }
        // 收藏
        iv_collection.setOnClickListener {
            // All three question page types follow the same rule: a collection value of "1" means
            // the click removes the collection, and anything else, including an empty value, adds
            // it.
            val fragment = fragmentList[currentIndex]
            if (fragment is ExerciseSingleChoiceFragment) {
                if ("1" != fragment.collection) {
                    presenter.addCollection(mutableMapOf("targetkey" to fragment.getQuestionKey(), "type" to "4"),
                            ExerciseDetailKActivityHandleEvent45(this, fragment))
                } else {
                    presenter.deleteCollection(fragment.getQuestionKey(), ExerciseDetailKActivityHandleEvent46(this, fragment))
                }
            } else if (fragment is ExerciseDetailTranslateAndWritingFragment) {
                if ("1" != fragment.collection) {
                    presenter.addCollection(mutableMapOf("targetkey" to fragment.questionKey, "type" to "4"),
                            ExerciseDetailKActivityHandleEvent41(this, fragment))
                } else {
                    presenter.deleteCollection(fragment.questionKey, ExerciseDetailKActivityHandleEvent42(this, fragment))
                }
            } else if (fragment is ExerciseDetailChoiceFragment) {
                if ("1" != fragment.collection) {
                    presenter.addCollection(mutableMapOf("targetkey" to fragment.getQuestionKey(), "type" to "4"),
                            ExerciseDetailKActivityHandleEvent43(this, fragment))
                } else {
                    presenter.deleteCollection(fragment.getQuestionKey(), ExerciseDetailKActivityHandleEvent44(this, fragment))
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        // The response carries the resume state: elapsed time, the last question key, remarks and
        // the groups.
        presenter.getExerciseParsingFrame1(netCourseKey, netCourseVideoKey, practisekey, userPractiseKey, catKey, source) {
            // saveTime 为秒，计时从已用时长继续
            saveTime = it.lastAudioTime.toInt()
            paperKey = it.paperKey
            sourcePaperKey = it.sourcePaperKey
            remarks = it.remarks
            val questionlist = it.questionlist
            // A null list builds nothing and shows no message; only an empty list triggers the
            // toast.
            if (questionlist != null) {
                if (questionlist.isNotEmpty()) {
                    initExerciseData(it.lastQuestionKey, questionlist)
                } else {
                    Toast.makeText(this, "数据异常~请您稍候再试~", Toast.LENGTH_SHORT).show()
                }
            }
            // Analytics fields are set even when no pages were built, in which case
            // number_of_topics is 0.
            sensorsData.test_paper_id = practisekey
            sensorsData.paper_name = paperName
            sensorsData.number_of_topics = current
        }
        // Starts the lock loop immediately, without waiting for the frame request.
        postLockPaper(practisekey)
    }

    /** 每个题组先出标题页，再出各题页；答题卡按题组收集 */
    private fun initExerciseData(lastQuestionKey: String, dataList: List<ExerciseFrameItem>) {
        dataList.forEachIndexed { position, dataItem ->
            val st = ExerciseFrameItem(true, if (position == 0) paperName else "", dataItem.groupName, dataItem.paperExplain, remarks)
            st.isSubtitle = dataItem.isSubtitle
            fragmentList.add(ExerciseDetailTitleFragment.newInstance(st))
            val answerQuestions = mutableListOf<AnswerQuestion>()
            // Question types outside "1" to "5" add neither a page nor an answer-sheet entry.
            dataItem.questionlist?.forEach { sItem ->
                when (sItem.questionType) {
                    "1", "2", "3", "4" -> {
                        // 0 判断题 1 单选 2 多选 3 填空 4 简答（翻译、写作）
                        fragmentList.add(if (sItem.questionType == "3" || sItem.questionType == "4")
                            ExerciseDetailTranslateAndWritingFragment.newInstance(sItem) else ExerciseSingleChoiceFragment.newInstance(sItem))
                        current++
                        val answerQuestion = AnswerQuestion()
                        answerQuestion.sort = sItem.questionInfo?.sort ?: ""
                        answerQuestion.type = sItem.questionInfo?.questionType ?: ""
                        answerQuestion.questionKey = sItem.questionInfo?.questionKey ?: ""
                        answerQuestion.evalMode = "0"
                        // Points at the page just added; for example, after a title page at 0, the
                        // first question gets qPosition 1.
                        answerQuestion.qPosition = fragmentList.size - 1
                        answerQuestion.mPosition = 0
                        answerQuestion.parentType = sItem.questionType ?: ""
                        val useranswer = sItem.questionInfo?.useranswer ?: ""
                        // A stored answer from the earlier attempt pre-marks the entry as done and
                        // counts as having answered.
                        if (useranswer.isNotEmpty()) {
                            isDone = true
                            answerQuestion.haveDone = true
                            answerQuestion.answers.add(com.example.libxhnet.oldapi.bean.AnswerItem("1", useranswer, ""))
                        }
                        answerQuestions.add(answerQuestion)
                        // Empty keys never match, so without a last question key the session opens
                        // on page 0.
                        if (answerQuestion.questionKey.isNotEmpty() && answerQuestion.questionKey == lastQuestionKey) {
                            currentIndex = fragmentList.size - 1
                        }
                    }
                    "5" -> {
                        // 选择题组：一页多道小题，每道小题一个答题卡条目（同一页，mPosition 为小题序号）
                        val fragment = ExerciseDetailChoiceFragment.newInstance(sItem)
                        fragmentList.add(fragment)
                        // One page yields several entries; a group of three sub-questions added at
                        // page 5 gives (5,0), (5,1) and (5,2), and current grows by 3.
                        fragment.questions.forEachIndexed { i, item -> answerQuestions.add(groupSheet(sItem, item, i, lastQuestionKey)) }
                    }
                }
            }
            // Groups with isSubtitle "1" are listed on the card with no group name.
            answerList.add(Answer(if ("1" == dataItem.isSubtitle) "" else dataItem.groupName, answerQuestions))
        }
        tv_total.text = "/$current"
        view_pager.offscreenPageLimit = fragmentList.size
        view_pager.adapter = ExercisePagerV4Adapter(supportFragmentManager, fragmentList)
        // When resuming at page 0, the pager is left untouched.
        val start = currentIndex
        setTLTileView(start)
        if (start > 0) view_pager.currentItem = start
        ch_time.visibility = View.VISIBLE
        // The chronometer shows the time since base, so moving base back by 90 s × 1000 makes it
        // start at 01:30.
        ch_time.base = SystemClock.elapsedRealtime() - saveTime * 1000
        ch_time.start()
    }

    /**
     * Mirrors the plain-question branch but reads from the sub-question and takes parentType from
     * the group. The caller adds the group page first, so size - 1 is that page.
     */
    private fun groupSheet(group: ExerciseFrameItem, item: QuestionInfo, mPosition: Int, lastQuestionKey: String): AnswerQuestion {
        current++
        val answerQuestion = AnswerQuestion()
        answerQuestion.sort = item.sort ?: ""
        answerQuestion.type = item.questionType ?: ""
        answerQuestion.questionKey = item.questionKey ?: ""
        answerQuestion.evalMode = "0"
        answerQuestion.qPosition = fragmentList.size - 1
        answerQuestion.mPosition = mPosition
        answerQuestion.parentType = group.questionType ?: ""
        if (!item.useranswer.isNullOrEmpty()) {
            isDone = true
            answerQuestion.haveDone = true
            answerQuestion.answers.add(AnswerItem("1", item.useranswer, ""))
        }
        if (answerQuestion.questionKey.isNotEmpty() && answerQuestion.questionKey == lastQuestionKey) {
            currentIndex = fragmentList.size - 1
        }
        return answerQuestion
    }

    /** 记录某题的作答（选择题选项） */
    fun initAnswer(questionKey: String, answer: String) {
        // isDone turns true on any call, even with an empty answer, while haveDone follows whether
        // the answer is empty.
        isDone = true
        answerList.forEach {
            it.qList.forEach { q ->
                if (q.questionKey == questionKey) {
                    q.haveDone = answer.isNotEmpty()
                    q.answers.clear()
                    q.answers.add(com.example.libxhnet.oldapi.bean.AnswerItem("1", answer, ""))
                    return
                }
            }
        }
    }

    // 停止音频播放（选择题页无音频）
    internal fun setMusicStop(pos: Int) {
    }

    internal fun setTLTileView(pos: Int) {
        // Out-of-range positions leave the title bar as it is.
        if (pos >= fragmentList.size) return
        // Title pages hide the title bar and star; question pages show their sort number and
        // reflect the collected state in the star's selection.
        when (val fragment = fragmentList[pos]) {
            is ExerciseDetailTitleFragment -> {
                rl_title.visibility = View.GONE
                iv_collection.visibility = View.GONE
            }
            is ExerciseSingleChoiceFragment -> {
                rl_title.visibility = View.VISIBLE
                iv_collection.visibility = View.VISIBLE
                tv_index.text = fragment.getQSort()
                iv_collection.isSelected = "1" == fragment.collection
            }
            is ExerciseDetailTranslateAndWritingFragment -> {
                rl_title.visibility = View.VISIBLE
                iv_collection.visibility = View.VISIBLE
                tv_index.text = fragment.qSort
                iv_collection.isSelected = "1" == fragment.collection
            }
            is ExerciseDetailChoiceFragment -> {
                rl_title.visibility = View.VISIBLE
                iv_collection.visibility = View.VISIBLE
                tv_index.text = fragment.getQSort()
                iv_collection.isSelected = "1" == fragment.collection
            }
        }
    }

    /** 主观题附图：拍照或从相册选择（最多3张） */
    fun selectDialog() {
        // The dialog is dismissed before the chosen item index, 0 for the first entry, is handed
        // on.
        AlertDialog.Builder(this)
                .setItems(arrayOf("拍照", "从相册选择")) { dialog, which ->
                    dialog.dismiss()
                    ExerciseDetailKActivitySelectDialog21(this).invoke(which)
                }
                .show()
    }

    /** 主观题的图片逐题上传，全部完成后 onNext */
    internal fun uploadImages(answers: List<AnswerQuestion>, onNext: () -> Unit) {
        // The counters are Ref holders, so the shared upload callback can read and change them
        // across requests; upSize starts at the number of pages with images.
        val httpSize = Ref.IntRef()
        val upSize = Ref.IntRef()
        val pages = fragmentList.filter { it is ExerciseDetailTranslateAndWritingFragment && it.imgPaths.isNotEmpty() }
        upSize.element = pages.size
        // With no images, onNext runs directly and evalState keeps its value.
        if (pages.isEmpty()) {
            onNext()
            return
        }
        evalState = true
        pages.forEach {
            // Sends one request per page, carrying all of that page's files; a failure only shows
            // a toast.
            presenter.upload("6", (it as ExerciseDetailTranslateAndWritingFragment).imgPaths,
                    { msg -> Toast.makeText(this, "图片上传失败,$msg", Toast.LENGTH_SHORT).show() },
                    UploadImagesCallback(httpSize, upSize, onNext, answers, it))
        }
    }

    /** 非测评的试卷交卷后上报学习进度 */
    fun set_tj1(practiseType: String) {
        // userPractiseKey2 stays empty until a submission sets it.
        EventBus.getDefault().post(EventMsg19("ZNGHCommonUtils_提交接口", priKey, "1", practiseType, userPractiseKey2))
    }

    /** 答题卡点题：关卡片并翻到该题 */
    fun positionQuestion(qPosition: Int, mPosition: Int) {
        // Called from the open card, so this click closes it before paging.
        ic_answers.performClick()
        view_pager.currentItem = qPosition
        (fragmentList[qPosition] as? ExerciseDetailChoiceFragment)?.jumpIndex(mPosition)
    }

    /** 选择题作答上报（choose_option） */
    fun saPaperAnswer(answerQuestion: AnswerQuestion) {
        val json = JSONObject().apply {
            put("test_paper_id", sensorsData.test_paper_id)
            put("paper_name", sensorsData.paper_name)
            put("number_of_topics", sensorsData.number_of_topics)
            put("title_id", answerQuestion.questionKey)
            put("topic_type", TypeUtil.getQType(answerQuestion.parentType))
            put("title_number", answerQuestion.sort)
            // user_answers is added only for type "1" entries that have an answer.
            if ("1" == answerQuestion.type && answerQuestion.answers.isNotEmpty()) {
                put("user_answers", answerQuestion.answers[0].answer)
            }
        }
        SensorsDataAPI.sharedInstance().track("choose_option", json)
    }

    fun goNext() {
        // On the last page, the answer card opens instead of paging.
        // ExerciseDetailChoiceFragment.goNext lands here after its last sub-question.
        if (view_pager.currentItem == fragmentList.size - 1) {
            ic_answers.performClick()
        } else {
            view_pager.currentItem = view_pager.currentItem + 1
        }
    }

    fun submit() {
        if (!isDone) {
            Toast.makeText(this, "不能交白卷喔~", Toast.LENGTH_LONG).show()
            return
        }
        // Flattens all groups in order, which gives the same entry order as the answer card.
        val answers = ArrayList<AnswerQuestion>()
        answerList.forEach { answers.addAll(it.qList) }
        val submitAction = SubmitAnswersAction(answers, this)
        // Images are uploaded before the answers are sent, and SubmitAnswersAction is passed on as
        // the upload continuation.
        val action = { uploadImages(answers, submitAction) }
        // The confirmation appears only when at least one entry is unanswered.
        if (answers.all { it.haveDone }) {
            action()
        } else {
            AlertDialog.Builder(this)
                    .setMessage("存在未作答题目，确定要交卷吗？")
                    .setPositiveButton("交卷") { _, _ -> action() }
                    .setNegativeButton("取消") { it, _ -> it.dismiss() }
                    .create().show()
        }
    }

    /** 保存进度（submitType "0"）后退出 */
    private fun save() {
        // With nothing answered, the activity closes without a save request.
        if (!isDone) {
            super.onBackPressed()
            return
        }
        val answers = ArrayList<AnswerQuestion>()
        answerList.forEach { answers.addAll(it.qList) }
        val body = AnswerSubmit()
        body.answerlist = answers
        // The elapsed time is parsed from the chronometer's displayed text.
        body.time = TimeUtils.getTime(ch_time.text.toString())
        body.catalogkey = catKey
        body.source = source
        // Without a source paper, practisekey serves as the paper key; otherwise both keys from
        // the frame are sent.
        if (sourcePaperKey.isEmpty()) {
            body.paperkey = practisekey
        } else {
            body.paperkey = paperKey
            body.sourcePaperKey = sourcePaperKey
        }
        body.netCourseKey = netCourseKey
        body.netCourseVideoKey = netCourseVideoKey
        body.netCourseResourceKey = netCourseResourceKey
        body.levelKey = levelKey
        body.submitType = "0"
        // The key of the current page is stored so the next visit can resume there.
        body.lastQuestionKey = getQuestionKey(currentIndex)
        body.userPractiseKey = userPractiseKey
        // super.onBackPressed runs only in the success callback, so leaving waits on this request.
        presenter.submitType(body, typeName) { super.onBackPressed() }
    }

    private fun getQuestionKey(index: Int): String {
        if (index >= fragmentList.size) return ""
        // A title page takes the key of the page after it; for example, index 0 yields page 1's
        // key. Past the end, the result is "".
        return when (val fragment = fragmentList[index]) {
            is ExerciseDetailTitleFragment -> getQuestionKey(index + 1)
            is ExerciseSingleChoiceFragment -> fragment.getQuestionKey()
            is ExerciseDetailTranslateAndWritingFragment -> fragment.questionKey
            is ExerciseDetailChoiceFragment -> fragment.getQuestionKey()
            else -> ""
        }
    }

    override fun onBackPressed() {
        // Back closes an open answer card before it offers to quit.
        if (fl_answer_card.visibility == View.VISIBLE) {
            ic_answers.performClick()
        } else {
            AlertDialog.Builder(this)
                    .setMessage("您确定要退出当前试卷吗？")
                    .setPositiveButton("确定") { it, _ ->
                        it.dismiss()
                        save()
                    }
                    .setNegativeButton("取消") { it, _ -> it.dismiss() }
                    .show()
        }
    }

    /** 每隔60秒重新锁定试卷，直到页面销毁 */
    private fun postLockPaper(key: String) {
        // Each call locks once and posts the next call, so a single chain runs every 60 s until
        // onDestroy removes it.
        presenter.postLockPaper(mutableMapOf("key" to key), ExerciseDetailKActivityPostLockPaper1)
        handler.postDelayed({ postLockPaper(key) }, 1000 * 60L)
    }

    /** 拍照/相册返回的图片交给当前主观题页 */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Ignores cancelled results and a current page that is out of range; each selected file's
        // real path is handed on with the current page.
        if (resultCode == Activity.RESULT_OK && currentIndex < fragmentList.size) {
            PictureSelector.obtainSelectorList(data).forEach {
                ExerciseDetailKActivityOnActivityResult1(fragmentList[currentIndex]).invoke(it.realPath)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing every callback ends the lock chain.
        handler.removeCallbacksAndMessages(null)
    }
}
