/*
 * Builds and runs a paged exam of subjective questions, where each question becomes one pager page
 * and one entry in an answer card grouped by groupKey. initData reads the question list, the
 * answer payload and the submit request from MMKV. It then calls createAnswerQuestion for each
 * question, which adds a page fragment and returns that question's answer-card entry. Grading
 * results arrive over EventBus and update both the answers payload list and the answer-card
 * groups. submit() refuses to send until every card entry has an evalMode, and save() sends the
 * same request as a draft.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.pigai

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.SPUtils
import com.example.libxhnet.EventMsg3
import com.example.libxhnet.EventMsg5
import com.example.libxhnet.EventMsg6
import com.example.libxhnet.EventMsg7
import com.example.libxhnet.newapi.ibean.FtkModel1
import com.example.libxhnet.oldapi.bean.Answer
import com.example.libxhnet.oldapi.bean.AnswerItem
import com.example.libxhnet.oldapi.bean.AnswerQuestion
import com.example.libxhnet.oldapi.bean.AnswerSubmit
import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.example.libxhnet.oldapi.bean.SensorsExercise
import com.pelvivel.appcommon.base.BaseV4Fragment
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.widgets.DDialog
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.support.v4.onPageChangeListener
import org.jetbrains.anko.support.v4.startActivity

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailTitleFragment
import britetec.com.xinghuo_daying2.ui.tiku1.TikuChoiceFragment
import britetec.com.xinghuo_daying2.ui.tiku1.TikuPagerV4Adapter
import britetec.com.xinghuo_daying2.ui.tiku1.TikuParagraphChoiceFragment
import britetec.com.xinghuo_daying2.ui.tiku1.TikuReportActivity
import britetec.com.xinghuo_daying2.ui.tiku1.pigai.provider.TikuCorrectCardFragment1
import britetec.com.xinghuo_daying2.ui.tiku1.widgets.F2PopupView

/**
 * 主观题测试
 */
