/*
 * Shows a finished exam paper for review as a ViewPager of fragments. initData asks the presenter
 * for the paper frame. initExerciseData then adds, for each group, one title page followed by one
 * page per question, choosing the fragment class by question type. Each question is saved as JSON
 * in MMKV under a class-name prefix plus its key, so the fragment can load it. The sheet helpers
 * count sub-questions into current and schedule a delayed jump to the question matching
 * lastQuestionKey. Page changes stop audio, refresh the header and star, and the star button
 * toggles the collection through the presenter.
 */
package britetec.com.xinghuo_daying.ui.tiku1

import android.app.AlertDialog
import android.content.Intent
import android.os.Handler
import android.view.View
import com.example.libxhnet.oldapi.bean.Answer
import com.example.libxhnet.oldapi.bean.AnswerQuestion
import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.example.libxhnet.oldapi.bean.SensorsExercise
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import kotlinx.android.synthetic.main.activity_tiku_exam_parsing.*
import org.jetbrains.anko.support.v4.onPageChangeListener
import org.json.JSONException
import org.json.JSONObject
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseV4Fragment
import britetec.com.xinghuo_daying.base.LifeActivity
import britetec.com.xinghuo_daying.ui.exercise.adapter.ExercisePagerV4Adapter
import britetec.com.xinghuo_daying.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying.ui.exercise.detail.ExerciseDetailTitleFragment
import britetec.com.xinghuo_daying.ui.tiku1.fragments.TikuTranslationMoreFragment
import britetec.com.xinghuo_daying.ui.tiku1.fragments.TikuTranslationMoreItemFragment
import britetec.com.xinghuo_daying.ui.tiku1.pigai.TikuPiGaiTranslateAndWritingFragment
import britetec.com.xinghuo_daying.ui.tiku1.pigai.TikuPiGaiTranslationMoreFragment
import britetec.com.xinghuo_daying.utlis.TypeUtil

/**
 * Shared state is fragmentList (pages in pager order), currentIndex (shown page) and current
 * (sub-question count); most methods index fragmentList with currentIndex or a pager position.
 */
class TikuExamParsingActivity : LifeActivity<ExerciseDetailPresenter>() {

    /**
     * Intent extra names read by the lazy properties below, plus the type codes this screen
     * compares against.
     */
    companion object {
        const val KEY = "key"
        const val NAME = "name"
        const val FROM = "from"
        const val CAT_KEY = "cat_key"
        const val NET_COURSE_KEY = "net_course_key "
        const val NET_COURSE_VIDEO_KEY = "net_course_video_key"
        const val NET_COURSE_RESOURCE_KEY = "netCourseResourceKey"
        const val EXERCISE_TIME = "exerciseTime"
        const val TYPE = "TYPE"
        const val SELECT_KEY = "select_key"
        const val IS_ERROR = "isError"
        const val SOURCE = "source"
        @Deprecated("TYPE replace")
        const val EX_TYPE = "ex_type"
        /**
         * Values for exType; exType maps only the strings "1" and "3" to their codes, and every
         * other value falls back to EX_TYPE_0.
         */
        const val EX_TYPE_0 = 0
        const val EX_TYPE_SP = 1
        const val EX_TYPE_PG = 2
        const val EX_TYPE_WORK = 3
        const val USER_PRACTISE_KEY="USERPRACTISEKEY"
        const val SingleChoice = "1" //单选
        const val Material = "5" //材料题
        /**
         * WritingAndTranslation is also passed as the upload category in uploadImages.
         */
        const val WritingAndTranslation = "6" //写作与翻译

    }

    /**
     * Presenter gets this activity so its callbacks can run the lambdas passed from here.
     */
    override fun getPresenter(): ExerciseDetailPresenter {
        return ExerciseDetailPresenter(this)
    }

