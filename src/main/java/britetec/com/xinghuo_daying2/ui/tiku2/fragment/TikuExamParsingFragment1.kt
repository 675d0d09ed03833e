/*
 * Shows a reviewed exam paper as a ViewPager of pages, one title page per question group followed
 * by one page per question. initData asks the presenter for the paper frame, and its callback
 * passes the question list to initExerciseData. That method picks a page class from each
 * questionType, stores the question's JSON in MMKV under a class-name prefix plus questionKey, and
 * hands the page that questionKey in its Bundle. The sheet helpers count small questions into
 * current and schedule a delayed jump to the page holding selectKey. fragmentList indices equal
 * pager positions, and the click, page-change and EventBus handlers all act on
 * fragmentList[currentIndex].
 */
package britetec.com.xinghuo_daying2.ui.tiku2.fragment

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SPUtils
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.EventMsg6
import com.example.libxhnet.oldapi.bean.AnswerQuestion
import com.example.libxhnet.oldapi.bean.Answer
import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.example.libxhnet.oldapi.bean.SensorsExercise
import com.pelvivel.appcommon.base.BaseV4Fragment
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.utils.TypeUtil
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.internal.LinkedTreeMap
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import kotlinx.android.synthetic.main.activity_tiku_exam_parsing.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.support.v4.onPageChangeListener
import org.jetbrains.anko.support.v4.toast
import org.json.JSONObject
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailTitleFragment
import britetec.com.xinghuo_daying2.ui.tiku1.fragments.TikuTranslationMoreFragment
import britetec.com.xinghuo_daying2.ui.tiku1.widgets.F2PopupView
import britetec.com.xinghuo_daying2.ui.tiku2.pigai.TikuPiGaiTranslateAndWritingFragment1
import britetec.com.xinghuo_daying2.ui.tiku2.pigai.TikuPiGaiTranslationMoreFragment1

