/*
 * Runs a vocabulary exam screen: one pager page per question, an answer card overlay and, for game
 * types 2 and 3, a running clock with a time limit. initData asks ExerciseDetailPresenter for the
 * paper, and initFragment turns it into page fragments plus a parallel answerList of
 * AnswerQuestion records in the same order, then picks the start page. Page changes update the
 * counter, progress bar and audio; the answer card, back key and timer all end in submit. submit
 * goes through checkAnswers, which may confirm with a dialog, then builds an AnswerSubmit, sends
 * it through the presenter and closes the screen, opening the report screen for non-back
 * submissions.
 */
package britetec.com.xinghuo_daying.ui.vocabulary

import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.text.Html
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.example.libxhnet.oldapi.bean.AnswerItem
import com.example.libxhnet.oldapi.bean.AnswerQuestion
import com.example.libxhnet.oldapi.bean.AnswerSubmit
import com.example.libxhnet.oldapi.bean.ExerciseFrame
import kotlinx.android.synthetic.main.activity_vocabulary_exam.*
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.LifeActivity
import britetec.com.xinghuo_daying.base.LifeActivityStateAdapter
import britetec.com.xinghuo_daying.ui.dialog.DDialog
import britetec.com.xinghuo_daying.ui.ebook.fragment.EBookAnswerCardFragment
import britetec.com.xinghuo_daying.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying.utlis.TimeUtils

class VocabularyExamActivity : LifeActivity<ExerciseDetailPresenter>() {

    /**
     * Read by checkAnswers only when a manual submit finds unanswered questions: while false, a
     * toast is shown and nothing is sent.
     */
    var isDone = false
    /**
     * One entry per question page, in page order, so qPosition equals the pager index; submit
     * sends this list as the answer list.
     */
    var answerList: MutableList<AnswerQuestion> = arrayListOf()

    private val extraTitle by lazy { intent.getStringExtra("title") ?: "" }
    private val answerCardFragment by lazy {
        EBookAnswerCardFragment.newInstance()
    }
    private val fragmentList: MutableList<Fragment> by lazy {
        arrayListOf<Fragment>()
    }
    private val pagerAdapter by lazy {
        LifeActivityStateAdapter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_vocabulary_exam
    }

    override fun getPresenter(): ExerciseDetailPresenter {
        return ExerciseDetailPresenter(this)
    }

    /**
     * Each key comes first from the launching URI's query parameter, then from the intent extra of
     * the same name, and falls back to an empty string.
     */
    private val paperKey by lazy {
        this.intent.data?.getQueryParameter(PAPER_KEY)
            ?: this.intent.getStringExtra(PAPER_KEY) ?: ""
    }
    private val userPracticeKey by lazy {
        this.intent.data?.getQueryParameter(USER_PRACTICE_KEY)
            ?: this.intent.getStringExtra(USER_PRACTICE_KEY) ?: ""
    }
    private val schoolKey by lazy {
        this.intent.data?.getQueryParameter(SCHOOL_KEY) ?: this.intent.getStringExtra(SCHOOL_KEY)
        ?: ""
    }
    private val gameBatchKey by lazy {
        this.intent.data?.getQueryParameter(GAME_BATCH_KEY)
            ?: this.intent.getStringExtra(GAME_BATCH_KEY) ?: ""
    }
    private val gameKey by lazy {
        this.intent.data?.getQueryParameter(GAME_KEY) ?: this.intent.getStringExtra(GAME_KEY) ?: ""
    }
    private val gameType by lazy {
        this.intent.data?.getQueryParameter(GAME_TYPE) ?: this.intent.getStringExtra(GAME_TYPE)
        ?: ""
    }
    private var titleContent: String = ""
    private var dDialog: DDialog? = null
    private var currentIndex = 0

    /**
     * Time limit from the paper; zero or less makes startTime submit at once.
     */
    private var maxDuration = 0
    /**
     * Seconds already spent, restored from the paper so the clock resumes instead of restarting.
     */
    private var saveTime = 0
    /**
     * Latest value read from the clock on each tick; sent as the time for types 2 and 3.
     */
    private var userTime = 0
    /**
     * Sent to the server: "0" for a back-key submit and "1" otherwise; the success callback also
     * uses it to decide whether to open the report.
     */
    private var submitType = "1"

    override fun configView() {
        super.configView()


        // Game type chooses the title and whether the back icon is shown; types 2 and 3 hide it so
        // the timed round cannot be left from the toolbar. Any other value leaves the title empty.
        if (gameType.equals("1")) {
            titleContent = "热身练习"
            iv_back.visibility = View.VISIBLE
        } else if (gameType.equals("2")) {
            titleContent = "初赛"
            iv_back.visibility = View.GONE
        } else if (gameType.equals("3")) {
            titleContent = "决赛"
            iv_back.visibility = View.GONE
        }
        tv_title.text = titleContent
        initAnswerCard()
        // Keeps up to 100 pages on each side attached, so fragments keep their state while the
        // user moves through the paper.
        vp_exercise.offscreenPageLimit = 100
        vp_exercise.adapter = pagerAdapter
    }