    override fun handleEvent() {
        super.handleEvent()

        ic_back.setOnClickListener {
            onBackPressed()
        }

        // On page selection, the page being left is stopped first, because currentIndex still
        // holds its old position at that point; only then is currentIndex moved and the header
        // redrawn for the new page.
        view_pager.onPageChangeListener {

            onPageSelected {
                setMusicStop(currentIndex)
                currentIndex = it
                setTLTileView(it)

            }
            onPageScrollStateChanged {
            }
        }

        // Toggles the collection state of the shown question. Title pages and unlisted fragment
        // types fall through the when and do nothing. Any collection value other than "1", null
        // included, sends type "1"; a value of "1" sends type "2". Example: collection null, so
        // type "1" is sent, and the callback sets "1" and selects the star.
        iv_collection.setOnClickListener {
            // The analytics event is sent before the request, whatever its outcome.
            saOption("收藏")
            val fragment = fragmentList[currentIndex]
            when (fragment) {
                is TikuPiGaiTranslateAndWritingFragment -> {
                    if ("1" != fragment.collection) {
                        presenter.collectQuestionOperate(mutableMapOf(
                                "exerciseKey" to catKey,
                                "paperKey" to practisekey,
                                "questionKey" to fragment.itemData?.questionKey.orEmpty(),
                                "type" to "1"
                        )) {
                            // Fragment state and the star change only inside the presenter
                            // callback, not at click time, so the UI follows what
                            // collectQuestionOperate reports back.
                            fragment.collection = "1"
                            iv_collection.isSelected = true
                        }
                    } else {
                        presenter.collectQuestionOperate(mutableMapOf(
                                "exerciseKey" to catKey,
                                "paperKey" to practisekey,
                                "questionKey" to fragment.itemData?.questionKey.orEmpty(),
                                "type" to "2"
                        )) {
                            fragment.collection = "2"
                            iv_collection.isSelected = false
                        }
                    }
                }
                is TikuChoiceFragment -> {
                    if ("1" != fragment.collection) {
                        presenter.collectQuestionOperate(mutableMapOf(
                                "exerciseKey" to catKey,
                                "paperKey" to practisekey,
                                "questionKey" to fragment.itemData?.questionKey.orEmpty(),
                                "type" to "1"
                        )) {
                            fragment.collection = "1"
                            iv_collection.isSelected = true
                        }
                    } else {
                        presenter.collectQuestionOperate(mutableMapOf(
                                "exerciseKey" to catKey,
                                "paperKey" to practisekey,
                                "questionKey" to fragment.itemData?.questionKey.orEmpty(),
                                "type" to "2"
                        )) {
                            fragment.collection = "2"
                            iv_collection.isSelected = false
                        }
                    }
                }
                is TikuParagraphChoiceFragment -> {
                    if ("1" != fragment.collection) {
                        presenter.collectQuestionOperate(mutableMapOf(
                                "exerciseKey" to catKey,
                                "paperKey" to practisekey,
                                "questionKey" to fragment.itemData?.questionKey.orEmpty(),
                                "type" to "1"
                        )) {
                            fragment.collection = "1"
                            iv_collection.isSelected = true
                        }
                    } else {
                        presenter.collectQuestionOperate(mutableMapOf(
                                "exerciseKey" to catKey,
                                "paperKey" to practisekey,
                                "questionKey" to fragment.itemData?.questionKey.orEmpty(),
                                "type" to "2"
                        )) {
                            fragment.collection = "2"
                            iv_collection.isSelected = false
                        }
                    }
                }
                is TikuPiGaiTranslationMoreFragment -> {
                    if ("1" != fragment.collection) {
                        presenter.collectQuestionOperate(mutableMapOf(
                                "exerciseKey" to catKey,
                                "paperKey" to practisekey,
                                "questionKey" to fragment.itemData?.questionKey.orEmpty(),
                                "type" to "1"
                        )) {
                            fragment.collection = "1"
                            iv_collection.isSelected = true
                        }
                    } else {
                        presenter.collectQuestionOperate(mutableMapOf(
                                "exerciseKey" to catKey,
                                "paperKey" to practisekey,
                                "questionKey" to fragment.itemData?.questionKey.orEmpty(),
                                "type" to "2"
                        )) {
                            fragment.collection = "2"
                            iv_collection.isSelected = false
                        }
                    }
                }
            }
        }

    }

    override fun configView() {
        super.configView()
        // Header shows the NAME extra, or an empty string when it is absent.
        tv_paper_name.text = paperName

    }

