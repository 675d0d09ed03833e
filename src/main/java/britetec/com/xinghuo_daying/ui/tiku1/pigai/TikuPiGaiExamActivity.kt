/*
 * Runs a paged grading session for subjective questions: it rebuilds the question pages and the
 * answer card from JSON stored in MMKV, lets the user page through them and open or close the
 * answer card, and sends results through ExerciseDetailPresenter. initData must run before any
 * paging, since it fills fragmentList, answerList and answers, which every other method indexes
 * into. Each question's JSON is written back to MMKV under a key made of a fragment name and its
 * questionKey, and only that key reaches the page's newInstance. On submit, grading is copied from
 * the live pages into answers and sent with submitType "1"; leaving sends answers unchanged with
 * submitType "0".
 */
package britetec.com.xinghuo_daying.ui.tiku1.pigai

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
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
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import kotlinx.android.synthetic.main.activity_tiku_pigai_exam.*

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.support.v4.onPageChangeListener

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseV4Fragment
import britetec.com.xinghuo_daying.base.LifeActivity
import britetec.com.xinghuo_daying.ui.dialog.DDialog
import britetec.com.xinghuo_daying.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying.ui.exercise.detail.ExerciseDetailTitleFragment
import britetec.com.xinghuo_daying.ui.tiku1.TikuChoiceFragment
import britetec.com.xinghuo_daying.ui.tiku1.TikuPagerV4Adapter
import britetec.com.xinghuo_daying.ui.tiku1.TikuParagraphChoiceFragment
import britetec.com.xinghuo_daying.ui.tiku1.TikuReportActivity

/**
 * Grading screen whose view_pager pages are built at runtime from stored data, with fl_answer_card
 * laid over them as the answer card.
 */
class TikuPiGaiExamActivity : LifeActivity<ExerciseDetailPresenter>() {
    //试卷类型 固定为 10
    val typeName: String = "10"
    val sensorsData by lazy { SensorsExercise() }
    var paperKey = ""
    var sourcePaperKey = ""
    /**
     * Answer-card groups: one Answer per distinct groupKey, in first-seen order, each holding the
     * AnswerQuestion entries built in initData.
     */
    var answerList: MutableList<Answer> = arrayListOf()
    var scoreSwitch: String = "0"
    var issubtitle = ""
    var gradeName: String = ""

    var isDone = false
    private var evalState = false
    private val titleText by lazy { intent.getStringExtra("title") ?: "" }

    //答题卡信息
    private val answerCardFragment by lazy { TikuCorrectCardFragment() }

    private var current = 0

    private var dDialog: DDialog? = null

    private var remarks = ""

    override fun getPresenter(): ExerciseDetailPresenter =
            ExerciseDetailPresenter(this)