    override fun initData() {
        super.initData()
        // Cleared first so a repeated load does not append a second set of pages and answers.
        fragmentList.clear()
        answerList.clear()
        // Type 1 loads the paper with the user's practice record; types 2 and 3 load it by game
        // key. Both hand the result to initFragment.
        if (gameType.equals("1")) {
            getPresenter().getExerciseParsingFrame(
                paperKey,
                userPracticeKey, paper = {
                    initFragment(it)
                }
            )
        }
        if (gameType.equals("2") || gameType.equals("3")) {
            getPresenter().getVocabularyExerciseFrame(
                paperKey,
                "15",
                gameKey,
                userPracticeKey, paper = {
                    initFragment(it)
                })
        }

    }

    private fun initFragment(paper: ExerciseFrame) {
        // Only timed rounds read the saved time and limit. If a string is not a number, its value
        // stays as it was (0 on first load).
        if (gameType.equals("2") || gameType.equals("3")) {
            // Only timed rounds read the saved time and limit. If a string is not a number, its
            // value stays as it was (0 on first load).
            try {
                saveTime = paper.time.toInt()
            } catch (e: NumberFormatException) {
            }
            try {
                maxDuration = paper.maxDuration.toInt()
            } catch (e: NumberFormatException) {
            }
        }
        // page to open first: the last answered question, if any
        var startPosition = 0
        paper?.questionlist?.run {
            // Counts only questions that have questionInfo, so qPosition matches the index of the
            // fragment added in the same step.
            var qPosition = 0
            this.forEach {
                it.questionlist?.forEach {
                    val questionInfo = it.questionInfo
                    if (questionInfo != null) {
                        // Exam type "6" gets a spelling page; every other type gets the word
                        // exercise page.
                        if (questionInfo.examType.equals("6")) {
                            fragmentList.add(
                                VocabularyWordSpellFragment.newInstance(
                                    questionInfo,
                                    gameType
                                )
                            )
                        } else {
                            fragmentList.add(
                                VocabularyWordExerciseFragment.newInstance(
                                    questionInfo,
                                    gameType
                                )
                            )
                        }

                        val question = AnswerQuestion()
                        question.sort = questionInfo.sort
                        question.type = questionInfo.questionType
                        question.questionKey = questionInfo.questionKey
                        question.qPosition = qPosition ++
                        if (!questionInfo.useranswer.isNullOrEmpty()) {
                            var listOf = arrayListOf(
                                AnswerItem(
                                    choseone = "1",
                                    answer = questionInfo.useranswer,
                                    xx = "",
                                )
                            )
                            question.haveDone = true
                            question.answers.clear()
                            question.answers.addAll(listOf)
                        }
                        // Example: with three questions where the second has the paper's
                        // lastQuestionKey, startPosition becomes 1 and the pager opens on it.
                        if (paper.lastQuestionKey == questionInfo.questionKey) {
                            startPosition = question.qPosition
                        }
                        answerList.add(question)
                    }
                }
            }

            pagerAdapter.fragmentList = fragmentList
            pb_class.max = fragmentList.size
            if (gameType.equals("1")) {
                ch_time.visibility = View.GONE
            }
            if (gameType.equals("2") || gameType.equals("3")) {
                ch_time.visibility = View.VISIBLE
                // Started after the pages exist, because a non-positive limit submits straight
                // away.
                startTime()
            }
        }


        vp_exercise.setCurrentItem(startPosition)
    }

    /**
     * 开始计时
     */
    private fun startTime() {
        // A missing or zero limit ends the exam immediately as a timeout submission.
        if (maxDuration <= 0) {
            submit(2)
            return
        }
        ch_time.let {
            // The base is set back by the saved seconds, so with saveTime 90 the clock starts at
            // 01:30.
            it.base = SystemClock.elapsedRealtime() - saveTime * 1000
            it.format = "%s"
            it.setOnChronometerTickListener { chronometer ->
                val time = TimeUtils.getTime(chronometer.text.toString()).toInt()
                // At an hour or more the text is rewritten as total minutes and seconds, so 3725
                // shows as "62:05".
                if (time >= 3600) {
                    val minute = time / 60
                    val second = time % 60
                    chronometer.text = "$minute:${if (second < 10) "0$second" else second}"
                }
                userTime = time
                // Reaching the limit submits as a timeout and stops the clock so later ticks do
                // not submit again.
                if (maxDuration > 0 && time >= maxDuration) {
                    submit(2)
                    ch_time.stop()
                }
            }
            it.start()
        }
    }