    override fun initData() {
        super.initData()
        // The catalog button is hidden on this review screen.
        iv_catalog.visibility = View.GONE
        // A null lastQuestionKey or list from the response becomes empty, so initExerciseData
        // always gets non-null arguments.
        presenter.getExerciseParsingFrame1(practisekey, userPractiseKey, catKey, source, "0", isError) {
            initExerciseData(it.lastQuestionKey.orEmpty(), it.list.orEmpty())
        }
    }

    /**
     * Stops audio on the page at pos; only choice and paragraph-matching pages are stopped. The
     * size check makes it a no-op before data arrives, but pos must still be a valid index once
     * the list is filled.
     */
    internal fun setMusicStop(pos: Int) {
        if (fragmentList.size > 0) {
            val fragment = fragmentList[pos]
            when (fragment) {
                is TikuChoiceFragment -> {
                    fragment.musicStop()
                }
                is TikuParagraphChoiceFragment -> {
                    fragment.musicStop()
                }
            }
        }
    }

    /**
     * Redraws the header for page pos. Title pages hide the bar, the star and the question name.
     * The four question types show them with groupName and qSort, and select the star only when
     * collection is "1". pos must be within fragmentList.
     */
    internal fun setTLTileView(pos: Int) {
        val fragment = fragmentList[pos]
        when (fragment) {
            is ExerciseDetailTitleFragment -> {
                rl_title.visibility = View.GONE
                iv_collection.visibility = View.GONE
                tv_question_name.visibility = View.GONE
            }
            is TikuPiGaiTranslateAndWritingFragment -> {
                rl_title.visibility = View.VISIBLE
                iv_collection.visibility = View.VISIBLE
                tv_question_name.visibility = View.VISIBLE
                tv_question_name.text = fragment.groupName
                setIndex(fragment.qSort)

                iv_collection.isSelected = "1" == fragment.collection
            }
            is TikuChoiceFragment -> {
                rl_title.visibility = View.VISIBLE
                iv_collection.visibility = View.VISIBLE
                tv_question_name.visibility = View.VISIBLE
                tv_question_name.text = fragment.groupName
                setIndex(fragment.qSort)

                iv_collection.isSelected = "1" == fragment.collection
            }
            is TikuParagraphChoiceFragment -> {
                rl_title.visibility = View.VISIBLE
                iv_collection.visibility = View.VISIBLE
                tv_question_name.visibility = View.VISIBLE
                tv_question_name.text = fragment.groupName
                setIndex(fragment.qSort)

                iv_collection.isSelected = "1" == fragment.collection
            }
            is TikuPiGaiTranslationMoreFragment -> {
                rl_title.visibility = View.VISIBLE
                iv_collection.visibility = View.VISIBLE
                tv_question_name.visibility = View.VISIBLE
                tv_question_name.text = fragment.groupName
                setIndex(fragment.qSort)

                iv_collection.isSelected = "1" == fragment.collection
            }
        }
    }

