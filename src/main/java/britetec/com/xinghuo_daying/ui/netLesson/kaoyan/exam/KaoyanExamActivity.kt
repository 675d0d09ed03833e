/*
 * Runs one exam paper as a ViewPager of pages: initData fetches the paper frame through the
 * presenter, and initExerciseData turns each section into a title page plus question pages. At the
 * same time it builds answerList, one Answer per section, whose AnswerQuestion entries record each
 * sub-question's page (qPosition) and position inside that page (mPosition). A Chronometer times
 * the attempt and is resumed from saveTime on each page change. The page index is shared by
 * currentIndex, the title-bar icons, the answer-card overlay and the per-question signature board.
 * save and submit flatten answerList into an AnswerSubmit. A self-rescheduling lock request and
 * Sensors Data events run alongside until onDestroy.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.exam

import android.app.AlertDialog
import android.graphics.Color
import android.os.Handler
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.widget.Chronometer
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.viewpager.widget.ViewPager
import com.example.libxhnet.oldapi.bean.Answer
import com.example.libxhnet.oldapi.bean.AnswerItem
import com.example.libxhnet.oldapi.bean.AnswerQuestion
import com.example.libxhnet.oldapi.bean.AnswerSubmit
import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import com.example.libxhnet.oldapi.bean.LevelEval
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.example.libxhnet.oldapi.bean.SensorsExercise
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.support.v4.onPageChangeListener
import org.json.JSONException
import org.json.JSONObject
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseV4Fragment
import britetec.com.xinghuo_daying.base.LifeFullActivity
import britetec.com.xinghuo_daying.ui.exercise.adapter.ExercisePagerV4Adapter
import britetec.com.xinghuo_daying.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying.ui.exercise.detail.ExerciseDetailTitleFragment
import britetec.com.xinghuo_daying.ui.exercise.detail.ExerciseDetailTranslateAndWritingFragment
import britetec.com.xinghuo_daying.ui.exercise.detail.KaoyanAnswerCardFragment
import britetec.com.xinghuo_daying.ui.netLesson.kaoyan.exam.drawboard.view.DrawBoardView
import britetec.com.xinghuo_daying.utlis.TimeUtils
import britetec.com.xinghuo_daying.utlis.TypeUtil

/**
 *  考研试卷
 */
class KaoyanExamActivity : LifeFullActivity<ExerciseDetailPresenter>() {

    /**
     * Gates save and submit: while false, save just leaves and submit refuses. In this file it
     * only turns true in multipleSheet, when a loaded sub-question already carries a user answer.
     */
    var isDone = false

    /**
     * True while the signature overlay (ll_sign) is open, so the show and hide handlers each act
     * only once per toggle.
     */
    private var signFlag = false

    /**
     * Added once to fl_answer_card by initAnswerCard. After that it is shown or hidden only by
     * switching that container's visibility.
     */
    private val answerCardFragment by lazy { KaoyanAnswerCardFragment() }

    /**
     * Intent extra keys read by the lazy properties near the end of the class, and the fixed value
     * returned by exType.
     */
    companion object {
        const val NET_COURSE_KEY = "net_course_key "
        const val CAT_KEY = "cat_key"
        const val NAME = "name"
        const val TYPE = "type"
        const val SOURCE = "source"
        const val FROM = "from"
        const val LEVEL_KEY = "levelKey"
        const val KEY = "key"
        const val DATA_LEVEL = "dataLevel"
        const val USER_PRACTISE_KEY = "USERPRACTISEKEY"
        const val SPECIAL = "special"
        const val EX_TYPE_0 = 0
    }

    override fun getPresenter(): ExerciseDetailPresenter {
        return ExerciseDetailPresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_kaoyan_exam
    }

