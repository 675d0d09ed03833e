/*
 * Runs a subjective-question grading session inside a pager. initData rebuilds the question
 * frames, the flat answer list and the submit request from JSON held in MmkvUtils.
 * createAnswerQuestion then turns each frame into a pager fragment plus an AnswerQuestion, grouped
 * by groupKey into answerList. Paging, the answer-card toggle on ic_answers and goNext keep
 * currentIndex in step with view_pager. Grading changes arrive as EventBus events that update both
 * answers and answerList and re-store the card list; submit sends only once every grouped entry
 * has a non-blank evalMode, while save sends a draft and closes.
 */
package britetec.com.xinghuo_daying.ui.tiku2.pigai

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.SPUtils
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
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation

import java.lang.reflect.Type

import kotlinx.android.synthetic.main.activity_tiku_pigai_exam.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.support.v4.onPageChangeListener
import org.jetbrains.anko.support.v4.startActivity

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseV4Fragment
import britetec.com.xinghuo_daying.base.EventMsg3
import britetec.com.xinghuo_daying.base.EventMsg6
import britetec.com.xinghuo_daying.base.EventMsg7
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.ui.dialog.DDialog
import britetec.com.xinghuo_daying.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying.ui.exercise.detail.ExerciseDetailTitleFragment
import britetec.com.xinghuo_daying.ui.tiku1.TikuChoiceFragment
import britetec.com.xinghuo_daying.ui.tiku1.TikuPagerV4Adapter
import britetec.com.xinghuo_daying.ui.tiku1.TikuParagraphChoiceFragment
import britetec.com.xinghuo_daying.ui.tiku1.TikuReportActivity
import britetec.com.xinghuo_daying.ui.tiku1.pigai.provider.TikuCorrectCardFragment1
import britetec.com.xinghuo_daying.ui.tiku1.widgets.F2PopupView

class TikuPiGaiExamFragment1 : LifeV4Fragment<ExerciseDetailPresenter>() {


    /**
     * The constant values match the literal keys read by the lazy properties below, so a bundle
     * built with these constants fills catKey, paperName, practisekey and exerciseTime.
     */
    companion object {
        const val CAT_KEY = "cat_key"
        const val NAME = "name"
        const val KEY = "key"
        const val EXERCISE_TIME = "exerciseTime"

        fun newInstance(bundle: Bundle): TikuPiGaiExamFragment1 {
            return TikuPiGaiExamFragment1().apply { arguments = bundle }
        }
    }

    /**
     * Passed as qIndex to each type 6 page; nothing in this class changes it from 0.
     */
    private var current = 0
    /**
     * Pager index of the page on screen; onPageSelected sets it and goNext advances it, and goNext
     * and onActivityResult use it to pick the current fragment.
     */
    var currentIndex = 0
    private var dDialog: DDialog? = null

    private var evalState = false
    var isDone = false
    var saveTime = 0

    /**
     * Submit request restored from storage in initData; while it is null, save and submit send
     * nothing.
     */
    private var submit: AnswerSubmit? = null

    private var remarks = ""

    var paperKey = ""

    var sourcePaperKey = ""
    /**
     * Answer card shown inside fl_answer_card; it is created on first use, when initAnswerCard
     * adds it.
     */
    private val answerCardFragment by lazy { TikuCorrectCardFragment1() }
    val catKey: String by lazy { requireArguments().getString("cat_key") ?: "" }
    val paperName: String by lazy { requireArguments().getString("name") ?: "" }
    val practisekey: String by lazy { requireArguments().getString("key") ?: "" }
    val exerciseTime: String by lazy { requireArguments().getString("exerciseTime") ?: "" }

    val typeName: String by lazy { "10" }

    /**
     * Pager pages in creation order; createAnswerQuestion appends one page per frame of type 6 or
     * 55.
     */
    var fragmentList: ArrayList<BaseV4Fragment> = arrayListOf()