    /**
     * Builds the pages. index tracks the pager position of the last page added and starts at -1,
     * so the first title lands at 0. Example: group A has two questions and group B has one; pages
     * are title 0, questions 1 and 2, title 3 and question 4.
     */
    internal fun initExerciseData(lastQuestionKey: String, dataList: List<ExerciseFrameItem>) {

        var index = -1
        for (i in 0 until dataList.size) {
            val titleItem = dataList[i]
            // Only the first title page carries the paper name; later titles get an empty name,
            // and every title gets remarks.
            val item = ExerciseFrameItem(true, if (i == 0) paperName else "", titleItem.groupName,titleItem.paperExplain, remarks)
            item.setSubtitle(titleItem.isSubtitle)
            fragmentList.add(ExerciseDetailTitleFragment.newInstance(item))
            index++
            val answerQuestions: MutableList<AnswerQuestion> = mutableListOf()
            titleItem.questionlist?.let {
                for (questionItem in it) {
                    // Question types not listed here get no page and do not add to current.
                    when (questionItem.questionType) {
                        "6" -> { //写作与翻译
                            // The fragment receives only stateFlag and the question key, so it
                            // finds its data through this MMKV entry, keyed by its class name plus
                            // the question key.
                            MmkvUtils.getInstance().set_common("TikuPiGaiTranslateAndWritingFragment" + questionItem.questionKey,gson.toJson(questionItem))
                            val pigaifragment = TikuPiGaiTranslateAndWritingFragment.newInstance(stateFlag, questionItem.questionKey)
                            // qIndex is set before the sheet helper adds this question's sub-items
                            // to current. If earlier questions held three sub-items, qIndex is 3.
                            pigaifragment.qIndex = current
                            pigaifragment.groupName = titleItem.groupName
                            fragmentList.add(pigaifragment)
                            // index is incremented after the add, so it now equals this fragment's
                            // pager position, which the helper uses as its jump target.
                            index++
                            singleSheet(questionItem, answerQuestions, lastQuestionKey, index)
                        }
                        "5", "52", "53", "54" -> { //材料题
                            MmkvUtils.getInstance().set_common("TikuChoiceFragment" + questionItem.questionKey, gson.toJson(questionItem))
                            val choicefragment = TikuChoiceFragment.newInstance(stateFlag, questionItem.questionKey)

                            choicefragment.qIndex = current
                            choicefragment.groupName = titleItem.groupName
                            fragmentList.add(choicefragment)
                            index++
                            multipleSheet(questionItem, answerQuestions, lastQuestionKey, index,choicefragment)
                        }
                        "51" -> { //段落匹配
                            MmkvUtils.getInstance().set_common("TikuParagraphChoiceFragment" + questionItem.questionKey, gson.toJson(questionItem))
                            val paragraphChoiceFragment = TikuParagraphChoiceFragment.newInstance(stateFlag, questionItem.questionKey)
                            paragraphChoiceFragment.qIndex = current
                            paragraphChoiceFragment.groupName = titleItem.groupName

                            fragmentList.add(paragraphChoiceFragment)
                            index++

                            multipleSheet1(questionItem, answerQuestions, lastQuestionKey, index, paragraphChoiceFragment)
                        }
                        "55" -> { //批改 翻译更多
                            MmkvUtils.getInstance().set_common("TikuPiGaiTranslationMoreFragment" + questionItem.questionKey, gson.toJson(questionItem))
                            val paragraphChoiceFragment = TikuPiGaiTranslationMoreFragment.newInstance(stateFlag, questionItem.questionKey)
                            paragraphChoiceFragment.qIndex = current
                            paragraphChoiceFragment.groupName = titleItem.groupName

                            fragmentList.add(paragraphChoiceFragment)
                            index++

                            multipleSheet2(questionItem, answerQuestions, lastQuestionKey, index, paragraphChoiceFragment)
                        }
                    }
                }
            }

        }
        // Total sub-question count after the slash, for example "/12" when the helpers counted
        // twelve.
        tv_total.text = "/${current}"
        // A limit of 100 keeps up to 100 pages on each side alive, so fragments keep their
        // collection and audio state while the user swipes.
        view_pager.offscreenPageLimit = 100
        view_pager.adapter = ExercisePagerV4Adapter(supportFragmentManager, fragmentList)
        // The listener only fires on change, so the header for page 0 is drawn here by hand.
        if (fragmentList.isNotEmpty()) setTLTileView(0)
    }

    /**
     * Running count of sub-questions, raised by the sheet helpers; it feeds qIndex, tv_total and
     * number_of_topics.
     */
    private var current = 0
    /**
     * Pager position of the shown page; set by the page listener, by a sheet helper when
     * lastQuestionKey matches, and by goNext.
     */
    internal var currentIndex = 0

    /**
     * A writing or translation question counts as one sub-question. On a key match, the jump is
     * posted, so it runs after initExerciseData returns and the adapter set at its end is
     * attached.
     */
    private fun singleSheet(questionItem: ExerciseFrameItem, answerQuestions: MutableList<AnswerQuestion>, lastQuestionKey: String, index: Int) {
        current++
        if (questionItem.questionInfo?.questionKey == lastQuestionKey) {
            currentIndex = index
            Handler().postDelayed({
                view_pager.currentItem = index
            }, 1000)
        }
    }

