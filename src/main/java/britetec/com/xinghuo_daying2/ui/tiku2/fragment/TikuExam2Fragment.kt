/*
 * Runs one exam paper as a ViewPager of question pages with a clock, an answer card and hand-in.
 * The presenter loads the paper frame, the practice setting or mode dialog picks the answer mode,
 * and initExerciseData builds a title page per group plus one page per supported question, filling
 * answerList with one answer-card entry per sub-question. EventBus messages from the pages and the
 * card update those entries, move the pager and store subjective answers on zhuGuanQList. submit
 * merges language-use entries, confirms unanswered ones and prepares subjective answers for
 * grading; save sends a partial list on exit, and a handler renews the paper lock each minute.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.widget.Chronometer
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.EventMsg3
import com.example.libxhnet.EventMsg5
import com.example.libxhnet.EventMsg6
import com.example.libxhnet.GATE_WAY_BASE_URL
import com.example.libxhnet.XHResults
import com.example.libxhnet.newapi.ibean.FtkModel1
import com.example.libxhnet.oldapi.bean.Answer
import com.example.libxhnet.oldapi.bean.AnswerItem
import com.example.libxhnet.oldapi.bean.AnswerQuestion
import com.example.libxhnet.oldapi.bean.AnswerSubmit
import com.example.libxhnet.oldapi.bean.ExerciseFrame
import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.example.libxhnet.oldapi.bean.Report
import com.example.libxhnet.oldapi.bean.SensorsExercise
import com.example.libxhnet.oldapi.bean.ZnstBean1
import com.pelvivel.appcommon.base.BaseV4Fragment
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.utils.TimeUtils
import com.pelvivel.appcommon.utils.TypeUtil
import com.pelvivel.appcommon.widgets.DDialog
import com.pelvivel.libbase.emptyview.EmptyViewNewNew
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

import java.io.File

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.support.v4.onPageChangeListener
import org.jetbrains.anko.textColor
import org.json.JSONException
import org.json.JSONObject

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailTitleFragment
import britetec.com.xinghuo_daying2.ui.exercise.detail.TikuAnswerCardFragment1
import britetec.com.xinghuo_daying2.ui.tiku1.widgets.F2PopupView
import britetec.com.xinghuo_daying2.ui.tiku2.ChooseDoModeDialog2

/**
 * The question pages are child fragments placed in the pager through TikuFragmentPagerAdapter with
 * childFragmentManager, and the answer card is another child fragment laid over them in
 * fl_answer_card.
 */
class TikuExam2Fragment : LifeV4Fragment<ExerciseDetailPresenter>() {

    override fun getPresenter(): ExerciseDetailPresenter {
        return ExerciseDetailPresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_tiku_exam
    }