    /**
     * Question frames decoded from storage; postDelayed walks them again to mark combined-question
     * answers.
     */
    private val zhuGuanQList = arrayListOf<ExerciseFrameItem>()
    val sensorsData: SensorsExercise by lazy { SensorsExercise() }
    var scoreSwitch = "0"

    var issubtitle = ""
    var gradeName = ""
    /**
     * Answers grouped by frame groupKey, each holding the AnswerQuestion built for every frame in
     * that group; checkAnswers, the stored card JSON and grading events work on this list.
     */
    var answerList = mutableListOf<Answer>()
    /**
     * Passed unchanged to every grading page created here.
     */
    private var stateFlag = "2"


    override fun getLayoutResId() = R.layout.activity_tiku_pigai_exam

    override fun getPresenter(): ExerciseDetailPresenter {
        return ExerciseDetailPresenter(this)
    }

    override fun handleEvent() {
        super.handleEvent()
        ic_back.setOnClickListener {
            onBackPressed()
        }

        // flag is set when a drag starts and cleared when the pager starts settling. Reaching idle
        // with flag still set means a drag ended without a page change, so on the last page a drag
        // past the end opens the answer card.
        view_pager.onPageChangeListener {
            var flag = false
            onPageScrollStateChanged {
                when (it) {
                    ViewPager.SCROLL_STATE_DRAGGING -> flag = true
                    ViewPager.SCROLL_STATE_IDLE -> {
                        if (flag) {
                            if (view_pager.currentItem == fragmentList.size - 1) {
                                ic_answers.performClick()
                            }
                        }
                    }
                    ViewPager.SCROLL_STATE_SETTLING -> flag = false
                }
            }
            onPageSelected {
                currentIndex = it
                setTLTileView(it)
            }
        }

        ic_answers.setOnClickListener {
            // b is true when the card is showing. A click then closes the card and restores the
            // answers icon; otherwise it opens the card, hides both header icons and refreshes the
            // card list.
            val b = fl_answer_card.visibility == View.VISIBLE
            fl_answer_card.visibility = if (b) View.GONE else View.VISIBLE
            ic_answers.visibility = if (b) View.VISIBLE else View.GONE
            tv_title.text = if (b) "主观题批改" else "主观题答题卡"
            if (!b) {
                iv_catalog.visibility = View.GONE
                ic_answers.visibility = View.GONE
                tv_title.text = "主观题答题卡"
                answerCardFragment.showList()
            }
        }

        val catalog = iv_catalog
        // Opens a non-modal popup anchored to the catalog icon that lets touches pass through and
        // draws no shadow.
        catalog.setOnClickListener {
            XPopup.Builder(requireContext())
                .isViewMode(true)
                .dismissOnBackPressed(true)
                .isRequestFocus(false)
                .isClickThrough(true)
                .dismissOnTouchOutside(true)
                .hasShadowBg(false)
                .shadowBgColor(ContextCompat.getColor(requireContext(), R.color.color_66000000))
                .autoOpenSoftInput(false)
                .atView(catalog)
                .popupAnimation(PopupAnimation.NoAnimation)
                .asCustom(F2PopupView(requireContext(), page, ".hs.act.Demos1Act"))
                .show()
        }
    }

    override fun configView(view: View) {
        super.configView(view)
        // Adds the card to its container and applies the stored theme colour; changeTheme runs
        // again when the theme event arrives.
        tv_paper_name.text = paperName
        initAnswerCard()
        changeTheme()
    }

