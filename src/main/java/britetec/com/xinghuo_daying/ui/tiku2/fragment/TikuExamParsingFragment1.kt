/*
 * Shows the answer-and-parsing view of one exam paper as a ViewPager of child pages. initData
 * requests the paper frame from ExerciseDetailPresenter, and initExerciseData turns each section
 * into a title page followed by one page per supported question group. While pages are built, a
 * running count of numbered sub-questions gives each page its starting number and sets the total
 * label. The page holding the select_key question is selected a second after the pager is filled.
 * The header row (group name, index, collection star) follows the selected page through
 * setTLTileView, collection changes go through collectQuestionOperate from the button or from
 * EventBus messages, and every Sensors analytics call here starts from saProperty's paper-level
 * properties.
 */
package britetec.com.xinghuo_daying.ui.tiku2.fragment

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SPUtils
import com.example.libxhnet.oldapi.bean.Answer
import com.example.libxhnet.oldapi.bean.AnswerItem
import com.example.libxhnet.oldapi.bean.AnswerQuestion
import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.example.libxhnet.oldapi.bean.SensorsExercise
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import kotlinx.android.synthetic.main.activity_tiku_exam_parsing.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.support.v4.onPageChangeListener
import org.json.JSONException
import org.json.JSONObject
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseV4Fragment
import britetec.com.xinghuo_daying.base.EventMsg2
import britetec.com.xinghuo_daying.base.EventMsg6
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.ui.exercise.adapter.ExercisePagerV4Adapter
import britetec.com.xinghuo_daying.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying.ui.exercise.detail.ExerciseDetailTitleFragment
import britetec.com.xinghuo_daying.ui.tiku1.fragments.TikuTranslationMoreFragment
import britetec.com.xinghuo_daying.ui.tiku1.widgets.F2PopupView
import britetec.com.xinghuo_daying.ui.tiku2.pigai.TikuPiGaiTranslateAndWritingFragment1
import britetec.com.xinghuo_daying.ui.tiku2.pigai.TikuPiGaiTranslationMoreFragment1
import britetec.com.xinghuo_daying.utlis.TypeUtil

/**
 * Child pages sit in fragmentList in the order the pager adapter receives them, so a list index is
 * also a pager position; currentIndex, setTLTileView, setMusicStop and positionQuestion all depend
 * on that match.
 */
class TikuExamParsingFragment1 : LifeV4Fragment<ExerciseDetailPresenter>() {

    /**
     * Each argument-backed field reads the bundle once, on first access. requireArguments throws
     * if no bundle was set, which newInstance takes care of, and a missing key falls back to the
     * empty string.
     */
    private val isError by lazy {
        requireArguments().getString("isError") ?: ""
    }

    private val paperName by lazy {
        requireArguments().getString("name") ?: ""
    }
    private val practisekey by lazy {
        requireArguments().getString("key") ?: ""
    }
    var isDone = false
    var saveTime = 0
    private val userPractiseKey by lazy {
        requireArguments().getString(USER_PRACTISE_KEY) ?: ""
    }
    private val catKey by lazy {
        requireArguments().getString("cat_key") ?: ""
    }
    internal val selectKey by lazy {
        requireArguments().getString("select_key") ?: ""
    }
    /**
     * Running count of numbered sub-questions met so far while pages are built. Each page reads it
     * before its sheet function runs, to get its starting number, and the final value is the total
     * shown in tv_total and sent as number_of_topics.
     */
    private var current = 0
    /**
     * Filled from the frame response before any page is built, because every section's title page
     * copies it.
     */
    internal var remarks = ""
    private val typeName by lazy {
        "10"
    }
    /**
     * Unlike the other arguments, a missing source becomes "14" rather than the empty string, and
     * that value goes as is into the frame request.
     */
    private val source by lazy {
        requireArguments().getString("source") ?: "14"
    }
    private var fragmentList = ArrayList<BaseV4Fragment>()
    /**
     * Pager position of the selected page. The page-change listener, goNext and the select_key
     * jump write it; the collection button and goNext read it to find the current child.
     */
    internal var currentIndex = 0
    val sensorsData by lazy {
        SensorsExercise()
    }
    /**
     * These three hold the response's strings, with null turned into the empty string; saProperty
     * compares scoreSwitch with "1" and issubtitle with "2".
     */
    var scoreSwitch = "0"
    var issubtitle = ""
    var gradeName = ""
    var answerList = mutableListOf<Answer>()
    /**
     * Both values go into every question page's bundle under "stateFlag" and "parse"; nothing in
     * this class changes them.
     */
    private var stateFlag = "3"
    private var parse = "1"
    /**
     * HTML escaping is off, so characters such as < and & in question text keep their plain form
     * when each group is written to MMKV as JSON.
     */
    private val gson = GsonBuilder().disableHtmlEscaping().create()