    /**
     * Keys of the argument bundle read by the lazy properties below; "state", "net_course_key",
     * "netCourseVideoKey" and "kuaikebaoJumnp" are read as literal keys instead.
     */
    companion object {
        const val USER_PRACTISE_KEY = "USERPRACTISEKEY"
        const val CAT_KEY = "cat_key"
        const val KEY = "key"
        const val NAME = "name"
        const val EXERCISE_TIME = "exerciseTime"
        const val SOURCE = "source"
        const val ANSWER_TYPE = "answerType"
        const val LIMIT_TIME = "limitTime"
        const val Material = "5"
        /**
         * Material and WritingAndTranslation hold the same codes as the material ("5") and
         * translation-writing ("6") question types that initExerciseData compares as literals.
         */
        const val WritingAndTranslation = "6"

        /**
         * The bundle must be attached before any argument property is read, since each lazy
         * property calls requireArguments on first access and throws when there is no bundle.
         */
        fun newInstance(bundle: Bundle): TikuExam2Fragment {
            val fragment = TikuExam2Fragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Set by initAnswerCard when the card is added; the card toggle calls showList on it each time
     * the card is opened.
     */
    private var answerCardFragment: TikuAnswerCardFragment1? = null
    var chooseDoModeDialog2: ChooseDoModeDialog2? = null
    /**
     * Running count of answer-card entries made so far by the sheet builders. Each page takes
     * qIndex = current and qSort = current + 1 before its own entries are counted, so with 3
     * earlier entries the next page is numbered "4". The final value is the total shown as "/n"
     * and the number_of_topics analytics property.
     */
    private var current = 0
    /**
     * Pager position of the page on screen, kept in step by onPageSelected, goNext and the restore
     * step; collection, audio and lastQuestionKey lookups all index fragmentList with it.
     */
    var currentIndex = 0
    private var dDialog: DDialog? = null
    private var evalState = false
    /**
     * True once any answer exists, either restored from the paper by a sheet builder or reported
     * by a page. A manual submit refuses without it, and save then closes without sending
     * anything.
     */
    private var isDone = false
    /**
     * Time limit in minutes, compared as limitTime * 60 against the clock's seconds. Taken from
     * the arguments, then replaced by the dialog's max_input or by exerciseTime (1 when empty).
     */
    var limitTime = 0
    /**
     * Seconds already spent on this paper, from paper.time (0 when blank); startTime moves the
     * clock back by it so the count continues.
     */
    var saveTime = 0
    /**
     * Pages in pager order: a title page before each group, then one page per supported question.
     * Indices into this list are the qPosition values kept in the answer card.
     */
    var fragmentList = arrayListOf<BaseV4Fragment>()
    /**
     * Subjective items: types 6, 10 and 55, plus material items whose first sub-item is type 6.
     * update3 writes local answers onto their questionInfo or sub-item maps, and isPiGai and save
     * read them back.
     */
    var zhuGuanQList = arrayListOf<ExerciseFrameItem>()
    /**
     * Each argument property reads the bundle once, on first access, and keeps that value; a
     * missing key yields the empty default.
     */
    val catKey: String by lazy { requireArguments().getString(CAT_KEY, "") }
    val practisekey: String by lazy { requireArguments().getString(KEY, "") }
    private val userPractiseKey: String by lazy { requireArguments().getString(USER_PRACTISE_KEY, "") }
    val paperName: String by lazy { requireArguments().getString(NAME, "") }
    /**
     * Answer mode code. "1" gives stateFlag "0", which turns the time-limit hand-in off; any other
     * value gives stateFlag "1". Set from the arguments, then overwritten by the mode choice.
     */
    var paperAnswerType: String = ""
    private val state: String by lazy { requireArguments().getString("state", "") }
    val source: String by lazy { requireArguments().getString(SOURCE, "") }
    val exerciseTime: String by lazy { requireArguments().getString(EXERCISE_TIME, "") }
    val netCourseKey: String by lazy { requireArguments().getString("net_course_key", "") }
    val netCourseVideoKey: String by lazy { requireArguments().getString("netCourseVideoKey", "") }
    val kuaikebaoJumnp: Boolean by lazy { requireArguments().getBoolean("kuaikebaoJumnp", false) }
    private var gradeName = ""
    private var scoreSwitch = ""
    /**
     * "1" enables the limit check in startTime. It is also passed to every page's newInstance, so
     * each caller sets it before initExerciseData runs.
     */
    var stateFlag = "1"
    private val sensorsData: SensorsExercise by lazy { SensorsExercise() }
    private var remarks = ""
    /**
     * One Answer per group, each holding that group's answer-card entries; the whole list is
     * stored as JSON under "答题卡列表" when it is built and after each update from a page.
     */
    var answerList: MutableList<Answer> = arrayListOf()
    private var issubtitle = ""
    /**
     * handler1 carries the delayed restore jumps to the last question worked on, handler the
     * repeating paper lock; both use the main looper and are cleared in onDestroy.
     */
    private val handler1: Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * HTML escaping is off, so characters such as <, > and & stay literal in the question JSON
     * written to MMKV for the pages.
     */
    private val gson = GsonBuilder().disableHtmlEscaping().create()
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    override fun initData() {
        super.initData()
        requireView().findViewById<ImageView>(R.id.iv_catalog).visibility = View.GONE
        paperAnswerType = requireArguments().getString(ANSWER_TYPE, "")
        // An empty LIMIT_TIME gives 0; any other value must parse as an integer or toInt throws.
        val limitTimeStr = if (requireArguments().getString(LIMIT_TIME, "")
            .isNullOrEmpty()
        ) 0 else requireArguments().getString(LIMIT_TIME, "").toInt()
        limitTime = limitTimeStr
        // The catalogue and paper keys are written to MMKV under "key" as one JSON object,
        // replacing any earlier value, before the frame request is sent.
        val obj1 = JsonObject()
        obj1.addProperty("exerciseKey", catKey)
        obj1.addProperty("paperKey", practisekey)
        MmkvUtils.getInstance().set_common("key", obj1.toString())
        // The callback stores the paper's time and flags first, then hands the whole paper to
        // set_choose_daliog; the pages are only built later, inside that method's callbacks, once
        // a mode is known.
        presenter.getExerciseParsingFrame1(
            netCourseKey, netCourseVideoKey, practisekey, userPractiseKey, catKey, source
        ) { paper ->
            saveTime =
                if (paper.time.isNullOrEmpty()) 0 else Integer.parseInt(paper.time)
            scoreSwitch = paper.scoreSwitch ?: ""
            issubtitle = paper.issubtitle ?: ""
            gradeName = paper.gradeName ?: ""
            remarks = paper.remarks ?: ""
            set_choose_daliog(paper)
            TextUtils.isEmpty(paperAnswerType)
            // These analytics fields are filled once per frame load, and start_paper is then
            // tracked with saProperty's values.
            sensorsData.test_paper_id = practisekey
            sensorsData.paper_name = paperName
            sensorsData.section = paper.gradeName
            sensorsData.set_there_a_score("1" == scoreSwitch)
            sensorsData.number_of_topics = current
            sensorsData.test_paper_form =
                if ("2" == issubtitle) "包含大题" else "仅包含小题"
            sensorsData.presentation_form_paper = "测评"
            startSa()
        }
        // The lock request starts at once, without waiting for the frame, and keeps rescheduling
        // itself every minute.
        postLockPaper(practisekey)
    }

    /**
     * Builds the pages from the argument-given paperAnswerType with no mode dialog. A null
     * question list does nothing and an empty one shows a toast; any exception while building is
     * swallowed, which can leave fragmentList partly filled.
     */
    fun set_fdata(paper: ExerciseFrame) {
        stateFlag = if (paperAnswerType == "1") "0" else "1"
        try {
            paper.questionlist?.let { questionlist ->
                if (questionlist.isNotEmpty()) {
                    initExerciseData(paper.lastQuestionKey, questionlist)
                } else {
                    Toast.makeText(requireActivity(), "数据异常~请您稍候再试~", Toast.LENGTH_SHORT).show()
                }
            }
        } catch (ignored: Exception) {
        }
    }

    fun set_choose_daliog(paper: ExerciseFrame) {
        // Loads the stored practice setting; its reply decides between showing ChooseDoModeDialog2
        // and building the pages straight away, and a failed request closes the activity.
        val url = GATE_WAY_BASE_URL + "spark-user/intelligentPracticeSetting/v1/intelligentPracticeSetting"
        presenter.get_znst1(
            url, "",
            { bean11: ZnstBean1 ->
                val bean = ZnstBean1()
                bean.skipPopup = bean11.skipPopup
                bean.message = bean11.message
                if (paperAnswerType == "1" && bean11.answerMode == "2") {
                    bean.answerMode = paperAnswerType
                } else {
                    bean.answerMode = bean11.answerMode
                }
                bean.result = bean11.result
                bean.limitTimeMinutes = bean11.limitTimeMinutes
                bean.maxInput = bean11.maxInput

                chooseDoModeDialog2 = ChooseDoModeDialog2(requireContext(), bean)
                // The dialog's default is exerciseTime, or 1 when it is empty; a non-numeric value
                // throws here.
                chooseDoModeDialog2?.setDefault(if (TextUtils.isEmpty(exerciseTime)) 1 else (Integer.parseInt(exerciseTime)))
                // "back" closes the activity. "开始做题" first saves the chosen mode and limits, and
                // only that request's success builds the pages; its failure lambda is empty, so
                // nothing more happens. Other actions are ignored.
                chooseDoModeDialog2?.setOnFinishListener { action, type, max_input, min_input ->
                    when {
                        action == "back" -> {
                            requireActivity().finish()
                        }
                        action == "开始做题" -> {
                            val url1 =
                                GATE_WAY_BASE_URL + "spark-user/intelligentPracticeSetting/v1/updateIntelligentPracticeSetting"
                            presenter.get_znst2(url1, min_input.toString(), type, max_input.toString(),
                                { _ ->
                                    if ("1" == type) {
                                        paperAnswerType = "1"
                                    } else if ("2" == type) {
                                        paperAnswerType = "0"
                                    }
                                    limitTime = max_input
                                    stateFlag = if (paperAnswerType == "1") "0" else "1"
                                    try {
                                        paper.questionlist?.let { questionlist ->
                                            if (questionlist.isNotEmpty()) {
                                                initExerciseData(paper.lastQuestionKey, questionlist)
                                            } else {
                                                Toast.makeText(requireActivity(), "数据异常~请您稍候再试~", Toast.LENGTH_SHORT)
                                                    .show()
                                            }
                                        }
                                    } catch (ignored: Exception) {
                                    }
                                }, { })
                        }
                    }
                }
                // This flag skips the setting's choice entirely: the paper is always built with
                // paperAnswerType "0" (limit check on) and exerciseTime as the limit, and the
                // return ends the callback before the popup logic below.
                if (kuaikebaoJumnp) {
                    paperAnswerType = "0"
                    limitTime = if (TextUtils.isEmpty(exerciseTime)) 1 else Integer.parseInt(exerciseTime)
                    stateFlag = if (paperAnswerType == "1") "0" else "1"
                    try {
                        paper.questionlist?.let { questionlist ->
                            if (questionlist.isNotEmpty()) {
                                initExerciseData(paper.lastQuestionKey, questionlist)
                            } else {
                                Toast.makeText(requireActivity(), "数据异常~请您稍候再试~", Toast.LENGTH_SHORT).show()
                            }
                        }
                    } catch (ignored: Exception) {
                    }
                    return@get_znst1
                }
                // skipPopup "0" shows the dialog unless state is "1"; "1" applies the stored mode
                // without asking. Any other value builds nothing, so the loading view stays.
                if ("0" == bean.skipPopup) {
                    if (state == "1") {
                        no_pop(bean, paper)
                    } else {
                        chooseDoModeDialog2?.show()
                    }
                } else if ("1" == bean.skipPopup) {
                    no_pop(bean, paper)
                }
            },
            { requireActivity().finish() }
        )
    }

    fun no_pop(bean11: ZnstBean1, paper: ExerciseFrame) {
        // answerMode "1" gives paperAnswerType "1" and "2" gives "0"; other codes keep the current
        // value. The limit always comes from exerciseTime (1 when empty), not from the setting's
        // limitTimeMinutes.
        if ("1" == bean11.answerMode) {
            paperAnswerType = "1"
        } else if ("2" == bean11.answerMode) {
            paperAnswerType = "0"
        }
        limitTime = if (TextUtils.isEmpty(exerciseTime)) 1 else Integer.parseInt(exerciseTime)
        stateFlag = if (paperAnswerType == "1") "0" else "1"
        try {
            paper.questionlist?.let { questionlist ->
                if (questionlist.isNotEmpty()) {
                    initExerciseData(paper.lastQuestionKey, questionlist)
                } else {
                    Toast.makeText(requireActivity(), "数据异常~请您稍候再试~", Toast.LENGTH_SHORT).show()
                }
            }
        } catch (ignored: Exception) {
        }
    }

    fun jump() {
        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.TikuExamActivity1")
        intent.putExtra(KEY, "bean.getPaperKey()")
        intent.putExtra(USER_PRACTISE_KEY, "")
        intent.putExtra(CAT_KEY, "bean.getKey()")
        intent.putExtra(NAME, "bean.getName()")
        intent.putExtra(EXERCISE_TIME, "bean.getExerciseTime()")
        intent.putExtra(SOURCE, "14")
        intent.putExtra("state", "bean.getState()")
        intent.putExtra(ANSWER_TYPE, "bean.getAnswerType()")
        intent.putExtra(LIMIT_TIME, "bean.getLimitTime()")
        intent.putExtra("kuaikebaoJumnp", true)
        startActivity(intent)
    }

    override fun configView(view: View?) {
        super.configView(view)
        // The loading view stays until initExerciseData reaches its end and calls success; the
        // answer card is added now, before any page exists.
        requireView().findViewById<EmptyViewNewNew>(R.id.emptyview1).loading()
        requireView().findViewById<TextView>(R.id.tv_paper_name).text = paperName
        initAnswerCard()
        changeTheme()
        // Keyboard changes are posted as plain strings ending in the current page's question key,
        // so a listener has to build the same string to match. Before the pages exist
        // getQuestionKey finds an empty list and the key part is empty.
        KeyboardVisibilityEvent.setEventListener(requireActivity()) { isOpen ->
            if (isOpen) {
                EventBus.getDefault()
                    .post("键盘显示" + "TikuExamActivity1" + getQuestionKey(currentIndex))
            } else {
                EventBus.getDefault()
                    .post("键盘隐藏" + "TikuExamActivity1" + getQuestionKey(currentIndex))
            }
        }
    }

    override fun handleEvent() {
        super.handleEvent()
        requireView().findViewById<ImageView>(R.id.ic_back).setOnClickListener {
            onBack()
        }
        requireView().findViewById<ViewPager>(R.id.view_pager).onPageChangeListener {
            // isScrolled is cleared by a drag and set by settling, so reaching idle without a
            // settle means the drag did not change the page.
            var isScrolled = false
            onPageScrollStateChanged { scrollState ->
                when (scrollState) {
                    ViewPager.SCROLL_STATE_DRAGGING -> isScrolled = false
                    ViewPager.SCROLL_STATE_SETTLING -> isScrolled = true
                    ViewPager.SCROLL_STATE_IDLE -> {
                        // swiping past the last page opens the answer card
                        if (!isScrolled && requireView().findViewById<ViewPager>(R.id.view_pager).currentItem == fragmentList.size - 1) {
                            requireView().findViewById<ImageView>(R.id.ic_answers).performClick()
                        }
                        // Set after every idle so that only a fresh drag can make the next idle
                        // open the card.
                        isScrolled = true
                    }
                }
            }
            onPageSelected { position ->
                setMusicStop(currentIndex)
                currentIndex = position
                setTLTileView(currentIndex)
            }
        }
        requireView().findViewById<ImageView>(R.id.ic_answers).setOnClickListener {
            // Toggles the answer card. With pages, closing restores the bar (collection icon only
            // on question pages) and opening calls setMusicStop and showList first; with no pages
            // only the card, title and answer icon switch.
            saOption("去答题卡")
            if (fragmentList.size > 0) {
                if (requireView().findViewById<FrameLayout>(R.id.fl_answer_card).visibility == View.VISIBLE) {
                    requireView().findViewById<ImageView>(R.id.ic_answers).visibility = View.VISIBLE
                    if (fragmentList[currentIndex] is ExerciseDetailTitleFragment) {
                        requireView().findViewById<ImageView>(R.id.iv_collection).visibility = View.GONE
                    } else {
                        requireView().findViewById<ImageView>(R.id.iv_collection).visibility = View.VISIBLE
                    }
                    requireView().findViewById<TextView>(R.id.tv_title).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.ic_setting).visibility = View.VISIBLE
                    requireView().findViewById<FrameLayout>(R.id.fl_answer_card).visibility = View.GONE
                } else {
                    setMusicStop(currentIndex)
                    answerCardFragment?.showList()
                    requireView().findViewById<ImageView>(R.id.iv_collection).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.iv_catalog).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.ic_answers).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.tv_title).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.ic_setting).visibility = View.GONE
                    requireView().findViewById<FrameLayout>(R.id.fl_answer_card).visibility = View.VISIBLE
                }
            } else {
                if (requireView().findViewById<FrameLayout>(R.id.fl_answer_card).visibility == View.VISIBLE) {
                    requireView().findViewById<ImageView>(R.id.ic_answers).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_title).visibility = View.GONE
                    requireView().findViewById<FrameLayout>(R.id.fl_answer_card).visibility = View.GONE
                } else {
                    answerCardFragment?.showList()
                    requireView().findViewById<ImageView>(R.id.iv_collection).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.iv_catalog).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.ic_answers).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.tv_title).visibility = View.VISIBLE
                    requireView().findViewById<FrameLayout>(R.id.fl_answer_card).visibility = View.VISIBLE
                }
            }
        }
        requireView().findViewById<ImageView>(R.id.iv_collection)
            .setOnClickListener {
                saOption("收藏")
                // Every page type follows the same rule: a page whose collection flag is not "1"
                // is collected with type "1", the toast showing before the reply; otherwise it is
                // removed with type "2". Only a successful reply updates the page's flag and the
                // icon. Title pages match no branch, so a click does nothing there.
                when (fragmentList[currentIndex]) {
                    is TikuTranslateAndWritingFragment1 -> {
                        val fragment = fragmentList[currentIndex] as TikuTranslateAndWritingFragment1
                        if ("1" != fragment.getCollection()) {
                            Toast.makeText(requireActivity(), "收藏成功", Toast.LENGTH_SHORT).show()
                            presenter.collectQuestionOperate(
                                mutableMapOf(
                                    "exerciseKey" to catKey,
                                    "paperKey" to practisekey,
                                    "questionKey" to (fragment.itemData?.questionKey
                                        ?: ""),
                                    "type" to "1"
                                )
                            ) {
                                fragment.setCollection("1")
                                requireView().findViewById<ImageView>(R.id.iv_collection).isSelected = true
                            }
                        } else {
                            presenter.collectQuestionOperate(
                                mutableMapOf(
                                    "exerciseKey" to catKey,
                                    "paperKey" to practisekey,
                                    "questionKey" to (fragment.itemData?.questionKey
                                        ?: ""),
                                    "type" to "2"
                                )
                            ) {
                                fragment.setCollection("0")
                                requireView().findViewById<ImageView>(R.id.iv_collection).isSelected = false
                            }
                        }
                    }
                    is TikuChoiceFragment1 -> {
                        val fragment = fragmentList[currentIndex] as TikuChoiceFragment1
                        if ("1" != fragment.getCollection()) {
                            Toast.makeText(requireActivity(), "收藏成功", Toast.LENGTH_SHORT).show()
                            presenter.collectQuestionOperate(
                                mutableMapOf(
                                    "exerciseKey" to catKey,
                                    "paperKey" to practisekey,
                                    "questionKey" to (fragment.itemData?.questionKey
                                        ?: ""),
                                    "type" to "1"
                                )
                            ) {
                                fragment.setCollection("1")
                                requireView().findViewById<ImageView>(R.id.iv_collection).isSelected = true
                            }
                        } else {
                            presenter.collectQuestionOperate(
                                mutableMapOf(
                                    "exerciseKey" to catKey,
                                    "paperKey" to practisekey,
                                    "questionKey" to (fragment.itemData?.questionKey
                                        ?: ""),
                                    "type" to "2"
                                )
                            ) {
                                fragment.setCollection("0")
                                requireView().findViewById<ImageView>(R.id.iv_collection).isSelected = false
                            }
                        }
                    }
                    is TikuParagraphChoiceFragment1 -> {
                        val fragment = fragmentList[currentIndex] as TikuParagraphChoiceFragment1
                        if ("1" != fragment.getCollection()) {
                            Toast.makeText(requireActivity(), "收藏成功", Toast.LENGTH_SHORT).show()
                            presenter.collectQuestionOperate(
                                mutableMapOf(
                                    "exerciseKey" to catKey,
                                    "paperKey" to practisekey,
                                    "questionKey" to (fragment.itemData?.questionKey
                                        ?: ""),
                                    "type" to "1"
                                )
                            ) {
                                fragment.setCollection("1")
                                requireView().findViewById<ImageView>(R.id.iv_collection).isSelected = true
                            }
                        } else {
                            presenter.collectQuestionOperate(
                                mutableMapOf(
                                    "exerciseKey" to catKey,
                                    "paperKey" to practisekey,
                                    "questionKey" to (fragment.itemData?.questionKey
                                        ?: ""),
                                    "type" to "2"
                                )
                            ) {
                                fragment.setCollection("0")
                                requireView().findViewById<ImageView>(R.id.iv_collection).isSelected = false
                            }
                        }
                    }
                    is TikuTranslationMoreFragment1 -> {
                        val fragment = fragmentList[currentIndex] as TikuTranslationMoreFragment1
                        if ("1" != fragment.collection) {
                            Toast.makeText(requireActivity(), "收藏成功", Toast.LENGTH_SHORT).show()
                            presenter.collectQuestionOperate(
                                mutableMapOf(
                                    "exerciseKey" to catKey,
                                    "paperKey" to practisekey,
                                    "questionKey" to (fragment.itemData?.questionKey
                                        ?: ""),
                                    "type" to "1"
                                )
                            ) {
                                fragment.collection = "1"
                                requireView().findViewById<ImageView>(R.id.iv_collection).isSelected = true
                            }
                        } else {
                            presenter.collectQuestionOperate(
                                mutableMapOf(
                                    "exerciseKey" to catKey,
                                    "paperKey" to practisekey,
                                    "questionKey" to (fragment.itemData?.questionKey
                                        ?: ""),
                                    "type" to "2"
                                )
                            ) {
                                fragment.collection = "0"
                                requireView().findViewById<ImageView>(R.id.iv_collection).isSelected = false
                            }
                        }
                    }
                    is TikuPerformanceFragment -> {
                        val fragment = fragmentList[currentIndex] as TikuPerformanceFragment
                        if ("1" != fragment.getCollection()) {
                            Toast.makeText(requireActivity(), "收藏成功", Toast.LENGTH_SHORT).show()
                            presenter.collectQuestionOperate(
                                mutableMapOf(
                                    "exerciseKey" to catKey,
                                    "paperKey" to practisekey,
                                    "questionKey" to (fragment.itemData?.questionKey
                                        ?: ""),
                                    "type" to "1"
                                )
                            ) {
                                fragment.setCollection("1")
                                requireView().findViewById<ImageView>(R.id.iv_collection).isSelected = true
                            }
                        } else {
                            presenter.collectQuestionOperate(
                                mutableMapOf(
                                    "exerciseKey" to catKey,
                                    "paperKey" to practisekey,
                                    "questionKey" to (fragment.itemData?.questionKey
                                        ?: ""),
                                    "type" to "2"
                                )
                            ) {
                                fragment.setCollection("0")
                                requireView().findViewById<ImageView>(R.id.iv_collection).isSelected = false
                            }
                        }
                    }
                }
            }
        requireView().findViewById<ImageView>(R.id.ic_setting).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Opens F2PopupView anchored under the setting icon, with the page root and the
                // string ".hs.act.Demos1Act"; no result from it is handled here.
                XPopup.Builder(requireContext())
                    .isViewMode(true)
                    .dismissOnBackPressed(true)
                    .isRequestFocus(false)
                    .isClickThrough(false)
                    .dismissOnTouchOutside(true)
                    .hasShadowBg(false)
                    .shadowBgColor(ContextCompat.getColor(requireContext(), R.color.color_66000000))
                    .autoOpenSoftInput(false)
                    .atView(requireView().findViewById<ImageView>(R.id.ic_setting))
                    .popupAnimation(PopupAnimation.NoAnimation)
                    .asCustom(
                        F2PopupView(
                            requireContext(), requireView().findViewById<View>(R.id.page),
                            ".hs.act.Demos1Act"
                        )
                    )
                    .show()
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // The check is needed because onStart runs again after every stop; unregistering happens
        // only in onDestroy, so events keep arriving while the fragment is stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Clearing both handlers ends the repeating lock renewal and drops any restore jump still
        // waiting, so neither runs after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null)
        handler1.removeCallbacksAndMessages(null)
    }

    /**
     * 题位置，下一个
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2) {
        // For "题位置" content1 must be non-null and goes straight into the index label; "下一个"
        // advances as goNext does.
        when (msg.action) {
            "题位置" -> {
                setIndex(msg.content1!!)
            }
            "下一个" -> {
                goNext()
            }
        }
    }

    /**
     * 答题卡跳转，交卷
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update1(msg: EventMsg3) {
        // An answer-card jump carries the page position in duration and the sub-question position
        // in position.
        when (msg.action) {
            "答题卡跳转" -> {
                positionQuestion(msg.duration, msg.position)
            }
            "交卷" -> {
                saOption("交卷")
                submit()
            }
        }
    }

    /**
     * 做题后
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update2(msg: EventMsg5) {
        // Messages with action "句子翻译score-多个批改" are ignored entirely, including the save below.
        if (msg.action != "句子翻译score-多个批改") {
            when (msg.action) {
                "题库作答" -> {
                    // Answering sets isDone even when no entry has the key. The search stops at
                    // the first entry whose questionKey equals msg.key across all groups; its
                    // answers are replaced by msg.answers, which must be non-null, and an
                    // analytics event is sent.
                    isDone = true
                    for (answer in answerList) {
                        var flag = false
                        for (ff in answer.qList) {
                            if (ff.questionKey == msg.key) {
                                ff.haveDone = true
                                ff.answers.clear()
                                ff.answers.addAll(msg.answers!!)
                                saPaperAnswer(ff)
                                flag = true
                                break
                            }
                        }
                        if (flag) break
                    }
                }
                "作答标记" -> {
                    // A mark is stored on the first matching entry only.
                    for (answer in answerList) {
                        var flag = false
                        for (ff in answer.qList) {
                            if (ff.questionKey == msg.key) {
                                ff.isMark = msg.isMark
                                flag = true
                                break
                            }
                        }
                        if (flag) break
                    }
                }
            }
            // The whole answer list is re-saved after every message reaching this point, including
            // actions neither branch handles.
            val gson = Gson()
            val jsonStr = gson.toJson(answerList)
            MmkvUtils.getInstance().set_common("答题卡列表", jsonStr)
        }
    }

    /**
     * 个性化数据
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update3(msg: EventMsg6) {
        when (msg.action) {
            "个性化收藏" -> {
                // The request is sent for any type, while the toast appears only when name3 is
                // "1". name is sent as the question key, name1 as the individuation key, name2 as
                // the source.
                val bean = msg.bean
                if (bean != null) {
                    if (bean.name3 == "1") {
                        Toast.makeText(requireActivity(), "收藏成功", Toast.LENGTH_SHORT).show()
                    }
                    presenter.collectQuestionOperate(
                        mutableMapOf(
                            "exerciseKey" to catKey,
                            "paperKey" to practisekey,
                            "questionKey" to bean.name,
                            "individuationKey" to bean.name1,
                            "source" to bean.name2,
                            "type" to bean.name3
                        )
                    ) { }
                }
            }
            "主观题文字" -> {
                // Text answers go onto zhuGuanQList and the first match ends the search: a type
                // "6" item matched by its own questionKey gets answerType "2"; sub-items of types
                // 5 and 55 match on "questionKey", and of type 10 on "key", which is also copied
                // into "questionKey". isPiGai later copies localAnswerText into answerText.
                val content = msg.bean?.name1
                for (bean in zhuGuanQList) {
                    if (bean.questionInfo?.questionKey == msg.bean?.name) {
                        if (bean.questionInfo?.questionType == "6") {
                            bean.questionInfo?.answerType = "2"
                            // content must be non-null when a type "6" item matches.
                            bean.questionInfo?.localAnswerText = content!!
                            return
                        }
                    }
                    if (bean.questionInfo?.questionType == "55" || bean.questionInfo?.questionType == "5") {
                        // For types 5, 55 and 10 questionInfo.item must be a list of Gson
                        // LinkedTreeMap objects, as parsed JSON is; the cast throws otherwise.
                        // Writing into these maps changes the parsed item itself, which isPiGai
                        // and save read later.
                        val list = bean.questionInfo?.item as ArrayList<*>
                        for (any in list) {
                            val map = any as LinkedTreeMap<String, Any?>
                            if (map["questionKey"] == msg.bean?.name) {
                                map["answerType"] = "2"
                                map["localAnswerText"] = content
                                return
                            }
                        }
                    }
                    if (bean.questionInfo?.questionType == "10") {
                        val list = bean.questionInfo?.item as ArrayList<*>
                        for (any in list) {
                            val map = any as LinkedTreeMap<String, Any?>
                            if (map["key"] == msg.bean?.name) {
                                map["answerType"] = "2"
                                map["questionKey"] = map["key"]
                                map["localAnswerText"] = content
                                return
                            }
                        }
                    }
                }
            }
            "主观题图片" -> {
                val gson = GsonBuilder().disableHtmlEscaping().create()
                // name1 carries the image paths as a JSON string array. Image answers set
                // answerType "1" and only reach type "6" items and type 5/55 sub-items; a type
                // "10" match gets nothing.
                val content = gson.fromJson<List<String>>(
                    msg.bean?.name1,
                    object : TypeToken<List<String>>() {}.type
                )
                for (bean in zhuGuanQList) {
                    if (bean.questionInfo?.questionKey == msg.bean?.name) {
                        if (bean.questionInfo?.questionType == "6") {
                            bean.questionInfo?.answerType = "1"
                            bean.questionInfo?.localImgList = content as ArrayList<String>?
                            return
                        }
                    }
                    if (bean.questionInfo?.questionType == "55" || bean.questionInfo?.questionType == "5") {
                        val list = bean.questionInfo!!.item as ArrayList<*>
                        for (any in list) {
                            val map = any as LinkedTreeMap<String, Any?>
                            if (map["questionKey"] == msg.bean?.name) {
                                map["answerType"] = "1"
                                map["localImgList"] = content
                                return
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 答题卡跳转
     */
    fun positionQuestion(qPosition: Int, mPosition: Int) {
        // performClick toggles the card; when coming from the open card this closes it before the
        // pager moves. Only the four multi-question page types then get a jumpIndex to the
        // sub-question.
        requireView().findViewById<ImageView>(R.id.ic_answers).performClick()
        requireView().findViewById<ViewPager>(R.id.view_pager).setCurrentItem(qPosition)
        val fragment = fragmentList[qPosition]
        if (fragment is TikuChoiceFragment1) {
            fragment.jumpIndex(mPosition)
        } else if (fragment is TikuParagraphChoiceFragment1) {
            fragment.jumpIndex(mPosition)
        } else if (fragment is TikuTranslationMoreFragment1) {
            fragment.jumpIndex(mPosition)
        } else if (fragment is TikuPerformanceFragment) {
            fragment.jumpIndex(mPosition)
        }
    }

    // 下一题
    private fun goNext() {
        // On choice pages musicStop is called first. On the last page the card toggles instead of
        // moving; otherwise currentIndex advances and the pager follows, which also fires
        // onPageSelected.
        val fragment = fragmentList[currentIndex]
        if (fragment is TikuChoiceFragment1) {
            fragment.musicStop()
        } else if (fragment is TikuParagraphChoiceFragment1) {
            fragment.musicStop()
        }
        if (requireView().findViewById<ViewPager>(R.id.view_pager).currentItem == fragmentList.size - 1) {
            requireView().findViewById<ImageView>(R.id.ic_answers).performClick()
        } else {
            setMusicStop(currentIndex)
            currentIndex++
            requireView().findViewById<ViewPager>(R.id.view_pager).setCurrentItem(currentIndex)
        }
    }

    private fun getIndividuation(key: String, onNext: () -> Unit) {
        // The result gets the key stamped on and is posted on EventBus; onNext runs after success
        // and failure alike.
        presenter.getIndividuation(key, {
            it.questionKey = key
            EventBus.getDefault().post(it)
            onNext()
        }, { onNext() })
    }

    fun initExerciseData(lastQuestionKey: String?, dataList: List<ExerciseFrameItem>) {
        // Assumes fragmentList is empty on entry: pIndex starts at -1 and rises with every added
        // page, so it always equals the position of the page just added.
        var pIndex = -1   // position index
        for (i in dataList.indices) {
            val bean2 = dataList[i]
            // Only the first group's title page carries the paper name.
            val titleName = if (i == 0) paperName else ""
            val eItem = ExerciseFrameItem(
                true, titleName, bean2.groupName,
                bean2.paperExplain, remarks
            )
            eItem.isSubtitle = bean2.isSubtitle
            fragmentList.add(ExerciseDetailTitleFragment.newInstance(eItem))
            pIndex++
            val answerQuestions = arrayListOf<AnswerQuestion>()
            if (bean2.questionlist != null) {
                // Each supported type follows the same steps: store the item as JSON in MMKV under
                // the page class name plus question key, create the page from stateFlag and that
                // key only, number it from current, add it, then let a sheet builder add its
                // answer-card entries. Types not listed get neither a page nor entries.
                for (item in bean2.questionlist!!) {
                    when (item.questionType) {
                        "1", "52", "53", "54", "56" -> {
                            // 选择题
                            MmkvUtils.getInstance().set_common(
                                "TikuChoiceFragment" + item.questionKey,
                                gson.toJson(item)
                            )
                            val fragment =
                                TikuChoiceFragment1.newInstance(stateFlag, item.questionKey)
                            // qIndex and qSort are read before the sheet builder counts this
                            // page's entries, so they belong to the page's first sub-question.
                            fragment.qIndex = current
                            fragment.qSort = "${(current + 1)}"
                            fragmentList.add(fragment)
                            pIndex++
                            multipleSheet(item, answerQuestions, lastQuestionKey, pIndex, fragment)
                        }
                        "51" -> {
                            // 文本段落选择题
                            MmkvUtils.getInstance().set_common(
                                "TikuParagraphChoiceFragment" + item.questionKey,
                                gson.toJson(item)
                            )
                            val fragment =
                                TikuParagraphChoiceFragment1.newInstance(stateFlag, item.questionKey)
                            fragment.qIndex = current
                            fragment.qSort = "${(current + 1)}"
                            fragmentList.add(fragment)
                            pIndex++
                            multipleSheet1(item, answerQuestions, lastQuestionKey, pIndex, fragment)
                        }
                        "9" -> {
                            // 语言运用
                            MmkvUtils.getInstance().set_common(
                                "TikuPerformanceFragment" + item.questionKey,
                                gson.toJson(item)
                            )
                            val fragment =
                                TikuPerformanceFragment.newInstance(stateFlag, item.questionKey)
                            fragment.qIndex = current
                            fragment.qSort = "${(current + 1)}"
                            fragmentList.add(fragment)
                            pIndex++
                            multipleSheet3(item, answerQuestions, lastQuestionKey, pIndex, fragment)
                        }
                        "5" -> {
                            // 材料题
                            val subItems = item.questionInfo?.item as ArrayList<*>
                            // A material item picks its page from the first sub-item: type "6"
                            // means a subjective page, anything else a choice page. An empty
                            // sub-item list adds no page, and a null item list throws at the cast
                            // above.
                            if (subItems.size > 0) {
                                if ((subItems[0] as LinkedTreeMap<String, Any>)["questionType"] != "6") {
                                    MmkvUtils.getInstance().set_common(
                                        "TikuChoiceFragment" + item.questionKey,
                                        gson.toJson(item)
                                    )
                                    val fragment =
                                        TikuChoiceFragment1.newInstance(stateFlag, item.questionKey)
                                    fragment.qIndex = current
                                    fragment.qSort = "${(current + 1)}"
                                    fragmentList.add(fragment)
                                    pIndex++
                                    multipleSheet(item, answerQuestions, lastQuestionKey, pIndex, fragment)
                                } else {
                                    // Group name and key are copied onto subjective items so they
                                    // travel with them in zhuGuanQList.
                                    item.groupName = bean2.groupName
                                    item.groupKey = bean2.groupKey
                                    zhuGuanQList.add(item)
                                    MmkvUtils.getInstance().set_common(
                                        "TikuTranslationMoreFragment" + item.questionKey,
                                        gson.toJson(item)
                                    )
                                    val fragment =
                                        TikuTranslationMoreFragment1.newInstance(stateFlag, item.questionKey)
                                    fragment.qIndex = current
                                    fragment.qSort = "${(current + 1)}"
                                    fragmentList.add(fragment)
                                    pIndex++
                                    multipleSheet2(
                                        item,
                                        answerQuestions,
                                        lastQuestionKey,
                                        pIndex,
                                        fragment
                                    )
                                }
                            }
                        }
                        "6", "10", "55" -> {
                            item.groupName = bean2.groupName
                            item.groupKey = bean2.groupKey
                            zhuGuanQList.add(item)
                            when (item.questionType) {
                                "6" -> {
                                    // 翻译写作
                                    if (item.questionInfo?.resourceKey.isNullOrEmpty()) {
                                        MmkvUtils.getInstance().set_common(
                                            "TikuTranslateAndWritingFragment" + item.questionKey,
                                            gson.toJson(item)
                                        )
                                        val fragment = TikuTranslateAndWritingFragment1.newInstance(
                                            stateFlag, item.questionKey
                                        )
                                        fragment.qIndex = current
                                        fragment.qSort = "${(current + 1)}"
                                        fragmentList.add(fragment)
                                        pIndex++
                                        singleSheet(item, answerQuestions, lastQuestionKey, pIndex)
                                    } else {
                                        MmkvUtils.getInstance().set_common(
                                            "TikuTranslationMoreFragment" + item.questionKey,
                                            gson.toJson(item)
                                        )
                                        val fragment = TikuTranslationMoreFragment1.newInstance(
                                            stateFlag,
                                            item.questionKey
                                        )
                                        fragment.qIndex = current
                                        fragment.qSort = "${(current + 1)}"
                                        fragmentList.add(fragment)
                                        pIndex++
                                        multipleSheet2(
                                            item,
                                            answerQuestions,
                                            lastQuestionKey,
                                            pIndex,
                                            fragment
                                        )
                                    }
                                }
                                else -> {
                                    MmkvUtils.getInstance().set_common(
                                        "TikuTranslationMoreFragment" + item.questionKey,
                                        gson.toJson(item)
                                    )
                                    val fragment = TikuTranslationMoreFragment1.newInstance(
                                        stateFlag, item.questionKey
                                    )
                                    fragment.qIndex = current
                                    fragment.qSort = "${(current + 1)}"
                                    fragmentList.add(fragment)
                                    pIndex++
                                    multipleSheet2(
                                        item,
                                        answerQuestions,
                                        lastQuestionKey,
                                        pIndex,
                                        fragment
                                    )
                                }
                            }
                        }
                    }

                }
            }
            // A subtitle group (isSubtitle "1") gets an empty group name on the card. The list is
            // re-saved after each group, so the stored JSON always matches answerList so far.
            val answer = Answer(
                if ("1" == bean2.isSubtitle) "" else bean2.groupName,
                answerQuestions
            )
            answerList.add(answer)
            val jsonStr = Gson().toJson(answerList)
            MmkvUtils.getInstance().set_common("答题卡列表", jsonStr)
        }

        // current now holds the total number of answer-card entries.
        requireView().findViewById<TextView>(R.id.tv_total).text = "/" + current

        val adapter =
            TikuFragmentPagerAdapter(childFragmentManager, fragmentList)
        adapter.clear(requireView().findViewById<ViewPager>(R.id.view_pager))
        // A page limit equal to the page count keeps every page's fragment alive, so the
        // collection, audio and jump code can call any entry of fragmentList.
        requireView().findViewById<ViewPager>(R.id.view_pager).offscreenPageLimit = fragmentList.size
        requireView().findViewById<ViewPager>(R.id.view_pager).adapter = adapter
        // The bar is set for page 0 first; a restore jump posted by a sheet builder moves the
        // pager one second later.
        setTLTileView(0)
        requireView().findViewById<Chronometer>(R.id.ch_time).visibility = View.VISIBLE
        // startTime may hand the paper in at once when the saved time already reaches the limit.
        startTime()
        requireView().findViewById<EmptyViewNewNew>(R.id.emptyview1).success()
    }

    private fun multipleSheet(
        question: ExerciseFrameItem,
        answerQuestions: MutableList<AnswerQuestion>,
        lastQuestionKey: String?,
        pIndex: Int,
        fragment: TikuChoiceFragment1
    ) {
        // Types 52, 53, 54 and choice-type materials list their sub-questions in
        // questionInfo.item; types 1 and 56 are a single question described by questionInfo
        // itself.
        if (question.questionType != "1" && question.questionType != "56") {
            val it = question.questionInfo!!.item as ArrayList<*>
            for ((index1, map) in it.withIndex()) {
                // Each sub-item is a Gson LinkedTreeMap, so it is turned into a QuestionInfo by
                // serialising and parsing it again.
                val questionInfo =
                    gson.fromJson(gson.toJson(map), QuestionInfo::class.java)
                current++
                val answerQuestion = AnswerQuestion()
                answerQuestion.sort = questionInfo.sort ?: ""
                answerQuestion.type = questionInfo.questionType ?: ""
                answerQuestion.questionKey = questionInfo.questionKey
                answerQuestion.evalMode = ""
                // qPosition is the page just added and mPosition the sub-item index;
                // positionQuestion later passes these back to the pager and the page's jumpIndex.
                answerQuestion.qPosition = fragmentList.size - 1
                answerQuestion.mPosition = index1
                answerQuestion.parentType = question.questionType ?: ""
                answerQuestion.parentKey = question.questionKey ?: ""
                // A saved useranswer marks the entry done, restores it as one AnswerItem and sets
                // isDone, so a resumed paper can be handed in without new answers.
                if (questionInfo.useranswer.length > 0) {
                    isDone = true
                    val answers = arrayListOf(
                        AnswerItem("1", questionInfo.useranswer, "")
                    )
                    answerQuestion.haveDone = true
                    answerQuestion.answers.clear()
                    answerQuestion.answers.addAll(answers)
                } else {
                    answerQuestion.haveDone = false
                }
                answerQuestions.add(answerQuestion)
                // The question last worked on is restored: currentIndex is set now and the pager
                // jump is posted one second later, after initExerciseData has set the adapter.
                if (questionInfo.questionKey == lastQuestionKey) {
                    currentIndex = pIndex
                    handler1.postDelayed({
                        requireView().findViewById<ViewPager>(R.id.view_pager).setCurrentItem(pIndex)
                        fragment.jumpIndex(index1)
                    }, 1000)
                }
            }
        } else {
            val questionInfo = question.questionInfo
            questionInfo?.let {
                current++
                val answerQuestion = AnswerQuestion()
                answerQuestion.sort = questionInfo.sort ?: ""
                answerQuestion.type = questionInfo.questionType ?: ""
                answerQuestion.questionKey = questionInfo.questionKey
                answerQuestion.evalMode = ""
                answerQuestion.qPosition = fragmentList.size - 1
                answerQuestion.mPosition = 0
                answerQuestion.parentType = question.questionType ?: ""
                answerQuestion.parentKey = question.questionKey ?: ""
                if (questionInfo.useranswer.length > 0) {
                    isDone = true
                    val answer = AnswerItem("1", questionInfo.useranswer, "")
                    // A single question also restores userAnswerContent on its answer.
                    answer.userAnswerContent = questionInfo.userAnswerContent
                    val answers = arrayListOf(answer)
                    answerQuestion.haveDone = true
                    answerQuestion.answers.clear()
                    answerQuestion.answers.addAll(answers)
                } else {
                    answerQuestion.haveDone = false
                }
                answerQuestions.add(answerQuestion)
                if (questionInfo.questionKey == lastQuestionKey) {
                    currentIndex = pIndex
                    handler1.postDelayed({
                        requireView().findViewById<ViewPager>(R.id.view_pager).setCurrentItem(pIndex)
                        fragment.jumpIndex(0)
                    }, 1000)
                }
            }
        }
    }

    private fun multipleSheet2(
        question: ExerciseFrameItem,
        answerQuestions: MutableList<AnswerQuestion>,
        lastQuestionKey: String?,
        pIndex: Int,
        fragment: TikuTranslationMoreFragment1
    ) {
        // Subjective entries always start as not done with answerType "1"; saved subjective
        // answers are not restored. A questionInfo of type "6" gives one entry, otherwise each
        // sub-item may give one.
        if (question.questionInfo?.questionType == "6") {
            val questionInfo = question.questionInfo
            questionInfo?.let {
                current++
                val answerQuestion = AnswerQuestion()
                answerQuestion.sort = questionInfo.sort ?: ""
                answerQuestion.type = questionInfo.questionType ?: ""
                answerQuestion.questionKey = questionInfo.questionKey.toString()
                answerQuestion.evalMode = ""
                answerQuestion.answerType = "1"
                answerQuestion.haveDone = false
                answerQuestion.qPosition = fragmentList.size - 1
                answerQuestion.mPosition = 0
                answerQuestion.parentType = question.questionType ?: ""
                answerQuestion.parentKey = question.questionKey ?: ""
                answerQuestions.add(answerQuestion)
                if (questionInfo.questionKey == lastQuestionKey) {
                    currentIndex = pIndex
                    handler1.postDelayed({
                        requireView().findViewById<ViewPager>(R.id.view_pager).setCurrentItem(pIndex)
                        fragment.jumpIndex(0)
                    }, 1000)
                }
            }
        } else {
            val it = question.questionInfo!!.item as ArrayList<*>
            var mIndex = 0
            for ((index1, map) in it.withIndex()) {
                val questionInfo =
                    gson.fromJson(gson.toJson(map), QuestionInfo::class.java)
                // Type "10" sub-items use "key" as their question key and only those with a
                // non-empty sort get an entry; for other parents every sub-item gets one keyed by
                // questionKey, so mPosition equals index1 there.
                if (question.questionType == "10") {
                    if (questionInfo.sort != "") {
                        current++
                        val answerQuestion = AnswerQuestion()
                        answerQuestion.sort = questionInfo.sort ?: ""
                        answerQuestion.type = question.questionType ?: ""
                        answerQuestion.questionKey = questionInfo.key
                        answerQuestion.evalMode = ""
                        answerQuestion.answerType = "1"
                        answerQuestion.haveDone = false
                        answerQuestion.qPosition = fragmentList.size - 1
                        // mPosition counts only sub-items that got an entry. The restore jump
                        // below passes the same position, so skipped items are not
                        // counted.
                        answerQuestion.mPosition = mIndex
                        answerQuestion.parentType = question.questionType ?: ""
                        answerQuestion.parentKey = question.questionKey ?: ""
                        answerQuestions.add(answerQuestion)
                        mIndex++
                        if (questionInfo.key == lastQuestionKey) {
                            currentIndex = pIndex
                            handler1.postDelayed({
                                requireView().findViewById<ViewPager>(R.id.view_pager)
                                    .setCurrentItem(pIndex)
                                fragment.jumpIndex(answerQuestion.mPosition)
                            }, 1000)
                        }
                    }
                } else {
                    current++
                    val answerQuestion = AnswerQuestion()
                    answerQuestion.sort = questionInfo.sort ?: ""
                    answerQuestion.type = questionInfo.questionType ?: ""
                    answerQuestion.questionKey = questionInfo.questionKey
                    answerQuestion.evalMode = ""
                    answerQuestion.answerType = "1"
                    answerQuestion.haveDone = false
                    answerQuestion.qPosition = fragmentList.size - 1
                    answerQuestion.mPosition = mIndex
                    answerQuestion.parentType = question.questionType ?: ""
                    answerQuestion.parentKey = question.questionKey ?: ""
                    answerQuestions.add(answerQuestion)
                    mIndex++
                    if (questionInfo.questionKey == lastQuestionKey) {
                        currentIndex = pIndex
                        handler1.postDelayed({
                            requireView().findViewById<ViewPager>(R.id.view_pager)
                                .setCurrentItem(pIndex)
                            fragment.jumpIndex(index1)
                        }, 1000)
                    }
                }
            }
        }
    }

    private fun multipleSheet1(
        question: ExerciseFrameItem,
        answerQuestions: MutableList<AnswerQuestion>,
        lastQuestionKey: String?,
        pIndex: Int,
        fragment: TikuParagraphChoiceFragment1
    ) {
        // Sub-items whose sort is "提示" get no entry; the rest restore their useranswer as
        // multipleSheet does.
        val it = question.questionInfo!!.item as ArrayList<*>
        var mIndex = 0
        for ((index1, map) in it.withIndex()) {
            val questionInfo =
                gson.fromJson(gson.toJson(map), QuestionInfo::class.java)
            if (questionInfo.sort != "提示") {
                current++
                val answerQuestion = AnswerQuestion()
                answerQuestion.sort = questionInfo.sort ?: ""
                answerQuestion.type = questionInfo.questionType ?: ""
                answerQuestion.questionKey = questionInfo.questionKey
                answerQuestion.evalMode = ""
                answerQuestion.qPosition = fragmentList.size - 1
                // mPosition skips the "提示" items, as the pages do, so the restore jump below
                // uses it.
                answerQuestion.mPosition = mIndex
                answerQuestion.parentType = question.questionType ?: ""
                answerQuestion.parentKey = question.questionKey ?: ""
                if (questionInfo.useranswer.length > 0) {
                    isDone = true
                    val answers = arrayListOf(
                        AnswerItem("1", questionInfo.useranswer, "")
                    )
                    answerQuestion.haveDone = true
                    answerQuestion.answers.clear()
                    answerQuestion.answers.addAll(answers)
                } else {
                    answerQuestion.haveDone = false
                }
                answerQuestions.add(answerQuestion)
                mIndex++
                if (questionInfo.questionKey == lastQuestionKey) {
                    currentIndex = pIndex
                    handler1.postDelayed({
                        requireView().findViewById<ViewPager>(R.id.view_pager).setCurrentItem(pIndex)
                        fragment.jumpIndex(answerQuestion.mPosition)
                    }, 1000)
                }
            }
        }
    }

    private fun multipleSheet3(
        question: ExerciseFrameItem,
        answerQuestions: MutableList<AnswerQuestion>,
        lastQuestionKey: String?,
        pIndex: Int,
        fragment: TikuPerformanceFragment
    ) {
        // Only sub-items with a non-empty sort get an entry, keyed by "key". An entry is done when
        // userType or userAnswer is set, and its AnswerItem keeps the key as order plus userIndex
        // and userType.
        var flag = false
        // The posted jump reads pPosition when it runs, since a Kotlin lambda captures the
        // variable rather than its value; flag stops the count at the match so the value still
        // holds a second later. Entries A, B, C with C matching: pPosition is 2 after A and B, C
        // sets flag, the jump goes to 2.
        var pPosition = 0
        var mIndex = 0
        val it = question.questionInfo!!.item as ArrayList<*>
        for (map in it) {
            val questionInfo =
                gson.fromJson(gson.toJson(map), QuestionInfo::class.java)
            if (questionInfo.sort != "") {
                current++
                val answerQuestion = AnswerQuestion()
                answerQuestion.sort = questionInfo.sort ?: ""
                answerQuestion.type = questionInfo.questionType ?: ""
                answerQuestion.questionKey = questionInfo.key
                answerQuestion.evalMode = ""
                answerQuestion.qPosition = fragmentList.size - 1
                answerQuestion.mPosition = mIndex
                answerQuestion.parentType = question.questionType ?: ""
                answerQuestion.parentKey = question.questionKey ?: ""
                if (questionInfo.userType.isEmpty() && questionInfo.userAnswer.isEmpty()) {
                    answerQuestion.haveDone = false
                } else {
                    isDone = true
                    val answers = arrayListOf(
                        AnswerItem(questionInfo.key, questionInfo.userAnswer, "").apply {
                            answerIndex = questionInfo.userIndex
                            answerType = questionInfo.userType
                        }
                    )
                    answerQuestion.haveDone = true
                    answerQuestion.answers.clear()
                    answerQuestion.answers.addAll(answers)
                }
                answerQuestions.add(answerQuestion)
                mIndex++
                if (questionInfo.key == lastQuestionKey) {
                    flag = true
                    currentIndex = pIndex
                    handler1.postDelayed({
                        requireView().findViewById<ViewPager>(R.id.view_pager).setCurrentItem(pIndex)
                        fragment.jumpIndex(pPosition)
                    }, 1000)
                }
                if (!flag) {
                    pPosition++
                }
            }
        }
    }

    private fun singleSheet(
        question: ExerciseFrameItem,
        answerQuestions: MutableList<AnswerQuestion>,
        lastQuestionKey: String?,
        pIndex: Int
    ) {
        // One entry, always unanswered; parentType and parentKey come from questionInfo, not the
        // frame item as in the other builders. The restore only moves the pager, since the page
        // has no sub-questions.
        current++
        val answerQuestion = AnswerQuestion()
        answerQuestion.sort = question.questionInfo?.sort ?: ""
        answerQuestion.type = question.questionInfo?.questionType ?: ""
        answerQuestion.questionKey = question.questionInfo?.questionKey ?: ""
        answerQuestion.evalMode = ""
        answerQuestion.answerType = "1"
        answerQuestion.haveDone = false
        answerQuestion.qPosition = fragmentList.size - 1
        answerQuestion.mPosition = 0
        answerQuestion.parentType = question.questionInfo?.questionType ?: ""
        answerQuestion.parentKey = question.questionInfo?.questionKey ?: ""
        answerQuestions.add(answerQuestion)
        if (question.questionInfo?.questionKey == lastQuestionKey) {
            currentIndex = pIndex
            handler1.postDelayed({ requireView().findViewById<ViewPager>(R.id.view_pager).setCurrentItem(pIndex) }, 1000)
        }
    }

    private fun startTime() {
        // Only stateFlag "1" has a limit. If the saved time already reaches it (limitTime 30 is
        // 1800 s, so saveTime of 1800 or more) the paper is handed in with type 1 and the clock
        // never starts.
        if (stateFlag == "1" && limitTime * 60 <= saveTime) {
            submit(1)
        } else {
            // Moving the base back by the saved seconds continues the count: saveTime 90 starts
            // the clock at 01:30.
            requireView().findViewById<Chronometer>(R.id.ch_time).base =
                SystemClock.elapsedRealtime() - saveTime * 1000
            requireView().findViewById<Chronometer>(R.id.ch_time).setOnChronometerTickListener { cArg ->
                val time = Integer.parseInt(TimeUtils.getTime(cArg.text.toString()))
                // From an hour on the text is rewritten as total minutes and seconds: 3725 s shows
                // as "62:05".
                if (time >= 3600) {
                    cArg.text = (time / 60).toString() + ":" + if (time % 60 < 10) {
                        "0" + time % 60
                    } else {
                        time % 60
                    }
                }
                if (stateFlag == "1") {
                    // On reaching the limit the paper is handed in with type 1 and the clock
                    // stopped, so the check does not fire again.
                    if (time >= limitTime * 60) {
                        submit(1)
                        requireView().findViewById<Chronometer>(R.id.ch_time).stop()
                    }
                }
            }
            requireView().findViewById<Chronometer>(R.id.ch_time).start()
        }
    }

    fun submit(type: Int = 0) {
        // Type 0 is a manual hand-in and needs isDone; type 1, used on timeout, goes ahead even
        // with no answers.
        if (isDone || type != 0) {
            val arrayList = arrayListOf<AnswerQuestion>()
            val map = hashMapOf<String, AnswerQuestion>()
            for (answer in answerList) {
                for (question in answer.qList) {
                    // Language-use entries are merged into one per passage, keyed by parentKey.
                    // Passage P with k1 unanswered and marked and k2 answered gives one entry P: a
                    // placeholder AnswerItem(k1, "") carrying the mark, then k2's items with the
                    // mark copied where order equals k2.
                    if (question.parentType == "9") {
                        if (map[question.parentKey] == null) {
                            val answerQuestion = AnswerQuestion()
                            // haveDone is true only when every entry of this passage in the group
                            // is done, so checkAnswers sees one unanswered passage rather than
                            // each sub-entry.
                            answerQuestion.haveDone = answer.qList.filter { it.parentKey == question.parentKey }.all { it.haveDone }
                            answerQuestion.questionKey = question.parentKey
                            answerQuestion.type = question.parentType
                            answerQuestion.sort = "语言运用"
                            if (question.answers.size == 0) {
                                val words = AnswerItem(question.questionKey, "")
                                words.isMark = question.isMark
                                answerQuestion.answers.add(words)
                            } else {
                                for (ans in question.answers) {
                                    if (ans.order == question.questionKey) {
                                        ans.isMark = question.isMark
                                    }
                                }
                                answerQuestion.answers.addAll(question.answers)
                            }
                            map[question.parentKey] = answerQuestion
                        } else {
                            if (question.answers.size == 0) {
                                val words = AnswerItem(question.questionKey, "")
                                words.isMark = question.isMark
                                map[question.parentKey]!!.answers.add(words)
                            } else {
                                for (ans in question.answers) {
                                    if (ans.order == question.questionKey) {
                                        ans.isMark = question.isMark
                                    }
                                }
                                map[question.parentKey]!!.answers.addAll(question.answers)
                            }
                        }
                    } else {
                        arrayList.add(question)
                    }
                }
            }
            // Merged passages go after all other entries, in the HashMap's iteration order.
            map.forEach { (_, value) ->
                arrayList.add(value)
            }
            // Grading uploads start only after the unanswered-question check passes or is
            // confirmed. Cancelling leaves nothing uploaded. With nothing to grade the paper is
            // handed in and its report opens; otherwise the grading screen takes the answers.
            checkAnswers(arrayList, type) {
                isPiGai(arrayList, SubmitStepHandler(arrayList, this, userPractiseKey))
            }
        } else {
            Toast.makeText(requireContext(), "不能交白卷喔~", Toast.LENGTH_LONG).show()
        }
    }

    private fun isPiGai(answers: MutableList<AnswerQuestion>, onNext: (Int) -> Unit) {
        // fileCount counts subjective answers queued for grading and stringCount those ready: text
        // at once, images when their upload returns. onNext gets fileCount once both match after
        // the scan. One text and two image answers give 3 and 1 after the loop; onNext(3) runs
        // when the second upload returns.
        var fileCount = 0
        var stringCount = 0
        // set once every item has been scanned, so uploads finishing early do not report too soon
        var isLoopDone = false
        for (bean in zhuGuanQList) {
            val it = bean.questionInfo?.localImgList
            if (bean.questionInfo?.questionType == "6" && bean.questionInfo?.answerType == "1" && !it.isNullOrEmpty()) {
                evalState = true
                fileCount++
                bean.questionInfo?.piGai = true
                val list = arrayListOf<File>()
                for (path in it) {
                    list.add(File(path))
                }
                // A failed upload only shows a toast; stringCount then stays short, so onNext is
                // not called for this hand-in.
                presenter.upload("6", list, { error ->
                    Toast.makeText(requireActivity(), "图片上传失败,$error", Toast.LENGTH_SHORT).show()
                }, { upload ->
                    // the uploaded addresses, which the grading screen hands in as the answer's imgs
                    bean.questionInfo?.imgList = upload
                    stringCount++
                    if (isLoopDone && fileCount == stringCount) {
                        onNext(fileCount)
                    }
                })
            } else if (bean.questionInfo?.questionType == "6" && bean.questionInfo?.answerType == "2" && !bean.questionInfo?.localAnswerText.isNullOrEmpty()) {
                evalState = true
                fileCount++
                bean.questionInfo?.piGai = true
                bean.questionInfo?.answerText = "${bean.questionInfo?.localAnswerText}"
                stringCount++
            }
            // Material sub-items keep their own answers in the item maps written by update3.
            if (bean.questionInfo?.questionType == "55" || bean.questionInfo?.questionType == "5") {
                val list = bean.questionInfo?.item as ArrayList<*>
                for (any in list) {
                    val map = any as LinkedTreeMap<String, Any?>
                    val localImgList = map["localImgList"] as? ArrayList<*>
                    // The as? cast leaves a missing or non-list value null, which counts as empty.
                    if (map["answerType"] == "1" && !localImgList.isNullOrEmpty()) {
                        evalState = true
                        bean.questionInfo?.piGai = true
                        fileCount++
                        val files = arrayListOf<File>()
                        for (path in (localImgList as ArrayList<String>)) {
                            files.add(File(path))
                        }
                        presenter.upload("6", files, { error ->
                            Toast.makeText(requireActivity(), "图片上传失败,$error", Toast.LENGTH_SHORT).show()
                        }, { upload ->
                            // the uploaded addresses, which the grading screen hands in as the answer's imgs
                            map["imgList"] = upload
                            stringCount++
                            if (isLoopDone && fileCount == stringCount) {
                                onNext(fileCount)
                            }
                        })
                    } else if (map["answerType"] == "2" && map["localAnswerText"].toString().isNotEmpty()) {
                        evalState = true
                        bean.questionInfo?.piGai = true
                        fileCount++
                        map["answerText"] = map["localAnswerText"].toString()
                        stringCount++
                    }
                }
            }
            // Type "10" sub-items are only checked for text answers.
            if (bean.questionInfo?.questionType == "10") {
                val list = bean.questionInfo?.item as ArrayList<*>
                for (any in list) {
                    val map = any as LinkedTreeMap<String, Any?>
                    if (map["answerType"] == "2" && map["localAnswerText"].toString().isNotEmpty()) {
                        evalState = true
                        bean.questionInfo?.piGai = true
                        fileCount++
                        map["answerText"] = map["localAnswerText"].toString()
                        stringCount++
                    }
                }
            }

        }
        // Set after the scan: if every upload has already returned, or none was started, the
        // checks below call onNext here, and with no subjective answers onNext(0) runs.
        isLoopDone = true
        if (fileCount == 0) {
            onNext(0)
        } else if (fileCount == stringCount) {
            onNext(fileCount)
        }
    }

    private fun checkAnswers(answerList: List<AnswerQuestion>, type: Int, action: () -> Unit) {
        // With all entries done the action runs at once. Otherwise a timeout (type 1) shows a
        // dialog with only the hand-in button and no way back, and a manual hand-in asks with
        // hand-in and cancel; cancel changes nothing.
        if (answerList.all { it.haveDone }) {
            action()
        } else {
            if (type == 1) {
                dDialog = DDialog(requireContext())
                    .setMessage("考试已结束，请提交试卷。如有主观题，请在提交后进行批改哦~")
                    .setCanBack(false)
                    .setOnlyPositiveButton("交卷") {
                        dDialog?.dismiss()
                        action()
                    }
                dDialog?.show()
            } else {
                dDialog = DDialog(requireContext())
                    .setMessage("存在未作答题目，确定要交卷吗？")
                    .setCanBack(false)
                    .setPositiveButton("交卷") {
                        dDialog?.dismiss()
                        action()
                    }
                    .setNegativeButton("取消") {
                        dDialog?.dismiss()
                    }
                dDialog?.show()
            }
        }
    }

    private fun startSa() {
        // Any error while building or sending the event is swallowed.
        try {
            val json = saProperty()
            SensorsDataAPI.sharedInstance().track("start_paper", json)
        } catch (ignored: Exception) {
        }
    }

    fun onBack() {
        // With the card open, back only closes it through the toggle; otherwise a confirm dialog
        // leads to save, and cancel stays on the paper.
        if (requireView().findViewById<FrameLayout>(R.id.fl_answer_card).visibility == View.VISIBLE) {
            requireView().findViewById<ImageView>(R.id.ic_answers).performClick()
        } else {
            saOption("返回")
            dDialog = DDialog(requireContext())
                .setMessage("您确定要退出当前试卷吗？")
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

    fun save() {
        // Without any answer the activity just closes and nothing is sent.
        if (isDone) {
            val arrayList = arrayListOf<AnswerQuestion>()
            val map = hashMapOf<String, AnswerQuestion>()
            for (answer in answerList) {
                for (question in answer.qList) {
                    // Passages are merged as in submit, without setting haveDone on the merged
                    // entry.
                    if ("9" == question.parentType) {
                        if (map[question.parentKey] == null) {
                            val answerQuestion = AnswerQuestion()
                            answerQuestion.questionKey = question.parentKey
                            answerQuestion.type = question.parentType
                            answerQuestion.sort = "语言运用"
                            if (question.answers.size == 0) {
                                val words = AnswerItem(question.questionKey, "")
                                words.isMark = question.isMark
                                answerQuestion.answers.add(words)
                            } else {
                                for (ans in question.answers) {
                                    if (ans.order == question.questionKey) {
                                        ans.isMark = question.isMark
                                    }
                                }
                                answerQuestion.answers.addAll(question.answers)
                            }
                            map[question.parentKey] = answerQuestion
                        } else {
                            if (question.answers.size == 0) {
                                val words = AnswerItem(question.questionKey, "")
                                words.isMark = question.isMark
                                map[question.parentKey]!!.answers.add(words)
                            } else {
                                for (ans in question.answers) {
                                    if (ans.order == question.questionKey) {
                                        ans.isMark = question.isMark
                                    }
                                }
                                map[question.parentKey]!!.answers.addAll(question.answers)
                            }
                        }
                    } else if ("6" == question.type) {
                        // The type "6" entries in answerList are the objects added here, not
                        // copies. Clearing them changes answerList itself, so a local image answer
                        // is dropped from this exit save; a text answer (a page's own, or a
                        // sentence's on its material's item map) is saved as its text.
                        question.imgs.clear()
                        // Example: sentence k of material M typed as text has no zhuGuanQList item
                        // with questionKey k, so M's item map whose questionKey is k and
                        // answerType is "2" supplies the text; with neither match answerText is
                        // empty.
                        question.answerText = zhuGuanQList.find { it.questionInfo?.questionKey == question.questionKey }
                            ?.questionInfo?.takeIf { it.answerType == "2" }?.localAnswerText
                            ?: (zhuGuanQList.find { it.questionKey == question.parentKey }?.questionInfo?.item as? List<*>)
                                ?.map { it as LinkedTreeMap<*, *> }?.find { it["questionKey"] == question.questionKey && it["answerType"] == "2" }
                                ?.get("localAnswerText")?.toString() ?: ""
                        question.evalMode = ""
                        question.answerType = ""
                        question.answers.clear()
                        arrayList.add(question)
                    } else {
                        arrayList.add(question)
                    }
                }
            }
            map.forEach { (_, value) ->
                arrayList.add(value)
            }
            // Sent with submitType "0", the clock's time and the current page's question key as
            // lastQuestionKey. Success posts FtkModel1("update"); both outcomes close the
            // activity.
            val answerSubmit = AnswerSubmit()
            answerSubmit.answerlist = arrayList
            answerSubmit.time =
                TimeUtils.getTime(requireView().findViewById<Chronometer>(R.id.ch_time).text.toString())
            answerSubmit.catalogkey = catKey
            answerSubmit.source = source
            answerSubmit.paperkey = practisekey
            answerSubmit.submitType = "0"
            answerSubmit.netCourseKey = netCourseKey
            answerSubmit.lastQuestionKey = getQuestionKey(currentIndex)
            answerSubmit.userPractiseKey = userPractiseKey
            answerSubmit.limitTime = limitTime.toString()
            answerSubmit.paperAnswerType = paperAnswerType

            presenter.submitType1(answerSubmit, { _: XHResults<Report> ->
                EventBus.getDefault().post(FtkModel1("update"))
                requireActivity().finish()
            }, { requireActivity().finish() })
        } else {
            requireActivity().finish()
        }
    }

    fun getQuestionKey(index: Int): String {
        // A title page resolves to the key of the page after it, so each title page needs a
        // following page; an empty list gives an empty key.
        var questionKey = ""
        if (fragmentList.size > 0) {
            when (val fragment = fragmentList[index]) {
                is ExerciseDetailTitleFragment -> {
                    questionKey = getQuestionKey(index + 1)
                }
                is TikuTranslateAndWritingFragment1 -> {
                    questionKey = fragment.questionKey
                }
                is TikuChoiceFragment1 -> {
                    questionKey = fragment.questionKey
                }
                is TikuParagraphChoiceFragment1 -> {
                    questionKey = fragment.questionKey
                }
                is TikuTranslationMoreFragment1 -> {
                    questionKey = fragment.questionKey
                }
                is TikuPerformanceFragment -> {
                    questionKey = fragment.questionKey
                }
            }
        }
        return questionKey
    }

    fun postLockPaper(paperKey: String) {
        // Each call sends the lock, ignoring the reply, and schedules the next call a minute later
        // on handler, so it repeats until onDestroy clears the handler.
        val map = hashMapOf<String, String>()
        map["key"] = paperKey
        presenter.postLockPaper(map) { }
        // renew the paper lock every minute
        handler.postDelayed({
            requireActivity().runOnUiThread {
                postLockPaper(paperKey)
            }
        }, 60000L)
    }

    private fun initAnswerCard() {
        val bundle = Bundle()
        bundle.putString("paperName", paperName)
        // answerCardFragment is assigned inside also while add's arguments are evaluated, so it is
        // already set when show's !! runs.
        childFragmentManager.beginTransaction()
            .add(
                R.id.fl_answer_card,
                TikuAnswerCardFragment1.newInstance(bundle).also {
                    answerCardFragment = it
                },
                TikuAnswerCardFragment1::class.java.name
            )
            .show(answerCardFragment!!)
            .commit()
    }

    /**
     * Properties shared by every analytics event here; number_of_topics reads current at call
     * time, so it grows as pages are built.
     */
    @Throws(JSONException::class)
    fun saProperty(): JSONObject {
        val properties = JSONObject()
        properties.put("test_paper_id", practisekey)
        properties.put("paper_name", paperName)
        properties.put("section", gradeName)
        properties.put("is_there_a_score", "1" == scoreSwitch)
        properties.put("number_of_topics", current)
        properties.put("test_paper_form", if ("2" == issubtitle) "包含大题" else "仅包含小题")
        properties.put("presentation_form_paper", "测评")

        return properties
    }

    fun saOption(name: String) {
        // Tracks "submit_order" with the button name; errors are swallowed.
        try {
            val properties = saProperty()
            properties.put("button_name", name)
            SensorsDataAPI.sharedInstance().track("submit_order", properties)
        } catch (ignored: Exception) {
        }
    }

    fun saPaperAnswer(answerQuestion: AnswerQuestion) {
        try {
            val properties = saProperty()
            properties.put("title_id", answerQuestion.questionKey)
            // topic_type is derived from the parent's type code through TypeUtil.
            properties.put("topic_type", TypeUtil.getQType(answerQuestion.parentType))
            properties.put("title_number", answerQuestion.sort)
            // The user's answer is only sent for type "1" entries; an empty answer list throws
            // inside the try and the whole event is dropped.
            if ("1" == answerQuestion.type) {
                properties.put("user_answers", answerQuestion.answers[0].answer)
            }
            SensorsDataAPI.sharedInstance().track("choose_option", properties)
        } catch (ignored: Exception) {
        }
    }

    fun setIndex(index: String) {
        requireView().findViewById<TextView>(R.id.tv_index).text = index
    }

    fun setTLTileView(pos: Int) {
        // Title pages hide the bar, divider and collection icon; question pages show them, label
        // the bar with qSort (the number of the page's first sub-question) and select the icon
        // when the page's collection flag is "1".
        val fragment = fragmentList[pos]
        if (fragment is ExerciseDetailTitleFragment) {
            requireView().findViewById<RelativeLayout>(R.id.rl_title)
                .visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.iv_collection)
                .visibility = View.GONE
            requireView().findViewById<View>(R.id.line1).visibility = View.GONE
        } else if (fragment is TikuTranslateAndWritingFragment1) {
            requireView().findViewById<RelativeLayout>(R.id.rl_title)
                .visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.line1).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.iv_collection)
                .visibility = View.VISIBLE
            setIndex(fragment.qSort)
            requireView().findViewById<ImageView>(R.id.iv_collection)
                .setSelected((("1" == fragment.getCollection())))
        } else if (fragment is TikuChoiceFragment1) {
            requireView().findViewById<RelativeLayout>(R.id.rl_title)
                .visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.line1).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.iv_collection)
                .visibility = View.VISIBLE
            setIndex(fragment.qSort)
            requireView().findViewById<ImageView>(R.id.iv_collection)
                .setSelected((("1" == fragment.getCollection())))
        } else if (fragment is TikuParagraphChoiceFragment1) {
            requireView().findViewById<RelativeLayout>(R.id.rl_title)
                .visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.line1).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.iv_collection)
                .visibility = View.VISIBLE
            setIndex(fragment.qSort)
            requireView().findViewById<ImageView>(R.id.iv_collection)
                .setSelected((("1" == fragment.getCollection())))
        } else if (fragment is TikuTranslationMoreFragment1) {
            requireView().findViewById<RelativeLayout>(R.id.rl_title)
                .visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.line1).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.iv_collection)
                .visibility = View.VISIBLE
            setIndex(fragment.qSort)
            requireView().findViewById<ImageView>(R.id.iv_collection)
                .setSelected((("1" == fragment.collection)))
        } else if (fragment is TikuPerformanceFragment) {
            requireView().findViewById<RelativeLayout>(R.id.rl_title)
                .visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.line1).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.iv_collection)
                .visibility = View.VISIBLE
            setIndex(fragment.qSort)
            requireView().findViewById<ImageView>(R.id.iv_collection)
                .setSelected((("1" == fragment.getCollection())))
        }
    }

    fun setMusicStop(pos: Int) {
        // Choice pages get musicStop and subjective pages pauseMusic; language-use and title pages
        // are left alone, and an empty list does nothing.
        if (fragmentList.size > 0) {
            val fragment = fragmentList[pos]
            if (fragment is TikuChoiceFragment1) {
                fragment.musicStop()
            } else if (fragment is TikuParagraphChoiceFragment1) {
                fragment.musicStop()
            } else if (fragment is TikuTranslationMoreFragment1) {
                fragment.pauseMusic()
            } else if (fragment is TikuTranslateAndWritingFragment1) {
                fragment.pauseMusic()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun updateTheme(msg: String) {
        // As a String subscriber this receives every String on the bus, such as the keyboard
        // messages; only "跟新TiKuTheme" acts.
        if (msg == "跟新TiKuTheme") {
            changeTheme()
        }
    }

    private fun changeTheme() {
        val page = requireView().findViewById<View>(R.id.page)
        val view1 = requireView().findViewById<View>(R.id.line)
        val view2 = requireView().findViewById<View>(R.id.line1)
        val ic_back = requireView().findViewById<ImageView>(R.id.ic_back)
        val ch_time = requireView().findViewById<Chronometer>(R.id.ch_time)
        val iv_collection = requireView().findViewById<ImageView>(R.id.iv_collection)
        val ic_answers = requireView().findViewById<ImageView>(R.id.ic_answers)
        val ic_setting = requireView().findViewById<ImageView>(R.id.ic_setting)
        val backCurrent = R.mipmap.ic_back
        val collectionCurrent = R.drawable.tiku_collection
        val answerCurrent = R.mipmap.ic_tiku_answer_card
        val settingCurrent = R.mipmap.tiku_setting
        val textCurrent = R.color.color_222
        val lineColor: Int
        val bgColor: Int
        var backRes = -1
        var collectionRes = -1
        var answerRes = -1
        var settingRes = -1
        var textRes = -1
        // ThemeColor 3 uses the alternate icons and text color and a status bar font that is not
        // dark; 1, 2 and any other value use the default icons, with 2 having its own colors.
        // lineColor fills the page, status and navigation bars, bgColor the two dividers.
        when (SPUtils.getInstance().getInt("ThemeColor", 1)) {
            1 -> {
                lineColor = ContextCompat.getColor(requireContext(), R.color.white)
                bgColor = ContextCompat.getColor(requireContext(), R.color.color_e6e6e6)
                backRes = backCurrent
                collectionRes = collectionCurrent
                answerRes = answerCurrent
                settingRes = settingCurrent
                textRes = textCurrent
            }
            2 -> {
                lineColor = ContextCompat.getColor(requireContext(), R.color.color_d2e3ce)
                bgColor = ContextCompat.getColor(requireContext(), R.color.color_bdd6bb)
                backRes = R.mipmap.ic_back
                collectionRes = R.drawable.tiku_collection
                answerRes = R.mipmap.ic_tiku_answer_card
                settingRes = R.mipmap.tiku_setting
                textRes = R.color.color_222
            }
            3 -> {
                lineColor = ContextCompat.getColor(requireContext(), R.color.color_16171a)
                bgColor = ContextCompat.getColor(requireContext(), R.color.color_0c0e13)
                backRes = R.mipmap.ic_back_3
                collectionRes = R.drawable.tiku_collection_1
                answerRes = R.mipmap.ic_tiku_answer_card_1
                settingRes = R.mipmap.tiku_setting_1
                textRes = R.color.color_6d6e71
            }
            else -> {
                lineColor = ContextCompat.getColor(requireContext(), R.color.white)
                bgColor = ContextCompat.getColor(requireContext(), R.color.color_e6e6e6)
                backRes = R.mipmap.ic_back
                collectionRes = R.drawable.tiku_collection
                answerRes = R.mipmap.ic_tiku_answer_card
                settingRes = R.mipmap.tiku_setting
                textRes = R.color.color_222
            }
        }
        view1.setBackgroundColor(bgColor)
        view2.setBackgroundColor(bgColor)
        page.setBackgroundColor(lineColor)

        ImmersionBar.with(requireActivity())
            .fitsSystemWindows(true)    //解决布局和状态栏重叠问题
            .statusBarColorInt(lineColor)
            .statusBarDarkFont(SPUtils.getInstance().getInt("ThemeColor", 1) != 3)
            .navigationBarColorInt(lineColor)
            .keyboardEnable(true)
            .init()
        ic_back.setImageResource(backRes)
        iv_collection.setImageResource(collectionRes)
        ic_answers.setImageResource(answerRes)
        ic_setting.setImageResource(settingRes)
        // textRes is a color resource id, so it is resolved before being set as the clock's text
        // color.
        ch_time.textColor = ContextCompat.getColor(requireContext(), textRes)

    }
}