    override fun initData() {
        super.initData()
        // Any failure while decoding or building pages finishes the host activity, but the lines
        // after the catch still run.
        try {
            iv_catalog.visibility = View.GONE
            val gson = Gson()
            val type: Type = object : TypeToken<List<ExerciseFrameItem?>?>() {}.type
            // Reads three JSON values from the shared store: the frames, the flat answer list and
            // the submit request.
            zhuGuanQList.addAll(gson.fromJson(MmkvUtils.getInstance().get_common("TikuzhuGuanQList"), type))
            val type1 = object : TypeToken<List<AnswerQuestion?>?>() {}.type
            answers.addAll(gson.fromJson(MmkvUtils.getInstance().get_common("Tikuanswers"), type1))
            submit = gson.fromJson(MmkvUtils.getInstance().get_common("Tikusubmit"), AnswerSubmit::class.java)

            // Groups frames by groupKey. The first frame of a group creates an Answer named after
            // the group, and later frames append to it; for example, frames with keys A, B, A give
            // two entries, A holding two questions and B one.
            zhuGuanQList.forEach { item ->
                var exit = false
                for (answer in answerList) {
                    if (answer.qKey == item.groupKey) {
                        exit = true
                        answer.qList.add(createAnswerQuestion(item))
                        break
                    }
                }
                if (!exit) {
                    val add = mutableListOf<AnswerQuestion>()
                    add.add(createAnswerQuestion(item))
                    val answer = Answer(item.groupName, add)
                    answer.qKey = item.groupKey
                    answerList.add(answer)
                }

            }
            // The total shows the size of the stored flat answer list, not the number of pages.
            tv_total.text = "/" + answers.size
            // Keeping every page alive stops the pager from destroying grading fragments, so their
            // state survives paging.
            view_pager.offscreenPageLimit = fragmentList.size
            view_pager.adapter = TikuPagerV4Adapter(childFragmentManager, fragmentList)
            setTLTileView(0)
            // Stores the grouped list as JSON under a fixed key; update rewrites the same key
            // after each grading change.
            val answerCardlist = Gson().toJson(answerList)
            MmkvUtils.getInstance().set_common("答题卡列表", answerCardlist)
        } catch (e: Exception) {
            requireActivity().finish()
        }
        // Runs whether or not the try block succeeded.
        val msg = EventMsg7(paperName, catKey)
        MmkvUtils.getInstance().set_common("题库bean", gson.toJson(msg))
        postDelayed()
    }

    private val gson: Gson = GsonBuilder().disableHtmlEscaping().create()
    /**
     * Runs once, 2000 ms after initData, on the current thread's looper, so that thread must have
     * a looper.
     */
    private fun postDelayed() {
        Handler(Looper.myLooper()!!).postDelayed({
            // For every stored answer, scans the sub-questions of each combined (type 55) frame.
            // On a key match, it sets answerType to 1 and copies the sub-question's images when it
            // has any.
            answers.forEach { answers ->
                zhuGuanQList.forEach { questionList ->
                    if (questionList.questionType == "55") {
                        val list = questionList.questionInfo?.item as ArrayList<*>
                        for (item in list) {
                            // Items are untyped, so each one is serialized again and parsed as
                            // QuestionInfo.
                            val questionInfo = gson.fromJson(gson.toJson(item), QuestionInfo::class.java)
                            if (answers.questionKey == questionInfo.questionKey) {
                                answers.answerType = "1"
                                if (questionInfo.imgList != null)
                                    answers.imgs = questionInfo.imgList as ArrayList<String>
                            }
                        }
                    }
                }
            }
        }, 2000)

    }

    private val answers = arrayListOf<AnswerQuestion>()