class TikuPiGaiExamFragment1 : LifeV4Fragment<ExerciseDetailPresenter>() {
    /**
     * Argument keys for the bundle that newInstance attaches; the lazy properties below read them
     * back with an empty-string fallback.
     */
    companion object {

        const val KEY = "key"
        const val NAME = "name"
        const val CAT_KEY = "cat_key"
        const val EXERCISE_TIME = "exerciseTime"

        /**
         * The bundle becomes the fragment arguments, so the lazy getters that call
         * requireArguments() throw if this factory is bypassed and no arguments are set.
         */
        fun newInstance(bundle: Bundle): TikuPiGaiExamFragment1 {
            return TikuPiGaiExamFragment1().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Tracks the pager position through onPageSelected, and indexes fragmentList in
     * onActivityResult and goNext, so it must stay within fragmentList's bounds.
     */
    internal var currentIndex = 0//当前视图编号


    private var dDialog: DDialog? = null

    private var evalState = false

    var isDone = false

    var saveTime: Int = 0
        set

    private var submit: AnswerSubmit? = null

    /**
     * Created on first use and attached to fl_answer_card by initAnswerCard; its container's
     * visibility, not the fragment's, decides whether the card is shown.
     */
    private val answerCardFragment: TikuCorrectCardFragment1 by lazy {
        TikuCorrectCardFragment1()
    }

    private var remarks = ""


    override fun getPresenter(): ExerciseDetailPresenter =
        ExerciseDetailPresenter(this)

    override fun getLayoutResId(): Int = R.layout.activity_tiku_pigai_exam


    var paperKey: String = ""
    var sourcePaperKey: String = ""

    /**
     * Lazy, so the bundle is read only on first access; a missing key yields "" rather than null.
     */
    val catKey: String by lazy { requireArguments().getString(CAT_KEY) ?: "" }

    val paperName: String by lazy { requireArguments().getString(NAME) ?: "" }

    val practisekey: String by lazy { requireArguments().getString(KEY) ?: "" }

    val exerciseTime: String by lazy { requireArguments().getString(EXERCISE_TIME) ?: "" }

    val typeName: String by lazy { "10" }

    val netCourseKey: String by lazy {
        requireArguments().getString("net_course_key", "") ?: ""
    }
    val kuaikebaoJumnp: Boolean by lazy {
        requireArguments().getBoolean("kuaikebaoJumnp", false)
    }


    /**
     * Pages in the same order as zhuGuanQList, filled only as a side effect of
     * createAnswerQuestion, so an index here equals the pager position and the qPosition recorded
     * on each answer-card entry.
     */
    internal val fragmentList: ArrayList<BaseV4Fragment> = ArrayList()

    private var current = 0//当前分组

    /**
     * Question list parsed from MMKV in initData; its order decides page order.
     */
    private var zhuGuanQList: ArrayList<ExerciseFrameItem> = arrayListOf()
    val sensorsData: SensorsExercise by lazy { SensorsExercise() }

    var scoreSwitch = "0"

    var issubtitle: String = ""

    var gradeName: String = ""

    /**
     * Answer-card groups, one Answer per distinct groupKey, each holding the AnswerQuestion
     * objects that createAnswerQuestion built; submit() flattens these to check evalMode.
     */
    var answerList = mutableListOf<Answer>()

    /**
     * Passed unchanged to every page fragment's newInstance.
     */
    private var stateFlag = "2"

    /**
     * Payload entries parsed from MMKV; these are separate objects from those in answerList, so
     * grading events have to update both lists.
     */
    private val answers = arrayListOf<AnswerQuestion>()  // 传参数

    /**
     * Only request code 999 with RESULT_OK is relayed, and only to the current page, and only when
     * it is one of the two page types built here; busMessage reaches this path with null data.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val fragment = fragmentList[currentIndex]

        if (requestCode == 999 && resultCode == Activity.RESULT_OK) {
            when (fragment) {
                is TikuPiGaiTranslateAndWritingFragment1 -> fragment.onActivityResult(
                    requestCode,
                    resultCode,
                    data
                )
                is TikuPiGaiTranslationMoreFragment1 -> fragment.onActivityResult(
                    requestCode,
                    resultCode,
                    data
                )
            }
        }
    }

    /**
     * HTML escaping is off, so characters such as < and & survive the JSON round trips used to
     * convert item maps into QuestionInfo and to cache questions in MMKV.
     */
    private val gson = GsonBuilder().disableHtmlEscaping().create()

    /**
     * Wires the back, pager, answer-card and settings controls; it needs the inflated view because
     * every lookup goes through requireView().
     */
    override fun handleEvent() {
        super.handleEvent()
        requireView().findViewById<ImageView>(
            R.id.ic_back
        ).setOnClickListener {
            onBackPressed()
        }
        requireView().findViewById<ViewPager>(
            R.id.view_pager
        ).onPageChangeListener {
            // Set on DRAGGING and cleared on SETTLING, so at IDLE it is still true only when a
            // drag ended without the pager moving. On the last page, such an overscroll swipe
            // opens the answer card.
            var isNeedJump = false
            onPageScrollStateChanged { state ->
                when (state) {
                    ViewPager.SCROLL_STATE_IDLE -> {
                        if (isNeedJump) {
                            val pager = requireView().findViewById<ViewPager>(
                                R.id.view_pager
                            )
                            if (pager.currentItem == fragmentList.size - 1) {
                                requireView().findViewById<ImageView>(
                                    R.id.ic_answers
                                ).performClick()
                            }
                        }
                    }
                    ViewPager.SCROLL_STATE_DRAGGING -> {
                        isNeedJump = true
                    }
                    ViewPager.SCROLL_STATE_SETTLING -> {
                        isNeedJump = false
                    }
                }
            }
            // Audio on the page being left is paused before currentIndex is overwritten; reversing
            // these two steps would pause the new page instead.
            onPageSelected { position ->
                setMusicStop(currentIndex)
                currentIndex = position
                setTLTileView(position)
            }
        }
        requireView().findViewById<ImageView>(
            R.id.ic_answers
        ).setOnClickListener {
            val flayout = requireView().findViewById<FrameLayout>(
                R.id.fl_answer_card
            )
            // Toggles the card container. Closing it shows the answer icon again and restores the
            // exam title. Opening it refreshes the card list and hides both the catalog and answer
            // icons. While the card is open the icon is hidden, so onBackPressed and
            // positionQuestion close it by calling performClick, which runs the listener whatever
            // the visibility.
            flayout.visibility =
                if (requireView().findViewById<FrameLayout>(
                        R.id.fl_answer_card
                    ).visibility == View.VISIBLE
                ) {
                    requireView().findViewById<ImageView>(
                        R.id.ic_answers
                    ).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_title).text = "主观题批改"
                    View.GONE
                } else {
                    answerCardFragment.showList()
                    requireView().findViewById<ImageView>(
                        R.id.iv_catalog
                    ).visibility = View.GONE
                    requireView().findViewById<ImageView>(
                        R.id.ic_answers
                    ).visibility = View.GONE
                    requireView().findViewById<TextView>(
                        R.id.tv_title
                    ).text = "主观题答题卡"
                    View.VISIBLE
                }
        }
        //设置
        requireView().findViewById<ImageView>(
            R.id.ic_setting
        ).run {
            // Shows the custom popup anchored to the settings button and hands it the page root
            // view, without dimming the background or opening the keyboard.
            setOnClickListener {
                XPopup.Builder(requireContext())
                    .isViewMode(true)
                    .dismissOnBackPressed(true)
                    .isRequestFocus(false)
                    .isClickThrough(false)
                    .dismissOnTouchOutside(true)
                    .hasShadowBg(false)
                    .shadowBgColor(ContextCompat.getColor(requireContext(), R.color.color_66000000))
                    .autoOpenSoftInput(false)
                    .atView(this)
                    .popupAnimation(PopupAnimation.NoAnimation)
                    .asCustom(
                        F2PopupView(
                            requireContext(),
                            requireView().findViewById<View>(R.id.page),
                            ".hs.act.Demos1Act"
                        )
                    )
                    .show()
            }
        }
    }


    //停止播放音频
    internal fun setMusicStop(pos: Int) {
        // Guarded for an empty list, but pos must still be a valid index; only
        // TikuPiGaiTranslationMoreFragment1 pages have audio to pause.
        if (fragmentList.size > 0) {
            val fragment = (fragmentList[pos])
            when (fragment) {
                is TikuPiGaiTranslationMoreFragment1 -> fragment.pauseMusic()
            }
        }
    }

    /**
     * Runs before initData in the base lifecycle as overridden here; the card fragment must be
     * attached before the first toggle calls showList, and the theme is applied once at start-up.
     */
    override fun configView(view: View) {
        super.configView(view)
        requireView().findViewById<TextView>(
            R.id.tv_paper_name
        ).text = paperName
        initAnswerCard()
        changeTheme()
    }

    /**
     * Any exception in the try block, including a failed parse, a null item list in
     * createAnswerQuestion, or setTLTileView(0) with no pages, finishes the host activity. The
     * EventMsg7 write after the catch still runs in that case.
     */
    override fun initData() {
        super.initData()
        try {
            requireView().findViewById<ImageView>(
                R.id.iv_catalog
            ).visibility = View.GONE
            // Uses plain Gson for parsing; the HTML-escaping setting only matters when
            // serialising.
            val gson = Gson()
            val type = object : TypeToken<List<ExerciseFrameItem>>() {}.type
            zhuGuanQList.addAll(
                gson.fromJson(
                    MmkvUtils.getInstance().get_common("TikuzhuGuanQList"), type
                )
            )
            val type2 = object : TypeToken<List<AnswerQuestion>>() {}.type
            answers.addAll(
                gson.fromJson(
                    MmkvUtils.getInstance().get_common("Tikuanswers"), type2
                )
            )
            submit = gson.fromJson(
                MmkvUtils.getInstance().get_common("Tikusubmit"),
                AnswerSubmit::class.java
            )
            // Groups by groupKey with a linear search. For example, questions with groupKeys A, B,
            // A give two groups, A holding two entries and B holding one, in first-seen order.
            // Pages are still added in question order, whichever group an entry joins.
            zhuGuanQList.forEach { q ->
                var insetFlag = false
                //是否将该题归入相应的组
                for (it in answerList) {
                    if (it.qKey == q.groupKey) {
                        insetFlag = true
                        (it.qList as MutableList<AnswerQuestion>).add(createAnswerQuestion(q))
                        break
                    }
                }
                if (!insetFlag) {
                    val qList = mutableListOf<AnswerQuestion>()
                    qList.add(createAnswerQuestion(q))
                    val answer = Answer(q.groupName, qList)
                    answer.qKey = q.groupKey
                    answerList.add(answer)
                }
            }
            // The total comes from the payload list read from MMKV, not from the number of pages
            // or card entries.
            requireView().findViewById<TextView>(R.id.tv_total).text = "/${answers.size}"

            requireView().findViewById<ViewPager>(
                R.id.view_pager
            ).run {
                // Keeping every page alive means page fragments retain their state, and the
                // instances stored in fragmentList stay the ones shown, which the submit callback
                // relies on when it calls into them.
                offscreenPageLimit = fragmentList.size
                adapter = TikuPagerV4Adapter(
                    childFragmentManager,
                    fragmentList
                )
            }
            // Titles the first page directly, because onPageSelected does not fire for the initial
            // position.
            setTLTileView(0)
            val answerStr = Gson().toJson(answerList)
            MmkvUtils.getInstance().set_common("答题卡列表", answerStr)
        } catch (e: Exception){
            requireActivity().finish()
        }

        // The JSON written here is built from paperName and catKey through EventMsg7.
        val bean = EventMsg7(paperName, catKey)
        MmkvUtils.getInstance().set_common("题库bean", gson.toJson(bean))
    }

    //主观题展示，默认数据
    private fun postDelayed() {
        Handler(Looper.myLooper()!!).postDelayed({
            answers.forEach { answer ->
                zhuGuanQList.forEach { question ->
                    when (question.questionType) {
                        "55" -> {
                            (question.questionInfo?.item as ArrayList<*>).forEach {
                                val info =
                                    gson.fromJson(gson.toJson(it), QuestionInfo::class.java)
                                if (answer.questionKey == info.questionKey) {
                                    answer.answerType = "${info.answerType}"
                                    answer.answerText = info.answerText
                                    answer.imgs = info.imgList as ArrayList<String>
                                }
                            }
                        }
                        "10" -> {
                            (question.questionInfo?.item as ArrayList<*>).forEach {
                                val info =
                                    gson.fromJson(gson.toJson(it), QuestionInfo::class.java)
                                if (answer.questionKey == info.questionKey) {
                                    answer.answerType = "2"
                                    answer.answerText = info.answerText
                                }
                            }

                        }
                    }
                }
            }
        }, 2000)
    }

    /**
     * Maps one question to its answer-card entry and, as a side effect, appends its page fragment
     * and caches the question's JSON in MMKV. The cache key is the page class name plus
     * questionKey, the same key passed to the page's newInstance. Types 5, 55, 10 and 6 are
     * handled; any other type adds no page.
     */
    private fun createAnswerQuestion(question: ExerciseFrameItem): AnswerQuestion {

        val answerQuestion = AnswerQuestion()

        answerQuestion.sort = question.questionSort ?: ""

        //其他子题型
        when (question.questionType) {
            "5" -> {
                // The range label joins the first and last item sorts. For example, items sorted
                // 26, 27, 28 give "26-28". With one item only the index-0 branch matches, giving
                // "26", and an empty list gives "".
                var sort = ""
                val items = question.questionInfo?.item as ArrayList<*>
                items.forEachIndexed { index, any ->
                    val info =
                        gson.fromJson(
                            gson.toJson(any),
                            QuestionInfo::class.java
                        )
                    when (index) {
                        0 -> {
                            sort += info.sort
                        }
                        items.size - 1 -> {
                            sort += "-${info.sort}"
                        }
                    }
                }
                answerQuestion.sort = sort
                MmkvUtils.getInstance().set_common(
                    "TikuPiGaiTranslationMoreFragment${question.questionKey}",
                    gson.toJson(question)
                )
                // The computed range also becomes the page title through qSort, which
                // setTLTileView shows.
                fragmentList.add(
                    TikuPiGaiTranslationMoreFragment1.newInstance(
                        stateFlag, question.questionKey
                    ).apply {
                        qSort = sort
                    }
                )
                answerQuestion.questionKey = question.questionKey ?: ""
            }
            "55" -> {
                // Same first-to-last range rule as type 5, and the page is also built as
                // TikuPiGaiTranslationMoreFragment1.
                var sort = ""
                val items = question.questionInfo?.item as ArrayList<*>
                items.forEachIndexed { index, any ->
                    val info =
                        gson.fromJson(
                            gson.toJson(any),
                            QuestionInfo::class.java
                        )
                    when (index) {
                        0 -> {
                            sort += info.sort
                        }
                        items.size - 1 -> {
                            sort += "-${info.sort}"
                        }
                    }
                }
                answerQuestion.sort = sort
                MmkvUtils.getInstance().set_common(
                    "TikuPiGaiTranslationMoreFragment${question.questionKey}",
                    gson.toJson(question)
                )
                fragmentList.add(
                    TikuPiGaiTranslationMoreFragment1.newInstance(
                        stateFlag, question.questionKey
                    ).apply {
                        qSort = sort
                    })
                answerQuestion.questionKey = question.questionKey ?: ""
            }
            "10" -> {
                var sort = ""
                var start = ""
                var end = ""
                // Items with an empty sort are skipped. For example, sorts "", "1", "2", "3" give
                // start "1" and end "3", so the label is "1-3". A single numbered item gives
                // "5-5", and none gives "-".
                var n = 0
                (question.questionInfo?.item as ArrayList<*>).forEachIndexed { index, any ->
                    val info: QuestionInfo =
                        gson.fromJson(
                            gson.toJson(any),
                            QuestionInfo::class.java
                        )
                    if (info.sort != "") {
                        n++
                        when (n) {
                            1 -> start += info.sort
                        }
                        end = info.sort
                    }
                }
                sort = "$start-$end"
                answerQuestion.sort = sort
                MmkvUtils.getInstance().set_common(
                    "TikuPiGaiTranslationMoreFragment${question.questionKey}",
                    gson.toJson(question)
                )
                fragmentList.add(
                    TikuPiGaiTranslationMoreFragment1.newInstance(
                        stateFlag, question.questionKey
                    ).apply {
                        qSort = sort
                    }
                )
                answerQuestion.questionKey = question.questionKey ?: ""
            }
            "6" -> {
                // 句子翻译
                if (question.questionInfo?.resourceKey.isNullOrEmpty()) {
                    //写作句子
                    MmkvUtils.getInstance()
                        .set_common(
                            "TikuPiGaiTranslateAndWritingFragment${question.questionKey}",
                            gson.toJson(question)
                        )
                    // With no resourceKey this branch builds a
                    // TikuPiGaiTranslateAndWritingFragment1 page. The entry keeps the questionSort
                    // label, and the page's qSort uses questionInfo.sort, which the !! requires to
                    // be non-null.
                    fragmentList.add(
                        TikuPiGaiTranslateAndWritingFragment1.newInstance(
                            stateFlag, question.questionKey
                        ).apply {
                            qIndex = this@TikuPiGaiExamFragment1.current
                            qSort = question.questionInfo!!.sort
                        }
                    )
                    // Unlike the other branches, the key here comes from questionInfo rather than
                    // from the question itself.
                    answerQuestion.questionKey = question.questionInfo?.questionKey ?: ""
                } else {
                    //句子翻译
                    answerQuestion.sort = "${question.questionInfo?.sort}"
                    // With a resourceKey present this branch builds a TranslationMore page. The
                    // label is built with string interpolation, so a null questionInfo gives the
                    // text "null".
                    MmkvUtils.getInstance().set_common(
                        "TikuPiGaiTranslationMoreFragment${question.questionKey}",
                        gson.toJson(question)
                    )
                    fragmentList.add(
                        TikuPiGaiTranslationMoreFragment1.newInstance(
                            stateFlag, question.questionKey
                        ).apply { qSort = "${question.questionInfo?.sort}" }
                    )
                    answerQuestion.questionKey = question.questionKey ?: ""
                }
            }
        }

        answerQuestion.type = question.questionInfo?.questionType ?: ""
        // An entry counts as graded only when the question's isOwn() is "1". For example, evalMode
        // "20" with isOwn "1" gives "2", evalMode "10" gives "1", and any other evalMode, or isOwn
        // "0", gives "" (blank), which checkAnswers treats as not yet graded.
        answerQuestion.evalMode = when {
            ((question.evalMode == "2" || question.evalMode == "20") && question.questionInfo?.isOwn() == "1") -> "2"
            ((question.evalMode == "1" || question.evalMode == "10") && question.questionInfo?.isOwn() == "1") -> "1"
            else -> ""
        }

        if (question.questionInfo?.imgList != null) {
            answerQuestion.imgs = question.questionInfo?.imgList as ArrayList<String>
        }

        answerQuestion.haveDone = false
        // Must run after the page was appended, so that in every handled branch it is the index of
        // the page just added. Card jumps use it as the pager position.
        answerQuestion.qPosition = fragmentList.size - 1
        answerQuestion.mPosition = 0
        answerQuestion.parentType = question.questionInfo?.questionType ?: ""
        return answerQuestion
    }

    /**
     * The title bar is hidden for ExerciseDetailTitleFragment and shown with the page's qSort
     * label for the two page types built here. An out-of-range pos throws.
     */
    internal fun setTLTileView(pos: Int) {
        val fragment = (fragmentList[pos])
        when (fragment) {
            is ExerciseDetailTitleFragment -> {
                requireView().findViewById<RelativeLayout>(
                    R.id.rl_title
                ).visibility = View.GONE
            }
            is TikuPiGaiTranslateAndWritingFragment1 -> {
                requireView().findViewById<RelativeLayout>(
                    R.id.rl_title
                ).visibility = View.VISIBLE
                setIndex(fragment.qSort)
            }
            is TikuPiGaiTranslationMoreFragment1 -> {
                requireView().findViewById<RelativeLayout>(
                    R.id.rl_title
                ).visibility = View.VISIBLE
                setIndex(fragment.qSort)
            }
        }
    }

    fun setIndex(index: String) {
        requireView().findViewById<TextView>(R.id.tv_index).text = index
    }

    /**
     * With the card open, back only closes it. Otherwise a confirmation dialog appears, and
     * confirming saves a draft through save(), which finishes the activity.
     */
    fun onBackPressed() {
        when (requireView().findViewById<FrameLayout>(
            R.id.fl_answer_card
        ).visibility) {
            View.VISIBLE -> {
                requireView().findViewById<ImageView>(
                    R.id.ic_answers
                ).performClick()
            }
            else -> {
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
    }

    /**
     * Adds the card fragment into its container once; a second call would add the same instance
     * again.
     */
    private fun initAnswerCard() {
        val transaction = childFragmentManager.beginTransaction()
        transaction.add(
            R.id.fl_answer_card,
            answerCardFragment
        )
        transaction.show(answerCardFragment as Fragment).commit()
    }

    /**
     * Checks grading against the flattened card entries, but sends the payload built from the
     * answers field. Inside submit?.run, the name answerList is a new local list, not the field.
     */
    fun submit() {
        val answers = arrayListOf<AnswerQuestion>()
        answerList.forEach {
            answers.addAll(it.qList)
        }
        checkAnswers(
            answers,
            {
                submit?.run {
                    val answerList = ArrayList<AnswerQuestion>()
                    val answerQuestion = HashMap<String, AnswerQuestion>()
                    this@TikuPiGaiExamFragment1.answers.forEach {
                        // Type-10 entries are merged per parentKey into one AnswerQuestion whose
                        // sort is the fixed text "听". Each child contributes one AnswerItem per
                        // stored answer, carrying the child's answerText and that answer's option,
                        // or a single empty item when it has no answers. For example, child A with
                        // no answers and child B with two answers under parent P give one entry P
                        // with three items.
                        if ("10" == it.parentType) {
                            if (answerQuestion[it.parentKey] == null) {
                                val answerQuestion1 = AnswerQuestion()
                                answerQuestion1.questionKey = it.parentKey
                                answerQuestion1.type = it.parentType
                                answerQuestion1.sort = "听"
                                if (it.answers.size == 0) {
                                    val answerItem =
                                        AnswerItem(it.questionKey, "")
                                    answerItem.option = ""
                                    answerQuestion1.answers.add(
                                        answerItem
                                    )
                                    answerQuestion[it.parentKey] = answerQuestion1
                                } else {
                                    it.answers.forEach { cc ->
                                        val answerItem =
                                            AnswerItem(it.questionKey, it.answerText)
                                        answerItem.option = cc.option
                                        answerQuestion1.answers.add(
                                            answerItem
                                        )
                                    }
                                    answerQuestion[it.parentKey] = answerQuestion1
                                }
                            } else {
                                if (it.answers.size == 0) {
                                    val answerItem =
                                        AnswerItem(it.questionKey, "")
                                    answerItem.option = ""
                                    answerQuestion[it.parentKey]?.answers?.add(answerItem)
                                } else {
                                    it.answers.forEach { cc ->
                                        val answerItem =
                                            AnswerItem(it.questionKey, it.answerText)
                                        answerItem.option = cc.option
                                        answerQuestion[it.parentKey]?.answers?.add(answerItem)
                                    }
                                }
                            }
                        } else {
                            answerList.add(it)
                        }
                    }
                    //将map中的多选添加到答案中
                    val iterator = answerQuestion.iterator()
                    // Merged type-10 entries go after all other entries, in HashMap iteration
                    // order, which is not guaranteed to follow question order.
                    while (iterator.hasNext()) {
                        val items = iterator.next()
                        answerList.add(items.value)
                    }
                    submit?.answerlist = answerList
                    submitType = "1"
                    // Sends with submitType "1"; the failure callback is empty, so on failure the
                    // screen stays as it was.
                    presenter.submitType1(this, {
                        EventBus.getDefault().post(FtkModel1("update"))
                        // When the server returns keys that need payment, the user stays on the
                        // exam. Each page whose questionKey matches has own set to "0", which
                        // makes evalMode "" under the rule in createAnswerQuestion, and then
                        // chooseRengong is called on it. Otherwise the report screen opens with
                        // the paper identifiers and this activity finishes.
                        if (it.body.payQuestionKeyList != null && it.body.payQuestionKeyList.size > 0) {
                            Toast.makeText(requireContext(), it.msg, Toast.LENGTH_LONG).show()
                            it.body.payQuestionKeyList.forEach { payQuestionKey ->
                                //寻找当前 fragment
                                fragmentList.forEach { finds ->
                                    if (finds is TikuPiGaiTranslationMoreFragment1) {
                                        if (payQuestionKey == finds.questionKey) {
                                            finds.itemData!!.questionInfo?.own = "0"
                                            finds.chooseRengong()
                                        }
                                    } else {
                                        if (finds is TikuPiGaiTranslateAndWritingFragment1) {
                                            if (payQuestionKey == finds.questionKey) {
                                                finds.itemData!!.questionInfo?.own = "0"
                                                finds.chooseRengong()
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            startActivity<TikuReportActivity>(
                                "paperKey" to practisekey,
                                "name" to paperName,
                                "cat_key" to catKey,
                                "exerciseTime" to exerciseTime,
                                "userPracticeKey" to it.body.userpractisekey,
                                "source" to submit?.source,
                                "paperAnswerType" to submit?.paperAnswerType,
                                "net_course_key" to netCourseKey,
                                "kuaikebaoJumnp" to kuaikebaoJumnp
                            )
                            requireActivity().finish()
                        }
                    }, {

                    })
                }
            },
            { positionQuestion(answers[it].qPosition, 0) })
    }

    /**
     * Sends the payload list as-is with submitType "0" and finishes on both success and failure.
     * When submit is null nothing is sent and the screen stays open.
     */
    fun save() {

        submit?.run {
            answerlist = answers
            submitType = "0"
            presenter.submitType1(this, {
                EventBus.getDefault().post(FtkModel1("update"))
                requireActivity().finish()
            }, {
                requireActivity().finish()
            })
        }

    }

    /**
     * all() stops at the first entry whose evalMode is blank, so pos ends one past that entry. For
     * example, evalModes "1", "", "2" stop with pos 2, and actionNo receives 1.
     */
    private fun checkAnswers(answerList: List<AnswerQuestion>, actionDo: () -> Unit, actionNo: (Int) -> Unit) {
        var pos = 0
        val ret = answerList.all {
            pos++
            !it.evalMode.isNullOrBlank()
        }
        if (ret) {
            actionDo()
        } else {
            dDialog = DDialog(requireContext())
                .setMessage("存在未批改的主观题，全部批改后才可交卷哦~")
                .setNegativeButton("取消") {
                    dDialog?.dismiss()
                }
                .setPositiveButton("去批改") {
                    dDialog?.dismiss()
                    // The index counts over the flattened list passed in; the caller maps it to
                    // that entry's page.
                    actionNo(pos - 1)
                }
            dDialog?.show()
        }
    }

    /**
     * Runs the answer icon's click handler, which toggles the card, and then moves the pager to
     * qPosition. mPosition does not affect the result.
     */
    fun positionQuestion(qPosition: Int, mPosition: Int) {
        //翻页跳转
        requireView().findViewById<ImageView>(
            R.id.ic_answers
        ).performClick()
        requireView().findViewById<ViewPager>(
            R.id.view_pager
        ).currentItem = qPosition
    }

    /**
     * Stops audio on tiku1 choice pages. Then, on the last page it opens the answer card;
     * otherwise it advances one page from currentIndex.
     */
    fun goNext() {
        //播放停止
        val fragment = fragmentList[currentIndex]
        when (fragment) {
            is TikuChoiceFragment -> {//选择题
                fragment.musicStop()
            }
            is TikuParagraphChoiceFragment -> {//段落归纳题
                fragment.musicStop()
            }
        }
        val pager = requireView().findViewById<ViewPager>(
            R.id.view_pager
        )
        if (pager.currentItem == fragmentList.size - 1) {
            requireView().findViewById<ImageView>(
                R.id.ic_answers
            ).performClick()
        } else {
            pager.currentItem = currentIndex + 1
        }
    }

    /**
     * Both String subscribers receive every posted String, and each acts only on its own literal,
     * so neither interferes with the other.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun busMessage(msg: String) {
        if (msg == "updateRenGongPiGai") {
            this.onActivityResult(999, Activity.RESULT_OK, null)
        }
    }

    /**
     * The isRegistered guard lets onStart run again after onStop without registering twice;
     * registration lasts until onDestroy.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg6) {
        //修改评估状态
        when (msg.action) {
            "修改主观题批改" -> {
                // Payload entries are matched by parentKey but card entries by questionKey, both
                // against bean.name. The card list is then persisted again under the key initData
                // wrote.
                answers.forEach {
                    if (it.parentKey == msg.bean?.name) {
                        it.evalMode = msg.bean?.name1 ?: ""
                    }
                }
                val answerLis = answerList
                answerLis.forEach {
                    it.qList.forEach { list ->
                        if (list.questionKey == msg.bean?.name) {
                            list.evalMode = msg.bean?.name1 ?: ""
                        }
                    }
                }
                val answerStr = Gson().toJson(answerLis)
                MmkvUtils.getInstance().set_common("答题卡列表", answerStr)
            }
            "句子翻译score" -> {
                // Each score item in the message updates every payload entry whose questionKey
                // equals its name.
                msg.list?.forEach { scoreSwitchList ->
                    answers.forEach { answers ->
                        when (scoreSwitchList.name) {
                            answers.questionKey -> {
                                if (answers.parentType == "6" && answers.type == "6") {
                                    // For type-6 entries, an empty name1 replaces the answers with
                                    // a single "00" item built from the interpolated name1 and
                                    // name2, so a null becomes the text "null". A non-empty name1
                                    // only sets answerText.
                                    if (scoreSwitchList.name1.isNullOrEmpty()) {
                                        val answer = mutableListOf<AnswerItem>()
                                        answer.add(
                                            AnswerItem(
                                                "00",
                                                "${scoreSwitchList.name1}",
                                                "${scoreSwitchList.name2}"
                                            )
                                        )
                                        answers.answers.clear()
                                        answers.answers.addAll(answer)
                                    } else {
                                        answers.answerText = scoreSwitchList.name1
                                    }

                                } else {
                                    val answer = arrayListOf<AnswerItem>()
                                    // Type-10 entries use their own questionKey as the item key
                                    // and an empty third field; all other types use "00" and
                                    // name2.
                                    val optionKey = when (answers.type == "10") {
                                        true -> answers.questionKey
                                        else -> "00"
                                    }
                                    val answerItem = AnswerItem(
                                        optionKey,
                                        "${scoreSwitchList.name1}",
                                        when (answers.type == "10") {
                                            true -> ""
                                            else -> "${scoreSwitchList.name2}"
                                        }//听力是0和1 其他情况是分数
                                    ).apply {
                                        if (answers.type == "10") {
                                            // For type 10, the option is "0" when name2 is empty,
                                            // "0.0" or parses to zero, and "1" otherwise. For
                                            // example, "3.5" gives "1" and "0" gives "0"; a
                                            // non-numeric name2 makes toFloat throw.
                                            this.option = when {
                                                scoreSwitchList.name2.isNullOrEmpty() -> {
                                                    "0"
                                                }
                                                scoreSwitchList.name2 == "0.0" -> {
                                                    "0"
                                                }
                                                scoreSwitchList.name2.toFloat() == 0.0f -> "0"
                                                else -> "1"
                                            }
                                        }
                                    }

                                    answer.add(answerItem)
                                    answers.answers.clear()
                                    answers.answers.addAll(answer)
                                }
                            }
                        }
                    }
                }
            }

        }

    }

    /**
     * 翻译篇章接收评分
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg5) {
        // Replaces the answers of the payload entry whose questionKey equals msg.key; the !!
        // throws when the message carries no answers.
        when (msg.action) {
            "句子翻译score-多个批改" -> {
                answers.forEach { answers ->
                    when (msg.key) {
                        answers.questionKey -> {
                            answers.answers.clear()
                            answers.answers.addAll(msg.answers!!)
                        }
                    }
                }
            }
        }
    }

    /**
     * 跳转到 指定 题 的位置
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update1(msg: EventMsg3) {
        when (msg.action) {
            "答题卡跳转" -> {
                // The message's duration field is used as the page index.
                positionQuestion(
                    msg.duration, msg.position
                )
            }
            "交卷" -> {
                submit()
            }
        }
    }

    /*
     *夜间模式更新
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun updateTheme(msg: String) {
        if (msg == "跟新TiKuTheme") {
            changeTheme()
        }
    }

    /**
     * Reads ThemeColor with a default of 1. Themes 1, 2 and any unknown value use the standard
     * icons and dark title text, and only their colours differ; theme 3 swaps in the _1 and _3
     * icons and a grey title.
     */
    private fun changeTheme() {
        //背景色
        val backGround = requireView().findViewById<View>(R.id.page)
        val mLineView1 = requireView().findViewById<View>(R.id.line)
        val mLineView2 = requireView().findViewById<View>(R.id.line1)
        //返回
        val mIvBack = requireView().findViewById<ImageView>(
            R.id.ic_back
        )
        val mIvBackLevel = R.mipmap.ic_back
        //答题卡
        val mIvAnswer = requireView().findViewById<ImageView>(
            R.id.ic_answers
        )
        val mIvAnswerLevel = R.mipmap.ic_tiku_answer_card
        //设置
        val settingIc = requireView().findViewById<ImageView>(
            R.id.ic_setting
        )
        val settingLevel = R.mipmap.tiku_setting
        //标题文本
        val titleText = requireView().findViewById<TextView>(R.id.tv_title)
        var backGroundColor = 0
        var mLineViewColor = 0
        when (SPUtils.getInstance().getInt("ThemeColor", 1)) {
            1 -> {
                backGroundColor = ContextCompat.getColor(requireContext(), R.color.white)
                mLineViewColor = ContextCompat.getColor(requireContext(), R.color.color_e6e6e6)
                mIvBackLevel.apply {
                    mIvBack.setImageResource(this)
                }
                mIvAnswerLevel.apply {
                    mIvAnswer.setImageResource(this)
                }
                settingLevel.apply {
                    settingIc.setImageResource(this)
                }
                titleText.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_323232))
            }
            2 -> {
                backGroundColor = ContextCompat.getColor(requireContext(), R.color.color_d2e3ce)
                mLineViewColor = ContextCompat.getColor(requireContext(), R.color.color_bdd6bb)
                mIvBackLevel.apply {
                    mIvBack.setImageResource(this)
                }
                mIvAnswerLevel.apply {
                    mIvAnswer.setImageResource(this)
                }
                settingLevel.apply {
                    settingIc.setImageResource(this)
                }
                titleText.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_323232))
            }
            3 -> {
                backGroundColor = ContextCompat.getColor(requireContext(), R.color.color_16171a)
                mLineViewColor = ContextCompat.getColor(requireContext(), R.color.color_0c0e13)
                R.mipmap.ic_back_3.apply {
                    mIvBack.setImageResource(this)
                }
                R.mipmap.ic_tiku_answer_card_1.apply {
                    mIvAnswer.setImageResource(this)
                }
                R.mipmap.tiku_setting_1.apply {
                    settingIc.setImageResource(this)
                }
                titleText.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_6d6e71))
            }
            else -> {
                backGroundColor = ContextCompat.getColor(requireContext(), R.color.white)
                mLineViewColor = ContextCompat.getColor(requireContext(), R.color.color_e6e6e6)
                mIvBackLevel.apply {
                    mIvBack.setImageResource(this)
                }
                mIvAnswerLevel.apply {
                    mIvAnswer.setImageResource(this)
                }
                settingLevel.apply {
                    settingIc.setImageResource(this)
                }
                titleText.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_323232))
            }

        }
        mLineView1.setBackgroundColor(mLineViewColor)
        mLineView2.setBackgroundColor(mLineViewColor)
        backGround.setBackgroundColor(backGroundColor)
        // Status and navigation bars take the page background colour, and dark status-bar text is
        // used for every theme except 3.
        ImmersionBar.with(requireActivity())
            .fitsSystemWindows(true)
            .statusBarColorInt(backGroundColor)
            .statusBarDarkFont(SPUtils.getInstance().getInt("ThemeColor", 1) != 3)
            .navigationBarColorInt(backGroundColor)
            .keyboardEnable(true)
            .init()
    }

}
