/*
 * Runs a vocabulary exam screen. It reads its keys from the launching intent's data URI query or
 * extras, asks the presenter for the paper, and builds one page fragment per question in a
 * ViewPager2 alongside a matching answerList of AnswerQuestion records. gameType "1" loads through
 * getExerciseParsingFrame with no timer. "2" and "3" load through getVocabularyExerciseFrame, hide
 * the back arrow and run a Chronometer that resumes from the saved time and submits on its own at
 * maxDuration. An answer card fragment overlays the pager, and toggling it, back presses and
 * swiping past the last page all share the same title and visibility state. submit goes through
 * checkAnswers, which may show a dialog before an AnswerSubmit is built and sent.
 */
package britetec.com.xinghuo_daying2.ui.vocabulary

import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.text.Html
import android.view.View
import android.widget.Chronometer
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.example.libxhbase.LifeActivityStateAdapter
import com.example.libxhnet.oldapi.bean.AnswerItem
import com.example.libxhnet.oldapi.bean.AnswerQuestion
import com.example.libxhnet.oldapi.bean.AnswerSubmit
import com.example.libxhnet.oldapi.bean.ExerciseFrame
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.appcommon.utils.TimeUtils
import com.pelvivel.appcommon.widgets.DDialog

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.ebook.fragment.EBookAnswerCardFragment
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailPresenter

class VocabularyExamActivity : LifeActivity<ExerciseDetailPresenter>() {
    private val exerciseTitle by lazy { intent.getStringExtra("title")?:"" }
    private var dDialog: DDialog? = null
    /**
     * Added to fl_answer_card once by initAnswerCard; showAnswerCard is called on it each time the
     * card is opened.
     */
    private val answerCardFragment by lazy { EBookAnswerCardFragment.newInstance() }
    /**
     * Pages in question order; a page's pager position equals the qPosition of the matching
     * answerList entry.
     */
    private val fragmentList by lazy { mutableListOf<Fragment>() }
    private val pagerAdapter by lazy { LifeActivityStateAdapter(this) }

    /**
     * Each key comes from the intent data's query parameter first, then the extra of the same
     * name, then an empty string; lazy, so it is read on first use.
     */
    val paperKey by lazy { intent.data?.getQueryParameter(PAPER_KEY) ?: intent.getStringExtra(PAPER_KEY) ?: "" }

    //当前练习的key
    private val userPracticeKey by lazy { intent.data?.getQueryParameter(USER_PRACTICE_KEY) ?: intent.getStringExtra(USER_PRACTICE_KEY) ?: "" }

    //学校
    private val schoolKey by lazy { intent.data?.getQueryParameter(SCHOOL_KEY) ?: intent.getStringExtra(SCHOOL_KEY) ?: "" }

    //层级
    private val gameBatchKey by lazy { intent.data?.getQueryParameter(GAME_BATCH_KEY) ?: intent.getStringExtra(GAME_BATCH_KEY) ?: "" }

    //层级
    val gameKey by lazy { intent.data?.getQueryParameter(GAME_KEY) ?: intent.getStringExtra(GAME_KEY) ?: "" }

    //1热身练习  2初赛  3决赛
    val gameType by lazy { intent.data?.getQueryParameter(GAME_TYPE) ?: intent.getStringExtra(GAME_TYPE) ?: "" }

    /**
     * Set only for gameType 1, 2 or 3; any other value leaves the title blank.
     */
    private var titleContent = ""
    /**
     * checkAnswers lets a normal submit with unanswered questions reach a confirm dialog only when
     * this is true; otherwise it shows a toast.
     */
    var isDone = false //是否可以白卷

    /**
     * Written by submit ("0" for type 1, otherwise "1") and read in the presenter callback to
     * choose between just closing and opening the report.
     */
    var submitType = "1" //1提交 0保存并退出

    /**
     * One AnswerQuestion per page in page order; haveDone marks an answered question and drives
     * the unanswered count in checkAnswers.
     */
    var answerList = mutableListOf<AnswerQuestion>()

    /**
     * Each constant serves both as a URI query parameter name and as an extra name.
     */
    companion object {
        val PAPER_KEY = "paperKey"

        //当前练习的key
        val USER_PRACTICE_KEY = "userPracticeKey"

        // 学校
        val SCHOOL_KEY = "schoolKey"

        // 层级
        val GAME_BATCH_KEY = "gameBatchKey"

        // 层级
        val GAME_KEY = "gameKey"

        // 1热身练习  2初赛   3决赛
        val GAME_TYPE = "gameType"
    }