    /**
     * questionInfo.item must be a non-null ArrayList, or the cast throws. Each element is turned
     * back into JSON and read as QuestionInfo. Each element counts once, and a key match jumps to
     * the page and then to sub-question pos inside it.
     */
    private fun multipleSheet(questionItem: ExerciseFrameItem, answerQuestions: MutableList<AnswerQuestion>, lastQuestionKey: String, index: Int,fragment: TikuChoiceFragment) {
        (questionItem.questionInfo?.item as ArrayList<*>).forEachIndexed { pos, a ->
            val questionInfo = gson.fromJson(gson.toJson(a), QuestionInfo::class.java)
            current++
            if (questionInfo.questionKey == lastQuestionKey) {
                currentIndex = index
                Handler().postDelayed({
                    view_pager.currentItem = index
                    fragment.jumpIndex(pos)
                }, 1000)
            }
        }

    }

    /**
     * Items whose sort equals the marker string are neither counted nor given a sub-position.
     * mPosition counts only the kept items. Example: items [marker, A, B] give A position 0 and B
     * position 1, and add 2 to current.
     */
    private fun multipleSheet1(questionItem: ExerciseFrameItem, answerQuestions: MutableList<AnswerQuestion>, lastQuestionKey: String, index: Int,fragment: TikuParagraphChoiceFragment) {
        var mPosition = 0
        (questionItem.questionInfo?.item as ArrayList<*>).forEachIndexed { pos, a ->
            val questionInfo = gson.fromJson(gson.toJson(a), QuestionInfo::class.java)
            if (questionInfo.sort != "提示") {
                current++
                val mPos = mPosition++
                if (questionInfo.questionKey == lastQuestionKey) {
                    currentIndex = index
                    Handler().postDelayed({
                        view_pager.currentItem = index
                        fragment.jumpIndex(mPos)
                    }, 1000)

                }
            }

        }
    }

    /**
     * Counts each item like the other helpers, but a match jumps only to the page, with no
     * sub-question position.
     */
    private fun multipleSheet2(questionItem: ExerciseFrameItem, answerQuestions: MutableList<AnswerQuestion>, lastQuestionKey: String, index: Int,fragment: TikuPiGaiTranslationMoreFragment) {
        (questionItem.questionInfo?.item as ArrayList<*>).forEachIndexed { _, a ->
            val questionInfo = gson.fromJson(gson.toJson(a), QuestionInfo::class.java)
            current++
            if (questionInfo.questionKey == lastQuestionKey) {
                currentIndex = index
                Handler().postDelayed({
                    view_pager.currentItem = index
                }, 1000)

            }
        }
    }

    fun setIndex(index: String) {
        tv_index.text = index
    }

    /**
     * Finds the question key for page index. A title page resolves to the key of the page after
     * it, and unlisted page types give "".
     */
    private fun getQuestionKey(index: Int): String {
        return when (val fragment = fragmentList[index]) {
            is ExerciseDetailTitleFragment -> getQuestionKey(index + 1)
            is TikuTranslateAndWritingFragment -> fragment.questionKey
            is TikuChoiceFragment -> fragment.questionKey
            is TikuParagraphChoiceFragment -> fragment.questionKey
            is TikuTranslationMoreFragment -> fragment.questionKey
            else -> ""
        }
    }

    /**
     * all returns true for an empty list, so action runs at once. Otherwise a confirmation dialog
     * appears, and action runs only from its positive button.
     */
    private fun checkAnswers(answerList: MutableList<AnswerQuestion>, action: () -> Unit) {

        if (answerList.all { it.haveDone }) {
            action()
        } else {
            AlertDialog.Builder(this@TikuExamParsingActivity)
                    .setMessage("存在未作答题目，确定要交卷吗？")
                    .setPositiveButton("交卷") { _, _ ->
                        action()
                    }
                    .setNegativeButton("取消") { dialog, _ ->
                        dialog.dismiss()
                    }.create().show()
        }
    }

