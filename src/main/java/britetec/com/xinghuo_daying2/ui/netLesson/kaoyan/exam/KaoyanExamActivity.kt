/*
 * Runs a timed exam paper: it fetches the paper through the presenter, turns each group into a
 * title page followed by one page per supported question, and shows the pages in a ViewPager with
 * an answer-card overlay and an optional drawing board for notes. The page builders fill
 * fragmentList, answerList and the question counter current together, and each answer-card entry
 * records the page index of its question, so the card and the pager stay in step. Leaving goes
 * through a confirmation dialog into save(), which posts the answers and an EventBus refresh
 * before finishing; submit() checks completeness and uploads essay images first. While the screen
 * is open, the paper is re-locked every minute, and helpers report paper, option and button events
 * to Sensors analytics.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam

import android.app.AlertDialog
import android.graphics.Color
import android.os.Handler
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.example.libxhnet.EventMsg
import com.example.libxhnet.oldapi.bean.Answer
import com.example.libxhnet.oldapi.bean.AnswerItem
import com.example.libxhnet.oldapi.bean.AnswerQuestion
import com.example.libxhnet.oldapi.bean.AnswerSubmit
import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import com.example.libxhnet.oldapi.bean.LevelEval
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.example.libxhnet.oldapi.bean.SensorsExercise
import com.pelvivel.appcommon.base.BaseV4Fragment
import com.pelvivel.appcommon.basex.LifeFullActivity
import com.pelvivel.appcommon.utils.TimeUtils
import com.pelvivel.appcommon.utils.TypeUtil
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

import kotlinx.android.synthetic.main.activity_kaoyan_exam.*

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.support.v4.onPageChangeListener
import org.json.JSONException
import org.json.JSONObject

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.exercise.adapter.ExercisePagerV4Adapter
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailTitleFragment
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailTranslateAndWritingFragment
import britetec.com.xinghuo_daying2.ui.exercise.detail.KaoyanAnswerCardFragment
import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam.drawboard.draw.Draw

class KaoyanExamActivity : LifeFullActivity<ExerciseDetailPresenter>() {

    /**
     * Intent extra keys read by the lazy properties below; SPECIAL is also the type value that
     * switches page building to the special-practice fragments.
     */
    companion object {

        const val FROM = "from"
        const val TYPE = "type"
        const val KEY = "key"
        const val EX_TYPE_0 = 0
        const val USER_PRACTISE_KEY = "USERPRACTISEKEY"
        const val CAT_KEY = "cat_key"
        const val NAME = "name"
        const val SPECIAL = "special"
        const val SOURCE = "source"
        const val NET_COURSE_KEY = "net_course_key"
        const val LEVEL_KEY = "levelKey"
        const val DATA_LEVEL = "dataLevel"
    }
    private var mRoot: View?=null
    /**
     * Elapsed answering time in seconds from the previous session, used to start the chronometer
     * from that point.
     */
    var saveTime = 0
    /**
     * True while the drawing-board overlay is open, so repeated taps on the sign button do not
     * reload it.
     */
    private var signFlag = false //是否开启画板
    private val answerCardFragment: KaoyanAnswerCardFragment by lazy { KaoyanAnswerCardFragment() }
    private var remarks = ""
    /**
     * paperKey and sourcePaperKey come from the fetched paper; save() sends them only when
     * sourcePaperKey is non-empty, and otherwise sends practisekey as the paper key.
     */
    var paperKey = ""
    var sourcePaperKey = ""
    /**
     * These lazy properties read the launching intent on first use and fall back to "" when an
     * extra is absent.
     */
    internal val from by lazy { intent.getStringExtra(FROM)?: "" }
    internal val type by lazy { intent.getStringExtra(TYPE)?: "" }
    internal val practisekey by lazy { intent.getStringExtra(KEY)?: "" }
    val userPractiseKey by lazy { intent.getStringExtra(USER_PRACTISE_KEY) ?: "" }
    val catKey by lazy { intent.getStringExtra(CAT_KEY)?: "" }
    val paperName by lazy { intent.getStringExtra(NAME) ?: "" }// 习题名
    val exType by lazy { EX_TYPE_0 }
    /**
     * "10" for every type except SPECIAL; passed to presenter.submitType and to TypeUtil.getType
     * for analytics.
     */
    val typeName by lazy { if (type != SPECIAL) "10" else SPECIAL }
    val source by lazy { intent.getStringExtra(SOURCE) ?:"" }
    val netCourseKey by lazy { intent.getStringExtra(NET_COURSE_KEY) ?: "" } //课程key
    internal val levelKey by lazy { intent.getStringExtra(LEVEL_KEY)?: "" } //节点key
    internal val leveEval by lazy { intent.getSerializableExtra(DATA_LEVEL) as LevelEval } //关卡信息

    /**
     * Every page of the pager in display order, with title pages mixed in; page positions in
     * answer-card entries and currentIndex index into this list.
     */
    internal var fragmentList = ArrayList<BaseV4Fragment>()
    /**
     * Running count of answer-card entries, one per question or sub-question; it feeds the "/N"
     * total, each fragment's qIndex and the analytics topic count.
     */
    private var current: Int = 0
    val sensorsData by lazy { SensorsExercise() }
    /**
     * Pager position of the page on screen, updated by onPageSelected, goNext and the resume jump
     * in the sheet builders.
     */
    internal var currentIndex = 0
    var scoreSwitch = "0"
    var issubtitle = ""
    var gradeName = ""
    /**
     * Becomes true once any answer-card entry carries a saved user answer; submit() and save() do
     * nothing but warn or exit while it is false.
     */
    var isDone = false
    /**
     * One Answer per question group, each holding that group's answer-card entries; submit() and
     * save() flatten it into the request.
     */
    var answerList = mutableListOf<Answer>()
    private var stateFlag = "1"
    private val gson = GsonBuilder().disableHtmlEscaping().create()
    /**
     * Set to true as soon as an image upload starts in uploadImages.
     */
    internal var evalState:Boolean = false
    override fun getPresenter(): ExerciseDetailPresenter {
        return ExerciseDetailPresenter(this)
    }

    /**
     * Drives the one-minute paper-lock loop; onDestroy clears all of its callbacks to end that
     * loop.
     */
    private val handler = Handler()

    override fun getLayoutResId(): Int {
        return R.layout.activity_kaoyan_exam
    }

    override fun handleEvent() {
        super.handleEvent()

        ic_back.setOnClickListener {
            onBackPressed()
        }

        // scrolled tracks whether the last drag settled onto a page; a drag that returns to idle
        // without settling, while on the last page, means the user tried to swipe past the end.
        view_pager.onPageChangeListener {
            // 在最后一页继续滑动时打开答题卡
            var scrolled = false
            onPageScrollStateChanged { state ->
                when (state) {
                    ViewPager.SCROLL_STATE_DRAGGING -> scrolled = false
                    ViewPager.SCROLL_STATE_SETTLING -> scrolled = true
                    ViewPager.SCROLL_STATE_IDLE -> {
                        if (view_pager.currentItem == fragmentList.size - 1 && !scrolled) {
                            ic_answers.performClick()
                        }
                        // Resetting to true after idle keeps a later idle event without a new drag
                        // from opening the card again.
                        scrolled = true
                    }
                }
            }
            onPageSelected { i ->
                setMusicStop(currentIndex)
                currentIndex = i
                setTLTileView(i)
            }
        }

        // Toggles the answer card: opening it stops audio, refreshes the card list and swaps the
        // header icons for the title; closing it restores the icons that suit the current page.
        ic_answers.setOnClickListener {
            saOption("去答题卡")
            if (fragmentList.size > 0) {
                if (fl_answer_card.visibility != View.VISIBLE) {
                    setMusicStop(currentIndex)
                    answerCardFragment.showList()
                    iv_collection.visibility = View.GONE
                    // The sign button is touched only when type is empty, since configView hides
                    // it for special practice.
                    if (type.isEmpty())
                        iv_sign.visibility = View.GONE
                    iv_catalog.visibility = View.GONE
                    ic_answers.visibility = View.GONE
                    tv_title.visibility = View.VISIBLE
                } else {

                    // Title pages have no question to collect or mark, so their icons stay hidden
                    // after closing the card.
                    if (fragmentList[currentIndex] is ExerciseDetailTitleFragment) {
                        iv_collection.visibility = View.GONE
                        if (type.isEmpty())
                            iv_sign.visibility = View.GONE
                    }else{
                        iv_collection.visibility = View.VISIBLE
                        if (type.isEmpty())
                            iv_sign.visibility = View.VISIBLE
                    }
                    ic_answers.visibility = View.VISIBLE
                    tv_title.visibility = View.GONE

                }
                // Visibility has not changed yet inside this handler, so reading it here flips the
                // container to the opposite state.
                fl_answer_card.visibility = if (fl_answer_card.visibility != View.VISIBLE) View.VISIBLE else View.GONE
            } else {
                if (fl_answer_card.visibility != View.VISIBLE) {
                    answerCardFragment.showList()
                    iv_collection.visibility = View.GONE
                    if (type.isEmpty())
                        iv_sign.visibility = View.GONE
                    iv_catalog.visibility = View.GONE
                    ic_answers.visibility = View.GONE
                    tv_title.visibility = View.VISIBLE
                } else {
                    ic_answers.visibility = View.VISIBLE
                    tv_title.visibility = View.GONE
                }
                fl_answer_card.visibility = if (fl_answer_card.visibility != View.VISIBLE) View.VISIBLE else View.GONE
            }
        }
        // 收藏
        iv_collection.setOnClickListener {
            saOption("收藏")
            // Only single-choice and choice pages can be collected; a "1" in the fragment's
            // collection field means already collected, so the tap removes it, and any other value
            // adds it with type "4".
            when (val fragment = fragmentList[currentIndex]) {
                is KaoyanSingleChoiceFragment -> {
                    // The fragment flag and the selected state of the icon change only inside the
                    // success callbacks, so a failed request leaves both untouched.
                    if ("1" != fragment.collection) {
                        presenter.addCollection(
                            mutableMapOf(
                                "targetkey" to (fragment.itemData?.questionKey ?: ""),
                                "type" to "4"
                            )) {
                                fragment.collection = "1"
                                iv_collection.isSelected = true
                                Toast.makeText(this, "收藏成功！", Toast.LENGTH_SHORT).show()
                            }
                    } else {
                        presenter.deleteCollection(
                            fragment.itemData?.questionKey ?: "") {
                                fragment.collection = ""
                                iv_collection.isSelected = false
                                Toast.makeText(this, "取消收藏成功！", Toast.LENGTH_SHORT).show()
                            }
                    }
                }
                is KaoyanChoiceFragment -> {
                    if ("1" != fragment.collection) {
                        presenter.addCollection(
                                mutableMapOf(
                                        "targetkey" to (fragment.itemData?.questionKey?: ""),
                                        "type" to "4"
                                )) {
                                    fragment.collection = "1"
                                    iv_collection.isSelected = true
                                    Toast.makeText(this, "收藏成功！", Toast.LENGTH_SHORT).show()
                                }
                    } else {
                        presenter.deleteCollection(
                                fragment.itemData?.questionKey?: "") {
                                    fragment.collection = ""
                                    iv_collection.isSelected = false
                                    Toast.makeText(this, "取消收藏成功！", Toast.LENGTH_SHORT).show()
                                }
                    }
                }
            }
        }

        //标记
        iv_sign.setOnClickListener {
            // Opening the board darkens the top bar, so the status bar switches to light text; the
            // drawing saved for this paper and question is then restored.
            if (!signFlag) {
                ll_sign.visibility = View.VISIBLE
                signFlag = true
                top.setBackgroundColor(Color.parseColor("#303638"))
                ImmersionBar.with(this@KaoyanExamActivity!!)
                    .fullScreen(true)
                    .statusBarColor(R.color.transparent)
                    .statusBarDarkFont(false)
                    .navigationBarColor(R.color.transparent)
                    .init()

                //初始化画板
                board!!.post {
                    // The storage key is "sign" + practisekey + questionKey, and the cast requires
                    // the current page to be a KaoyanSingleChoiceFragment.
                    val str = MmkvUtils.getInstance()
                        .get_common("sign${practisekey}${(fragmentList[view_pager.currentItem] as KaoyanSingleChoiceFragment).questionKey}")
                    if (!TextUtils.isEmpty(str)) {
                        val list = Gson().fromJson<List<Draw.PathData>>(
                            str,
                            object : TypeToken<List<Draw.PathData>>() {}.type
                        )
                        // After loading the saved paths, the undo and redo icons mirror whether
                        // the board has steps to undo or redo.
                        board!!.initPath(list)
                        iv_revoke!!.isSelected = board!!.isHasUndo
                        iv_unrevoke!!.isSelected = board!!.isHasRedo
                    }
                }
            }
        }

        //收起标记
        tv_hide_sign.setOnClickListener {
            // Closing saves each stroke's path data as a JSON list under the same per-question key
            // that opening reads, then clears the board so the next question starts blank.
            if (signFlag) {
                ll_sign.visibility = View.GONE
                signFlag = false
                // The white bar needs dark status-bar text again.
                top.setBackgroundColor(Color.parseColor("#ffffff"))
                ImmersionBar.with(this@KaoyanExamActivity!!)
                    .fullScreen(true)
                    .statusBarColor(R.color.transparent)
                    .statusBarDarkFont(true)
                    .navigationBarColor(R.color.transparent)
                    .init()


                val list = board!!.drawList

                val pathDatas = mutableListOf<Draw.PathData>()
                for (draw in list) {
                    pathDatas.add(draw.pathData)
                }

                MmkvUtils.getInstance().set_common(
                    "sign${practisekey}${(fragmentList[view_pager.currentItem] as KaoyanSingleChoiceFragment).questionKey}",
                    Gson().toJson(pathDatas)
                )

                // Clearing happens only after the paths have been saved, so the stored drawing
                // survives.
                board!!.clear()
                iv_revoke!!.isSelected = board!!.isHasUndo
                iv_unrevoke!!.isSelected = board!!.isHasRedo
            }
        }

        //清空画板
        iv_delete_sign.setOnClickListener {
            // Clears the board without writing to storage; the empty drawing is saved only when
            // the board is later closed.
            board!!.clear()
            iv_revoke!!.isSelected = board!!.isHasUndo
            iv_unrevoke!!.isSelected = board!!.isHasRedo
        }

        //撤销
        iv_revoke.setOnClickListener {
            board!!.undo()
            iv_revoke!!.isSelected = board!!.isHasUndo
            iv_unrevoke!!.isSelected = board!!.isHasRedo
        }

        //恢复
        iv_unrevoke.setOnClickListener {
            board!!.redo()
            iv_revoke!!.isSelected = board!!.isHasUndo
            iv_unrevoke!!.isSelected = board!!.isHasRedo
        }

        // Keeps the undo and redo icons in sync after each new stroke, not only after the buttons
        // above.
        board!!.setOnDrawListener { drawCount ->
            iv_revoke!!.isSelected = board!!.isHasUndo
            iv_unrevoke!!.isSelected = board!!.isHasRedo
        }

    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun configView() {
        super.configView()
        // Keeps a reference to the content root of the window.
        mRoot = window.decorView.findViewById(android.R.id.content)

        tv_paper_name.text = paperName

        // Special practice never offers the drawing board.
        if (type == SPECIAL) {
            iv_sign.visibility = View.GONE
        }

        // 初始化答题卡
        initAnswerCard()

    }

    override fun initData() {
        super.initData()
        // The catalog button stays hidden, and the answer-card toggle never shows it again.
        iv_catalog.visibility = View.GONE
        // The callback fills the paper fields before building pages, because initExerciseData
        // reads remarks and the sheet builders depend on the fields set here.
        presenter.getExerciseParsingFrame1(
            netCourseKey,
            "",
            practisekey,
            userPractiseKey,
            catKey,
            source) {
                // lastAudioTime is read as whole seconds; for example 90 makes startTime show
                // 01:30 right away.
                saveTime = it.lastAudioTime.toInt()
                paperKey = it.paperKey ?: ""
                sourcePaperKey = it.sourcePaperKey ?: ""
                remarks = it.remarks ?: ""
                scoreSwitch = it.scoreSwitch ?: ""
                issubtitle = it.issubtitle ?: ""
                gradeName = it.gradeName ?: ""
                // Errors while building pages show the same toast and analytics still start. A null list
                // shows nothing, while an empty list shows a toast.
                try {
                    val questionlist = it.questionlist
                    if (questionlist != null)
                        if (!questionlist.isEmpty()) {
                            initExerciseData(it.lastQuestionKey, questionlist)
                        } else {
                            Toast.makeText(this@KaoyanExamActivity, "数据异常~请您稍候再试~", Toast.LENGTH_SHORT)
                                    .show()
                        }
                } catch (e: Exception) {
                    Toast.makeText(this@KaoyanExamActivity, "数据异常~请您稍候再试~", Toast.LENGTH_SHORT).show()
                }


                // These fields are filled after page building, so number_of_topics holds the final
                // question count, or a partial count if building threw.
                sensorsData.test_paper_id = practisekey
                sensorsData.paper_name = paperName
                sensorsData.section = it.gradeName
                sensorsData.is_there_a_score = "1" == scoreSwitch
                sensorsData.number_of_topics = current
                sensorsData.test_paper_form = if ("2" == issubtitle) "包含大题" else "仅包含小题"
                sensorsData.presentation_form_paper = TypeUtil.getType(typeName)

                startSa()
            }
        // The lock request and its one-minute repeat start at once, independently of the fetch
        // above.
        postLockPaper(practisekey)
    }

    // 停止音频播放
    internal fun setMusicStop(pos: Int) {
        if (fragmentList.size > 0) {
            when(val fragment = fragmentList[pos]){
                is KaoyanChoiceFragment -> fragment.musicStop()
            }
        }
    }

    /**
     * Title pages hide the question header; question pages show it, set the index text from qSort
     * and reflect the collected state on the icon.
     */
    internal fun setTLTileView(pos: Int) {
        val fragment = fragmentList[pos]
        when (fragment) {
            is ExerciseDetailTitleFragment -> {
                rl_title.visibility = View.GONE
                iv_collection.visibility = View.GONE
                if (type.isEmpty()) {
                    iv_sign.visibility = View.GONE
                }
            }
            is KaoyanSingleChoiceFragment -> {
                rl_title.visibility = View.VISIBLE
                iv_collection.visibility = View.VISIBLE
                // Only single-choice pages show the sign button, and only outside special
                // practice.
                if (type.isEmpty()) {
                    iv_sign.visibility = View.VISIBLE
                }
                setIndex(fragment.qSort)
                iv_collection.isSelected = "1" == fragment.collection
            }
            is KaoyanChoiceFragment -> {
                rl_title.visibility = View.VISIBLE
                iv_collection.visibility = View.VISIBLE
                setIndex(fragment.qSort)
                iv_collection.isSelected = "1" == fragment.collection
            }
        }
    }

    /**
     * index follows the position of the page just added, so it starts at -1 and rises with every
     * title or question page; for groups A (two questions) and B (one) the pages are 0 title A, 1
     * and 2 questions, 3 title B, 4 question, and current ends at 3, giving "/3".
     */
    private fun initExerciseData(lastQuestionKey: String?, dataList: List<ExerciseFrameItem>) {
        var index = -1
        dataList.forEachIndexed { position, dataItem ->
            // 标题
            val paperName = if (position == 0) paperName else ""
            val groupTitle = dataItem.groupName

            val st =
                    ExerciseFrameItem(true, paperName, groupTitle, dataItem.paperExplain, remarks)
            st.setIsSubtitle(dataItem.isSubtitle)
            fragmentList.add(ExerciseDetailTitleFragment.newInstance(st))
            index++
            val answerQuestionList = mutableListOf<AnswerQuestion>()
            dataItem.questionlist?.forEach { sItem ->
                when (type) {
                    // Special practice makes KaoyanChoiceFragment pages for question types "1",
                    // "2" and "5"; any other type gets no page and no answer-card entry.
                    SPECIAL -> { // 专项练习
                        when (sItem.questionType) {
                            "1", "2", "5" -> {
                                // The whole question is cached as JSON under
                                // "KaoyanChoiceFragment" + questionKey, while the fragment itself
                                // receives only the key.
                                MmkvUtils.getInstance()
                                        .set_common("KaoyanChoiceFragment${sItem.questionKey}", gson.toJson(sItem))
                                val kaoyanChoiceFragment = KaoyanChoiceFragment.newInstance(stateFlag, sItem.questionKey, sItem.questionType!!
                                )
                                // 记录题目序号
                                kaoyanChoiceFragment.qIndex = current
                                kaoyanChoiceFragment.groupName = dataItem.groupName
                                fragmentList.add(kaoyanChoiceFragment)
                                index++
                                multipleSheet(sItem, answerQuestionList, lastQuestionKey, index, kaoyanChoiceFragment)
                            }
                        }
                    }
                    else ->
                        when (sItem.questionType) {
                            "1" -> {
                                MmkvUtils.getInstance().set_common("KaoyanSingleChoiceFragment${sItem.questionKey}", gson.toJson(sItem))
                                val kaoyanSingleChoiceFragment = KaoyanSingleChoiceFragment.newInstance(sItem.questionKey)
                                // 记录题目序号
                                kaoyanSingleChoiceFragment.qIndex = current
                                kaoyanSingleChoiceFragment.groupName = dataItem.groupName
                                fragmentList.add(kaoyanSingleChoiceFragment)
                                index++
                                singleSheet(sItem, answerQuestionList, lastQuestionKey, index)
                            }
                        }
                }
            }
            // Groups marked as subtitles get an empty name on the answer card.
            val answer = Answer(if ("1" == dataItem.isSubtitle) "" else dataItem.groupName, answerQuestionList)
            answerList.add(answer)
        }
        tv_total.text = "/$current"
        val adapter = ExercisePagerV4Adapter(supportFragmentManager, fragmentList)
        // Every page is kept alive off screen, so fragments keep their answers and uploadImages
        // can read them from fragmentList at submit time.
        view_pager.offscreenPageLimit = fragmentList.size
        view_pager.adapter = adapter
        // fragmentList is non-empty here because each group adds at least its title page.
        setTLTileView(0)
        ch_time.visibility = View.VISIBLE
        startTime()
    }

    // 生成单题的答题卡条目
    private fun singleSheet(question: ExerciseFrameItem, answerQuestions: MutableList<AnswerQuestion>, lastQuestionKey: String?, pIndex: Int) {
        current++
        // 答题卡
        val answerQuestion = AnswerQuestion()
        answerQuestion.sort = question.questionInfo?.sort ?: ""
        answerQuestion.type = question.questionInfo?.questionType ?: ""
        answerQuestion.questionKey = question.questionInfo?.questionKey ?: ""
        answerQuestion.evalMode = "0"
        answerQuestion.haveDone = false
        answerQuestion.qPosition = fragmentList.size - 1
        answerQuestion.mPosition = 0
        answerQuestion.parentType = question.questionInfo?.questionType ?: ""
        answerQuestions.add(answerQuestion)
        // When this is the question last answered, currentIndex is set now, but the pager jump is
        // posted a second later, by which point initExerciseData has already set the adapter.
        if (question.questionInfo?.questionKey == lastQuestionKey) {
            currentIndex = pIndex
            Handler().postDelayed({ view_pager.setCurrentItem(pIndex) }, 1000)
        }
    }

    // 生成多题的答题卡条目
    private fun multipleSheet(question: ExerciseFrameItem, answerQuestions: MutableList<AnswerQuestion>, lastQuestionKey: String?, pIndex: Int, instance: KaoyanChoiceFragment) {
        // Type "5" holds its sub-questions in questionInfo.item, with one card entry and one count
        // in current for each.
        if ("5" == question.questionType) {
            // 获取b 层级选择题内容
            val questionInfo = question.questionInfo
            (questionInfo?.item as ArrayList<*>).forEachIndexed { i, element ->
                val item = gson.fromJson(gson.toJson(element), QuestionInfo::class.java)
                current++
                // 答题卡
                val answerQuestion = AnswerQuestion()
                answerQuestion.sort = item.sort ?: ""
                answerQuestion.type = item.questionType ?: ""
                answerQuestion.questionKey = item.questionKey
                answerQuestion.evalMode = ""
                answerQuestion.qPosition = fragmentList.size - 1
                answerQuestion.mPosition = i
                answerQuestion.parentType = question.questionType ?: ""
                // A non-empty stored user answer marks the entry as done, replaces its answers
                // with that one answer, and sets isDone for the whole paper.
                if ((item.useranswer.length > 0)) {
                    isDone = true
                    val arrayList = mutableListOf(AnswerItem("1", item.useranswer, "" ))
                    answerQuestion.haveDone = true
                    answerQuestion.answers.clear()
                    answerQuestion.answers.addAll(arrayList)
                } else {
                    answerQuestion.haveDone = false
                }

                answerQuestions.add(answerQuestion)

                // Resuming on a sub-question first moves to the page, then calls jumpIndex so the
                // fragment shows that sub-question.
                if (item.questionKey == lastQuestionKey) {
                    currentIndex = pIndex
                    Handler().postDelayed({
                        view_pager.setCurrentItem(pIndex)
                        instance.jumpIndex(i)
                    }, 1000)
                }
            }

        }
        else{
            // Other types have at most one QuestionInfo, so this loop adds one entry with
            // mPosition 0, or none when questionInfo is null.
            val dataList = mutableListOf<QuestionInfo>()
            question.questionInfo?.let { dataList.add(it) }
            dataList.forEachIndexed { i, info ->
                val item = gson.fromJson(gson.toJson(info), QuestionInfo::class.java)
                current++

                // 答题卡
                val answerQuestion = AnswerQuestion()
                answerQuestion.sort = item.sort ?: ""
                answerQuestion.type = item.questionType ?: ""
                answerQuestion.questionKey = item.questionKey
                answerQuestion.evalMode = ""
                answerQuestion.qPosition = fragmentList.size - 1
                answerQuestion.mPosition = i
                answerQuestion.parentType = question.questionType ?: ""
                if ((item.useranswer.length > 0)) {
                    isDone = true
                    val arrayList = mutableListOf(AnswerItem("1", item.useranswer, "" ))
                    answerQuestion.haveDone = true
                    answerQuestion.answers.clear()
                    answerQuestion.answers.addAll(arrayList)
                } else {
                    answerQuestion.haveDone = false
                }
                answerQuestions.add(answerQuestion)

                if (item.questionKey == lastQuestionKey) {
                    currentIndex = pIndex
                    Handler().postDelayed({
                        view_pager.setCurrentItem(pIndex)
                        instance.jumpIndex(i)
                    }, 1000)
                }
            }
        }
    }



    fun setIndex(index: String) {
        tv_index.text = index
    }

    private fun startTime() {
        // The chronometer base is moved back by the saved seconds, so the displayed time continues
        // from the previous session.
        ch_time!!.base = SystemClock.elapsedRealtime() - saveTime * 1000
        ch_time!!.start()
    }

    override fun onBackPressed() {

        // Back first closes an open answer card; otherwise the user must confirm, and saving then
        // finishes the screen.
        if (fl_answer_card.visibility == View.VISIBLE) {
            ic_answers.performClick()
        } else {
            saOption("返回")
            AlertDialog.Builder(this)
                .setMessage("您确定要退出当前试卷吗？")
                .setPositiveButton("确定") { it, _ ->
                    it.dismiss()
                    save()
                }
                .setNegativeButton("取消") { it, _ ->
                    it.dismiss()
                }
                .show()
        }

    }

    // 初始化答题卡Fragment
    private fun initAnswerCard() {
        // The card fragment is added to its container here and shown from then on, while the
        // container itself starts hidden.
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.fl_answer_card, answerCardFragment as Fragment)
        transaction.show(answerCardFragment as Fragment).commit()
    }

    /**
     * Submits every card entry, including type "6", after the unanswered check; images are
     * uploaded before the submit action runs.
     */
    fun submit(){
        if (!isDone) {
            Toast.makeText(this, "不能交白卷喔~", Toast.LENGTH_LONG).show()
            return
        }
        val answers = mutableListOf<AnswerQuestion>()
        for (answer in answerList) {
            answers.addAll(answer.qList)
        }
        checkAnswers(answers) {
            // SubmitAnswersAction serves as the onNext step that uploadImages runs once its
            // uploads are complete.
            uploadImages(answers, SubmitAnswersAction(answers, this))
        }
    }

    fun save(){
        // With nothing answered, the screen closes without sending a request.
        if (!isDone) {
            super.onBackPressed()
            return
        }
        val answers = mutableListOf<AnswerQuestion>()
        for (answer in answerList) {

            for (answer1 in answer.qList) {
                // Unlike submit(), save() leaves out entries of type "6".
                if ("6" != answer1.type) {
                    answers.add(answer1)
                }
            }
        }
        val body = AnswerSubmit()
        body.answerlist = answers as ArrayList<AnswerQuestion>
        // The answering time is parsed from the chronometer's displayed text.
        body.time = TimeUtils.getTime(ch_time!!.text.toString()) //补充作答时长
        body.catalogkey = catKey
        body.source = source //试卷来源
        if (sourcePaperKey.isEmpty()) {
            body.paperkey = practisekey
        } else {
            body.paperkey = paperKey
            body.sourcePaperKey = sourcePaperKey
        }
        body.netCourseKey = netCourseKey //课程key
        body.levelKey = levelKey //节点key
        body.submitType = "0"
        // The key of the page on screen is sent so the next session can jump back to it, as the
        // sheet builders do.
        body.lastQuestionKey = getQuestionKey(currentIndex) //最后一个做的题key
        body.userPractiseKey = userPractiseKey //最外层人答题记录key
        presenter.submitType(body, typeName) {
            // 专项练习 刷新自身列表
            if (type == SPECIAL) {
                // The refresh event name is suffixed with levelKey outside special practice, so a
                // listener can match one level.
                EventBus.getDefault().post(EventMsg("KaoyanSpecialExamOnRefresh", 0))
            } else {
                // 习题完成后 刷新
                EventBus.getDefault().post(EventMsg("KaoyanExamOnRefresh$levelKey", 0))
            }
            // Calling super here closes the screen without going back through the confirmation
            // dialog in onBackPressed.
            super.onBackPressed()
        }
    }

    /**
     * A title page resolves to the question on the page after it, recursing past consecutive title
     * pages; title pages at the end of the paper give "".
     */
    private fun getQuestionKey(index: Int): String {
        // getOrNull turns a position past the end into ""; from title page 3 in the five-page
        // example, the key of question page 4 is returned.
        val fragment = fragmentList.getOrNull(index)
        return when (fragment) {
            is ExerciseDetailTitleFragment -> getQuestionKey(index+1)
            is KaoyanSingleChoiceFragment -> fragment.questionKey
            is KaoyanChoiceFragment -> fragment.questionKey
            else -> ""
        }
    }

    private fun checkAnswers(answerList: MutableList<AnswerQuestion>, action: () -> Unit) {
        // An empty list passes all(), so the action runs without a prompt.
        if (answerList.all { it.haveDone }) {
            action()
        } else {
            AlertDialog.Builder(this)
                .setMessage("存在未作答题目，确定要交卷吗？")
                .setPositiveButton("交卷") { _, _ -> action() }
                .setNegativeButton("取消") { it, _ -> it.dismiss() }
                .create().show()
        }
    }

    /* ****************************************** 图片上传 **************************************************/

    private fun uploadImages(answers: MutableList<AnswerQuestion>, onNext: () -> Unit) {
        var downloadImgNum = 0
        var uploadedImgNum = 0
        fragmentList.forEach { fragment ->
            if (fragment is ExerciseDetailTranslateAndWritingFragment && fragment.getImgPaths().isNotEmpty() && fragment.getHaveDown()) {
                evalState = true
                downloadImgNum ++
                presenter.upload(
                    "6",
                    fragment.getImgPaths(),
                    { msg -> Toast.makeText(this, "图片上传失败,$msg", Toast.LENGTH_SHORT).show() },
                    {
                        val imageUrls = fragment.getPathList()
                        if (imageUrls != null && imageUrls.size > 0) {
                            // The uploaded URLs are joined with "|", and the separator after the
                            // last one is cut off: [a, b] becomes "a|b|" and then "a|b".
                            val stringBuilder = StringBuilder()
                            imageUrls.forEach { url ->
                                stringBuilder.append(url).append("|")
                            }
                            val uploadLastIndex = stringBuilder.lastIndexOf("|")
                            if (uploadLastIndex != -1) {
                                val urls = stringBuilder.substring(0, uploadLastIndex)
                                val answer = AnswerItem("1", urls, "")
                                // The joined string is added as an extra answer to every card
                                // entry whose key matches this page's question.
                                answers.filter { ans -> ans.questionKey == fragment.getQuestionKey()}.forEach{ an -> an.answers.add(answer) }
                            }
                        }
                        uploadedImgNum++
                        if (uploadedImgNum == downloadImgNum) {
                            onNext()
                        }
                    })
            }
        }
        // 是否存在图片
        if (downloadImgNum == 0) {
            onNext()
        }
    }

    /*************************************  答题卡 **********************************************/
    fun positionQuestion(qPosition: Int, mPosition: Int) {
        ic_answers.performClick()
        view_pager.currentItem = qPosition
        when (val fragment = fragmentList[qPosition]){
            is KaoyanChoiceFragment -> fragment.jumpIndex(mPosition)
        }
    }

    /**
     * Stops audio on the current page, then either opens the answer card from the last page or
     * moves one page forward; it relies on currentIndex matching the pager position.
     */
    fun goNext() {
        when (val fragment = fragmentList[currentIndex]){
            is KaoyanSingleChoiceFragment -> fragment.musicStop()
            is KaoyanChoiceFragment -> fragment.musicStop()
        }
        if(view_pager.currentItem == fragmentList.size-1){
            ic_answers.performClick()
        }else{
            currentIndex++
            view_pager.currentItem = currentIndex
        }
    }

    @Throws(JSONException::class)
    fun saProperty(): JSONObject {
        // Common properties for every analytics event, built from the same values used to fill
        // sensorsData.
        val js = JSONObject()
        js.put("test_paper_id",practisekey)
        js.put("paper_name",paperName)
        js.put("section",gradeName)
        js.put("is_there_a_score","1" == scoreSwitch)
        js.put("number_of_topics",current)
        js.put("test_paper_form",if ("2" == issubtitle) "包含大题" else "仅包含小题")
        js.put("presentation_form_paper",TypeUtil.getType(typeName))
        return js
    }

    /**
     * Analytics errors are caught and ignored so they never interrupt the exam.
     */
    fun startSa(){
        try {
            val js = saProperty()
            SensorsDataAPI.sharedInstance().track("start_paper",js)
        }catch (e:Exception){}
    }

    /**
     * The user's answer is added only for type "1" entries; an entry without answers throws there,
     * the catch absorbs it, and nothing is tracked.
     */
    fun saPaperAnswer(answerQuestion: AnswerQuestion){
        try {
            val js = saProperty()
            js.put("title_id",answerQuestion.questionKey)
            js.put("topic_type",TypeUtil.getQType(answerQuestion.parentType))
            js.put("title_number",answerQuestion.sort)
            if("1"==answerQuestion.type){
                js.put("user_answers",answerQuestion.answers[0].answer)
            }
            SensorsDataAPI.sharedInstance().track("choose_option",js)
        }catch (e:Exception){}
    }

    fun saOption(name:String){
            try {
                val js = saProperty()
                js.put("button_name",name)
                SensorsDataAPI.sharedInstance().track("submit_order",js)
            }catch (e:Exception){}
    }


    /*******************************          锁定试卷         ***********************************/
    private fun postLockPaper(paperKey: String) {
        val body = HashMap<String, String>()
        body["key"] = paperKey
        presenter.postLockPaper(body, {})
        //每隔60秒重新锁定试卷
        handler.postDelayed({
            runOnUiThread {
                postLockPaper(paperKey)
            }
        }, 1000 * 60L)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Removing every callback on the handler stops the pending paper re-lock.
        handler.removeCallbacksAndMessages(null)
    }
}