    override fun getLayoutResId(): Int = R.layout.activity_vocabulary_exam

    override fun getPresenter(): ExerciseDetailPresenter {
        return ExerciseDetailPresenter(this)
    }

    override fun configView() {
        super.configView()
        if (gameType == "1") {
            titleContent = "热身练习"
            findViewById<ImageView>(R.id.iv_back).visibility = View.VISIBLE
        } else if (gameType == "2") {
            titleContent = "初赛"
            findViewById<ImageView>(R.id.iv_back).visibility = View.GONE
        } else if (gameType == "3") {
            titleContent = "决赛"
            findViewById<ImageView>(R.id.iv_back).visibility = View.GONE
        }
        findViewById<TextView>(R.id.tv_title).text = titleContent

        initAnswerCard()
        // Keeps up to 100 pages on each side of the current one created, so pages are not rebuilt
        // while swiping through papers of that size.
        findViewById<ViewPager2>(R.id.vp_exercise).offscreenPageLimit = 100
        // The adapter is attached while still empty; initFragment fills it later through
        // setFragmentList.
        findViewById<ViewPager2>(R.id.vp_exercise).adapter = pagerAdapter
    }

    /**
     * Both lists are cleared so that a reload does not append duplicates; a gameType other than 1,
     * 2 or 3 requests nothing and leaves the pager empty.
     */
    override fun initData() {
        super.initData()
        fragmentList.clear()
        answerList.clear()
        if (gameType == "1") {
            getPresenter().getExerciseParsingFrame(paperKey, userPracticeKey) {
                initFragment(it)
            }
        }
        if (gameType == "2" || gameType == "3") {
            // "15" is the same source value that submit sends back.
            getPresenter().getVocabularyExerciseFrame(paperKey, "15", gameKey, userPracticeKey) {
                initFragment(it)
            }
        }
    }

    private fun initFragment(paper: ExerciseFrame) {
        if (gameType == "2" || gameType == "3") {
            try {
                // A field that fails to parse stays 0; maxDuration 0 makes startTime submit at once.
                saveTime = paper.time.toDouble().toInt()
            } catch (e: NumberFormatException) {

            }
            try {
                maxDuration = paper.maxDuration.toDouble().toInt()
            } catch (e: NumberFormatException) {

            }
        }


        // qPosition stays 0 when lastQuestionKey matches no question; index numbers questions
        // across all groups, so groups of 3 and 2 give positions 0 to 4.
        var qPosition = 0
        var index = 0
        paper.questionlist?.let { questionlist ->
            questionlist.forEach {
                it.questionlist?.forEach { content ->
                    content.questionInfo?.apply {
                        // examType "6" gets a spelling page; every other type gets an exercise
                        // page.
                        if (this.examType == "6") {
                            fragmentList.add(VocabularyWordSpellFragment.newInstance(this, gameType))
                        } else {
                            fragmentList.add(VocabularyWordExerciseFragment.newInstance(this, gameType))
                        }

                        val answerQuestion = AnswerQuestion()
                        answerQuestion.sort = sort
                        answerQuestion.type = questionType
                        answerQuestion.questionKey = questionKey
                        answerQuestion.qPosition = index
                        index++

                        if (!useranswer.isNullOrEmpty()) {
                            // This local list shadows the field of the same name and only carries
                            // the single item copied into answers.
                            val answerList = ArrayList<AnswerItem>()
                            answerList.add(
                                AnswerItem(
                                    "1",
                                    useranswer,
                                    ""
                                )
                            )
                            answerQuestion.haveDone = true
                            answerQuestion.answers.clear()
                            answerQuestion.answers.addAll(answerList)
                        }
                        // If several questions match, the last match wins.
                        if (paper.lastQuestionKey == questionKey) {
                            qPosition = answerQuestion.qPosition
                        }

                        answerList.add(answerQuestion)
                    }
                }
            }

            // The adapter is filled and the timer started only when questionlist is non-null.
            pagerAdapter.setFragmentList(fragmentList)
            // The max is the page count; onPageSelected sets the progress to position + 1.
            findViewById<ProgressBar>(R.id.pb_class).max = fragmentList.size

            if (gameType == "1") {
                findViewById<Chronometer>(R.id.ch_time).isVisible = false
            }
            if (gameType == "2" || gameType == "3") {
                findViewById<Chronometer>(R.id.ch_time).isVisible = true
                startTime()
            }
        }

        findViewById<ViewPager2>(R.id.vp_exercise).currentItem = qPosition
    }