    //上传作答图片，没有需要上传的图片时直接执行 onNext
    private fun uploadImages(answers: MutableList<AnswerQuestion>, onNext: () -> Unit) {
        // p counts finished uploads and sum counts entries. Each finished upload raises p and
        // calls onNext when p reaches sum. Writing fragments count only when they have images and
        // haveDown is true.
        var p = 0
        var sum = 0
        for (fragment in fragmentList) {
            if (fragment is TikuTranslateAndWritingFragment && fragment.imgPaths.isNotEmpty() && fragment.haveDown ) {
                evalState =true
                sum++
                presenter.upload(WritingAndTranslation, fragment.imgPaths, { }, {
                    p++
                    if (p == sum) onNext()
                })
            } else if (fragment is TikuTranslationMoreFragment) {
                evalState =true
                sum++
                for (item in fragment.fragmentList) {
                    if (item is TikuTranslationMoreItemFragment && item.imgPaths.isNotEmpty()) {
                        evalState =true
                        sum++
                        presenter.upload(WritingAndTranslation, item.imgPaths, { }, {
                            p++
                            if (p == sum) onNext()
                        })
                    }
                }
            }
        }

        // With nothing counted, onNext runs synchronously, because no upload callback will ever
        // call it.
        if (sum == 0) {
            onNext()
        }
    }

    /**
     * Moves the pager to qPosition, then the inner pager of that page to sub-question mPosition.
     * qPosition must be a valid index.
     */
    fun positionQuestion(qPosition: Int, mPosition: Int) {
        view_pager.currentItem = qPosition
        when (val fragment = fragmentList[qPosition]) {
            is TikuChoiceFragment -> fragment.jumpIndex(mPosition)
            is TikuParagraphChoiceFragment -> fragment.jumpIndex(mPosition)
            is TikuTranslationMoreFragment -> fragment.jumpIndex(mPosition)//上一个vp需要跳转到哪一小题
        }
    }

    /**
     * Stops audio on the current page and moves one page forward; on the last page it does
     * nothing. The page listener then sets currentIndex again to the same value.
     */
    fun goNext() {
        //声音停止
        when (val fragment = fragmentList[currentIndex]) {
            is TikuChoiceFragment -> fragment.musicStop()
            is TikuParagraphChoiceFragment -> fragment.musicStop()
        }

        if (view_pager.getCurrentItem() != (fragmentList.size - 1)) {
            currentIndex++
            view_pager.currentItem = currentIndex
        }
    }

    /**
     * Only request 999 with RESULT_OK is passed on, and only to a writing or translation-more
     * fragment on the current page.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 999 && resultCode == RESULT_OK) {
            val fragment = fragmentList[currentIndex]
            when (fragment) {
                is TikuTranslateAndWritingFragment ->
                    fragment.onActivityResult(requestCode, resultCode, data)
                is TikuTranslationMoreFragment -> {
                    fragment.onActivityResult(requestCode, resultCode, data)
                }
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_tiku_exam_parsing
    }

    /**
     * title reads the same NAME extra as paperName.
     */
    private val title: String by lazy { intent.getStringExtra(NAME) ?: "" }
    private val from: String by lazy { intent.getStringExtra(FROM) ?: "" }
    /**
     * No fallback here, so selectKey is null when the extra is absent.
     */
    internal val selectKey by lazy { intent.getStringExtra(SELECT_KEY) }
    internal var remarks = ""
    private val isError by lazy { intent.getStringExtra(IS_ERROR) }
    private var limitTime: Int = 0
    var scoreSwitch = "0"
    var paperKey: String = ""
    var sourcePaperKey: String = ""
    /**
     * May be null; it is sent as exerciseKey in every collection request.
     */
    val catKey by lazy { intent.getStringExtra(CAT_KEY) }

    /**
     * Pages in pager order; positions here match pager positions and currentIndex.
     */
    internal val fragmentList = ArrayList<BaseV4Fragment>()
    var isDone: Boolean = false
    var saveTime = 0
    var issubtitle: String = ""


    /**
     * Sent as paperKey in collection requests and as test_paper_id in analytics.
     */
    private val practisekey by lazy { intent.getStringExtra(KEY) }
    private val userPractiseKey by lazy { intent.getStringExtra(USER_PRACTISE_KEY) }

    val paperName: String by lazy { intent.getStringExtra(NAME) ?: "" }

    val exerciseTime: String by lazy { intent.getStringExtra(EXERCISE_TIME) ?: "" }

    var gradeName = ""

    /**
     * Always the empty string, so TypeUtil.getType always receives "".
     */
    val typeName: String by lazy { "" }

    val source by lazy { intent.getStringExtra(SOURCE) }