    /**
     * Builds the answer record for one frame and, for types 6 and 55, the grading page that shows
     * it; frames of any other type get a record but no page.
     */
    private fun createAnswerQuestion(questionList: ExerciseFrameItem): AnswerQuestion {
        val answer = AnswerQuestion().apply {
            sort = questionList.questionSort ?: ""
        }
        when (questionList.questionType) {
            //翻译与写作
            "6" -> {
                // The frame JSON is stored under a prefix plus the question key, and the same key
                // is passed to the new fragment.
                MmkvUtils.getInstance().set_common("TikuPiGaiTranslateAndWritingFragment${questionList.questionKey}", gson.toJson(questionList))
                TikuPiGaiTranslateAndWritingFragment1.newInstance(stateFlag, questionList.questionKey).apply {
                    qIndex = current
                    qSort = questionList.questionInfo!!.sort
                    fragmentList.add(this)
                }
                // Type 6 keys the answer by the inner question key, while type 55 keys it by the
                // frame key.
                answer.questionKey = questionList.questionInfo?.questionKey ?: ""
            }
            //组合题
            "55" -> {
                val item = questionList.questionInfo?.item as ArrayList<*>
                // Builds the range of sub-question sorts. With sorts 3, 4 and 5, index 0 gives
                // "3", the middle one is skipped and the last appends "-5", giving "3-5"; a single
                // sub-question leaves just "3".
                var sort = ""
                item.forEachIndexed { index, any ->
                    val questionInfo = gson.fromJson(gson.toJson(any), QuestionInfo::class.java)
                    if (index == 0) {
                        sort += questionInfo.sort
                    } else if (index == item.size - 1) {
                        sort += "-" + questionInfo.sort
                    }
                }
                answer.sort = sort
                MmkvUtils.getInstance().set_common("TikuPiGaiTranslationMoreFragment${questionList.questionKey}", gson.toJson(questionList))
                TikuPiGaiTranslationMoreFragment1.newInstance(stateFlag, questionList.questionKey).apply {
                    qSort = sort
                    fragmentList.add(this)
                }
                answer.questionKey = questionList.questionKey ?: ""
            }
        }
        answer.type = questionList.questionInfo?.questionType ?: ""

        // Maps the frame's eval mode to 2 or 1 only when isOwn is 1. For example, evalMode 20 with
        // isOwn 1 gives 2, while evalMode 20 with isOwn 0 gives blank, which checkAnswers treats
        // as not yet graded.
        answer.evalMode = when {
            (questionList.evalMode == "2" || questionList.evalMode == "20") && questionList.questionInfo?.isOwn == "1" -> "2"
            (questionList.evalMode == "1" || questionList.evalMode == "10") && questionList.questionInfo?.isOwn == "1" -> "1"
            else -> ""
        }
        if (questionList.questionInfo?.imgList != null)
            answer.imgs = (questionList.questionInfo?.imgList) as ArrayList<String>
        answer.haveDone = false
        // Index of the page just appended, which checkAnswers uses to jump back to this question.
        answer.qPosition = fragmentList.size - 1
        answer.mPosition = 0
        answer.parentType = questionList.questionInfo?.questionType ?: ""
        return answer
    }

    /**
     * Shows the title bar with the page's sort label for grading pages and hides it for title
     * pages; other page types leave the bar as it was.
     */
    fun setTLTileView(position: Int) {
        when (val fragment = fragmentList[position]) {
            is ExerciseDetailTitleFragment -> {
                rl_title.visibility = View.GONE
            }
            is TikuPiGaiTranslateAndWritingFragment1 -> {
                rl_title.visibility = View.VISIBLE
                setIndex(fragment.qSort)
            }
            is TikuPiGaiTranslationMoreFragment1 -> {
                rl_title.visibility = View.VISIBLE
                setIndex(fragment.qSort)
            }
        }
    }

    fun setIndex(index: String) {
        tv_index.text = index
    }