    companion object {
        private const val KEY = "key"                       // 主键
        private const val NAME = "name"                     // 标题
        private const val USER_PRACTISE_KEY = "USERPRACTISEKEY" // 练习主键
        private const val CAT_KEY = "cat_key"               // 目录
        private const val SELECT_KEY = "select_key"         // 跳转
        private const val SOURCE = "source"                 //试题来源
        private const val PARSE = "parse"                   //试题解析
        private const val IS_ERROR = "isError"

        private const val WritingAndTranslation = "6"//转写翻译练习-写作
        private const val Material = "5"//材料阅读练习
        // The lazy fields above read "key", "name", "cat_key", "select_key", "source", "isError"
        // and USER_PRACTISE_KEY from this bundle, using the same strings as these constants.
        fun newInstance(bundle: Bundle): TikuExamParsingFragment1 {
            val fragment = TikuExamParsingFragment1()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getPresenter(): ExerciseDetailPresenter {
        return ExerciseDetailPresenter(this)
    }

    /**
     * The isRegistered check is needed because onStart runs each time the fragment comes back to
     * the foreground, and EventBus rejects a second registration of the same subscriber.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun initData() {
        super.initData()
        // The catalog icon starts hidden, although handleEvent still attaches its popup listener.
        iv_catalog.visibility = View.GONE
        // Stores the current exercise and paper keys as one JSON string under "key" in MMKV before
        // the frame request goes out.
        var jsonObject = JsonObject()
        jsonObject.addProperty("exerciseKey", catKey)
        jsonObject.addProperty("paperKey", practisekey)
        MmkvUtils.getInstance().set_common("key", jsonObject.toString())

        // The callback fills remarks and the header fields first, so title pages and saProperty
        // see them, then builds pages from questionlist with selectKey as the question to open on.
        presenter.getExerciseParsingFrame1(
            practisekey,
            userPractiseKey,
            catKey,
            source,
            "0",
            isError
        ) { data ->
            saveTime = data.lastAudioTime.toInt()
            remarks = data.remarks ?: ""
            scoreSwitch = data.scoreSwitch ?: ""
            issubtitle = data.issubtitle ?: ""
            gradeName = data.gradeName ?: ""
            // Any exception while building pages shows a toast and ends the loading view. A null
            // questionlist leaves it loading, while an empty one shows a toast.
            try {
                data.questionlist?.apply {
                    // initExerciseData is reached only with a non-empty list, so fragmentList[0]
                    // exists when it calls setTLTileView(0).
                    if (this.isNotEmpty()) {
                        initExerciseData(selectKey, this)
                    } else {
                        Toast.makeText(requireActivity(), "数据异常~请您稍候再试~", Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            } catch (e: Exception) {
                Toast.makeText(requireActivity(), "数据异常~请您稍候再试~", Toast.LENGTH_SHORT).show()
                emptyview1.success()
            }
        }
    }

    override fun handleEvent() {
        super.handleEvent()
        ic_back.setOnClickListener { requireActivity().onBackPressed() }
        // Order matters: audio on the page being left is stopped using the old currentIndex before
        // it is overwritten, and only then is the header redrawn for the new page.
        view_pager.onPageChangeListener {
            onPageSelected {
                setMusicStop(currentIndex)
                currentIndex = it
                setTLTileView(currentIndex)
            }
        }

        iv_collection.setOnClickListener {
            saOption("收藏")
            val fragment = fragmentList[currentIndex]
            // Each branch toggles the page's own collection flag: a flag other than "1" sends type
            // "1" and marks the page collected, otherwise type "2" removes it. The flag and the
            // star change only inside the request callback, so a failed request leaves both as
            // they were. A title page matches no branch, so there a click only logs the analytics
            // event.
            when (fragment) {
                is TikuPiGaiTranslateAndWritingFragment1 -> {
                    if (fragment.collection != "1") {//否
                        presenter.collectQuestionOperate(
                            mutableMapOf(
                                "exerciseKey" to catKey,
                                "paperKey" to practisekey,
                                "questionKey" to (fragment.itemData?.questionKey ?: ""),
                                "type" to "1"
                            )
                        ) {
                            Toast.makeText(
                                requireActivity(),
                                "收藏成功", Toast.LENGTH_SHORT
                            ).show()
                            iv_collection.isSelected = true
                            // setTLTileView reads this flag when the page is shown again, so the
                            // star stays correct after paging away and back.
                            fragment.collection = "1"

                        }
                    } else {
                        presenter.collectQuestionOperate(
                            mutableMapOf(
                                "exerciseKey" to catKey,
                                "paperKey" to practisekey,
                                "questionKey" to (fragment.itemData?.questionKey ?: ""),
                                "type" to "2"
                            )
                        ) {
                            iv_collection.isSelected = false
                            fragment.collection = "0"

                        }
                    }

                }
                is TikuChoiceFragment1 -> {
                    // Same toggle for choice pages, keyed by itemData's questionKey, or the empty
                    // string when itemData is null.
                    if (fragment.collection != "1") {//否
                        presenter.collectQuestionOperate(
                            mutableMapOf(
                                "exerciseKey" to catKey,
                                "paperKey" to practisekey,
                                "questionKey" to (fragment.itemData?.questionKey ?: ""),
                                "type" to "1"
                            )
                        ) {
                            Toast.makeText(
                                requireActivity(),
                                "收藏成功", Toast.LENGTH_SHORT
                            ).show()
                            iv_collection.isSelected = true
                            fragment.collection = "1"

                        }
                    } else {
                        presenter.collectQuestionOperate(
                            mutableMapOf(
                                "exerciseKey" to catKey,
                                "paperKey" to practisekey,
                                "questionKey" to (fragment.itemData?.questionKey ?: ""),
                                "type" to "2"
                            )
                        ) {
                            iv_collection.isSelected = false
                            fragment.collection = "0"

                        }
                    }

                }
                is TikuParagraphChoiceFragment1 -> {
                    // Same toggle for paragraph-choice pages.
                    if (fragment.collection != "1") {//否
                        presenter.collectQuestionOperate(
                            mutableMapOf(
                                "exerciseKey" to catKey,
                                "paperKey" to practisekey,
                                "questionKey" to (fragment.itemData?.questionKey ?: ""),
                                "type" to "1"
                            )
                        ) {
                            Toast.makeText(
                                requireActivity(),
                                "收藏成功", Toast.LENGTH_SHORT
                            ).show()
                            iv_collection.isSelected = true
                            fragment.collection = "1"

                        }
                    } else {
                        presenter.collectQuestionOperate(
                            mutableMapOf(
                                "exerciseKey" to catKey,
                                "paperKey" to practisekey,
                                "questionKey" to (fragment.itemData?.questionKey ?: ""),
                                "type" to "2"
                            )
                        ) {
                            iv_collection.isSelected = false
                            fragment.collection = "0"

                        }
                    }

                }
                is TikuPiGaiTranslationMoreFragment1 -> {
                    // Translation pages expose questionKey directly rather than through itemData.
                    if (fragment.collection != "1") {//否
                        presenter.collectQuestionOperate(
                            mutableMapOf(
                                "exerciseKey" to catKey,
                                "paperKey" to practisekey,
                                "questionKey" to fragment.questionKey,
                                "type" to "1"
                            )
                        ) {
                            Toast.makeText(
                                requireActivity(),
                                "收藏成功", Toast.LENGTH_SHORT
                            ).show()
                            iv_collection.isSelected = true
                            fragment.collection = "1"

                        }
                    } else {
                        presenter.collectQuestionOperate(
                            mutableMapOf(
                                "exerciseKey" to catKey,
                                "paperKey" to practisekey,
                                "questionKey" to fragment.questionKey,
                                "type" to "2"
                            )
                        ) {
                            iv_collection.isSelected = false
                            fragment.collection = "0"

                        }
                    }

                }
            }
        }
        /**
         * 侧栏
         */
        val catalogView = requireView().findViewById<ImageView>(R.id.iv_catalog)
        catalogView.setOnClickListener {
            // A new popup is built on every click, given the page root view and the string
            // argument as they stand.
            val demos1Popup = F2PopupView(
                requireContext(),
                requireView().findViewById(R.id.page),
                ".hs.act.Demos1Act"
            )
            // The popup is anchored at the catalog icon with no animation. Click-through with no
            // shadow lets touches outside it reach the page underneath, while touching outside or
            // pressing back dismisses it; it takes no focus and opens no keyboard.
            XPopup.Builder(requireContext())
                .isViewMode(true)
                .dismissOnBackPressed(true)
                .isRequestFocus(false)
                .isClickThrough(true)
                .dismissOnTouchOutside(true)
                .hasShadowBg(false)
                .shadowBgColor(ContextCompat.getColor(requireContext(), R.color.color_66000000))
                .autoOpenSoftInput(false)
                .atView(catalogView)
                .popupAnimation(PopupAnimation.NoAnimation)
                .asCustom(demos1Popup)
                .show()
        }
    }

    override fun configView(view: View) {
        super.configView(view)
        tv_paper_name.text = paperName
        // The loading state stays until initExerciseData finishes or the exception branch in
        // initData ends it.
        emptyview1.loading()
        // Applies the saved background before any data arrives.
        changeTheme()
    }

    /**
     * Called with the page being left. The size check makes it do nothing before any page exists,
     * and only choice and paragraph-choice pages have audio to stop.
     */
    internal fun setMusicStop(pos: Int) {
        if (fragmentList.size > 0) {
            when (fragmentList[pos]) {
                is TikuChoiceFragment1 -> {
                    (fragmentList[pos] as TikuChoiceFragment1).musicStop()
                }
                is TikuParagraphChoiceFragment1 -> {
                    (fragmentList[pos] as TikuParagraphChoiceFragment1).musicStop()

                }
            }
        }
    }

    /**
     * Title pages hide the whole header. Every other listed page type shows it with its group
     * name, its qSort as the index text and the star set from its collection flag. A type with no
     * branch leaves the header as it was.
     */
    internal fun setTLTileView(pos: Int) {
        when (fragmentList[pos]) {
            is ExerciseDetailTitleFragment -> {
                rl_title.visibility = View.GONE
                iv_collection.visibility = View.GONE
                tv_question_name.visibility = View.GONE
            }
            is TikuPiGaiTranslateAndWritingFragment1 -> {
                rl_title.visibility = View.VISIBLE
                iv_collection.visibility = View.VISIBLE
                tv_question_name.visibility = View.VISIBLE
                val tiku1 = (fragmentList[pos] as TikuPiGaiTranslateAndWritingFragment1)
                tv_question_name.text = tiku1.groupName
                setIndex(tiku1.qSort)
                iv_collection.isSelected = tiku1.collection == "1"

            }
            is TikuChoiceFragment1 -> {
                rl_title.visibility = View.VISIBLE
                iv_collection.visibility = View.VISIBLE
                tv_question_name.visibility = View.VISIBLE
                val tiku1 = (fragmentList[pos] as TikuChoiceFragment1)
                tv_question_name.text = tiku1.groupName
                setIndex(tiku1.qSort)
                iv_collection.isSelected = tiku1.collection == "1"

            }
            is TikuParagraphChoiceFragment1 -> {
                rl_title.visibility = View.VISIBLE
                iv_collection.visibility = View.VISIBLE
                tv_question_name.visibility = View.VISIBLE
                val tiku1 = (fragmentList[pos] as TikuParagraphChoiceFragment1)
                tv_question_name.text = tiku1.groupName
                setIndex(tiku1.qSort)
                iv_collection.isSelected = tiku1.collection == "1"

            }
            is TikuPiGaiTranslationMoreFragment1 -> {
                rl_title.visibility = View.VISIBLE
                iv_collection.visibility = View.VISIBLE
                tv_question_name.visibility = View.VISIBLE
                val tiku1 = (fragmentList[pos] as TikuPiGaiTranslationMoreFragment1)
                tv_question_name.text = tiku1.groupName
                setIndex(tiku1.qSort)
                iv_collection.isSelected = tiku1.collection == "1"

            }
        }
    }

    /**
     * Builds fragmentList from the sections in order. pIndex is the index of the page last added
     * and starts at -1, so the first title page is 0. For example, section A with two groups and
     * section B with one gives title 0, groups 1 and 2, title 3 and group 4. Each group page gets
     * setQIndex(current) before its sheet function counts its sub-questions, so a page preceded by
     * 3 sub-questions starts at 3.
     */
    internal fun initExerciseData(lastQuestionKey: String, dataList: List<ExerciseFrameItem>) {
        var pIndex = -1
        // Only the first section's title page carries the paper name; every title page carries
        // remarks and its section's explanation.
        dataList.forEachIndexed { index, section ->
            // 每个大题前插入标题页
            fragmentList.add(
                ExerciseDetailTitleFragment.newInstance(
                    ExerciseFrameItem(
                        true,
                        if (index == 0) paperName else "",
                        section.groupName,
                        section.paperExplain,
                        remarks
                    ).apply {
                        isSubtitle = section.isSubtitle
                    }
                )
            )
            pIndex++
            val list = ArrayList<AnswerQuestion>()
            // Each group's individuation settings are requested as the group is met, without
            // waiting for the reply. A section with no questionlist adds only its title page.
            section.questionlist?.forEach { bean1 ->
                getIndividuation(bean1.questionKey) {}
                // Types "5", "52", "53" and "54" become choice pages counted by multipleSheet, "6"
                // a writing page counted as one, "51" a paragraph-choice page and "55" a
                // translation page. Any other type adds no page and no count.
                when (bean1.questionType) {
                    // 材料阅读
                    Material -> {
                        // Each group is written to MMKV as JSON under a prefix for its page type
                        // plus its question key, and the page's bundle carries the same question
                        // key.
                        MmkvUtils.getInstance()
                            .set_common(
                                "TikuChoiceFragment" + bean1.questionKey,
                                gson.toJson(bean1)
                            )
                        // 多题
                        TikuChoiceFragment1.newInstance(
                            Bundle().apply {
                                putString("key", bean1.questionKey)
                                putString("stateFlag", stateFlag)
                                putString("parse", parse)
                            }
                        ).apply {
                            this.setQIndex(current)
                            this.setGroupName(section.groupName)
                            fragmentList.add(this)
                            pIndex++
                            multipleSheet(
                                bean1,
                                list,
                                lastQuestionKey,
                                pIndex,
                                this
                            )
                        }

                    }
                    //转写翻译练习-写作
                    WritingAndTranslation -> {
                        MmkvUtils.getInstance()
                            .set_common(
                                "TikuPiGaiTranslateAndWritingFragment" + bean1.questionKey,
                                gson.toJson(bean1)
                            )
                        // 单题
                        TikuPiGaiTranslateAndWritingFragment1.newInstance(
                            Bundle().apply {
                                putString("key", bean1.questionKey)
                                putString("stateFlag", stateFlag)
                                putString("parse", parse)
                            }
                        ).apply {
                            this.setQIndex(current)
                            this.setGroupName(section.groupName)
                            fragmentList.add(this)
                            pIndex++
                            singleSheet(
                                bean1,
                                list,
                                lastQuestionKey,
                                pIndex
                            )

                        }
                    }
                    else -> {
                        when (bean1.questionType) {
                            "51" -> {
                                MmkvUtils.getInstance()
                                    .set_common(
                                        "TikuParagraphChoiceFragment" + bean1.questionKey,
                                        gson.toJson(bean1)
                                    )
                                TikuParagraphChoiceFragment1.newInstance(
                                    Bundle().apply {
                                        putString("key", bean1.questionKey)
                                        putString("stateFlag", stateFlag)
                                        putString("parse", parse)
                                    }
                                ).apply {
                                    this.setQIndex(current)
                                    this.setGroupName(section.groupName)
                                    fragmentList.add(this)
                                    pIndex++
                                    multipleSheet1(
                                        bean1,
                                        list,
                                        lastQuestionKey,
                                        pIndex,
                                        this
                                    )

                                }
                            }
                            "52", "53", "54" -> {
                                MmkvUtils.getInstance()
                                    .set_common(
                                        "TikuChoiceFragment" + bean1.questionKey,
                                        gson.toJson(bean1)
                                    )
                                // 多题
                                TikuChoiceFragment1.newInstance(
                                    Bundle().apply {
                                        putString("key", bean1.questionKey)
                                        putString("stateFlag", stateFlag)
                                        putString("parse", parse)
                                    }
                                ).apply {
                                    this.setQIndex(current)
                                    this.setGroupName(section.groupName)
                                    fragmentList.add(this)
                                    pIndex++
                                    multipleSheet(
                                        bean1,
                                        list,
                                        lastQuestionKey,
                                        pIndex,
                                        this
                                    )
                                }

                            }
                            "55" -> {
                                MmkvUtils.getInstance()
                                    .set_common(
                                        "TikuPiGaiTranslationMoreFragment" + bean1.questionKey,
                                        gson.toJson(bean1)
                                    )
                                TikuPiGaiTranslationMoreFragment1.newInstance(
                                    Bundle().apply {
                                        putString("key", bean1.questionKey)
                                        putString("stateFlag", stateFlag)
                                        putString("parse", parse)
                                    }
                                ).apply {
                                    this.setQIndex(current)
                                    this.setGroupName(section.groupName)
                                    fragmentList.add(this)
                                    pIndex++
                                    multipleSheet2(
                                        bean1,
                                        list,
                                        lastQuestionKey,
                                        pIndex,
                                        this
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, 25 counted sub-questions show "/25".
        tv_total.text = "/${current}"
        // With every page inside the offscreen limit, the pager does not tear down any built page
        // while swiping.
        view_pager.offscreenPageLimit = fragmentList.size
        view_pager.adapter = ExercisePagerV4Adapter(
            childFragmentManager,
            fragmentList
        )
        // Position 0 is the first title page here, so the header starts hidden.
        setTLTileView(0)
        emptyview1.success()
    }

    private fun singleSheet(
        question: ExerciseFrameItem,
        answerQuestions: MutableList<AnswerQuestion>,
        lastQuestionKey: String,
        pIndex: Int
    ) {
        // A writing page counts as one sub-question whatever its content.
        current++
        question.questionInfo.apply {
            // A match records the page as current and moves the pager after 1000 ms. By then
            // initExerciseData has finished and set the adapter. The view check drops the jump if
            // the fragment's view is gone.
            if (this?.questionKey == lastQuestionKey) {
                currentIndex = pIndex
                Handler().postDelayed({
                    if (view == null) return@postDelayed
                    view_pager.currentItem = pIndex
                }, 1000)

            }
        }
    }

    /**
     * Counts every entry in the group's item list. Entries are turned into QuestionInfo by a JSON
     * round trip because the list is untyped. A null questionInfo or item fails the cast and
     * throws, and the try in initData's callback reports that with a toast.
     */
    private fun multipleSheet(
        question: ExerciseFrameItem,
        answerQuestions: MutableList<AnswerQuestion>,
        lastQuestionKey: String,
        pIndex: Int,
        instance: TikuChoiceFragment1
    ) {

        for ((i, v) in (question.questionInfo?.item as ArrayList<*>).withIndex()) {
            var questionInfo = gson.fromJson(
                gson.toJson(v),
                QuestionInfo::class.java
            )
            current++
            questionInfo.apply {
                if (questionKey == lastQuestionKey) {
                    currentIndex = pIndex
                    Handler().postDelayed({
                        if (view == null) return@postDelayed
                        view_pager.currentItem = pIndex
                        // After the pager moves, the page is told to show item i, the entry's
                        // position in the group.
                        instance.jumpIndex(i)

                    }, 1000)
                }
            }
        }
    }

    /**
     * Works like multipleSheet, but entries whose sort is "提示" are neither counted nor matched.
     * The jump still uses the raw index, so in ["提示", q1, q2] a match on q2 counts 2 sub-questions
     * and calls jumpIndex(2).
     */
    private fun multipleSheet1(
        question: ExerciseFrameItem,
        answerQuestions: MutableList<AnswerQuestion>,
        lastQuestionKey: String,
        pIndex: Int,
        instance: TikuParagraphChoiceFragment1
    ) {
        for ((i, v) in (question.questionInfo?.item as ArrayList<*>).withIndex()) {
            var questionInfo = gson.fromJson(
                gson.toJson(v),
                QuestionInfo::class.java
            )
            if (questionInfo.sort != "提示") {
                current++
                questionInfo.apply {
                    if (questionKey == lastQuestionKey) {
                        currentIndex = pIndex
                        Handler().postDelayed({
                            if (view == null) return@postDelayed
                            view_pager.currentItem = pIndex
                            instance.jumpIndex(i)
                        }, 1000)
                    }
                }
            }
        }
    }

    /**
     * Counts each entry and can select the page, but only moves the pager; the page is not told
     * which entry matched.
     */
    private fun multipleSheet2(
        question: ExerciseFrameItem,
        answerQuestions: MutableList<AnswerQuestion>,
        lastQuestionKey: String,
        pIndex: Int,
        instance: TikuPiGaiTranslationMoreFragment1
    ) {
        for (v in (question.questionInfo?.item as ArrayList<*>)) {
            var questionInfo = gson.fromJson(
                gson.toJson(v),
                QuestionInfo::class.java
            )
            current++
            questionInfo.apply {
                if (questionKey == lastQuestionKey) {
                    currentIndex = pIndex
                    Handler().postDelayed({
                        if (view == null) return@postDelayed
                        view_pager.currentItem = pIndex


                    }, 1000)
                }
            }
        }
    }

    /**
     * Stores the reply's tabList as JSON under "试题个性化功能" plus the question key, then runs onNext
     * inside the presenter callback.
     */
    private fun getIndividuation(key: String, onNext: () -> Unit) {
        presenter.getIndividuation(key) {
            // Builds a Gson with the same settings as the field.
            val gson = GsonBuilder().disableHtmlEscaping().create()
            MmkvUtils.getInstance().set_common("试题个性化功能" + key, gson.toJson(it.tabList))
            onNext.invoke()
        }
    }

    /**
     * 题位置
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2) {
        // POSTING runs the handler on the posting thread, and setIndex writes a view, so this
        // event must be posted from the main thread.
        if (msg.action == "题位置") {
            setIndex(msg.content1)
        }
    }

    /**
     * 个性化收藏，
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update3(msg: EventMsg6) {
        // name3 is sent as type, and the toast appears only for "1"; name, name1 and name2 become
        // questionKey, individuationKey and source. The request result is ignored, and nothing
        // here changes the page's star or collection flag.
        if (msg.action == "个性化收藏") {
            msg.bean?.apply {
                if (name3 == "1") {
                    Toast.makeText(requireActivity(), "收藏成功", Toast.LENGTH_SHORT).show()
                }
                //收藏
                presenter.collectQuestionOperate(
                    mutableMapOf(
                        "exerciseKey" to catKey,
                        "paperKey" to practisekey,
                        "questionKey" to name,
                        "individuationKey" to name1,
                        "source" to name2,
                        "type" to name3
                    )
                ) {

                }
            }
        }

    }

    fun setIndex(index: String) {
        tv_index.text = index
    }

    /**
     * qPosition is a pager position and mPosition an item inside that page. Pages without a
     * jumpIndex branch are only selected.
     */
    fun positionQuestion(qPosition: Int, mPosition: Int) {
        view_pager.currentItem = qPosition
        when (fragmentList[qPosition]) {
            is TikuChoiceFragment1 -> {
                (fragmentList[qPosition] as TikuChoiceFragment1).jumpIndex(mPosition)
            }
            is TikuParagraphChoiceFragment1 -> {
                (fragmentList[qPosition] as TikuParagraphChoiceFragment1).jumpIndex(
                    mPosition
                )

            }
            is TikuTranslationMoreFragment -> {
                (fragmentList[qPosition] as TikuTranslationMoreFragment).jumpIndex(mPosition)
            }
        }
    }

    /**
     * Stops audio on the page at currentIndex, then advances one page unless the pager already
     * shows the last one; with 10 pages, position 9 stays put.
     */
    fun goNext() {
        when (fragmentList[currentIndex]) {
            is TikuChoiceFragment1 -> {
                (fragmentList[currentIndex] as TikuChoiceFragment1).musicStop()

            }
            is TikuParagraphChoiceFragment1 -> {
                (fragmentList[currentIndex] as TikuParagraphChoiceFragment1).musicStop()

            }
        }
        if (view_pager.currentItem != fragmentList.size - 1) {
            currentIndex++
            view_pager.setCurrentItem(currentIndex)
        }
    }

    /**
     * Paper-level properties shared by the analytics events here. is_there_a_score is true only
     * when scoreSwitch is "1", test_paper_form picks one of two labels by whether issubtitle is
     * "2", and number_of_topics is the sub-question count from page building, or 0 before pages
     * exist.
     */
    @Throws(JSONException::class)
    fun saProperty(): JSONObject {
        val obj = JSONObject()
        obj.put("test_paper_id", practisekey)
        obj.put("paper_name", paperName)
        obj.put("section", gradeName)
        obj.put("is_there_a_score", ("1" == scoreSwitch))
        obj.put("number_of_topics", current)
        obj.put("test_paper_form", if ("2" == issubtitle) "包含大题" else "仅包含小题")
        obj.put("presentation_form_paper", TypeUtil.getType(typeName))
        return obj
    }

    /**
     * Adds question fields to the shared properties; user_answers is added only when type is "1",
     * taken from the first answer cast to AnswerItem. Any exception, whether from JSON, an empty
     * answer list or the cast, is caught and dropped here.
     */
    fun saPaperAnswer(answerQuestion: AnswerQuestion) {
        try {
            val obj = saProperty()
            obj.put("title_id", answerQuestion.questionKey)
            obj.put("topic_type", TypeUtil.getQType(answerQuestion.parentType))
            obj.put("title_number", answerQuestion.sort)
            if ("1" == answerQuestion.type) {
                obj.put("user_answers", (answerQuestion.answers[0] as AnswerItem).answer)
            }
            SensorsDataAPI.sharedInstance().track("choose_option", obj)
        } catch (e: Exception) {
        }
    }

    /**
     * Sends the button name with the shared properties as a "submit_order" event; exceptions are
     * dropped the same way.
     */
    fun saOption(name: String) {
        try {
            val obj = saProperty()
            obj.put("button_name", name)
            SensorsDataAPI.sharedInstance().track("submit_order", obj)
        } catch (e: Exception) {
        }
    }

    /**
     *  主题修改
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun updateTheme(msg: String) {
        // Only this exact string reloads the theme; other String events are ignored.
        if (msg == "跟新TiKuTheme") changeTheme()
    }

    /**
     * ThemeColor 2 selects color_d2e3ce; any other value, including the default 1 when the key is
     * unset, selects white. The same color goes to the page root and to both system bars, with
     * dark status-bar icons.
     */
    private fun changeTheme() {
        val page = requireView().findViewById<View>(R.id.page)
        val bgColor = when (SPUtils.getInstance().getInt("ThemeColor", 1)) {
            2 -> {
                ContextCompat.getColor(requireContext(), R.color.color_d2e3ce)
            }
            else -> {
                ContextCompat.getColor(requireContext(), R.color.white)
            }
        }
        page.setBackgroundColor(bgColor)
        ImmersionBar
            .with(requireActivity())
            .fitsSystemWindows(true)
            .statusBarColorInt(bgColor)
            .statusBarDarkFont(true)
            .navigationBarColorInt(bgColor)
            .keyboardEnable(true)
            .init()
    }
    override fun getLayoutResId(): Int {
        return R.layout.activity_tiku_exam_parsing
    }
}