    /**
     * Seconds already spent; the chronometer base is moved back by saveTime * 1000 ms, so a
     * saveTime of 120 starts the display at 02:00.
     */
    private var saveTime = 0 // 上次做题时间
    private var maxDuration = 0 //最大做题时间
    /**
     * Elapsed seconds at the last tick, sent as the time field on contest submits.
     */
    private var userTime = 0 // 当前做题的秒数
    /**
     * Set once checkAnswers runs its action; for contests, it blocks a second submission.
     */
    private var isSubmit: Boolean = false //是否提交过了(针对时间到了后不在多次提交数据)
    private fun startTime() {
        if (maxDuration <= 0) {
            submit(2)
            return
        }
        findViewById<Chronometer>(R.id.ch_time).base = SystemClock.elapsedRealtime() - saveTime * 1000
        findViewById<Chronometer>(R.id.ch_time).format = "%s"
        findViewById<Chronometer>(R.id.ch_time).setOnChronometerTickListener {
            // The displayed text is converted through TimeUtils.getTime, and the result is treated
            // as seconds.
            val parseInt = TimeUtils.getTime(it.text.toString()).toInt()
            // From one hour onward, the text is rewritten as total minutes and seconds, so 3725
            // shows "62:05".
            if (parseInt >= 60 * 60) {
                val s1 = parseInt % 60
                it.text = "${parseInt / 60}:${if (s1 < 10) "0$s1" else s1}"

            }
            userTime = parseInt
            // Reaching the limit opens the end-of-exam dialog through submit(2). Stopping the
            // clock prevents further ticks from opening more dialogs before isSubmit is set by the
            // user's tap.
            if (maxDuration > 0 && parseInt >= maxDuration && !isSubmit) {
                submit(2)
                findViewById<Chronometer>(R.id.ch_time).stop()
            }
        }
        findViewById<Chronometer>(R.id.ch_time).start()
    }

    override fun handleEvent() {
        super.handleEvent()
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            onBackPressed()
        }

        // Toggles between the pager and the answer card; for contests, the back arrow is visible
        // only while the card is open, so it can only close the card.
        findViewById<ImageView>(R.id.img_card).setOnClickListener {
            if (findViewById<FrameLayout>(R.id.fl_answer_card).isVisible) {
                findViewById<TextView>(R.id.tv_title).text = titleContent
                findViewById<FrameLayout>(R.id.fl_answer_card).isVisible = false
                findViewById<ImageView>(R.id.img_card).isVisible = true
                if (gameType != "1") {
                    findViewById<ImageView>(R.id.iv_back).isVisible = false
                }
            } else {
                findViewById<TextView>(R.id.tv_title).text = "答题卡"
                findViewById<ImageView>(R.id.img_card).isVisible = false
                findViewById<FrameLayout>(R.id.fl_answer_card).isVisible = true
                answerCardFragment.showAnswerCard()
                if (gameType != "1") {
                    findViewById<ImageView>(R.id.iv_back).isVisible = true
                }
            }
        }