class TikuExamParsingFragment1 :
    LifeV4Fragment<ExerciseDetailPresenter>() {
    /**
     * Each call builds a new ExerciseDetailPresenter bound to this fragment; the base class
     * decides when to call it.
     */
    override fun getPresenter(): ExerciseDetailPresenter = ExerciseDetailPresenter(this)
    /**
     * These argument fields are lazy, so they are read on first access, after newInstance has set
     * arguments; requireArguments throws if no Bundle was set, and a missing key becomes "".
     */
    private val practisekey: String by lazy { requireArguments().getString(KEY) ?: "" }//练习ID
    private val userPractiseKey: String by lazy { requireArguments().getString(USER_PRACTISE_KEY) ?: "" }//用户练习ID
    private val catKey: String by lazy { requireArguments().getString(CAT_KEY) ?: "" }
    private val paperName: String by lazy { requireArguments().getString(NAME) ?: "" }
    /**
     * Reads the literal "isError", which has the same value as IS_ERROR in the companion; the
     * value goes unchanged into getExerciseParsingFrame1.
     */
    private val isError: String by lazy { requireArguments().getString("isError") ?: "" }
    private val selectKey: String by lazy { requireArguments().getString(SELECT_KEY) ?: "" }//跳转滑动位置
    /**
     * Read only by saProperty, which passes it to TypeUtil.getType for the presentation_form_paper
     * tracking property.
     */
    private val typeName: String by lazy(TikuExamParsingFragment1TypeName2)
    /**
     * Unlike the other arguments, a missing source falls back to "14" rather than "", and it is
     * sent with the paper-frame request.
     */
    private val source: String by lazy { requireArguments().getString("source") ?: "14" }
    /**
     * The pages in pager order; the adapter is built from this same list, so an index here is also
     * a ViewPager position.
     */
    private var fragmentList = ArrayList<BaseV4Fragment>()
    /**
     * Running count of small questions, advanced only by the sheet helpers; once the build ends it
     * is the paper total shown in tv_total and sent as number_of_topics.
     */
    private var current = 0//小题计数
    /**
     * Pager position of the page on screen; the page listener, goNext and any sheet helper that
     * finds selectKey all set it.
     */
    internal var currentIndex = 0
    val sensorsData: SensorsExercise by lazy { SensorsExercise() }
    /**
     * Taken from paper.lastAudioTime in the initData callback.
     */
    var saveTime = 0
    var scoreSwitch = "0"
    var issubtitle = ""
    var gradeName = ""
    var isDone = false//做没做过这套题
    var answerList: MutableList<Answer> = ArrayList()
    /**
     * stateFlag and parse are put into every question page's Bundle and are never reassigned in
     * this class.
     */
    private var stateFlag = "3"
    private var parse = "1"
    /**
     * Copied from the paper and passed to every title page built in initExerciseData.
     */
    private var remarks = ""
    /**
     * A no-argument Handler binds to the Looper of the thread that first reads this property,
     * which here is the presenter callback that runs the sheet helpers; onDestroy clears it.
     */
    private val handler: Handler by lazy { Handler() }
    private val gson: Gson = GsonBuilder().disableHtmlEscaping().create()

    override fun getLayoutResId(): Int = R.layout.activity_tiku_exam_parsing


    //#-------------------------------------------- event ------------------------------------------------------

    override fun onStart() {
        super.onStart()
        // onStart runs every time the fragment starts again, and EventBus throws if one subscriber
        // is registered twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here rather than in onStop keeps EventMsg2, EventMsg6 and theme events
        // arriving while the fragment is stopped but not destroyed.
        EventBus.getDefault().unregister(this)
        // Drops any delayed jump to selectKey that has not run yet, so no pending lambda touches
        // the pager after destruction.
        handler.removeCallbacksAndMessages(null)
    }

    override fun handleEvent() {
        super.handleEvent()
        ic_back.setOnClickListener {
            requireActivity().onBackPressed()
        }
        // Order matters: setMusicStop runs while currentIndex still names the page being left, and
        // only then does currentIndex move to the new position and the title bar refresh.
        view_pager.onPageChangeListener {
            onPageSelected { position ->
                setMusicStop(currentIndex)
                currentIndex = position
                setTLTileView(position)
            }
        }
        // Tracks the click first, then toggles the current page's favourite: a flag other than "1"
        // sends type "1", while "1" sends type "2". Title pages and any other class fall through
        // every branch and do nothing.
        iv_collection.setOnClickListener {
            saOption("收藏")
            val fragment = fragmentList[currentIndex]
            if (fragment is TikuPiGaiTranslateAndWritingFragment1) {
                //写作翻译
                if (fragment.getCollection() != "1") {
                    // The page flag and the icon's selected state change only inside the callback
                    // handed to the presenter, not when the request is sent.
                    presenter.collectQuestionOperate(
                        mutableMapOf(
                            "exerciseKey" to catKey,
                            "paperKey" to practisekey,
                            "questionKey" to (fragment.itemData?.questionKey ?: ""),
                            "type" to "1"
                        ), {
                            fragment.setCollection("1")
                            iv_collection.isSelected = true
                        }
                    )
                } else {
                    presenter.collectQuestionOperate(
                        mutableMapOf(
                            "exerciseKey" to catKey,
                            "paperKey" to practisekey,
                            "questionKey" to (fragment.itemData?.questionKey ?: ""),
                            "type" to "2"
                        ), {
                            fragment.setCollection("2")
                            iv_collection.isSelected = false
                        }
                    )
                }
            } else if (fragment is TikuChoiceFragment1) {
                //选择题
                if (fragment.getCollection() != "1") {
                    presenter.collectQuestionOperate(
                        mutableMapOf(
                            "exerciseKey" to catKey,
                            "paperKey" to practisekey,
                            "questionKey" to (fragment.itemData?.questionKey ?: ""),
                            "type" to "1"
                        ), {
                            fragment.setCollection("1")
                            iv_collection.isSelected = true
                        }
                    )
                } else {
                    presenter.collectQuestionOperate(
                        mutableMapOf(
                            "exerciseKey" to catKey,
                            "paperKey" to practisekey,
                            "questionKey" to (fragment.itemData?.questionKey ?: ""),
                            "type" to "2"
                        ), {
                            fragment.setCollection("2")
                            iv_collection.isSelected = false
                        }
                    )
                }
            } else if (fragment is TikuParagraphChoiceFragment1) {
                // 语篇题
                if (fragment.getCollection() != "1") {
                    presenter.collectQuestionOperate(
                        mutableMapOf(
                            "exerciseKey" to catKey,
                            "paperKey" to practisekey,
                            "questionKey" to (fragment.itemData?.questionKey ?: ""),
                            "type" to "1"
                        ), {
                            fragment.setCollection("1")
                            iv_collection.isSelected = true
                        }
                    )
                } else {
                    presenter.collectQuestionOperate(
                        mutableMapOf(
                            "exerciseKey" to catKey,
                            "paperKey" to practisekey,
                            "questionKey" to (fragment.itemData?.questionKey ?: ""),
                            "type" to "2"
                        ), {
                            fragment.setCollection("2")
                            iv_collection.isSelected = false
                        }
                    )
                }
            } else if (fragment is TikuPerformanceFragment) {
                // 任务表达
                if (fragment.getCollection() != "1") {
                    presenter.collectQuestionOperate(
                        mutableMapOf(
                            "exerciseKey" to catKey,
                            "paperKey" to practisekey,
                            "questionKey" to (fragment.itemData?.questionKey ?: ""),
                            "type" to "1"
                        ), {
                            fragment.setCollection("1")
                            iv_collection.isSelected = true
                        }
                    )
                } else {
                    presenter.collectQuestionOperate(
                        mutableMapOf(
                            "exerciseKey" to catKey,
                            "paperKey" to practisekey,
                            "questionKey" to (fragment.itemData?.questionKey ?: ""),
                            "type" to "2"
                        ), {
                            fragment.setCollection("2")
                            iv_collection.isSelected = false
                        }
                    )
                }
            } else if (fragment is TikuPiGaiTranslationMoreFragment1) {
                //批改翻译
                if (fragment.collection != "1") {
                    // This class exposes collection and questionKey as plain properties, so the
                    // flag is read and written directly rather than through getCollection and
                    // itemData.
                    presenter.collectQuestionOperate(
                        mutableMapOf(
                            "exerciseKey" to catKey,
                            "paperKey" to practisekey,
                            "questionKey" to fragment.questionKey,
                            "type" to "1"
                        ), {
                            fragment.collection = "1"
                            iv_collection.isSelected = true
                        }
                    )
                } else {
                    presenter.collectQuestionOperate(
                        mutableMapOf(
                            "exerciseKey" to catKey,
                            "paperKey" to practisekey,
                            "questionKey" to fragment.questionKey,
                            "type" to "2"
                        ), {
                            fragment.collection = "2"
                            iv_collection.isSelected = false
                        }
                    )
                }

            }

        }
        // Opens an F2PopupView anchored at the settings icon, with no animation or shadow,
        // closable by back press or an outside touch; the root view page is handed to it.
        ic_setting.setOnClickListener {
            XPopup.Builder(requireContext())
                .isViewMode(true)
                .dismissOnBackPressed(true)
                .isRequestFocus(false)
                .isClickThrough(false)
                .dismissOnTouchOutside(true)
                .hasShadowBg(false)
                .shadowBgColor(ContextCompat.getColor(requireContext(), R.color.color_66000000))
                .autoOpenSoftInput(false)
                .atView(it)
                .popupAnimation(PopupAnimation.NoAnimation)
                .asCustom(
                    F2PopupView(
                        requireContext(),
                        page,
                        ".hs.act.Demos1Act"
                    )
                )
                .show()

        }
    }

    override fun configView(view: View) {
        super.configView(view)
        tv_paper_name.text = paperName
        emptyview1.loading()
        changeTheme()
    }

    override fun initData() {
        super.initData()
        // The catalog icon stays hidden on this review screen.
        iv_catalog.visibility = View.GONE
        // Stores the current exercise and paper keys as one JSON string under the MMKV common key
        // "key", for example {"exerciseKey":"c1","paperKey":"p1"}.
        val jsonObject = JsonObject()
        jsonObject.addProperty("exerciseKey", catKey)
        jsonObject.addProperty("paperKey", practisekey)
        MmkvUtils.getInstance().set_common("key", jsonObject.toString())

        // The paper fields are copied into this fragment before the page list is built, so remarks
        // is already set when initExerciseData creates the title pages.
        presenter.getExerciseParsingFrame1(
            "",
            "",
            practisekey,
            userPractiseKey,
            catKey,
            source,
            "0",
            isError,
        ) { paper ->
            saveTime = paper.lastAudioTime.toInt()
            remarks = paper.remarks?:""
            scoreSwitch = paper.scoreSwitch?:""
            issubtitle = paper.issubtitle?:""
            gradeName = paper.gradeName?:""
            // Any exception thrown while building the pages, such as a failed item cast, shows the
            // toast and ends the loading view; by then fragmentList may hold part of the pages and
            // no adapter is set.
            try {
                paper.questionlist?.apply {
                    // A null questionlist skips the block silently, while an empty one only shows
                    // the toast.
                    if (this.isNotEmpty()) {
                        initExerciseData(selectKey, this)
                    } else toast("数据异常~请您稍候再试~")
                }
            } catch (e: Exception) {
                toast("数据异常~请您稍候再试~")
                emptyview1.success()
            }
        }
    }

    //---------------------------------------- private -------------------------------------------------

    fun setMusicStop(pos: Int) {
        // Does nothing while the list is empty. Only the two choice classes and
        // TikuPiGaiTranslationMoreFragment1 have audio stopped here. pos must already be a valid
        // index.
        if (fragmentList.size > 0) {
            val fragment = fragmentList[pos]
            if (fragment is TikuChoiceFragment1) {
                fragment.musicStop()
            } else if (fragment is TikuParagraphChoiceFragment1) {
                fragment.musicStop()
            } else if (fragment is TikuPiGaiTranslationMoreFragment1) {
                fragment.pauseMusic()
            }
        }
    }

    /**
     * 根据当前页刷新标题栏
     */
    fun setTLTileView(pos: Int) {
        // A title page hides the whole title bar. The five question classes show their group name,
        // put qSort into tv_index and set the favourite icon from their flag. Any other class
        // leaves the bar as it was.
        val fragment = fragmentList[pos]
        if (fragment is ExerciseDetailTitleFragment) {
            rl_title.visibility = View.GONE
            iv_collection.visibility = View.GONE
            tv_question_name.visibility = View.GONE
        } else if (fragment is TikuPiGaiTranslateAndWritingFragment1) {
            rl_title.visibility = View.VISIBLE
            iv_collection.visibility = View.VISIBLE
            tv_question_name.visibility = View.VISIBLE
            tv_question_name.text = fragment.groupName
            setIndex(fragment.qSort)
            iv_collection.isSelected = fragment.getCollection() == "1"
        } else if (fragment is TikuChoiceFragment1) {
            rl_title.visibility = View.VISIBLE
            iv_collection.visibility = View.VISIBLE
            tv_question_name.visibility = View.VISIBLE
            tv_question_name.text = fragment.groupName
            setIndex(fragment.qSort)
            iv_collection.isSelected = fragment.getCollection() == "1"
        } else if (fragment is TikuParagraphChoiceFragment1) {
            rl_title.visibility = View.VISIBLE
            iv_collection.visibility = View.VISIBLE
            tv_question_name.visibility = View.VISIBLE
            tv_question_name.text = fragment.groupName
            setIndex(fragment.qSort)
            iv_collection.isSelected = fragment.getCollection() == "1"
        } else if (fragment is TikuPerformanceFragment) {
            rl_title.visibility = View.VISIBLE
            iv_collection.visibility = View.VISIBLE
            tv_question_name.visibility = View.VISIBLE
            tv_question_name.text = fragment.groupName
            setIndex(fragment.qSort)
            iv_collection.isSelected = fragment.getCollection() == "1"
        } else if (fragment is TikuPiGaiTranslationMoreFragment1) {
            rl_title.visibility = View.VISIBLE
            iv_collection.visibility = View.VISIBLE
            tv_question_name.visibility = View.VISIBLE
            tv_question_name.text = fragment.groupName
            setIndex(fragment.qSort)
            iv_collection.isSelected = fragment.collection == "1"
        }
    }

    /**
     * On success it caches the presenter result as Gson JSON under the same MMKV key. Both the
     * success and failure paths call onNext, so the caller continues whether or not the cache was
     * written.
     */
    private fun getIndividuation(key: String, onNext: () -> Unit) {
        presenter.getIndividuation(key, {
            MmkvUtils.getInstance().set_common(key, Gson().toJson(it))
            onNext()
        }, {
            onNext()
        })
    }

    /**
     * Must run once on an empty fragmentList: pIndex starts at -1 and goes up by one after each
     * add, so it equals the new page's pager position. Example: group A with two choice questions
     * and group B give pages A-title 0, A1 1, A2 2, B-title 3.
     */
    private fun initExerciseData(
        lastQuestionKey: String,
        dataList: List<ExerciseFrameItem>
    ) =
        dataList.let { data ->
            var pIndex = -1
            for (position in data.indices) {
                val titlePosition = data[position]
                // Each group always gets a title page, so page 0 is a title page whenever the list
                // is not empty; only the first group's title page carries paperName.
                fragmentList.add(
                    ExerciseDetailTitleFragment.newInstance(
                        ExerciseFrameItem(true, if (position == 0) paperName else "", titlePosition.groupName, titlePosition.paperExplain, remarks).apply {
                            isSubtitle = titlePosition.isSubtitle
                        }
                    )
                )
                pIndex++
                val answerQuestions: MutableList<AnswerQuestion> = mutableListOf()
                // Dispatch on questionType; a type matching none of the branches adds no page and
                // does not advance current.
                titlePosition.questionlist?.forEachIndexed { _, question ->
                    when (question.questionType) {
                        "1", "56", "52", "53", "54" -> {
                            MmkvUtils.getInstance()
                                .set_common("TikuChoiceFragment${question.questionKey}", gson.toJson(question))

                            val bundle = Bundle()
                            // The page receives only questionKey, stateFlag and parse; the
                            // question body goes to MMKV just above under "TikuChoiceFragment" +
                            // questionKey.
                            bundle.putString("key", question.questionKey)
                            bundle.putString("stateFlag", stateFlag )
                            bundle.putString("parse", parse)
                            val fragment = TikuChoiceFragment1.newInstance(bundle)
                            // qIndex is the count before this question's own items are counted,
                            // and qSort is that count plus one, the number of its first small
                            // question. Example: after 3 small questions a new page gets qIndex 3
                            // and qSort "4".
                            fragment.qIndex = current
                            fragment.qSort = (current + 1).toString()
                            fragment.groupName = titlePosition.groupName
                            fragmentList.add(
                                fragment
                            )
                            pIndex++
                            multipleSheet(question, answerQuestions, lastQuestionKey, pIndex,fragment)
                        }
                        "6" -> {//写作翻译
                            // A type 6 question with no resourceKey becomes a writing page counted
                            // as one small question by singleSheet. With a resourceKey it becomes
                            // a translation page, and multipleSheet2 also counts it as one.
                            if (question.questionInfo?.resourceKey.isNullOrEmpty()) {
                                //写作
                                MmkvUtils.getInstance()
                                    .set_common("TikuPiGaiTranslateAndWritingFragment${question.questionKey}", gson.toJson(question))

                                val bundle = Bundle()
                                bundle.putString("key", question.questionKey)
                                bundle.putString("stateFlag", stateFlag)
                                bundle.putString("parse", parse)
                                val fragment = TikuPiGaiTranslateAndWritingFragment1.newInstance(bundle)
                                fragment.qIndex = current
                                fragment.qSort = (current + 1).toString()
                                fragment.groupName = titlePosition.groupName
                                fragmentList.add(
                                   fragment
                                )
                                pIndex++
                                singleSheet(question, answerQuestions, lastQuestionKey, pIndex)
                            } else {
                                //翻译
                                MmkvUtils.getInstance()
                                    .set_common("TikuPiGaiTranslationMoreFragment${question.questionKey}", gson.toJson(question))

                                val bundle= Bundle()
                                bundle.putString("key", question.questionKey)
                                bundle.putString("stateFlag", stateFlag)
                                bundle.putString("parse", parse)
                                val fragment = TikuPiGaiTranslationMoreFragment1.newInstance(bundle)
                                fragment.qIndex = current
                                fragment.qSort = (current + 1).toString()
                                fragment.groupName = titlePosition.groupName
                                fragmentList.add(
                                    fragment
                                )
                                pIndex++
                                multipleSheet2(question, answerQuestions, lastQuestionKey, pIndex,fragment)
                            }
                        }

                        "9" -> {//任务表达
                            // Task-expression pages count only the items with a non-empty sort in
                            // multipleSheet3.
                            MmkvUtils.getInstance()
                                .set_common("TikuPerformanceFragment${question.questionKey}", gson.toJson(question))

                            val bundle= Bundle()
                            bundle.putString("key", question.questionKey)
                            bundle.putString("stateFlag", stateFlag)
                            bundle.putString("parse", parse)
                            val fragment = TikuPerformanceFragment.newInstance(bundle)
                            fragment.qIndex = current
                            fragment.qSort = (current + 1).toString()
                            fragment.groupName = titlePosition.groupName
                            fragmentList.add(
                               fragment
                            )
                            pIndex++
                            multipleSheet3(question, answerQuestions, lastQuestionKey, pIndex,fragment)
                        }

                        "10" -> {//任务写作
                            // Types 10 and 55 build the same page class as type 6 translation and
                            // store under the same MMKV prefix; multipleSheet2 then counts them in
                            // different ways.
                            MmkvUtils.getInstance()
                                .set_common("TikuPiGaiTranslationMoreFragment${question.questionKey}", gson.toJson(question))

                            val bundle= Bundle()
                            bundle.putString("key", question.questionKey)
                            bundle.putString("stateFlag", stateFlag)
                            bundle.putString("parse", parse)
                            val fragment = TikuPiGaiTranslationMoreFragment1.newInstance(bundle)
                            fragment.qIndex = current
                            fragment.qSort = (current + 1).toString()
                            fragment.groupName = titlePosition.groupName
                            fragmentList.add(
                                fragment
                            )

                            pIndex++
                            multipleSheet2(question, answerQuestions, lastQuestionKey, pIndex,fragment)
                        }

                        "55" -> {//翻译表达
                            MmkvUtils.getInstance()
                                .set_common("TikuPiGaiTranslationMoreFragment${question.questionKey}", gson.toJson(question))

                            val bundle= Bundle()
                            bundle.putString("key", question.questionKey)
                            bundle.putString("stateFlag", stateFlag)
                            bundle.putString("parse", parse)
                            val fragment = TikuPiGaiTranslationMoreFragment1.newInstance(bundle)
                            fragment.qIndex = current
                            fragment.qSort = (current + 1).toString()
                            fragment.groupName = titlePosition.groupName
                            fragmentList.add(
                                fragment
                            )

                            pIndex++
                            multipleSheet2(question, answerQuestions, lastQuestionKey, pIndex,fragment)
                        }
                        "51" -> {//语篇
                            // Paragraph pages use multipleSheet1, which skips items whose sort is
                            // "提示".
                            MmkvUtils.getInstance()
                                .set_common("TikuParagraphChoiceFragment${question.questionKey}", gson.toJson(question))

                            val bundle= Bundle()
                            bundle.putString("key", question.questionKey)
                            bundle.putString("stateFlag", stateFlag)
                            bundle.putString("parse", parse)
                            val fragment = TikuParagraphChoiceFragment1.newInstance(bundle)
                            fragment.qIndex = current
                            fragment.qSort = (current + 1).toString()
                            fragment.groupName = titlePosition.groupName
                            fragmentList.add(
                                fragment
                            )
                            pIndex++
                            multipleSheet1(question, answerQuestions, lastQuestionKey, pIndex,fragment)
                        }
                        "5" -> {
                            /*综合题（写作翻译、选择题）*/
                            val data = question.questionInfo?.item as ArrayList<*>
                            // An empty item list adds no page and counts nothing. Otherwise the
                            // first item's questionType decides the page class for the whole
                            // composite.
                            if (data.size > 0){
                                // Gson turns untyped JSON objects into LinkedTreeMap, so each
                                // element of item is read as a map here; multipleSheet and
                                // multipleSheet2 then reach their item-iterating branches for this
                                // type "5".
                                if ((data[0] as LinkedTreeMap<String, Any>)["questionType"] == "6") {
                                    MmkvUtils.getInstance()
                                        .set_common("TikuPiGaiTranslationMoreFragment${question.questionKey}", gson.toJson(question))

                                    val bundle= Bundle()
                                    bundle.putString("key", question.questionKey)
                                    bundle.putString("stateFlag", stateFlag)
                                    bundle.putString("parse", parse)
                                    val fragment = TikuPiGaiTranslationMoreFragment1.newInstance(bundle)
                                    fragment.qIndex = current
                                    fragment.qSort = (current + 1).toString()
                                    fragment.groupName = titlePosition.groupName
                                    fragmentList.add(fragment)
                                    pIndex++
                                    multipleSheet2(question, answerQuestions, lastQuestionKey, pIndex,fragment)

                                } else {
                                    MmkvUtils.getInstance()
                                        .set_common("TikuChoiceFragment${question.questionKey}", gson.toJson(question))

                                    val bundle = Bundle()
                                    bundle.putString("key", question.questionKey)
                                    bundle.putString("stateFlag", stateFlag)
                                    bundle.putString("parse", parse)
                                    val fragment = TikuChoiceFragment1.newInstance(bundle)
                                    fragment.qIndex = current
                                    fragment.qSort = (current + 1).toString()
                                    fragment.groupName = titlePosition.groupName
                                    fragmentList.add(
                                        fragment)

                                    pIndex++
                                    multipleSheet(question, answerQuestions, lastQuestionKey, pIndex,fragment)
                                }
                            }

                        }
                    }
                }
            }
            // Written after every group is processed, so it shows the full count, for example
            // "/12".
            tv_total.text = "/$current"
            // Setting the off-screen limit to the page count keeps every page alive in the pager
            // instead of letting off-screen pages be destroyed.
            view_pager.offscreenPageLimit = fragmentList.size
            // The adapter gets the same list instance, which keeps positions aligned with
            // fragmentList indices.
            val adapter = TikuFragmentPagerAdapter(childFragmentManager, fragmentList)
            view_pager.adapter = adapter
            // Position 0 is the first title page, so the title bar starts hidden; the delayed
            // jumps move the pager a second later if selectKey matched.
            setTLTileView(0)

            emptyview1.success()
        }

    /**
     * 单小题
     */
    private fun singleSheet(
        question: ExerciseFrameItem,
        answerQuestions: MutableList<AnswerQuestion>,
        lastQuestionKey: String,
        pIndex: Int,
    ) {
        // Counts the page as one small question. A match on selectKey records the page at once,
        // but the pager is moved only after one second.
        current++
        if (question.questionInfo?.questionKey == lastQuestionKey) {
            currentIndex = pIndex
            //延迟跳转
            handler.postDelayed({
                // The safe call skips the jump if the synthetic view is null by the time the
                // delayed lambda runs.
                view_pager?.apply { currentItem = pIndex }
            }, 1000L)

        }
    }

    /**
     * 多小题
     */
    private fun multipleSheet(
        question: ExerciseFrameItem,
        answerQuestions: MutableList<AnswerQuestion>,
        lastQuestionKey: String,
        pIndex: Int,
        instance:TikuChoiceFragment1
    ) {
        // Types 1 and 56 hold one small question and jump to sub-index 0. Every other type, 52,
        // 53, 54 and composite 5, counts each item and jumps to the matching item's position.
        if (question.questionType == "1" || question.questionType == "56") {
            //1 E,选择题
            //56 选词填空(单选)
            question.questionInfo?.let { questionInfo ->
                current++
                if (questionInfo.questionKey == lastQuestionKey) {
                    currentIndex = pIndex

                    //延迟跳转
                    handler.postDelayed({
                        view_pager?.apply {
                            currentItem = pIndex
                            instance.jumpIndex(0)
                        }
                    }, 1000L)

                }
            }
        } else {
            // item must be a non-null list, because the cast throws on null. The try around
            // initExerciseData in initData then shows a toast and ends the loading view.
            val data = question.questionInfo?.item as ArrayList<*>
            // Each item goes through a JSON round trip to become a QuestionInfo. Example: four
            // items with a match on the third add 4 to current and call jumpIndex(2). If several
            // items match, each posts a jump, and the last one posted runs last.
            data.forEachIndexed { index, it ->
                val questionInfo= gson.fromJson(gson.toJson(it),QuestionInfo::class.java)

                current++
                if (questionInfo.questionKey == lastQuestionKey) {
                    // currentIndex is set before the pager moves, so a page-change event fired by
                    // the delayed jump stops audio on the target page's index, not the title
                    // page's.
                    currentIndex = pIndex
                    handler.postDelayed({
                        view_pager?.apply {
                            currentItem = pIndex
                            instance.jumpIndex(index)
                        }
                    }, 1000L)
                }
            }
        }
    }

    /**
     * 多小题
     */
    private fun multipleSheet1(
        question: ExerciseFrameItem,
        answerQuestions: MutableList<AnswerQuestion>,
        lastQuestionKey: String,
        pIndex: Int,
        instance:TikuParagraphChoiceFragment1
    ) {
        // The cast throws on a null item, and the try in initData catches that.
        val data = question.questionInfo?.item as ArrayList<*>
        data.forEachIndexed { index, it ->
            val questionInfo= gson.fromJson(gson.toJson(it),QuestionInfo::class.java)
            // Hint items are not counted and never matched, yet index still counts them, so
            // jumpIndex gets the raw item position. Example: [hint, q1, q2] with a match on q2
            // adds 2 to current and calls jumpIndex(2).
            if (questionInfo.sort != "提示") {
                current++
                if (questionInfo.questionKey == lastQuestionKey) {
                    currentIndex = pIndex
                    handler.postDelayed({
                        view_pager?.apply {
                            currentItem = pIndex
                            instance.jumpIndex(index)
                        }
                    }, 1000L)
                }
            }
        }
    }

    /**
     * 任务写作、批改翻译
     */
    private fun multipleSheet2(question: ExerciseFrameItem,
                               answerQuestions: MutableList<AnswerQuestion>,
                               lastQuestionKey: String,
                               pIndex: Int,
                               instance: TikuPiGaiTranslationMoreFragment1
    ){
        // Only the type 6 translation branch of initExerciseData reaches here with a non-empty
        // resourceKey, which implies questionInfo is non-null, so the !! below holds on that path.
        if (question.questionType == "6") {//写作翻译
            val questionInfo = question.questionInfo!!
            current++
            if (questionInfo.questionKey == lastQuestionKey) {
                currentIndex = pIndex
                //延迟跳转
                handler.postDelayed({
                    view_pager?.apply { currentItem = pIndex }
                }, 1000L)

            }
        } else {
            // Types 10, 55 and composite 5 iterate the items; these branches only move to the page
            // and never call jumpIndex on instance.
            val data = question.questionInfo?.item as ArrayList<*>
            data.forEachIndexed { index, it ->
                val questionInfo= gson.fromJson(gson.toJson(it),QuestionInfo::class.java)
                // For type 10, only an exactly empty sort is skipped (a null sort is counted), and
                // the match uses questionInfo.key. Types 55 and 5 count every item and match on
                // questionKey.
                if (question.questionType == "10") {
                    if (questionInfo.sort != "") {
                        current++
                        if (questionInfo.key == lastQuestionKey) {
                            currentIndex = pIndex
                            //延迟跳转
                            handler.postDelayed({
                                view_pager?.apply { currentItem = pIndex }
                            }, 1000L)
                        }
                    }
                } else {
                    current++
                    if (questionInfo.questionKey == lastQuestionKey) {
                        currentIndex = pIndex
                        //延迟跳转
                        handler.postDelayed({
                            view_pager?.apply { currentItem = pIndex }
                        }, 1000L)
                    }
                }
            }
        }
    }

    /**
     * 任务表达
     */
    private fun multipleSheet3(question: ExerciseFrameItem,
                               answerQuestions: MutableList<AnswerQuestion>,
                               lastQuestionKey: String,
                               pIndex: Int,
                               instance: TikuPerformanceFragment
    ) {
        // m advances only for counted items, so the jump index skips entries with an empty sort,
        // unlike multipleSheet1. Example: sorts ["", "1", "2"] with a match on the third give
        // jumpIndex(1).
        var m=0
        val data = question.questionInfo?.item as ArrayList<*>
        data.forEach {
            val questionInfo= gson.fromJson(gson.toJson(it),QuestionInfo::class.java)
            if (questionInfo.sort != "") {
                current++
                if (questionInfo.key == lastQuestionKey) {
                    currentIndex = pIndex
                    // Copied into a val so the delayed lambda sees m as it was at the match, not
                    // after the later increments.
                    val jumpTo = m
                    //延迟跳转
                    handler.postDelayed({
                        view_pager?.apply {
                            currentItem = pIndex
                            instance.jumpIndex(jumpTo)

                        }
                    }, 1000L)
                }
                m++
            }
        }
    }

    /**
     * POSTING delivers on the poster's thread, and this writes tv_index, so a "题位置" event must be
     * posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(action: EventMsg2) {
        when (action.action) {
            "题位置" -> {
                setIndex(action.content1)
            }
        }
    }

    /**
     * Sends a favourite request built from the event bean's fields. A toast appears at once when
     * name3 is "1", before the request finishes, and the success callback is empty.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update3(bus: EventMsg6) {
        when (bus.action) {
            "个性化收藏" -> {
                val bean = bus.bean
                bean?.apply {
                    if (name3 == "1") {
                        toast("收藏成功")
                    }
                    presenter.collectQuestionOperate(
                        mutableMapOf(
                            "exerciseKey" to catKey,
                            "paperKey" to practisekey,
                            "questionKey" to name,
                            "individuationKey" to name1,
                            "source" to name2,
                            "type" to name3
                        ), {}
                    )
                }
            }
            else -> {
            }
        }
    }


    fun setIndex(index: String) {
        tv_index.text = index
    }

    /*定位题目*/
    fun positionQuestion(qPosition: Int, mPosition: Int) {
        // qPosition must be a valid page index; only the three listed classes receive mPosition,
        // and every other page is only shown.
        view_pager.currentItem = qPosition
        val fragment = fragmentList[qPosition]
        if (fragment is TikuChoiceFragment1) {
            fragment.jumpIndex(mPosition)
        } else if (fragment is TikuParagraphChoiceFragment1) {
            fragment.jumpIndex(mPosition)
        }
        else if (fragment is TikuTranslationMoreFragment) {
            fragment.jumpIndex(mPosition)
        }
    }

    /*切到下一页*/
    fun goNext() {
        // Stops audio here because, when setting currentItem fires onPageSelected, currentIndex
        // already points at the next page, so the listener's setMusicStop would miss the page
        // being left.
        val fragment = fragmentList[currentIndex]
        if (fragment is TikuChoiceFragment1) {
            fragment.musicStop()
        } else if (fragment is TikuParagraphChoiceFragment1) {
            fragment.musicStop()
        }
        // On the last page nothing moves, and currentIndex stays where it is.
        if (view_pager.currentItem != fragmentList.size - 1) {
            currentIndex++
            view_pager.currentItem = currentIndex
        }
    }

    /*神策埋点*/
    fun saProperty() = JSONObject().apply {
        // current is the small-question total only after initExerciseData has run; before that,
        // number_of_topics is 0.
        put("test_paper_id",practisekey )// 字符串类型      试卷ID
        put("paper_name",paperName)//字符串类型       试卷名称
        put("section",gradeName )//   字符串类型       学段
        // is_there_a_score is a boolean, true only when scoreSwitch is exactly "1";
        // test_paper_form picks its label from issubtitle "2" against any other value.
        put("is_there_a_score",scoreSwitch=="1" )//   布尔类型         是否有评分系统
        put("number_of_topics",current )//   数值类型         试卷题数
        put("test_paper_form",if (issubtitle=="2") "包含大题" else "仅包含小题" )//   字符串类型       试卷形式
        put("presentation_form_paper",TypeUtil.getType(typeName) )//   字符串类型       试卷呈现形式
    }

    /**
     * Adds question fields to the shared paper properties and tracks "choose_option". Every
     * exception, such as an empty answers list for a choice question, is swallowed, so tracking
     * cannot break the caller.
     */
    fun saPaperAnswer(answerQuestion: AnswerQuestion) {
        try {
            val properties = saProperty()
            properties.apply {
                put("title_id",answerQuestion.questionKey)//字符串类型       题目ID
                put("topic_type", TypeUtil.getQType(answerQuestion.parentType))//字符串类型       题目分类
                put("title_number", answerQuestion.sort)//字符串类型       题目顺序
                // user_answers is sent only for type "1", and only the first answer's text.
                if ("1" == answerQuestion.type) {
                    // 选择题
                    put("user_answers",answerQuestion.answers[0].answer )//字符串类型       用户答案
                }
            }
            //点击选择选项
            SensorsDataAPI.sharedInstance()
                .track("choose_option", properties)
        } catch (e: Exception) {
        }
    }

    /**
     * Tracks a "submit_order" event with the button name on top of the paper properties; the
     * favourite click calls it with "收藏".
     */
    fun saOption(name: String) {
        try {
            val properties = saProperty()
            properties.apply {
                put("button_name",name )//字符串类型       按钮名称
            }
            SensorsDataAPI.sharedInstance()
                .track("submit_order", properties)
        } catch (e: Exception) {
        }
    }

    /**
     * Subscribes to every String event on the bus; only "跟新TiKuTheme" re-applies the theme, and
     * others are ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun updateTheme(action: String) {
        when (action) {
            "跟新TiKuTheme" -> {
                changeTheme()
            }
            else -> {
            }
        }
    }

    /**
     * Reads ThemeColor from SPUtils with default 1. Values 1 and anything unknown give the same
     * light look, 2 changes only the page and line colours, and 3 uses dark colours plus the
     * alternate back, favourite and setting icons.
     */
    private fun changeTheme() {
        val pageColor:Int
        val lineColor:Int
        var backIcon = R.mipmap.ic_back
        var collectionIcon = R.drawable.tiku_collection
        var settingIcon = R.mipmap.tiku_setting
        when (SPUtils.getInstance().getInt("ThemeColor", 1)) {
            1 -> {
                pageColor = ContextCompat.getColor(requireContext(), R.color.white)
                lineColor = ContextCompat.getColor(requireContext(), R.color.color_e6e6e6)
                backIcon = R.mipmap.ic_back
                collectionIcon = R.drawable.tiku_collection
                settingIcon = R.mipmap.tiku_setting
            }
            2 -> {
                pageColor = ContextCompat.getColor(requireContext(), R.color.color_d2e3ce)
                lineColor = ContextCompat.getColor(requireContext(), R.color.color_bdd6bb)
                backIcon = R.mipmap.ic_back
                collectionIcon = R.drawable.tiku_collection
                settingIcon = R.mipmap.tiku_setting
            }
            3 -> {
                pageColor = ContextCompat.getColor(requireContext(), R.color.color_16171a)
                lineColor = ContextCompat.getColor(requireContext(), R.color.color_0c0e13)
                backIcon = R.mipmap.ic_back_3
                collectionIcon = R.drawable.tiku_collection_1
                settingIcon = R.mipmap.tiku_setting_1
            }
            else -> {
                pageColor = ContextCompat.getColor(requireContext(), R.color.white)
                lineColor = ContextCompat.getColor(requireContext(), R.color.color_e6e6e6)
                backIcon = R.mipmap.ic_back
                collectionIcon = R.drawable.tiku_collection
                settingIcon = R.mipmap.tiku_setting
            }
        }
        line.setBackgroundColor(lineColor)
        line1.setBackgroundColor(lineColor)
        page.setBackgroundColor(pageColor)
        // The status bar uses dark text unless ThemeColor is 3. Example: ThemeColor 3 gives
        // statusBarDarkFont(false), so light text shows on the dark page colour.
        ImmersionBar.with(requireActivity())
            .fitsSystemWindows(true)
            .statusBarColorInt(pageColor)
            .statusBarDarkFont(SPUtils.getInstance().getInt("ThemeColor", 1) != 3)
            .navigationBarColorInt(pageColor)
            .keyboardEnable(true)
            .init()

        ic_back.setImageResource(backIcon)
        iv_collection.setImageResource(collectionIcon)
        ic_setting.setImageResource(settingIcon)
    }

    /**
     * Argument keys: a caller building the Bundle must use these values, such as "cat_key" for the
     * exercise key and "select_key" for the question to open. "isError" and "source" are read
     * through literals equal to IS_ERROR and SOURCE.
     */
    companion object {
        private const val KEY = "key"
        private const val USER_PRACTISE_KEY= "USERPRACTISEKEY"
        private const val CAT_KEY = "cat_key"
        private const val NAME = "name"
        private const val IS_ERROR = "isError"
        private const val SELECT_KEY = "select_key"
        private const val PARSE = "parse"
        private const val SOURCE = "source"
        private const val Material="5"
        private const val WritingAndTranslation="6"
        /**
         * The Bundle is attached as-is; the lazy fields read it only on first access, after the
         * fragment is attached.
         */
        fun newInstance(bundle: Bundle) =
            TikuExamParsingFragment1().apply {
                arguments = bundle
            }
    }
}