    override fun handleEvent() {
        super.handleEvent()
        iv_back.setOnClickListener { onBackPressed() }
        img_card.setOnClickListener {
            // Toggles the answer card. For types 2 and 3 the back icon appears only while the card
            // is open, so back can be used to close it.
            if (fl_answer_card.visibility == View.VISIBLE) {
                tv_title.text = titleContent
                fl_answer_card.visibility = View.GONE
                img_card.visibility = View.VISIBLE
                if (!gameType.equals("1")) {
                    iv_back.visibility = View.GONE
                }

            } else {
                tv_title.text = "答题卡"
                img_card.visibility = View.GONE
                fl_answer_card.visibility = View.VISIBLE
                answerCardFragment.showAnswerCard()
                if (!gameType.equals("1")) {
                    iv_back.visibility = View.VISIBLE
                }
            }
        }
        vp_exercise.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Set by a drag and cleared by settling; if the pager goes idle while still set, the
            // drag ended without a page change.
            var flag = false

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // currentIndex still holds the previous page here, so its audio is paused before
                // the index moves. Only word exercise pages start audio; spelling pages only
                // update the counter.
                if (fragmentList[position] is VocabularyWordExerciseFragment) {
                    if (fragmentList[currentIndex] is VocabularyWordExerciseFragment) {
                        (fragmentList[currentIndex] as VocabularyWordExerciseFragment).audioPause()
                    }
                    currentIndex = position
                    pb_class.progress = position + 1
                    // Shows the current position in blue over the total, for example "4/10" on the
                    // fifth of ten pages after moving from the fourth.
                    tv_num.text = Html.fromHtml("<font color='#008aff'>${currentIndex + 1}</font>/${fragmentList.size}")
                    if (fragmentList[position] is VocabularyWordExerciseFragment) {
                        (fragmentList[position] as VocabularyWordExerciseFragment).audioStart()
                    }
                } else if (fragmentList[position] is VocabularyWordSpellFragment) {
                    if (fragmentList[currentIndex] is VocabularyWordExerciseFragment) {
                        (fragmentList[currentIndex] as VocabularyWordExerciseFragment).audioPause()
                    }
                    currentIndex = position
                    pb_class.progress = position + 1
                    tv_num.text = Html.fromHtml("<font color='#008aff'>${currentIndex + 1}</font>/${fragmentList.size}")
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                when (state) {
                    ViewPager2.SCROLL_STATE_IDLE -> {
                        if (flag) {
                            // Dragging past the last page opens the answer card.
                            if (vp_exercise.currentItem == fragmentList.size - 1) {
                                img_card.performClick()
                            }
                        }
                    }
                    ViewPager2.SCROLL_STATE_DRAGGING -> flag = true
                    ViewPager2.SCROLL_STATE_SETTLING -> flag = false
                }
            }
        })
    }


    private fun initAnswerCard() {
        supportFragmentManager.beginTransaction().run {
            // Added once into the container; showing and hiding is then done only through the
            // container's visibility.
            add(R.id.fl_answer_card, answerCardFragment)
            show(answerCardFragment).commit()
        }
    }

    /**
     * 返回
     */
    override fun onBackPressed() {
        // An open answer card is closed first and the screen stays.
        if (fl_answer_card.visibility == View.VISIBLE) {
            fl_answer_card.visibility = View.GONE
            img_card.visibility = View.VISIBLE
            tv_title.text = titleContent
            if (!gameType.equals("1")) {
                iv_back.visibility = View.GONE
            }

            return
        }
        // Only type 1 offers to leave, saving progress as a back-key submit. For types 2 and 3
        // nothing happens here, so the screen is not closed by the back key.
        if (gameType.equals("1")) {
            dDialog = DDialog(this)
                .setMessage("你正在进行$titleContent，是否确定退出？")
                .setNegativeButton("确定", View.OnClickListener {
                    submit(1)
                    dDialog?.dismiss()
                })
                .setPositiveButton("取消", View.OnClickListener {
                    dDialog?.dismiss()
                })
            dDialog?.show()
        }


    }

    /**
     * 答题卡跳转
     */
    fun scrollPos(fPos: Int) {
        // Called while the card is open, so the toggle closes it before the pager jumps to the
        // chosen question.
        img_card.performClick()
        vp_exercise.setCurrentItem(fPos)
    }

    /**
     * 跳转下一题，最后一题时打开答题卡
     */

    fun goNext() {
        // On the last page the card is opened instead of moving past the end.
        if (vp_exercise.currentItem == fragmentList.size - 1) {
            img_card.performClick()
        } else {
            vp_exercise.setCurrentItem(currentIndex + 1)
        }
    }

    /**
     * 提交
     * @param type 返回键是1，倒计时是2，点击交卷是0
     */
    fun submit(type: Int = 0) {
        // With no questions loaded there is nothing to send and the screen just closes.
        if (answerList.size == 0) {
            super.onBackPressed()
            return
        }
        // The block runs only once checkAnswers approves, possibly after a dialog.
        checkAnswers(answerList, type) {
            val submit = AnswerSubmit()
            submit.answerlist = answerList as java.util.ArrayList<AnswerQuestion>
            submit.source = "15"
            submit.paperkey = paperKey
            submit.schoolKey = schoolKey
            submit.gameBatchKey = gameBatchKey
            submit.gameKey = gameKey
            submit.gameType = gameType
            when (type) {
                1 -> {
                    submitType = "0"
                    // Scans from the end, so the last question with an answer becomes the resume
                    // point for the next load.
                    for (answersDatum in answerList.reversed()) {
                        if (answersDatum.haveDone) {
                            submit.lastQuestionKey = answersDatum.questionKey
                            break
                        }
                    }
                }
                else -> {
                    submitType = "1"
                }
            }
            if (gameType.equals("2") || gameType.equals("3")) {
                submit.setTime(userTime.toString())
            }
            submit.submitType = submitType
            // A back-key submit just closes the screen; other submits open the report screen
            // through a deep link carrying the paper, game keys and the returned practice key,
            // then close.
            getPresenter().submitType(submit, success = {
                if (submitType == "0") {
                    super.onBackPressed()
                } else {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://links.example/VocabularyReportActivity?${VocabularyReportActivity.PAPER_KEY}=${paperKey}&${VocabularyReportActivity.USER_PRACTICE_KEY}=${it.userpractisekey}&${VocabularyReportActivity.GAME_TYPE}=$gameType&${VocabularyReportActivity.GAME_KEY}=$gameKey"))
                    startActivity(intent)
                    super.onBackPressed()
                }
            })
        }
    }

    /**
     * Decides whether submission goes ahead and calls action with the number of unanswered
     * questions.
     */
    private fun checkAnswers(
        answerList: MutableList<AnswerQuestion>,
        type: Int,
        action: (Int) -> Unit
    ) {
        //type 1 返回键 ， 2 倒计时 。 0 点击交卷上传
        var list = answerList.filter { !it.haveDone }
        // With all questions answered, a timeout still shows a dialog that cannot be dismissed
        // with back, while the other types submit at once.
        if (list.isEmpty()) {
            when (type) {
                2 -> {
                    dDialog = DDialog(this)
                        .setMessage("考试结束，请提交试卷")
                        .setCanBack(false)
                        .setOnlyPositiveButton("交卷", View.OnClickListener {
                            dDialog?.dismiss()
                            action(list.size)
                        })
                    dDialog?.show()
                }
                1 -> {
                    action(list.size)
                }
                else -> {
                    action(list.size)
                }
            }
        } else {
            when (type) {
                2 -> {
                    dDialog = DDialog(this)
                        .setMessage("考试结束，请提交试卷").setCanBack(false)
                        .setOnlyPositiveButton("交卷", View.OnClickListener {
                            dDialog?.dismiss()
                            action(list.size)
                        })
                    dDialog?.show()
                }
                1 -> {
                    action(list.size)
                }
                else -> {
                    // A manual submit with unanswered questions is refused while isDone is false;
                    // otherwise a dialog shows how many are unanswered and lets the user submit or
                    // keep answering.
                    if (!isDone) {
                        Toast.makeText(this, "不能交白卷喔~", Toast.LENGTH_LONG).show()
                    } else {
                        dDialog = DDialog(this)
                            .setMessage("你还有 <font color='#FF7800'><b>${list.size}</b></font> 道题没有答，是否提交？")
                            .setNegativeButton("提交答案", View.OnClickListener {
                                dDialog?.dismiss()
                                action(list.size)
                            })
                            .setPositiveButton("继续作答", View.OnClickListener {
                                dDialog?.dismiss()
                            })
                        dDialog?.show()
                    }
                }
            }

        }
    }

    /**
     * Names shared by intent extras and URI query parameters used to start this screen.
     */
    companion object {
        val PAPER_KEY = "paperKey"
        val USER_PRACTICE_KEY = "userPracticeKey"
        val SCHOOL_KEY = "schoolKey"
        val GAME_BATCH_KEY = "gameBatchKey"
        val GAME_KEY = "gameKey"
        val GAME_TYPE = "gameType"
    }
}