    /**
     * Wires every click and page listener. For the paging logic it relies on fragmentList,
     * currentIndex and type, which are filled later by initExerciseData.
     */
    override fun handleEvent() {
        super.handleEvent()
        findViewById<ImageView>(R.id.ic_back).setOnClickListener { onBackPressed() }
        findViewById<ViewPager>(R.id.view_pager).onPageChangeListener {
            onPageSelected {
                // Parses the chronometer's "mm:ss" or "h:mm:ss" text into whole seconds, so "12:34" gives 12 *
                // 60 + 34 = 754. startTime later resumes the clock from this value.
                saveTime = findViewById<Chronometer>(R.id.ch_time).text.toString().split(":").fold(0) { acc, part -> acc * 60 + part.toInt() }
                //切换时停止上个播放音乐.
                setMusicStop(currentIndex)
                // currentIndex is updated only after setMusicStop, so the audio that gets stopped
                // belongs to the page being left, not the page arriving.
                currentIndex = it
                // In SPECIAL mode only the title bar's visibility and the collection icon state
                // are synced. Otherwise setTLTileView also handles the icons and the bottom index.
                if (!type.isNullOrEmpty() && type == SPECIAL) {
                    val titleItem = fragmentList[it]
                    if (titleItem is ExerciseDetailTitleFragment) {
                        findViewById<RelativeLayout>(R.id.rl_title).visibility = View.GONE
                    } else {
                        if (titleItem is KaoyanSingleChoiceFragment) {
                            findViewById<ImageView>(R.id.iv_collection).isSelected = titleItem.collection == "1"
                        } else if (titleItem is KaoyanChoiceFragment) {
                            findViewById<ImageView>(R.id.iv_collection).isSelected = titleItem.collection == "1"
                        }
                        findViewById<RelativeLayout>(R.id.rl_title).visibility = View.VISIBLE
                    }
                } else {
                    setTLTileView(it)
                }

                // Restarts the clock from the saveTime just parsed, but only when the answer card
                // is closed, so the time shown carries on across pages instead of resetting.
                if (findViewById<FrameLayout>(R.id.fl_answer_card).visibility != View.VISIBLE) {
                    if (fragmentList.size > 0) {
                        findViewById<Chronometer>(R.id.ch_time).visibility = View.VISIBLE
                        startTime()
                    }
                }
            }
        }
        // Toggles the answer-card overlay. The same click is triggered from onBackPressed,
        // positionQuestion and goNext, so they rely on this toggle behaviour.
        findViewById<ImageView>(R.id.ic_answers).setOnClickListener {
            saOption("去答题卡")
            if (fragmentList.size > 0) {
                // Closing the card restores the collection icon, and the sign icon when type is
                // empty, according to whether the current page is a title page. Title pages get
                // neither icon.
                if (findViewById<FrameLayout>(R.id.fl_answer_card).visibility == View.VISIBLE) {
                    if (fragmentList[currentIndex] is ExerciseDetailTitleFragment) {
                        findViewById<ImageView>(R.id.iv_collection).visibility = View.GONE
                        if (type.isNullOrEmpty()) {
                            findViewById<ImageView>(R.id.iv_sign).visibility = View.GONE
                        }
                    } else {
                        findViewById<ImageView>(R.id.iv_collection).visibility = View.VISIBLE
                        if (type.isNullOrEmpty()) {
                            findViewById<ImageView>(R.id.iv_sign).visibility = View.VISIBLE
                        }
                    }
                    findViewById<ImageView>(R.id.ic_answers).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_title).visibility = View.GONE
                    findViewById<FrameLayout>(R.id.fl_answer_card).visibility = View.GONE
                } else {
                    // Opening the card stops the current page's audio and refreshes the card's
                    // list before making the container visible.
                    setMusicStop(currentIndex)
                    answerCardFragment.showList()
                    findViewById<ImageView>(R.id.iv_collection).visibility = View.GONE
                    if (type.isNullOrEmpty()) {
                        findViewById<ImageView>(R.id.iv_sign).visibility = View.GONE
                    }
                    findViewById<ImageView>(R.id.iv_catalog).visibility = View.GONE
                    findViewById<ImageView>(R.id.ic_answers).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_title).visibility = View.VISIBLE
                    findViewById<FrameLayout>(R.id.fl_answer_card).visibility = View.VISIBLE
                }
            } else {
                // With no pages loaded there is no current page to sync icons with, so only the
                // overlay and its header are toggled.
                if (findViewById<FrameLayout>(R.id.fl_answer_card).visibility == View.VISIBLE) {
                    findViewById<ImageView>(R.id.ic_answers).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_title).visibility = View.GONE
                    findViewById<FrameLayout>(R.id.fl_answer_card).visibility = View.GONE
                } else {
                    answerCardFragment.showList()
                    findViewById<ImageView>(R.id.iv_collection).visibility = View.GONE
                    if (type.isNullOrEmpty()) {
                        findViewById<ImageView>(R.id.iv_sign).visibility = View.GONE
                    }
                    findViewById<ImageView>(R.id.iv_catalog).visibility = View.GONE
                    findViewById<ImageView>(R.id.ic_answers).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_title).visibility = View.VISIBLE
                    findViewById<FrameLayout>(R.id.fl_answer_card).visibility = View.VISIBLE
                }
            }
        }
        // Toggles the collection state of the current question through the presenter. The flag and
        // icon change only inside the success callback, and "1" means collected.
        findViewById<ImageView>(R.id.iv_collection).setOnClickListener {
            saOption("收藏")
            when (val fragment = fragmentList[currentIndex]) {
                is KaoyanSingleChoiceFragment -> {
                    if ("1" != fragment.collection) {
                        presenter.addCollection(mutableMapOf("targetkey" to (fragment.itemData?.questionKey
                                ?: ""), "type" to "4")) {
                            fragment.collection = "1"
                            findViewById<ImageView>(R.id.iv_collection).isSelected = true
                        }
                    } else {
                        presenter.deleteCollection(fragment.itemData?.questionKey
                                ?: "") {
                            // After a deletion the flag is set to "2". Any value other than "1"
                            // counts as not collected.
                            fragment.collection = "2"
                            findViewById<ImageView>(R.id.iv_collection).isSelected = false
                        }
                    }
                }
                is KaoyanChoiceFragment -> {
                    if ("1" != fragment.collection)
                        presenter.addCollection(mutableMapOf("targetkey" to (fragment.itemData?.questionKey
                                ?: ""), "type" to "4")) {
                            fragment.collection = "1"
                            findViewById<ImageView>(R.id.iv_collection).isSelected = true
                        }
                    else
                        presenter.deleteCollection(fragment.itemData?.questionKey
                                ?: "") {
                            fragment.collection = "2"
                            findViewById<ImageView>(R.id.iv_collection).isSelected = false
                        }
                }
            }
        }
        // Opens the signature board for the current question, switches the top bar to the dark
        // colour and sets the status bar to light text.
        findViewById<ImageView>(R.id.iv_sign).setOnClickListener {
            if (!signFlag) {
                findViewById<LinearLayout>(R.id.ll_sign).visibility = View.VISIBLE
                signFlag = true
                findViewById<View>(R.id.top).run {
                    backgroundColor = Color.parseColor("#303638")
                }
                ImmersionBar.with(this).fullScreen(true).statusBarColor(R.color.transparent).statusBarDarkFont(false).navigationBarColor(R.color.transparent).init()
                //设置签名
                findViewById<DrawBoardView>(R.id.board).post {
                    // The stored drawing key is "sign" + practisekey + the page's questionKey,
                    // which is the same key the hide handler writes. A missing entry leaves the
                    // board empty.
                    val jsonPath = MmkvUtils.getInstance().get_common("sign$practisekey${(fragmentList[findViewById<ViewPager>(R.id.view_pager).currentItem] as KaoyanSingleChoiceFragment).questionKey}")
                    if (TextUtils.isEmpty(jsonPath)) return@post
                    // The stored value is a JSON list of PathData, rebuilt with a TypeToken so the
                    // element type survives deserialisation.
                    val pathDataList: MutableList<PathData> = Gson().fromJson(jsonPath, object : TypeToken<MutableList<PathData>>() {}.type)
                    findViewById<DrawBoardView>(R.id.board).initPath(pathDataList)
                    //撤销插销
                    findViewById<ImageView>(R.id.iv_revoke).isSelected = findViewById<DrawBoardView>(R.id.board).isHasUndo
                    // Each icon's selected state mirrors whether undo or redo is currently
                    // possible on the board.
                    findViewById<ImageView>(R.id.iv_unrevoke).isSelected = findViewById<DrawBoardView>(R.id.board).isHasRedo

                }
            }
        }
        // Hides the board, restores the white bar and dark status text, then saves the strokes for
        // the current question.
        findViewById<TextView>(R.id.tv_hide_sign).setOnClickListener {
            if (signFlag) {
                findViewById<LinearLayout>(R.id.ll_sign).visibility = View.GONE
                signFlag = false
                findViewById<View>(R.id.top).run {
                    backgroundColor = Color.parseColor("#ffffff")
                }
                ImmersionBar.with(this).fullScreen(true).statusBarColor(R.color.transparent).statusBarDarkFont(true).navigationBarColor(R.color.transparent).init()
                // Only each drawn item's pathData is serialised, which is the same shape the open
                // handler reads back as PathData.
                val data: MutableList<Any> = mutableListOf()
                findViewById<DrawBoardView>(R.id.board).drawList.forEach {
                    data.add(it.pathData)
                }
                MmkvUtils.getInstance().set_common("sign$practisekey${(fragmentList[findViewById<ViewPager>(R.id.view_pager).currentItem] as KaoyanSingleChoiceFragment).questionKey}", Gson().toJson(data))
                // The board is cleared after saving, so the next question opened starts empty
                // until its own stored paths are loaded.
                findViewById<DrawBoardView>(R.id.board).clear()
                //撤销插销
                findViewById<ImageView>(R.id.iv_revoke).isSelected = findViewById<DrawBoardView>(R.id.board).isHasUndo
                findViewById<ImageView>(R.id.iv_unrevoke).isSelected = findViewById<DrawBoardView>(R.id.board).isHasRedo
            }
        }
        // Erases all strokes without touching the saved copy, which is overwritten only when the
        // board is hidden.
        findViewById<ImageView>(R.id.iv_delete_sign).setOnClickListener {
            findViewById<DrawBoardView>(R.id.board).clear()
            //撤销插销
            findViewById<ImageView>(R.id.iv_revoke).isSelected = findViewById<DrawBoardView>(R.id.board).isHasUndo
            findViewById<ImageView>(R.id.iv_unrevoke).isSelected = findViewById<DrawBoardView>(R.id.board).isHasRedo
        }
        // Undo and redo are followed by re-reading both states, because either action can change
        // what the other can do.
        findViewById<ImageView>(R.id.iv_revoke).setOnClickListener {
            findViewById<DrawBoardView>(R.id.board).undo()
            findViewById<ImageView>(R.id.iv_revoke).isSelected = findViewById<DrawBoardView>(R.id.board).isHasUndo
            findViewById<ImageView>(R.id.iv_unrevoke).isSelected = findViewById<DrawBoardView>(R.id.board).isHasRedo
        }
        findViewById<ImageView>(R.id.iv_unrevoke).setOnClickListener {
            findViewById<DrawBoardView>(R.id.board).redo()
            findViewById<ImageView>(R.id.iv_revoke).isSelected = findViewById<DrawBoardView>(R.id.board).isHasUndo
            findViewById<ImageView>(R.id.iv_unrevoke).isSelected = findViewById<DrawBoardView>(R.id.board).isHasRedo
        }
        // Called after each drawing action on the board, so the undo and redo icons stay current
        // while the user draws.
        findViewById<DrawBoardView>(R.id.board).setOnDrawListener {
            findViewById<ImageView>(R.id.iv_revoke).isSelected = findViewById<DrawBoardView>(R.id.board).isHasUndo
            findViewById<ImageView>(R.id.iv_unrevoke).isSelected = findViewById<DrawBoardView>(R.id.board).isHasRedo
        }
    }

    /**
     * Filled from examinationinfo in initData and used only by saProperty. "1" is reported as the
     * paper having a score.
     */
    var scoreSwitch = "0"
    var issubtitle = ""
    var gradeName = ""

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    private var mRoot: View? = null
    /**
     * Running count of answerable sub-questions, incremented once per AnswerQuestion. Before each
     * increment it is copied into a fragment's qIndex, and the final value is the "/total" text
     * and number_of_topics.
     */
    internal var current = 0

    /**
     * Runs before initData. Hiding the sign icon here covers SPECIAL mode, and the answer card is
     * attached early so that its container's visibility alone decides whether it is seen.
     */
    override fun configView() {
        super.configView()
        mRoot = window.decorView.findViewById(android.R.id.content)
        findViewById<TextView>(R.id.tv_paper_name).text = paperName
        if (type == SPECIAL) {
            findViewById<ImageView>(R.id.iv_sign).visibility = View.GONE
        }
        //初始化答题卡
        initAnswerCard()
    }

    /**
     * The lock loop starts right away, without waiting for the frame request, and keeps repeating
     * until onDestroy.
     */
    override fun initData() {
        super.initData()
        findViewById<ImageView>(R.id.iv_catalog).visibility = View.GONE
        //获取整张试卷内容
        presenter.getExerciseParsingFrame(practisekey, userPractiseKey, catKey) {
            // remarks must be set before initExerciseData, because each section's title data is
            // built from it.
            if (it.isSuccess()) {
                remarks = it.data?.examinationinfo?.annotation ?: ""
                scoreSwitch = it.data?.examinationinfo?.scoreswitch ?: "0"
                issubtitle = it.data?.examinationinfo?.issubtitle ?: ""
                gradeName = it.data?.examinationinfo?.gradeName ?: ""
                paperKey = it.data?.examinationinfo?.paperKey ?: ""
                sourcePaperKey = it.data?.examinationinfo?.sourcePaperKey ?: ""
                initExerciseData(it.data?.examinationinfo?.lastQuestionKey ?: "", it.data?.examinationinfo?.sourcelist ?: arrayListOf())
                startSa()
            } else {
                // On failure the activity closes and shows the server message, without building
                // any pages.
                finish()
                Toast.makeText(this, it.getMsg(), Toast.LENGTH_SHORT).show()
            }
        }
        postLockPaper(practisekey)
    }

    /**
     * Only KaoyanChoiceFragment pages have their audio stopped here. An empty list is skipped so
     * index 0 never throws.
     */
    internal fun setMusicStop(pos: Int) {
        if (fragmentList.size > 0) {
            val titleItem = fragmentList[pos]
            if (titleItem is KaoyanChoiceFragment) {
                titleItem.musicStop()
            }
        }
    }

    /**
     * Syncs the title bar for normal (non-SPECIAL) papers. Title pages hide the bar and icons,
     * while question pages show them and write their qSort into the bottom index.
     */
    internal fun setTLTileView(pos: Int) {

        val titleItem = fragmentList[pos]
        if (titleItem is ExerciseDetailTitleFragment) {
            findViewById<RelativeLayout>(R.id.rl_title).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_collection).visibility = View.GONE
            // The sign icon is only ever shown or hidden when type is empty. Choice pages below
            // never touch it.
            if (type.isNullOrEmpty()) {
                findViewById<ImageView>(R.id.iv_sign).visibility = View.GONE
            }
        } else if (titleItem is KaoyanSingleChoiceFragment) {
            findViewById<RelativeLayout>(R.id.rl_title).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_collection).visibility = View.VISIBLE
            if (type.isNullOrEmpty()) {
                findViewById<ImageView>(R.id.iv_sign).visibility = View.VISIBLE
            }
            //设置底部下标
            setIndex(titleItem.qSort)
            // The icon state is read again from the fragment on every page change, so collection
            // changes made on other pages do not leak here.
            findViewById<ImageView>(R.id.iv_collection).isSelected = titleItem.collection == "1"

        } else if (titleItem is KaoyanChoiceFragment) {
            findViewById<RelativeLayout>(R.id.rl_title).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_collection).visibility = View.VISIBLE
            //设置底部下标
            setIndex(titleItem.qSort)
            findViewById<ImageView>(R.id.iv_collection).isSelected = titleItem.collection == "1"
        }
    }

    internal var remarks = ""
    var paperKey = ""
    var sourcePaperKey = ""
    /**
     * Appends pages in order, one title page per section followed by its question pages, and one
     * Answer per section to answerList. Each question's JSON is stored under the fragment class
     * name plus questionKey before the fragment is created with only the key.
     */
    internal fun initExerciseData(lastQuestionKey: String, sourceList: List<ExerciseFrameItem>) {
        // Holds the index of the most recently added page. Starting at -1 and incremented on every
        // add, it equals fragmentList.size - 1 when the list starts empty. Example: title 0,
        // question 1, next title 2.
        var at = -1
        sourceList.forEachIndexed { index, it ->
            val data = ExerciseFrameItem(true, if (index == 0) paperName else "", it.groupName, it.paperExplain, remarks)
            data.isSubtitle = it.isSubtitle
            // Only the first section's title page carries the paper name; the others get an empty
            // string.
            fragmentList.add(ExerciseDetailTitleFragment.newInstance(data))
            at++
            val answer = ArrayList<AnswerQuestion>()
            (it.questionlist ?: arrayListOf()).forEach { question ->
                if (type == SPECIAL) {
                    // SPECIAL papers take question types "1", "2" and "5" as KaoyanChoiceFragment
                    // pages. Any other type is skipped and gets neither a page nor an answer
                    // entry.
                    when (question.questionType) {
                        "1",
                        "2",
                        "5" -> {
                            MmkvUtils.getInstance().set_common("KaoyanChoiceFragment${question.questionKey}", gson.toJson(question))
                            // qIndex is the count of sub-questions before this page. Example:
                            // after a section with 3 single questions, the next page gets qIndex
                            // 3.
                            val fragment = KaoyanChoiceFragment.newInstance(stateFlag, question.questionKey, question.questionType!!)
                            fragment.qIndex = current
                            fragment.groupName = it.groupName
                            fragmentList.add(fragment)
                            at++
                            multipleSheet(question, answer, lastQuestionKey, at, fragment)
                        }
                        else -> {
                        }
                    }
                } else {
                    // Normal papers keep only type "1" questions, each as a
                    // KaoyanSingleChoiceFragment page. The fragment's qIndex is read before
                    // singleSheet increments current.
                    when (question.questionType) {
                        "1" -> {
                            MmkvUtils.getInstance().set_common("KaoyanSingleChoiceFragment${question.questionKey}", gson.toJson(question))
                            val fragment = KaoyanSingleChoiceFragment.newInstance(question.questionKey)
                            fragment.qIndex = current
                            fragment.groupName = it.groupName
                            fragmentList.add(fragment)
                            at++
                            singleSheet(question, answer, lastQuestionKey, at)
                        }
                        else -> {
                        }
                    }
                }
            }
            // Sections flagged isSubtitle "1" get a blank group name in the answer list. All
            // sections still contribute their entries.
            answerList.add(Answer(if ("1" == it.isSubtitle) "" else it.groupName, answer))
        }
        // Runs after every section is processed, so current holds the full sub-question total.
        findViewById<TextView>(R.id.tv_total).text = "/$current"
        val adapter = ExercisePagerV4Adapter(supportFragmentManager, fragmentList)
        // Keeps every page alive in the ViewPager, so fragment state such as collection flags and
        // drawn answers is not dropped while swiping.
        findViewById<ViewPager>(R.id.view_pager).offscreenPageLimit = fragmentList.size
        findViewById<ViewPager>(R.id.view_pager).adapter = adapter
        // Page 0 is always a title page when any section exists, so this usually hides the title
        // bar.
        setTLTileView(0)
        findViewById<Chronometer>(R.id.ch_time).visibility = View.VISIBLE
        startTime()
    }

    /**
     * Adds one answer entry for a single-choice page. The entry always starts as not done with
     * evalMode "0", even if an answer was saved earlier.
     */
    private fun singleSheet(question: ExerciseFrameItem, answerQuestions: MutableList<AnswerQuestion>, lastQuestionKey: String, pIndex: Int) {
        current++
        answerQuestions.add(AnswerQuestion().also { answer ->
            answer.sort = question.questionInfo?.sort ?: ""
            answer.type = question.questionInfo?.questionType ?: ""
            answer.questionKey = question.questionInfo?.questionKey ?: ""
            answer.evalMode = "0"
            answer.haveDone = false
            // The page was just added, so size - 1 is its pager index and matches pIndex.
            answer.qPosition = fragmentList.size - 1
            answer.mPosition = 0
            answer.parentType = question.questionInfo?.questionType ?: ""
        })
        // Resumes at the last question answered. currentIndex is set at once, and the pager moves
        // after a one-second delay.
        if (question.questionInfo?.questionKey == lastQuestionKey) {
            currentIndex = pIndex
            Handler().postDelayed({
                findViewById<ViewPager>(R.id.view_pager).currentItem = pIndex
            }, 1000)
        }
    }

    /**
     * Adds answer entries for a KaoyanChoiceFragment page and copies any saved user answers into
     * them. Several entries can share one qPosition, told apart by mPosition.
     */
    private fun multipleSheet(question: ExerciseFrameItem, answerQuestions: MutableList<AnswerQuestion>, lastQuestionKey: String, pIndex: Int, instance: KaoyanChoiceFragment) {
        // Type "5" holds its sub-questions in questionInfo.item. Each is passed through a Gson
        // round trip so it can be read as a typed QuestionInfo.
        if (question.questionType == "5") {
            (question.questionInfo?.item as ArrayList<*>).forEachIndexed { index, any ->
                val info = gson.fromJson(gson.toJson(any), QuestionInfo::class.java)
                current++
                answerQuestions.add(AnswerQuestion().also { answer ->
                    answer.sort = info.sort ?: ""
                    answer.type = info.questionType ?: ""
                    answer.questionKey = info.questionKey
                    answer.evalMode = ""
                    answer.qPosition = fragmentList.size - 1
                    answer.mPosition = index
                    answer.parentType = question.questionType ?: ""
                    // A saved answer becomes one AnswerItem marked "1" and sets isDone, which
                    // unlocks save and submit.
                    if (info.useranswer.isNotEmpty()) {
                        isDone = true
                        val list = ArrayList<AnswerItem>()
                        list.add(AnswerItem("1", info.useranswer, ""))
                        answer.haveDone = true
                        answer.answers.clear()
                        answer.answers.addAll(list)
                    } else {
                        answer.haveDone = false
                    }
                })
                // When the saved last key is a sub-question, the delayed jump also scrolls inside
                // the page to that sub-question through jumpIndex.
                if (info.questionKey == lastQuestionKey) {
                    currentIndex = pIndex
                    Handler().postDelayed({
                        findViewById<ViewPager>(R.id.view_pager).currentItem = pIndex
                        instance.jumpIndex(index)
                    }, 1000)
                }
            }
        } else {
            // Other types have at most one QuestionInfo, so listOfNotNull gives zero or one
            // entries and mPosition is always 0.
            listOfNotNull(question.questionInfo).forEachIndexed { index, any ->
                val info = gson.fromJson(gson.toJson(any), QuestionInfo::class.java)
                current++
                answerQuestions.add(AnswerQuestion().also { answer ->
                    answer.sort = info.sort ?: ""
                    answer.type = info.questionType ?: ""
                    answer.questionKey = info.questionKey
                    answer.evalMode = ""
                    answer.qPosition = fragmentList.size - 1
                    answer.mPosition = index
                    answer.parentType = question.questionType ?: ""
                    if (info.useranswer.isNotEmpty()) {
                        isDone = true
                        val list = ArrayList<AnswerItem>()
                        list.add(AnswerItem("1", info.useranswer, ""))
                        answer.haveDone = true
                        answer.answers.clear()
                        answer.answers.addAll(list)
                    } else {
                        answer.haveDone = false
                    }
                })

                if (info.questionKey == lastQuestionKey) {
                    currentIndex = pIndex
                    Handler().postDelayed({
                        findViewById<ViewPager>(R.id.view_pager).currentItem = pIndex
                        instance.jumpIndex(index)
                    }, 1000)
                }
            }
        }
    }

    /**
     * Passed unchanged to every KaoyanChoiceFragment created in SPECIAL mode.
     */
    private val stateFlag = "1"

    /**
     * HTML escaping is off, so characters such as <, > and & are stored literally in the cached
     * question JSON.
     */
    private val gson = GsonBuilder().disableHtmlEscaping().create()


    /**
     * Seconds already on the clock, taken from the chronometer text on every page change.
     */
    var saveTime = 0

    fun setIndex(index: String) {
        findViewById<TextView>(R.id.tv_index).text = index
    }

    /**
     * 开始时间
     */
    private fun startTime() {
        // Moving base back by saveTime seconds makes the clock resume rather than restart.
        // Example: saveTime 754 puts base 754000 ms in the past, so it shows 12:34.
        findViewById<Chronometer>(R.id.ch_time).base = SystemClock.elapsedRealtime() - saveTime * 1000
        findViewById<Chronometer>(R.id.ch_time).start()
    }

    /**
     * Back first closes the answer card through the same toggle click. Only when the card is
     * already closed does it ask to confirm leaving, and confirming saves the progress.
     */
    override fun onBackPressed() {
        if (findViewById<FrameLayout>(R.id.fl_answer_card).visibility == View.VISIBLE) {
            findViewById<ImageView>(R.id.ic_answers).performClick()
        } else {
            saOption("返回")
            AlertDialog.Builder(this@KaoyanExamActivity)
                .setMessage("您确定要退出当前试卷吗？")
                .setPositiveButton("确定") { dialog, _ ->
                    dialog.dismiss()
                    save()
                }
                .setNegativeButton("取消") { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
        }
    }

    /**
     * One Answer per section, each holding its AnswerQuestion entries in page order. save and
     * submit read it.
     */
    var answerList: MutableList<Answer> = arrayListOf()

    /**
     * Committed once from configView. Later code only changes the visibility of the container.
     */
    private fun initAnswerCard() {
        val fm = supportFragmentManager
        val tr = fm.beginTransaction()
        tr.add(R.id.fl_answer_card, answerCardFragment)
        tr.show(answerCardFragment).commit()
    }

    /**
     * Index of the page on screen, used to stop audio, choose the collection target, choose
     * lastQuestionKey and step in goNext.
     */
    internal var currentIndex = 0
    /**
     * Order is check, then upload, then submit: unanswered entries need confirming, and any image
     * uploads must finish before the payload is built.
     */
    fun submit() {
        if (!isDone) {
            Toast.makeText(this, "不能交白卷喔~", Toast.LENGTH_LONG).show()
        } else {
            val answerQuestions = arrayListOf<AnswerQuestion>()
            answerList.forEach {
                answerQuestions.addAll(it.qList)
            }
            checkAnswers(answerQuestions) {
                uploadImages(answerQuestions) { //先判断是否上传成功，成功的话再保存
                    val submit = AnswerSubmit()
                    submit.answerlist = answerQuestions
                    // The elapsed time comes from the chronometer's text, converted by TimeUtils.
                    submit.time = TimeUtils.getTime(findViewById<Chronometer>(R.id.ch_time).text.toString())
                    submit.catalogkey = catKey
                    submit.source = source
                    // With no source paper key the practise key is sent as paperkey. Otherwise the
                    // paper key and source key from the frame are sent together.
                    if(sourcePaperKey.isNullOrEmpty()){
                        submit.paperkey = practisekey
                    }else{
                        submit.paperkey = paperKey
                        submit.sourcePaperKey = sourcePaperKey
                    }
                    submit.netCourseKey = netCourseKey
                    submit.levelKey = levelKey
                    submit.submitType ="0"
                    // Records the question on screen, or the next question if the screen shows a
                    // title page, so the next open resumes there.
                    submit.lastQuestionKey = getQuestionKey(currentIndex)
                    submit.userPractiseKey = userPractiseKey
                    presenter.submitType(submit,typeName){
                        Toast.makeText(this@KaoyanExamActivity, "交卷成功!", Toast.LENGTH_SHORT).show()
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Saves progress without the unanswered check or image upload. With nothing answered it leaves
     * straight away through the superclass back, which skips the confirm dialog.
     */
    fun save() {
        if (!isDone) {
            super.onBackPressed()
        } else {
            val answerQuestions = arrayListOf<AnswerQuestion>()
            answerList.forEach {
                // Entries of type "6" are left out of the saved list, while submit keeps them.
                it.qList.filter { l ->
                    "6" != l.type
                }.forEach { questions ->
                    answerQuestions.add(questions)
                }
            }

            val submit = AnswerSubmit()
            submit.answerlist = answerQuestions
            submit.time = TimeUtils.getTime(findViewById<Chronometer>(R.id.ch_time).text.toString())
            submit.catalogkey = catKey
            submit.source = source
            if(sourcePaperKey.isNullOrEmpty()){
                submit.paperkey = practisekey
            }else{
                submit.paperkey = paperKey
                submit.sourcePaperKey = sourcePaperKey
            }
            submit.netCourseKey = netCourseKey
            submit.levelKey = levelKey
            submit.submitType ="0"
            submit.lastQuestionKey = getQuestionKey(currentIndex)
            submit.userPractiseKey = userPractiseKey

            // The screen closes only after the presenter's success callback runs.
            presenter.submitType(submit,typeName) {
                super.onBackPressed()
            }
        }
    }

    private fun getQuestionKey(index: Int): String {
        // A title page resolves to the first question page after it by recursion. A title on the
        // last page gives "". Example: index 2 is a title, so the key of page 3 is returned.
        return when (val fragment = fragmentList[index]) {
            is ExerciseDetailTitleFragment -> if (index + 1 < fragmentList.size) getQuestionKey(index + 1) else ""
            is KaoyanSingleChoiceFragment -> fragment.questionKey
            is KaoyanChoiceFragment -> fragment.questionKey
            else -> ""
        }
    }

    /**
     * Runs action at once when every entry has haveDone set, and an empty list counts as all done.
     * Otherwise a dialog asks, and action runs only on confirm.
     */
    private fun checkAnswers(answerList: List<AnswerQuestion>, action: () -> Unit) {
        // Becomes false once any entry is found not done. The return@forEach only moves to the
        // next element.
        var mAnswerCount = true
        run {
            answerList.forEach {
                if (!it.haveDone) {
                    mAnswerCount = false
                    return@forEach
                }
            }
        }
        if (mAnswerCount) {
            action.invoke()
        } else {
            AlertDialog.Builder(this)
                .setMessage("存在未作答题目，确定要交卷吗？")
                .setPositiveButton("交卷") { _, _ ->
                    action.invoke()
                }
                .setNegativeButton("取消") { dialog, _ ->
                    dialog.dismiss()
                }
                .create().show()
        }

    }

    internal var evalState = false
    /**
     * Uploads images for each writing page that has images and is marked done, then calls onNext
     * once all of them have finished. When none qualify, onNext runs straight away.
     */
    internal fun uploadImages(answers: List<AnswerQuestion>, onNext: () -> Unit) {
        var total = 0
        // Local counter of finished uploads. It hides the field of the same name, which stays
        // unchanged here.
        var current = 0
        this@KaoyanExamActivity.fragmentList.forEach {
            if (it is ExerciseDetailTranslateAndWritingFragment)
                if (it.imgPaths.isNotEmpty() && it.haveDown) {
                    evalState = true
                    total += 1
                    val path = it
                    // total is raised before each upload starts, so total holds the full number of
                    // uploads when callbacks compare against it.
                    presenter.upload("6", it.imgPaths, { progress ->

                    }) { urls ->
                        val url = StringBuffer()
                        urls.forEach {
                            // Each file's url is used, or its key when the url is empty, and the
                            // values are joined with commas. Example: url "a" and key "k" give
                            // "a,k," trimmed to "a,k".
                            url.append(if (it.url.isNullOrEmpty()) it.key else it.url).append(",")
                        }
                        url.delete(url.length - 1, url.length)
                        path.evalItem.answer = url.toString()

                        current += 1
                        // onNext fires on the callback that brings the finished count up to total.
                        if (current == total) {//全部上传完毕回调
                            onNext.invoke()
                        }
                    }
                }
        }
        if (total == 0) {
            onNext.invoke()
        }
    }

    /**
     * Jumps from the answer card to one sub-question. The click closes the card, so the card is
     * expected to be open when this is called.
     */
    fun positionQuestion(qPosition: Int, mPosition: Int) {
        findViewById<ImageView>(R.id.ic_answers).performClick()
        findViewById<ViewPager>(R.id.view_pager).currentItem = qPosition
        val fragment = fragmentList[qPosition]
        if (fragment is KaoyanChoiceFragment) {
            fragment.jumpIndex(mPosition)
        }
    }

    /**
     * Stops audio on both question page types before moving on.
     */
    fun goNext() {
        val fragment = fragmentList[currentIndex]
        if (fragment is KaoyanSingleChoiceFragment) {
            fragment.musicStop()
        } else if (fragment is KaoyanChoiceFragment) {
            fragment.musicStop()
        }
        // On the last page, next opens the answer card through the toggle instead of moving past
        // the end.
        if (findViewById<ViewPager>(R.id.view_pager).currentItem == fragmentList.size - 1) {
            findViewById<ImageView>(R.id.ic_answers).performClick()
        } else {
            currentIndex++
            findViewById<ViewPager>(R.id.view_pager).currentItem = currentIndex
        }
    }

    /**
     * Each intent extra is read once, on first access, and then kept for the life of the activity.
     */
    internal val from by lazy {
        intent.getStringExtra(FROM)
    }

    internal val type by lazy {
        intent.getStringExtra(TYPE)
    }

    internal val practisekey by lazy {
        intent.getStringExtra(KEY)
    }

    private val userPractiseKey by lazy {
        intent.getStringExtra(USER_PRACTISE_KEY)
    }

    val catKey by lazy {
        intent.getStringExtra(CAT_KEY)
    }

    val paperName by lazy {
        intent.getStringExtra(NAME)
    }
    val exType by lazy {
        EX_TYPE_0
    }
    val typeName by lazy {
        intent.getStringExtra("typeName")
    }

    val source by lazy {
        intent.getStringExtra(SOURCE)
    }

    val netCourseKey by lazy {
        intent.getStringExtra(NET_COURSE_KEY)
    }

    internal val levelKey by lazy {
        intent.getStringExtra(LEVEL_KEY)
    }

    internal val leveEval by lazy {
        intent.getSerializableExtra(DATA_LEVEL) as LevelEval
    }

    internal var fragmentList = arrayListOf<BaseV4Fragment>()

    /**
     * Builds the shared properties for every analytics event from the intent extras and the frame
     * values stored in initData.
     */
    @Throws(JSONException::class)
    fun saProperty(): JSONObject {
        val properties = JSONObject()
        properties.put("test_paper_id", practisekey)
        properties.put("paper_name", paperName)
        properties.put("section", gradeName)
        properties.put("is_there_a_score", "1" == scoreSwitch)
        properties.put("number_of_topics", current)
        // issubtitle "2" selects the label for papers that include major questions. Any other
        // value selects the one for minor questions only.
        properties.put("test_paper_form", if ("2" == issubtitle) "包含大题" else "仅包含小题")
        properties.put("presentation_form_paper", TypeUtil.getType(typeName))
        return properties
    }

    val sensorsData: SensorsExercise by lazy {
        SensorsExercise()
    }

    /**
     * Analytics errors are caught and ignored, so tracking never breaks the exam flow.
     */
    fun startSa() {
        try {
            val properties = saProperty()
            SensorsDataAPI.sharedInstance().track("start_paper", properties)
        } catch (e: Exception) {
        }

    }

    /**
     * Adds the question key, type, sort and, for type "1" entries only, the first answer. Any
     * exception is ignored, as in the other tracking methods.
     */
    fun saPaperAnswer(answerQuestion: AnswerQuestion) {
        try {
            val properties = saProperty()
            properties.put("title_id", answerQuestion.questionKey)
            properties.put("topic_type", TypeUtil.getQType(answerQuestion.parentType))
            properties.put("title_number", answerQuestion.sort)
            if ("1" == answerQuestion.type) {
                properties.put("user_answers", answerQuestion.answers[0].answer)
            }
            SensorsDataAPI.sharedInstance().track("choose_option", properties)
        } catch (e: Exception) {
        }
    }

    /**
     * Every button tap tracked in this file goes to the same "submit_order" event, told apart by
     * button_name.
     */
    fun saOption(name: String) {
        try {
            val properties = saProperty()
            properties.put("button_name", name)
            SensorsDataAPI.sharedInstance().track("submit_order", properties)
        } catch (e: Exception) {
        }
    }

    /**
     * Sends a lock request for the paper and schedules the same call again 60 seconds later. The
     * loop continues until onDestroy clears the handler, and each response is ignored.
     */
    private fun postLockPaper(paperKey: String) {
        val map = HashMap<String, String>()
        map["key"] = paperKey
        presenter.postLockPaper(map) {}
        handler.postDelayed({
            runOnUiThread {
                postLockPaper(paperKey)
            }
        }, 1000 * 60)

    }

    private var handler = Handler()

    override fun onDestroy() {
        super.onDestroy()
        // Removes the pending lock call, which ends the 60-second loop started in initData.
        handler.removeCallbacksAndMessages(null)
    }
}