    //0 普通练习 1 随堂练习  2 批改训练
    val exType: Int by lazy {
        // Example: "1" gives EX_TYPE_SP, "3" gives EX_TYPE_WORK, and a missing extra or any other
        // string gives EX_TYPE_0.
        when (intent.getStringExtra(EX_TYPE) ?: EX_TYPE_0.toString()) {
            EX_TYPE_SP.toString() -> {
                EX_TYPE_SP
            }
            EX_TYPE_WORK.toString() -> {
                EX_TYPE_WORK
            }
            else -> {
                EX_TYPE_0

            }
        }
    }


    //技能id
    val netCourseKey: String by lazy { intent.getStringExtra(NET_COURSE_KEY) ?: "" }

    //课程id
    val netCourseVideoKey: String by lazy { intent.getStringExtra(NET_COURSE_VIDEO_KEY) ?: "" }

    //资源库id
    val netCourseResourceKey: String by lazy { intent.getStringExtra(NET_COURSE_RESOURCE_KEY) ?: "" }


    var answerList: MutableList<Answer> = mutableListOf()
    /**
     * Passed to every question fragment's newInstance; it is not reassigned in this class.
     */
    private var stateFlag = "3"
    private var paperAnswerType = ""

    val sensorsData by lazy {
        SensorsExercise()
    }

    /**
     * HTML escaping is off, so characters such as < and & stay literal in the JSON written to MMKV
     * and in the round trips through QuestionInfo.
     */
    private val gson = GsonBuilder().disableHtmlEscaping().create()

    @Throws(JSONException::class)
    fun saProperty(): JSONObject {
        // Base analytics properties shared by every event here. number_of_topics reads current, so
        // it is only complete after initExerciseData has run.
        val properties = JSONObject()
        properties.put("test_paper_id", practisekey)
        properties.put("paper_name", paperName)
        properties.put("section", gradeName)
        properties.put("is_there_a_score", "1" == scoreSwitch)
        properties.put("number_of_topics", current)
        // issubtitle "2" picks the first label; any other value picks the second.
        properties.put("test_paper_form", if ("2" == issubtitle) "包含大题" else "仅包含小题")
        properties.put("presentation_form_paper", TypeUtil.getType(typeName))
        return properties
    }

    /**
     * 开始做题
     */
    fun startSa() {
        // Exceptions are swallowed, so an analytics failure never reaches the caller; the event is
        // simply not sent.
        try {
            val jsonObject = saProperty()
            SensorsDataAPI.sharedInstance().track("start_paper", jsonObject)
        } catch (e: Exception) {
        }
    }

    /**
     * 题目作答
     */
    fun saPaperAnswer(answerQuestion: AnswerQuestion) {
        // Adds the question's key, type and sort. For single choice (type "1") it also adds the
        // first answer; an empty answers list throws, and the event is dropped in the catch.
        try {
            val jsonObject = saProperty()
            jsonObject.put("title_id", answerQuestion.questionKey)
            jsonObject.put("topic_type", TypeUtil.getQType(answerQuestion.parentType))
            jsonObject.put("title_number", answerQuestion.sort)
            if ("1" == answerQuestion.type) { //单选
                jsonObject.put("user_answers",answerQuestion.answers[0].answer )
            }
            SensorsDataAPI.sharedInstance().track("choose_option", jsonObject)
        } catch (e: Exception) {
        }
    }

    /**
     * 提交试卷
     */
    fun saOption(name: String) {
        // Sent under submit_order with the button label; the collection click uses it.
        try {
            val jsonObject = saProperty()
            jsonObject.put("button_name", name)
            SensorsDataAPI.sharedInstance().track("submit_order", jsonObject)
        } catch (e: Exception) {
        }
    }

    /**
     * Sends a lock request for key, then re-posts itself every 60,000 ms (1 * 60 * 1000), so each
     * call starts a chain that keeps sending the same key.
     */
    private fun postLockPaper(key: String) {
        var map = hashMapOf("key" to key)
        presenter.postLockPaper(map) { }
        Handler().postDelayed({
            runOnUiThread {
                postLockPaper(key)
            }
        }, 1 * 60 * 1000)
    }

    /**
     * Set to true by uploadImages whenever it finds a fragment to upload.
     */
    private var evalState: Boolean = false
}