    /**
     * The ic_answers listener is the only place that shows or hides fl_answer_card, so
     * onBackPressed, positionQuestion and goNext all go through performClick on it.
     */
    override fun handleEvent() {
        super.handleEvent()
        ic_back.setOnClickListener {
            onBackPressed()
        }
        view_pager.onPageChangeListener {
            // Tracks whether the last gesture was a drag that ended without the pager settling
            // onto another page.
            var continueScroll = false
            onPageScrollStateChanged {
                when (it) {
                    ViewPager.SCROLL_STATE_DRAGGING -> continueScroll = true
                    ViewPager.SCROLL_STATE_SETTLING -> continueScroll = false
                    // Reaching IDLE straight after DRAGGING means the swipe did not change pages;
                    // on the last page that overscroll opens the answer card. Example: with 3
                    // pages, dragging left on index 2 goes DRAGGING then IDLE and clicks
                    // ic_answers.
                    ViewPager.SCROLL_STATE_IDLE ->
                        if (continueScroll) {
                            if (view_pager.currentItem == fragmentList.size - 1) {
                                ic_answers.performClick()
                            }
                        }
                }
            }
            // currentIndex must follow the pager because goNext and onActivityResult index
            // fragmentList with it.
            onPageSelected { position: Int ->
                currentIndex = position
                setTLTileView(position)
            }

        }

        ic_answers.setOnClickListener {
            // performClick still runs this listener while ic_answers is GONE, which is how the
            // card gets closed from code. Closing restores ic_answers but leaves iv_catalog
            // hidden.
            if (fl_answer_card.visibility == View.VISIBLE) {
                ic_answers.visibility = View.VISIBLE
                tv_title.text = "主观题批改"
                fl_answer_card.visibility = View.GONE
            } else {
                // Refreshes the card's list before it becomes visible, so it shows grading done
                // since it was last open.
                answerCardFragment.showList()
                iv_catalog.visibility = View.GONE
                ic_answers.visibility = View.GONE
                tv_title.text = "主观题答题卡"
                fl_answer_card.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Public so code outside this activity can refresh the card; submit also calls it after
     * switching pages to manual grading.
     */
    fun updateAnswer() {
        answerCardFragment.showList()
    }

    /**
     * initAnswerCard adds the card fragment once here; afterwards only the container's visibility
     * is toggled.
     */
    override fun configView() {
        super.configView()
        tv_paper_name.text = paperName
        initAnswerCard()
    }

    var saveTime = 0
    private var submit: AnswerSubmit? = null
    /**
     * Reads three MMKV entries, builds one card entry and at most one page per stored frame item,
     * then attaches the pager. Any exception, from a missing or malformed entry or a failed cast
     * in createAnswerQuestion, ends the activity through finish().
     */
    override fun initData() {
        super.initData()

        try {
            //目录不需要显示
            iv_catalog.visibility = View.GONE

            MmkvUtils.getInstance().let {
                // This local Gson shadows the gson field inside the let block; the field, with
                // HTML escaping off, is used by createAnswerQuestion.
                val gson = Gson()
                val fType = object : TypeToken<List<ExerciseFrameItem>>() {}.type
                val tempData = it.get_common("TikuzhuGuanQList")
                zhuGuanQList.addAll(gson.fromJson<List<ExerciseFrameItem>>(tempData, fType))

                val fType2 = object : TypeToken<List<AnswerQuestion>>() {}.type
                val tempData2 = it.get_common("Tikuanswers")
                answers.addAll(gson.fromJson<List<AnswerQuestion>>(tempData2, fType2))
                // If this entry parses to null, submit stays null and both save() and the submit
                // path do nothing.
                submit = gson.fromJson<AnswerSubmit>(it.get_common("Tikusubmit"), AnswerSubmit::class.java)
            }

            // Groups frame items by groupKey with a linear search. Example: keys A, B, A give two
            // Answers, A holding two entries and B one. Order matters because createAnswerQuestion
            // appends the page and reads fragmentList.size for qPosition.
            zhuGuanQList.forEach {
                //答题卡部分
                var findCurrentAnswer = false
                for (answer in answerList) {
                    if (answer.qKey == it.groupKey) {
                        findCurrentAnswer = true
                        answer.qList.add(createAnswerQuestion(it))
                        break
                    }
                }
                if (!findCurrentAnswer) {
                    answerList.add(Answer(it.groupName, arrayListOf(createAnswerQuestion(it))).apply { qKey = it.groupKey })
                }
            }
            // The total comes from the stored answers list rather than from the page count.
            tv_total.text = "/" + answers.size
            // Every page is kept alive: submit reads tv_score from each
            // TikuPiGaiTranslateAndWritingFragment's view with view!!, which needs that view to
            // exist.
            view_pager.setOffscreenPageLimit(fragmentList.size)
            val adapter = TikuPagerV4Adapter(supportFragmentManager, fragmentList)
            view_pager.adapter = adapter
            // Setting the adapter does not fire onPageSelected for the first page, so its header
            // is set by hand.
            setTLTileView(0)

        } catch (e: Exception) {
            finish()
        }
    }

    /**
     * Stored answers sent to the server; submit overwrites grading fields in matching entries,
     * while save sends them as loaded.
     */
    private val answers = arrayListOf<AnswerQuestion>()
    private val gson = GsonBuilder().disableHtmlEscaping().create()
    val fragmentList = arrayListOf<BaseV4Fragment>()
    val catKey by lazy { intent.getStringExtra(CAT_KEY) ?: "" }
    val paperName by lazy { intent.getStringExtra(NAME) ?: "" }
    val practisekey by lazy { intent.getStringExtra(KEY) ?: "" }
    val exerciseTime by lazy { intent.getStringExtra(EXERCISE_TIME) ?: "" }
    /**
     * Passed as the first argument to every page's newInstance.
     */
    private var stateFlag: String = "2"

    private val zhuGuanQList = arrayListOf<ExerciseFrameItem>()

    /**
     * Builds the card entry for one frame item and, for types 6 and 55, appends its page to
     * fragmentList.
     */
    private fun createAnswerQuestion(question: ExerciseFrameItem): AnswerQuestion {
        val answerQ = AnswerQuestion()
        answerQ.sort = question.questionSort ?: ""
        when (question.questionType) {
            "6" -> {
                // The question reaches the page only through this MMKV key; newInstance receives
                // just stateFlag and questionKey.
                MmkvUtils.getInstance().set_common("TikuPiGaiTranslateAndWritingFragment" + question.questionKey, gson.toJson(question))
                fragmentList.add(TikuPiGaiTranslateAndWritingFragment.newInstance(stateFlag, question.questionKey).apply {
                    qIndex = current
                    groupName = question.groupName
                    // questionInfo!! throws when it is missing, which initData catches by
                    // finishing the activity.
                    qSort = question.questionInfo!!.sort
                })
                // Type 6 takes its key from questionInfo, while type 55 uses the frame item's own
                // questionKey.
                answerQ.questionKey = question.questionInfo?.questionKey ?: ""
            }
            "55" -> {
                var sort = ""
                // A null item list fails this cast, again caught in initData.
                val items = question.questionInfo?.item as ArrayList<*>
                // Each element is serialized and parsed back as QuestionInfo to read its sort.
                // Only the first and last elements contribute: sorts 31, 32, 33 give "31-33", one
                // element gives "31", and an empty list leaves sort empty.
                items.forEachIndexed { index, it ->
                    var tempItem = gson.fromJson(gson.toJson(it), QuestionInfo::class.java)
                    if (index == 0)
                        sort += tempItem.sort
                    else if (index == items.size - 1)
                        sort += "-" + tempItem.sort
                }
                answerQ.sort = sort
                MmkvUtils.getInstance().set_common("TikuPiGaiTranslationMoreFragment" + question.questionKey, gson.toJson(question))
                fragmentList.add(TikuPiGaiTranslationMoreFragment.newInstance(stateFlag, question.questionKey).apply {
                    qSort = sort
                    groupName = question.groupName
                })
                answerQ.questionKey = question.questionKey ?: ""
            }
        }
        // evalMode starts empty, which checkAnswers treats as not yet graded until it is set.
        answerQ.type = question.questionInfo?.questionType ?: ""
        answerQ.evalMode = ""
        answerQ.haveDone = false
        // qPosition is the index of the last page in fragmentList at the moment this entry is
        // built.
        answerQ.qPosition = fragmentList.size - 1
        answerQ.mPosition = 0
        answerQ.parentType = question.questionInfo?.questionType ?: ""
        return answerQ
    }

    var currentIndex = 0
    /**
     * Shows the header with the page's qSort for grading pages and hides it for a title page;
     * other fragment types leave the header unchanged.
     */
    fun setTLTileView(pos: Int) {
        when (fragmentList[pos]) {
            is ExerciseDetailTitleFragment -> {
                rl_title.visibility = View.GONE
            }
            is TikuPiGaiTranslateAndWritingFragment -> {
                rl_title.visibility = View.VISIBLE
                setIndex((fragmentList[pos] as TikuPiGaiTranslateAndWritingFragment).qSort)
            }
            is TikuPiGaiTranslationMoreFragment -> {
                rl_title.visibility = View.VISIBLE
                setIndex((fragmentList[pos] as TikuPiGaiTranslationMoreFragment).qSort)
            }
        }
    }

    fun setIndex(index: String) {
        tv_index.text = index
    }


    /**
     * With the card open, back only closes it; otherwise a dialog asks to confirm and runs save(),
     * which leaves the screen only when submit was loaded.
     */
    override fun onBackPressed() {
        if (fl_answer_card.visibility == View.VISIBLE) {
            ic_answers.performClick()
        } else {
            dDialog = DDialog(this).apply {
                setMessage("您确定要退出当前试卷吗")
                        .setCanBack(false)
                        .setPositiveButton("确定") {
                            dDialog?.dismiss()
                            save()
                        }
                        .setNegativeButton("取消") {
                            dDialog?.dismiss()
                        }
                show()
            }
        }
    }

    /*
     * 初始化答题卡
     * */
    private fun initAnswerCard() {
        supportFragmentManager.beginTransaction().add(R.id.fl_answer_card, answerCardFragment).also {
            it.show(answerCardFragment).commit()
        }
    }

    /**
     * 交卷
     */
    fun submit() {
        // Flattens the card groups in group order, so the index checkAnswers reports maps through
        // qPosition back to a page.
        val allAnswers = arrayListOf<AnswerQuestion>()
        answerList.forEach {
            allAnswers.addAll(it.qList)
        }
        checkAnswers(allAnswers, { //全部答完
            submit?.let { answerSubmit ->
                //更新所有答案
                fragmentList.forEachIndexed { index, fragment ->
                    if (fragment is TikuPiGaiTranslationMoreFragment) {
                        // A multi-question page contributes one entry per item in its list.
                        fragment.list.forEach {
                            for (answerOne in answers) {
                                if (answerOne.questionKey == it.questionKey) {
                                    answerOne.imgs = it.imgList as ArrayList<String>
                                    answerOne.evalMode = fragment.evalMode
                                    answerOne.answerType = "1"
                                    // evalMode "0" replaces the answer items with a single score
                                    // item; other modes keep the stored answers and only get
                                    // images and mode.
                                    if (answerOne.evalMode == "0") {
                                        val itemAnswers = arrayListOf<AnswerItem>()
                                        // The second field is localScore as text and the third is
                                        // the value in scores at that localScore.
                                        itemAnswers.add(AnswerItem("00","${it.localScore}", "${fragment.scores[it.localScore]}"))
                                        answerOne.answers.clear()
                                        answerOne.answers.addAll(itemAnswers)
                                    }
                                    break
                                }
                            }
                        }
                    } else if (fragment is TikuPiGaiTranslateAndWritingFragment) {
                        for (answerOne in answers) {
                            if (answerOne.questionKey == fragment.itemData?.questionInfo?.questionKey) {
                                answerOne.imgs = fragment.itemData?.questionInfo?.imgList as ArrayList<String>
                                answerOne.evalMode = fragment.evalMode
                                answerOne.answerType = "1"
                                if (answerOne.evalMode == "0") {
                                    val itemAnswers = arrayListOf<AnswerItem>()
                                    // The score is taken from the displayed tv_score text, which
                                    // relies on the page's view existing, as kept by the offscreen
                                    // limit set in initData.
                                    itemAnswers.add(AnswerItem("00", "", fragmentList[index].view!!.findViewById<TextView>(R.id.tv_score).text as String))
                                    answerOne.answers.clear()
                                    answerOne.answers.addAll(itemAnswers)
                                }
                                break
                            }
                        }
                    }
                }
                answerSubmit.answerlist = answers
                answerSubmit.submitType = "1"
                // On success, if the server lists keys in payQuestionKeyList, the user stays here
                // and those pages switch to manual grading; otherwise the report screen opens and
                // this activity closes. The failure callback does nothing.
                getPresenter().submitType1(answerSubmit, {
                    EventBus.getDefault().post(FtkModel1("update"))
                    if (it.body.payQuestionKeyList != null && it.body.payQuestionKeyList.isNotEmpty()) {
                        Toast.makeText(this, it.body.msg, Toast.LENGTH_LONG).show()
                        // Each listed key is compared with every page's questionKey; matched pages
                        // get own set to "0" before chooseRengong.
                        it.body.payQuestionKeyList.forEach {
                            fragmentList.forEach { fragment ->
                                if (fragment is TikuPiGaiTranslationMoreFragment && it == fragment.questionKey) {
                                    fragment.itemData!!.questionInfo?.own = "0"
                                    fragment.chooseRengong()
                                } else if (fragment is TikuPiGaiTranslateAndWritingFragment && it == fragment.questionKey) {
                                    fragment.itemData!!.questionInfo?.own = "0"
                                    fragment.chooseRengong()
                                }
                            }
                        }
                        updateAnswer()
                    } else {
                        startActivity<TikuReportActivity>(
                                "paperKey" to practisekey,
                                "name" to paperName,
                                "cat_key" to catKey,
                                "exerciseTime" to exerciseTime,
                                "userPracticeKey" to it.body.userpractisekey,
                                "source" to answerSubmit.source,
                                "paperAnswerType" to answerSubmit.paperAnswerType)
                        finish()
                    }
                }, {})
            }
        }, {
            // Moves to the page of the first ungraded entry.
            positionQuestion(allAnswers[it].qPosition, 0)
        })
    }

    /*
     * 退出
     * */
    fun save() {
        submit?.let {
            it.answerlist = answers
            it.submitType = "0"
            getPresenter().submitType1(it, {
                EventBus.getDefault().post(FtkModel1("update"))
                super.onBackPressed()
            }, {
                super.onBackPressed()
            })
        }
    }

    /**
     * Finds the first entry whose evalMode is null or blank and stops there. Example: evalModes
     * "1", "", "0" give index 1, which "去批改" passes to actionNo. With no ungraded entry, actionDo
     * runs at once and no dialog appears.
     */
    private fun checkAnswers(answerList: List<AnswerQuestion>, actionDo: () -> Unit, actionNo: (Int) -> Unit) {
        var indexPos = 0
        var flag = true
        for ((index, answerQ) in answerList.withIndex()) {
            if (answerQ.evalMode.isNullOrBlank()) {
                indexPos = index
                flag = false
                break
            }
        }
        if (flag) {
            actionDo()
        } else {
            dDialog = DDialog(this).apply {
                setMessage("存在未批改的主观题，全部批改后才可交卷哦~")
                        .setNegativeButton("取消") {
                            dDialog?.dismiss()
                        }
                        .setPositiveButton("去批改") {
                            dDialog?.dismiss()
                            actionNo(indexPos)
                        }
                show()
            }
        }
    }


    /**
     * performClick toggles the card, closing it when it is open, before the pager moves to
     * qPosition.
     */
    fun positionQuestion(qPosition: Int, mPosition: Int) {
        ic_answers.performClick()
        view_pager.currentItem = qPosition
    }

    /**
     * Stops audio on choice pages before leaving them; on the last page it toggles the answer card
     * instead of advancing. currentIndex is advanced here and also set by onPageSelected.
     */
    fun goNext() {
        when (fragmentList[currentIndex]) {
            is TikuChoiceFragment -> (fragmentList[currentIndex] as TikuChoiceFragment).musicStop()
            is TikuParagraphChoiceFragment -> (fragmentList[currentIndex] as TikuParagraphChoiceFragment).musicStop()
        }
        if (view_pager.currentItem == fragmentList.size - 1) {
            ic_answers.performClick()
        } else {
            currentIndex++
            view_pager.currentItem = currentIndex
        }
    }

    /**
     * Only request code 999 with RESULT_OK is forwarded, and only to the page at currentIndex,
     * which is the page the pager last settled on.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val fragment = fragmentList[currentIndex]
        if (requestCode == 999 && resultCode == Activity.RESULT_OK) {
            when (fragment) {
                is TikuPiGaiTranslateAndWritingFragment -> fragment.onActivityResult(requestCode, resultCode, data)
                is TikuPiGaiTranslationMoreFragment -> fragment.onActivityResult(requestCode, resultCode, data)
            }
        }
    }
    override fun getLayoutResId(): Int = R.layout.activity_tiku_pigai_exam

    /**
     * Intent extra keys read by the lazy properties above.
     */
    companion object {
        const val CAT_KEY = "cat_key"
        const val NAME = "name"
        const val KEY = "key"
        const val EXERCISE_TIME = "exerciseTime"

    }
}