        findViewById<ViewPager2>(R.id.vp_exercise).registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {

            // Set by a user drag and cleared by settling, so only a drag that returns to idle
            // without settling opens the card, and only on the last page.
            var flag = false
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The previous page's audio is paused if it was an exercise page, then the
                // counters are updated; audio starts only on exercise pages.
                if (fragmentList[position] is VocabularyWordExerciseFragment) {
                    if (fragmentList[currentIndex] is VocabularyWordExerciseFragment) {
                        (fragmentList[currentIndex] as VocabularyWordExerciseFragment).audioPause()
                    }
                    currentIndex = position
                    findViewById<ProgressBar>(R.id.pb_class).progress = position + 1
                    // For example, position 4 of 20 pages shows "5/20", with the current number
                    // coloured.
                    findViewById<TextView>(R.id.tv_num).text = Html.fromHtml("<font color='#008aff'>${currentIndex + 1}</font>/${fragmentList.size}")
                    if (fragmentList[position] is VocabularyWordExerciseFragment) {
                        (fragmentList[position] as VocabularyWordExerciseFragment).audioStart()
                    }
                } else if (fragmentList[position] is VocabularyWordSpellFragment) {
                    if (fragmentList[currentIndex] is VocabularyWordExerciseFragment) {
                        (fragmentList[currentIndex] as VocabularyWordExerciseFragment).audioPause()
                    }
                    currentIndex = position
                    findViewById<ProgressBar>(R.id.pb_class).progress = position + 1
                    findViewById<TextView>(R.id.tv_num).text = Html.fromHtml("<font color='#008aff'>${currentIndex + 1}</font>/${fragmentList.size}")
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                when (state) {
                    ViewPager2.SCROLL_STATE_DRAGGING -> flag = true
                    ViewPager2.SCROLL_STATE_IDLE -> if (flag &&
                        findViewById<ViewPager2>(R.id.vp_exercise).currentItem == fragmentList.size - 1
                    ) {
                        findViewById<ImageView>(R.id.img_card).performClick()
                    }
                    ViewPager2.SCROLL_STATE_SETTLING -> flag = false
                }
            }
        })
    }


    /**
     * The last selected page, read by onPageSelected to pause the previous audio and by goNext to
     * compute the next page.
     */
    private var currentIndex = 0

    /**
     * 初始化答题卡
     */
    private fun initAnswerCard() {
        val supportFragmentManager = supportFragmentManager
        val ft = supportFragmentManager.beginTransaction()
        // The transaction is committed once, from configView.
        ft.add(R.id.fl_answer_card, answerCardFragment)
            .show(answerCardFragment).commit()
    }

    /**
     * An open answer card is closed first. Otherwise, only warm-up asks whether to save and exit;
     * for contests, a back press does nothing, so submitting is the way out.
     */
    override fun onBackPressed() {
        if (findViewById<FrameLayout>(R.id.fl_answer_card).isVisible) {
            findViewById<FrameLayout>(R.id.fl_answer_card).isVisible = false
            findViewById<ImageView>(R.id.img_card).isVisible = true
            findViewById<TextView>(R.id.tv_title).text = titleContent
            if (gameType != "1") {
                findViewById<ImageView>(R.id.iv_back).isVisible = false
            }
        } else {
            if (gameType == "1") {
                dDialog = DDialog(this)
                    .setMessage("你正在进行${titleContent}，是否确定退出？")
                    .setNegativeButton("确定") {
                        // Saves progress with submitType "0"; the activity closes when the server
                        // replies.
                        submit(1)
                        dDialog?.dismiss()
                    }.setPositiveButton("取消") {
                        dDialog?.dismiss()
                    }
                dDialog?.show()
            }
        }
    }

    /**
     * performClick toggles the card, so the card is expected to be open when this is called; the
     * pager then jumps to fPos.
     */
    fun scrollPos(fPos: Int) {
        findViewById<ImageView>(R.id.img_card).performClick()
        findViewById<ViewPager2>(R.id.vp_exercise).setCurrentItem(fPos)
    }

    /**
     * On the last page this opens the answer card; otherwise it moves one past currentIndex.
     */
    fun goNext() {
        if (findViewById<ViewPager2>(R.id.vp_exercise).currentItem == fragmentList.size - 1) {
            findViewById<ImageView>(R.id.img_card).performClick()
        } else {
            findViewById<ViewPager2>(R.id.vp_exercise).setCurrentItem(currentIndex + 1)
        }
    }

    /**
     * type 1 saves and exits, 2 means time is up, and anything else is a normal submit. An empty
     * answerList closes the screen without sending anything.
     */
    fun submit(type: Int = 0) {
        if (answerList.isEmpty()) {
            super.onBackPressed()
            return
        }
        checkAnswers(answerList, type) {

            // Warm-up may submit again; contests submit only once.
            if (isSubmit && gameType != "1") {
                return@checkAnswers
            }
            isSubmit = true

            val dataRequest = AnswerSubmit()
            // The cast relies on answerList being an ArrayList, which mutableListOf returns on the
            // JVM.
            dataRequest.answerlist = answerList as ArrayList<AnswerQuestion>
            dataRequest.source = "15"
            dataRequest.paperkey = paperKey
            dataRequest.schoolKey = schoolKey
            dataRequest.gameBatchKey = gameBatchKey
            dataRequest.gameKey = gameKey
            dataRequest.gameType = gameType
            if (type == 1) {//保存
                submitType = "0"
                // The last answered question in list order becomes lastQuestionKey, which
                // initFragment uses as the resume page; with questions 0, 1 and 3 answered, it is
                // question 3's key.
                val firstPos =
                    answerList.asReversed().firstOrNull { answerQuestion -> answerQuestion.haveDone }
                firstPos?.let {
                    dataRequest.lastQuestionKey = it.questionKey
                }
            } else {
                submitType = "1"
            }
            if (gameType == "2" || gameType == "3") {
                dataRequest.time = userTime.toString()
            }
            dataRequest.submitType = submitType
            // The clock is stopped before the request, so no later tick can start another time-up
            // submit.
            try {
                if (gameType != "1") {
                    findViewById<Chronometer>(R.id.ch_time).stop()
                }
            } catch (e: Exception) {
            }
            // On reply, a save just closes; a submit opens the report with the paper key, the
            // returned userpractisekey, the game type and the game key, then closes.
            getPresenter().submitType(dataRequest) {
                if (submitType == "0") {
                    super.onBackPressed()
                } else {
                    val uri =
                        Uri.parse("exampleapp://app.example/VocabularyReportActivity?${VocabularyReportActivity.PAPER_KEY}=$paperKey&${VocabularyReportActivity.USER_PRACTICE_KEY}=" + it.userpractisekey + "&${VocabularyReportActivity.GAME_TYPE}=$gameType&${VocabularyReportActivity.GAME_KEY}=$gameKey")
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(intent)
                    super.onBackPressed()
                }
            }
        }
    }


    /**
     * 检查答案
     * @param answerQuestion 答案列表
     * @param type 1点击保存并退出；2时间到交卷；其他为提交检查
     */
    private fun checkAnswers(
        answerQuestion: List<AnswerQuestion>,
        type: Int,
        action: (noDownNum: Int) -> Unit
    ) {
        // Counts unanswered questions. Types 1 and 2 behave the same whatever the count. Only a
        // normal submit with unanswered questions differs: it shows a toast, or it asks for
        // confirmation with the count.
        var noDownNum = 0
        answerQuestion.forEach {
            if (!it.haveDone) {
                noDownNum++
            }
        }
        if (noDownNum == 0) {
            when (type) {
                1 -> {
                    action(noDownNum)
                }
                2 -> {
                    dDialog = DDialog(this)
                        .setMessage("考试结束，请提交试卷").setCanBack(false).setOnlyPositiveButton("交卷") {
                            dDialog?.dismiss()
                            action(noDownNum)
                        }
                    dDialog?.show()
                }
                else -> {
                    action(noDownNum)
                }
            }
        } else {
            when (type) {
                1 -> {
                    action(noDownNum)
                }
                2 -> {
                    dDialog = DDialog(this)
                        .setMessage("考试结束，请提交试卷").setCanBack(false).setOnlyPositiveButton("交卷") {
                            dDialog?.dismiss()
                            action(noDownNum)
                        }
                    dDialog?.show()
                }
                else -> {
                    if (!isDone) {
                        Toast.makeText(this, "不能交白卷哦~", Toast.LENGTH_LONG).show()
                    } else {
                        dDialog = DDialog(this)
                            .setMessage("你还有 <font color='#FF7800'><b>$noDownNum</b></font> 道题没有答，是否提交？")
                            .setNegativeButton("提交答案") {
                                dDialog?.dismiss()
                                action(noDownNum)
                            }.setPositiveButton("继续作答") {
                                dDialog?.dismiss()
                            }
                        dDialog?.show()
                    }
                }
            }
        }
    }

    /**
     * Stops the contest clock so that its tick listener cannot try to submit after the screen
     * closes.
     */
    override fun onDestroy() {
        try {
            if(gameType != "1"){
                findViewById<Chronometer>(R.id.ch_time)?.stop()
            }
        } catch (e: Exception) {
        }

        super.onDestroy()
    }
}