    fun onBackPressed() {
        // Back first closes an open card. Only when the card is hidden does it ask for
        // confirmation, and confirming saves a draft through save.
        if (fl_answer_card.visibility == View.VISIBLE) {
            ic_answers.performClick()
        } else {
            dDialog = DDialog(requireContext())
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

    private fun initAnswerCard() {
        // Adds the card to its container once; the container's visibility, not this transaction,
        // decides whether the card is seen.
        childFragmentManager.beginTransaction().apply {
            add(R.id.fl_answer_card, answerCardFragment)
            show(answerCardFragment)
            commit()
        }
    }

    /**
     * Flattens the grouped answers for the grading check, but the request itself carries the
     * stored flat list answers.
     */
    fun submit() {
        val list = arrayListOf<AnswerQuestion>().apply {
            answerList.forEach {
                addAll(it.qList)
            }
        }
        checkAnswers(list, {
            //主观题全批改完提交
            submit?.let { answerSubmit ->
                answerSubmit.answerlist = answers
                // Type 1 marks the final submission, as opposed to the type 0 draft sent by save.
                answerSubmit.submitType = "1"

                presenter.submitType1(answerSubmit, {
                    EventBus.getDefault().post(FtkModel1("update"))
                    // A non-empty payQuestionKeyList shows the server message, sets own to 0 on
                    // each page whose questionKey is listed and calls chooseRengong on it, and
                    // keeps the screen open. Otherwise, the report opens with the paper and
                    // practice keys and the activity closes.
                    if (it.body.payQuestionKeyList != null && it.body.payQuestionKeyList.size > 0) {
                        Toast.makeText(requireContext(), it.msg, Toast.LENGTH_LONG).show()

                        it.body.payQuestionKeyList.forEach { payQuestionKey ->
                            fragmentList.forEach { fragment ->
                                when (fragment) {
                                    is TikuPiGaiTranslationMoreFragment1 -> {
                                        if (payQuestionKey == fragment.questionKey) {
                                            fragment.itemData!!.questionInfo?.own = "0"
                                            fragment.chooseRengong()
                                        }
                                    }
                                    is TikuPiGaiTranslateAndWritingFragment1 -> {
                                        if (payQuestionKey == fragment.questionKey) {
                                            fragment.itemData!!.questionInfo?.own = "0"
                                            fragment.chooseRengong()
                                        }
                                    }
                                    else -> {}
                                }
                            }
                        }
                    } else {
                        Log.e("TikuPiGai", "submit: 跳转报告")
                        startActivity<TikuReportActivity>(
                            "paperKey" to practisekey,
                            "name" to paperName,
                            "cat_key" to catKey,
                            "exerciseTime" to exerciseTime,
                            "userPracticeKey" to it.body.userpractisekey,
                            "source" to answerSubmit.source,
                            "paperAnswerType" to answerSubmit.paperAnswerType,
                        )
                        requireActivity().finish()
                    }
                }, {

                })
            }
        }, {
            // Receives the pager index of the first ungraded question and jumps there.
            positionQuestion(it, 0)
        })
    }

    fun save() {
        submit?.let {
            // Draft save: the activity closes whether the request succeeds or fails, but nothing
            // happens while submit is null.
            it.answerlist = answers
            it.submitType = "0"
            presenter.submitType1(it, {
                EventBus.getDefault().post(FtkModel1("update"))
                requireActivity().finish()
            }, {
                requireActivity().finish()
            })
        }
    }

    /**
     * Runs actionDo when every entry has a non-blank evalMode. Otherwise, it asks the user and, on
     * confirm, passes the qPosition of the first blank entry to actionNo. An empty list counts as
     * fully graded.
     */
    private fun checkAnswers(answerList: List<AnswerQuestion>, actionDo: () -> Unit, actionNo: ((position: Int) -> Unit)) {
        var position = 0
        var isAllNotNull = true
        for ((index, answerQuestion) in answerList.withIndex()) {
            // Stops at the first blank evalMode. position is that entry's pager index.
            if (answerQuestion.evalMode.isNullOrBlank()) {
                //跳转题目继续作答
                position = answerQuestion.qPosition
                isAllNotNull = false
                break
            }
        }
        if (isAllNotNull) {
            actionDo()
        } else {
            dDialog = DDialog(requireContext())
                .setMessage("存在未批改的主观题，全部批改后才可交卷哦~")
                .setNegativeButton("取消") {
                    dDialog?.dismiss()
                }
                .setPositiveButton("去批改") {
                    dDialog?.dismiss()
                    actionNo(position)
                }
            dDialog?.show()
        }
    }

    //题目定位
    fun positionQuestion(qPosition: Int, mPosition: Int) {
        // Toggles the card, which closes it when called while the card is open, then moves the
        // pager to the given page.
        ic_answers.performClick()
        view_pager.currentItem = qPosition
    }

    //下一题
    fun goNext() {
        // Stops audio on choice pages before leaving them.
        when (val fragment = fragmentList[currentIndex]) {
            is TikuChoiceFragment -> fragment.musicStop()
            is TikuParagraphChoiceFragment -> fragment.musicStop()
        }
        // On the last page, the answer card opens instead of the pager advancing.
        if (view_pager.currentItem == fragmentList.size - 1) {
            ic_answers.performClick()
        } else {
            currentIndex += 1
            view_pager.currentItem = currentIndex
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val fragment = fragmentList[currentIndex]
        // Only request 999 with an OK result is forwarded, and only to the page on screen when it
        // is one of the two grading page types.
        if (requestCode == 999 && resultCode == Activity.RESULT_OK) {
            when (fragment) {
                is TikuPiGaiTranslateAndWritingFragment1 -> fragment.onActivityResult(requestCode, resultCode, data)
                is TikuPiGaiTranslationMoreFragment1 -> fragment.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The check avoids a second registration when onStart runs again after onStop, since
        // unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg6) {
        // On a grading change, answers whose parentKey equals bean.name and grouped entries whose
        // questionKey equals it take name1 as their evalMode. The card list is then stored again
        // so it reflects the new state.
        when (msg.action) {
            "修改主观题批改" -> {
                answers.forEach { answerQuestion ->
                    if (answerQuestion.parentKey == msg.bean?.name)
                        answerQuestion.evalMode = msg.bean?.name1 ?: ""
                }
                //更新答案列表的状态evalmode
                answerList.forEach { answer ->
                    answer.qList.forEach {
                        if (it.questionKey == msg.bean?.name) {
                            it.evalMode = msg.bean?.name1 ?: ""
                        }
                    }
                }
                val answerCardlist = Gson().toJson(answerList)
                MmkvUtils.getInstance().set_common("答题卡列表", answerCardlist)
            }
            "句子翻译score" -> {
                // Sentence scores: for each listed key, the matching answer's items are replaced
                // with a single AnswerItem whose first value is 00, built from name1 and name2.
                msg.list?.forEach {
                    answers.forEach { answerQuestion ->
                        if (it.name == answerQuestion.questionKey) {
                            val items = arrayListOf<AnswerItem>()
                            items.add(AnswerItem("00", it.name1.toString(), it.name2.toString()))
                            answerQuestion.answers.clear()
                            answerQuestion.answers.addAll(items)
                        }
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update1(msg: EventMsg3) {
        // A card jump uses the event's duration as the pager index, and position as mPosition; the
        // other action runs submit.
        when (msg.action) {
            "答题卡跳转" -> positionQuestion(qPosition = msg.duration, mPosition = msg.position)
            "交卷" -> submit()
        }

    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun updateTheme(msg: String) {
        // Only this exact string triggers a recolour; other String events are ignored.
        if (msg == "跟新TiKuTheme") {
            changeTheme()
        }
    }

    private fun changeTheme() {
        // Theme 2 uses color_d2e3ce, and any other value, including the default 1, uses white.
        val color = when (SPUtils.getInstance().getInt("ThemeColor", 1)) {
            1 -> {
                ContextCompat.getColor(requireContext(), R.color.white)
            }
            2 -> {
                ContextCompat.getColor(requireContext(), R.color.color_d2e3ce)
            }
            else -> {
                ContextCompat.getColor(requireContext(), R.color.white)
            }
        }
        page.setBackgroundColor(color)

        // Applies the same colour to the status and navigation bars with dark status icons, and
        // lets the layout adjust for the keyboard.
        ImmersionBar.with(requireActivity())
            .fitsSystemWindows(true)
            .statusBarColorInt(color)
            .statusBarDarkFont(true)
            .navigationBarColorInt(color)
            .keyboardEnable(true)
            .init()
    }


}
