/*
 * Runs one timed exam paper inside a ViewPager. initData reads the arguments and asks the
 * presenter for the paper frame. initExerciseData then builds the page list, with a title page per
 * group followed by question pages, and a parallel answer-card model, answerList, grouped the same
 * way. EventBus messages from the pages and the answer card update answers, marks, image lists and
 * collection state, and they drive navigation and submission. The chronometer resumes from
 * saveTime and, in timed mode, forces submit once limitTime minutes pass; submit uploads
 * subjective images before posting. A looper handler re-sends a paper lock every minute until
 * onDestroy.
 */
package britetec.com.xinghuo_daying.ui.tiku2.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SPUtils
import com.example.libxhnet.oldapi.bean.Answer
import com.example.libxhnet.oldapi.bean.AnswerItem
import com.example.libxhnet.oldapi.bean.AnswerQuestion
import com.example.libxhnet.oldapi.bean.AnswerSubmit
import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.example.libxhnet.oldapi.bean.SensorsExercise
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
import kotlinx.android.synthetic.main.activity_tiku_exam.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.support.v4.onPageChangeListener
import org.jetbrains.anko.support.v4.toast
import org.json.JSONException
import org.json.JSONObject
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseV4Fragment
import britetec.com.xinghuo_daying.base.EventMsg2
import britetec.com.xinghuo_daying.base.EventMsg3
import britetec.com.xinghuo_daying.base.EventMsg5
import britetec.com.xinghuo_daying.base.EventMsg6
import britetec.com.xinghuo_daying.base.EventMsg7
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.ui.dialog.DDialog
import britetec.com.xinghuo_daying.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying.ui.exercise.detail.ExerciseDetailTitleFragment
import britetec.com.xinghuo_daying.ui.exercise.detail.TikuAnswerCardFragment1
import britetec.com.xinghuo_daying.ui.tiku1.TikuPagerV4Adapter
import britetec.com.xinghuo_daying.ui.tiku1.widgets.F2PopupView
import britetec.com.xinghuo_daying.ui.tiku2.ChooseDoModeDialog1
import britetec.com.xinghuo_daying.utlis.TimeUtils
import britetec.com.xinghuo_daying.utlis.TypeUtil

/**
 * Exam screen fragment backed by ExerciseDetailPresenter. It must be created through newInstance
 * with a Bundle, because the lazy key fields read arguments with !! and throw when no bundle was
 * set.
 */
class TikuExam2Fragment : LifeV4Fragment<ExerciseDetailPresenter>() {
    override fun getLayoutResId(): Int {
        return R.layout.activity_tiku_exam
    }

    override fun getPresenter(): ExerciseDetailPresenter {
        return ExerciseDetailPresenter(this)
    }

    /**
     * Setup runs in this order: argument values, key persistence, the asynchronous frame load,
     * then the lock loop. The view-level work in configView does not depend on the loaded data.
     */
    override fun initData() {
        super.initData()
        iv_catalog.visibility = View.GONE
        paperAnswerType = requireArguments().getString(ANSWER_TYPE, "")
        // limitTime is in minutes, since startTime compares it as limitTime * 60 seconds; "90"
        // gives a 5400 s limit. An empty argument gives 0, and a non-numeric string makes toInt
        // throw NumberFormatException. With 0 and stateFlag "1", startTime submits at once,
        // because 0 <= saveTime for any non-negative saveTime.
        limitTime = if (requireArguments().getString(LIMIT_TIME, "").isNullOrEmpty()) {
            0
        } else {
            requireArguments().getString(LIMIT_TIME, "").toInt()
        }
        //保存catkey practisekey 的key
        val obj = JsonObject().apply {
            addProperty("exerciseKey", catKey)
            addProperty("paperKey", practisekey)
        }
        MmkvUtils.getInstance().set_common(KEY, obj.toString())
        // The frame callback builds the pages with an empty lastQuestionKey, so no restore jump is
        // scheduled unless a question key is itself empty. startSa runs afterwards, so
        // number_of_topics reports the filled-in question count instead of 0.
        presenter.getExerciseParsingFrame1(practisekey, userPractiseKey, catKey, source) { dataList ->
            initExerciseData("", dataList)
            startSa()
        }

        //定时锁定试卷
        postLockPaper(practisekey)

    }

    /**
     * The empty view stays in its loading state until initExerciseData calls success(). The
     * answer-card fragment is attached before any data exists and fills itself only when showList
     * is called.
     */
    override fun configView(view: View) {
        super.configView(view)
        requireView().findViewById<EmptyViewNewNew>(R.id.emptyView).loading()
        tv_paper_name.text = paperName
        initAnswerCard()
        //题库主题
        changeTheme()
    }

    override fun handleEvent() {
        super.handleEvent()
        ic_back.setOnClickListener {
            onBack()
        }
        // setMusicStop must run before currentIndex is overwritten, because at that point
        // currentIndex still names the page being left, and that page's audio is the one to stop.
        view_pager.onPageChangeListener {
            onPageSelected {
                setMusicStop(currentIndex)
                currentIndex = it
                setTLTileView(it)
            }
        }
        // Toggles the answer-card overlay. Closing it restores the header icons, and the
        // collection icon returns only when the current page is a question page, not a title page.
        // Opening it stops audio on the current page and calls showList so the card reflects the
        // latest answerList. The empty-list branch skips every fragmentList lookup.
        ic_answers.setOnClickListener {
            saOption("去答题卡")
            if (fragmentList.size > 0) {
                fl_answer_card.run {
                    visibility = if (visibility == View.VISIBLE) {
                        if (fragmentList[currentIndex] is ExerciseDetailTitleFragment) {
                            iv_collection.visibility = View.GONE
                        } else {
                            iv_collection.visibility = View.VISIBLE
                        }
                        ic_answers.visibility = View.VISIBLE
                        tv_title.visibility = View.GONE
                        ic_setting.visibility = View.VISIBLE
                        View.GONE
                    } else {
                        setMusicStop(currentIndex)
                        answerCardFragment?.showList()
                        iv_collection.visibility = View.GONE
                        iv_catalog.visibility = View.GONE
                        ic_answers.visibility = View.GONE
                        tv_title.visibility = View.VISIBLE
                        ic_setting.visibility = View.GONE
                        View.VISIBLE
                    }
                }
            } else {
                fl_answer_card.run {
                    visibility = if (visibility == View.VISIBLE) {
                        ic_answers.visibility = View.VISIBLE
                        tv_title.visibility = View.GONE
                        View.GONE
                    } else {
                        answerCardFragment?.showList()
                        iv_collection.visibility = View.GONE
                        iv_catalog.visibility = View.GONE
                        ic_answers.visibility = View.GONE
                        tv_title.visibility = View.VISIBLE
                        View.VISIBLE
                    }
                }
            }
        }
        // All four question page types share one flow. If collection is not "1", a request of type
        // "1" collects the question; otherwise a request of type "2" removes it. The success toast
        // is shown before the request returns, but the page's collection field and the icon's
        // selected state change only in the success callback. Title pages match no branch and do
        // nothing.
        iv_collection.setOnClickListener {
            saOption("收藏")
            val currentExercise = fragmentList[currentIndex]
            when (currentExercise) {
                is TikuTranslateAndWritingFragment1 -> {
                    if (currentExercise.collection != "1") {
                        toast("收藏成功")
                        presenter.collectQuestionOperate(mutableMapOf<String, String>().apply {
                            put("exerciseKey", catKey)
                            put("paperKey", practisekey)
                            put("questionKey", currentExercise.itemData?.questionKey ?: "")
                            put("type", "1")
                        }) {
                            currentExercise.collection = "1"
                            iv_collection.isSelected = currentExercise.collection == "1"
                        }
                    } else {
                        //取消收藏
                        presenter.collectQuestionOperate(mutableMapOf<String, String>().apply {
                            put("exerciseKey", catKey)
                            put("paperKey", practisekey)
                            put("questionKey", currentExercise.itemData?.questionKey ?: "")
                            put("type", "2")
                        }) {
                            currentExercise.collection = "0"
                            iv_collection.isSelected = currentExercise.collection == "1"
                        }
                    }
                }
                is TikuChoiceFragment1 -> {
                    if (currentExercise.collection != "1") {
                        toast("收藏成功")
                        presenter.collectQuestionOperate(mutableMapOf<String, String>().apply {
                            put("exerciseKey", catKey)
                            put("paperKey", practisekey)
                            put("questionKey", currentExercise.itemData?.questionKey ?: "")
                            put("type", "1")
                        }) {
                            currentExercise.collection = "1"
                            iv_collection.isSelected = currentExercise.collection == "1"
                        }
                    } else {
                        //取消收藏
                        presenter.collectQuestionOperate(mutableMapOf<String, String>().apply {
                            put("exerciseKey", catKey)
                            put("paperKey", practisekey)
                            put("questionKey", currentExercise.itemData?.questionKey ?: "")
                            put("type", "2")
                        }) {
                            currentExercise.collection = "0"
                            iv_collection.isSelected = currentExercise.collection == "1"
                        }
                    }
                }
                is TikuParagraphChoiceFragment1 -> {
                    if (currentExercise.collection != "1") {
                        toast("收藏成功")
                        presenter.collectQuestionOperate(mutableMapOf<String, String>().apply {
                            put("exerciseKey", catKey)
                            put("paperKey", practisekey)
                            put("questionKey", currentExercise.itemData?.questionKey ?: "")
                            put("type", "1")
                        }) {
                            currentExercise.collection = "1"
                            iv_collection.isSelected = currentExercise.collection == "1"
                        }
                    } else {
                        //取消收藏
                        presenter.collectQuestionOperate(mutableMapOf<String, String>().apply {
                            put("exerciseKey", catKey)
                            put("paperKey", practisekey)
                            put("questionKey", currentExercise.itemData?.questionKey ?: "")
                            put("type", "2")
                        }) {
                            currentExercise.collection = "0"
                            iv_collection.isSelected = currentExercise.collection == "1"
                        }
                    }
                }
                is TikuTranslationMoreFragment1 -> {
                    if (currentExercise.collection != "1") {
                        toast("收藏成功")
                        presenter.collectQuestionOperate(mutableMapOf<String, String>().apply {
                            put("exerciseKey", catKey)
                            put("paperKey", practisekey)
                            put("questionKey", currentExercise.itemData?.questionKey ?: "")
                            put("type", "1")
                        }) {
                            currentExercise.collection = "1"
                            iv_collection.isSelected = currentExercise.collection == "1"
                        }
                    } else {
                        //取消收藏
                        presenter.collectQuestionOperate(mutableMapOf<String, String>().apply {
                            put("exerciseKey", catKey)
                            put("paperKey", practisekey)
                            put("questionKey", currentExercise.itemData?.questionKey ?: "")
                            put("type", "2")
                        }) {
                            currentExercise.collection = "0"
                            iv_collection.isSelected = currentExercise.collection == "1"
                        }
                    }
                }
            }
        }

        // Opens the catalog popup anchored to the catalog icon, with no shadow, no animation and
        // click-through enabled, so touches outside it reach the page below.
        val icCatalog = requireView().findViewById<ImageView>(R.id.ic_catalog)
        icCatalog.setOnClickListener {
            XPopup.Builder(requireContext())
                    .isViewMode(true)
                    .dismissOnBackPressed(true)
                    .isRequestFocus(false)
                    .isClickThrough(true)
                    .dismissOnTouchOutside(true)
                    .hasShadowBg(false)
                    .shadowBgColor(ContextCompat.getColor(requireContext(), R.color.color_66000000))
                    .autoOpenSoftInput(false)
                    .atView(icCatalog)
                    .popupAnimation(PopupAnimation.NoAnimation)
                    .asCustom(F2PopupView(requireContext(), requireView().findViewById(R.id.page), ".hs.act.Demos1Act"))
                    .show()
        }
    }

    /**
     * The isRegistered check avoids a double-registration error when onStart runs again.
     * Unregistration happens only in onDestroy, so this fragment keeps receiving events while it
     * is stopped.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Dropping every pending callback on lockHandler ends the minute-by-minute lock chain started
     * in postLockPaper.
     */
    override fun onDestroy() {
        super.onDestroy()
        lockHandler?.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
    }

    //接收到有题序的消息
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2) {
        // Page messages: one action copies content1 into the title index text through setIndex,
        // and the other advances with goNext.
        when (msg.action) {
            "题位置" -> {
                setIndex(msg.content1)
            }
            "下一个" -> {
                goNext()
            }
        }
    }

    //答题卡事件
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update1(msg: EventMsg3) {
        // Answer-card messages. A jump uses msg.duration as the pager page and msg.position as the
        // sub-question inside that page. The submit action calls submit(0), which refuses to
        // proceed while nothing has been answered.
        when (msg.action) {
            "答题卡跳转" -> {
                positionQuestion(msg.duration, msg.position)
            }
            "交卷" -> {
                saOption("交卷")
                submit(0)
            }
        }
    }

    //作答、标记事件
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update2(msg: EventMsg5) {
        // Looks up the first AnswerQuestion whose key matches across all groups. isBreak carries
        // the match out of the inner loop so the outer loop stops too. An answer replaces that
        // entry's answers with msg.answers, which throws if null, and sets isDone. A mark action
        // only sets isMark. No match leaves answerList unchanged.
        when (msg.action) {
            "题库作答" -> {
                isDone = true
                for (tikuAw in answerList) {
                    var isBreak = false
                    for (aQuestion in tikuAw.qList) {
                        if (aQuestion.questionKey == msg.key) {
                            aQuestion.haveDone = true
                            aQuestion.answers.clear()
                            aQuestion.answers.addAll(msg.answers!!)
                            saPaperAnswer(aQuestion)
                            isBreak = true
                            break
                        }
                    }
                    if (isBreak) {
                        break
                    }
                }
            }
            "作答标记" -> {
                for (tikuAw in answerList) {
                    var isBreak = false
                    for (aQuestion in tikuAw.qList) {
                        if (aQuestion.questionKey == msg.key) {
                            aQuestion.isMark = msg.isMark
                            isBreak = true
                            break
                        }
                    }
                    if (isBreak) {
                        break
                    }
                }
            }
            else -> {
            }
        }
        // Whatever the action was, including unknown ones, the whole answerList is serialized and
        // stored under the answer-card list entry. The stored copy therefore always matches memory
        // after an event.
        val json = Gson().toJson(answerList)
        MmkvUtils.getInstance().set_common("答题卡列表", json)

    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update3(msg: EventMsg6) {
        // Image message: name carries the question key and name1 carries a JSON array of local
        // file paths. A type "6" question stores the list on its questionInfo. For type "55", the
        // sub-items are untyped Gson LinkedTreeMaps, so the list is put into the matching map
        // under "localImgList". isPiGai later uploads exactly these lists.
        when (msg.action) {
            "主观题图片" -> {
                val gson = GsonBuilder().disableHtmlEscaping().create()
                val list: ArrayList<String> = gson.fromJson(msg.bean?.name1, object : TypeToken<ArrayList<String>>() {}.type)
                for (item in zhuGuanQList) {
                    if (item.questionInfo?.questionKey == msg.bean?.name && item.questionInfo?.questionType == "6") {
                        item.questionInfo?.localImgList = list
                        // A type "6" match ends the scan, and a type "55" sub-item match returns
                        // from the whole handler. Either way, at most one question receives the
                        // list.
                        break
                    }
                    if (item.questionInfo?.questionType == "55") {
                        (item.questionInfo?.item as ArrayList<*>).forEach {
                            if ((it as LinkedTreeMap<String, Any>)["questionKey"] == msg.bean?.name) {
                                it.put("localImgList", list)
                                return
                            }
                        }
                    }
                }

            }
            "个性化收藏" -> {
                // Posted by getIndividuation for each loaded question. A toast appears only when
                // name3 is "1". The stored collection state, with name3 as the type, is then sent
                // to collectQuestionOperate without a result handler.
                msg.bean?.run {
                    if (name3 == "1") {
                        toast("收藏成功")
                    }
                    presenter.collectQuestionOperate(mutableMapOf(
                            "exerciseKey" to catKey,
                            "paperKey" to practisekey,
                            "questionKey" to name,
                            "individuationKey" to name1,
                            "source" to name2,
                            "type" to name3)) {}
                }
            }
        }

    }

    /**
     * The performClick toggles the answer card, which is open when a card jump arrives, so the
     * card closes first. Choice, paragraph-choice and multi-translation pages then scroll to
     * sub-question mPosition. Translate/writing pages hold one question and need no inner jump.
     */
    fun positionQuestion(qPosition: Int, mPosition: Int) {
        ic_answers.performClick()
        view_pager.currentItem = qPosition
        if (fragmentList[qPosition] is TikuChoiceFragment1) {
            (fragmentList[qPosition] as TikuChoiceFragment1).jumpIndex(mPosition)
        }
        if (fragmentList[qPosition] is TikuParagraphChoiceFragment1) {
            (fragmentList[qPosition] as TikuParagraphChoiceFragment1).jumpIndex(mPosition)
        }
        if (fragmentList[qPosition] is TikuTranslationMoreFragment1) {
            (fragmentList[qPosition] as TikuTranslationMoreFragment1).jumpIndex(mPosition)
        }
    }

    /**
     * Audio on the current page stops before leaving it. On the last page, the performClick
     * toggles the answer card instead of moving. Otherwise currentIndex is bumped here and set
     * again by onPageSelected when the pager reports the change.
     */
    private fun goNext() {
        when (val fragment = fragmentList[currentIndex]) {
            is TikuChoiceFragment1 -> {
                fragment.musicStop()
            }
            is TikuParagraphChoiceFragment1 -> {
                fragment.musicStop()
            }
        }
        if (view_pager.currentItem == fragmentList.size - 1) {
            ic_answers.performClick()
        } else {
            currentIndex += 1
            view_pager.currentItem = currentIndex
        }
    }

    /**
     * Fetches the collection details for one question and re-posts them as an individuation
     * EventMsg6, which update3 in this same fragment turns into a collectQuestionOperate request.
     * A null result sends null fields. onNext runs only after the presenter answers.
     */
    private fun getIndividuation(key: String?, onNext: () -> Unit) {
        presenter.getIndividuation(key) { result ->
            EventBus.getDefault().post(EventMsg6().apply {
                action = "个性化收藏"
                bean = EventMsg7().apply {
                    name = key
                    name1 = result?.individuationKey
                    name2 = result?.source
                    name3 = result?.isCollection
                }
            })
            onNext()
        }
    }

    /**
     * fragIndex always equals fragmentList.size - 1 after each add, so it is the page index of the
     * page just created. For example, group 1 with a 3-item choice question and one writing
     * question gives pages 0 (title), 1 (choice) and 2 (writing), then page 3 for the next title.
     * current ends at 4.
     */
    private fun initExerciseData(lastQuestionKey: String, dataList: List<ExerciseFrameItem>) {
        var fragIndex = -1
        dataList.forEachIndexed { index, questionInfo ->
            val parentFragment1 = ExerciseDetailTitleFragment.newInstance(ExerciseFrameItem(true, if (index == 0) paperName else "",
                    questionInfo.groupName, questionInfo.paperExplain, remarks).apply { isSubtitle = questionInfo.isSubtitle })
            fragmentList.add(parentFragment1)
            fragIndex++
            val list = mutableListOf<AnswerQuestion>()
            questionInfo.questionlist?.forEach { question ->
                getIndividuation(question.questionKey, onNext = {})
                when (question.questionType) {
                    "5",
                    "52",
                    "53",
                    "54" -> {
                        //选择题
                        MmkvUtils.getInstance().set_common("TikuChoiceFragment" + question.questionKey, gson.toJson(question))
                        val singleChoiceTK = TikuChoiceFragment1.newInstance(stateFlag, question.questionKey)
                        // qIndex is taken before the sheet builder increments current, so it
                        // counts the sub-questions on earlier pages. In the example above, the
                        // choice page gets 0 and the writing page gets 3.
                        singleChoiceTK.qIndex = current
                        fragmentList.add(singleChoiceTK)
                        fragIndex++ //带子题的类型
                        multipleSheet(question, list, lastQuestionKey, fragIndex, singleChoiceTK)
                    }
                    "51" -> {
                        //段落选择
                        MmkvUtils.getInstance().set_common("TikuParagraphChoiceFragment" + question.questionKey, gson.toJson(question))
                        val paragraphChoice = TikuParagraphChoiceFragment1.newInstance(stateFlag, question.questionKey)
                        paragraphChoice.qIndex = current
                        fragmentList.add(paragraphChoice)
                        fragIndex++ //带子题的类型
                        multipleSheet1(question, list, lastQuestionKey, fragIndex, paragraphChoice)
                    }
                    "6" -> {
                        // Type "6" and "55" questions are subjective. They receive the group name
                        // and key and are collected in zhuGuanQList so their local images can be
                        // uploaded on submit.
                        question.groupName = questionInfo.groupName
                        question.groupKey = questionInfo.groupKey
                        zhuGuanQList.add(question)
                        //翻译写作
                        MmkvUtils.getInstance().set_common("TikuTranslateAndWritingFragment" + question.questionKey, gson.toJson(question))
                        val tikuExamFr_2 = TikuTranslateAndWritingFragment1.newInstance(stateFlag, question.questionKey)
                        tikuExamFr_2.qIndex = current
                        fragmentList.add(tikuExamFr_2)
                        fragIndex++ //不带子题的类型
                        singleSheet(question, list, lastQuestionKey, fragIndex)
                    }
                    "55" -> {
                        question.groupName = questionInfo.groupName
                        question.groupKey = questionInfo.groupKey
                        zhuGuanQList.add(question)
                        //多项翻译题目
                        MmkvUtils.getInstance().set_common("TikuTranslationMoreFragment" + question.questionKey, gson.toJson(question))
                        val tikuTranslationMore = TikuTranslationMoreFragment1.newInstance(stateFlag, question.questionKey)
                        tikuTranslationMore.qIndex = current
                        fragmentList.add(tikuTranslationMore)
                        fragIndex++ //带子题的类型
                        multipleSheet2(question, list, lastQuestionKey, fragIndex, tikuTranslationMore)
                    }
                }
            }
            // One Answer per group, in group order. A group whose isSubtitle is "1" gets an empty
            // label. The list is stored again after each group, so the last write holds every
            // group.
            val answer = Answer(if ("1" == questionInfo.isSubtitle) "" else questionInfo.groupName, list)
            answerList.add(answer)
            val json = Gson().toJson(answerList)
            MmkvUtils.getInstance().set_common("答题卡列表", json)
        }
        // offscreenPageLimit equals the page count, so every page stays alive and keeps its state
        // while the user moves around. The title bar is set for page 0 before the timer starts,
        // and the loading view switches to success last.
        tv_total.text = """/$current"""
        val adapter = TikuPagerV4Adapter(childFragmentManager, fragmentList)
        adapter.clear(view_pager)
        view_pager.offscreenPageLimit = fragmentList.size
        view_pager.adapter = adapter
        setTLTileView(0)
        ch_time.visibility = View.VISIBLE
        startTime()
        requireView().findViewById<EmptyViewNewNew>(R.id.emptyView).success()
    }

    /**
     * Each sub-item is a Gson LinkedTreeMap, so a toJson/fromJson round trip turns it into a
     * QuestionInfo. The cast throws when item is null or not a list. qPosition is the choice page
     * just added, and mPosition is the raw item index.
     */
    private fun multipleSheet(question: ExerciseFrameItem, answerQuestions: MutableList<AnswerQuestion>, lastQuestionKey: String, pIndex: Int, instance: TikuChoiceFragment1) {
        (question.questionInfo?.item as ArrayList<*>).forEachIndexed { index, value ->
            val info = gson.fromJson(gson.toJson(value), QuestionInfo::class.java)
                current++
                val aQuestion = AnswerQuestion()
                aQuestion.sort = info.sort ?: ""
                aQuestion.type = info.questionType ?: ""
                aQuestion.questionKey = info.questionKey
                aQuestion.evalMode = ""
                aQuestion.qPosition = fragmentList.size - 1
                aQuestion.mPosition = index
                aQuestion.parentType = question.questionType ?: ""
                aQuestion.parentKey = question.questionKey ?: ""
                // A non-empty saved useranswer marks the entry done with one AnswerItem and sets
                // isDone. That lets submit(0) pass its empty-paper check without new input.
                if (info.useranswer.isNotEmpty()) {
                    isDone = true
                    val answerItems = mutableListOf<AnswerItem>()
                    answerItems.add(AnswerItem("1", info.useranswer, ""))
                    aQuestion.haveDone = true
                    aQuestion.answers.clear()
                    aQuestion.answers.addAll(answerItems)
                } else {
                    aQuestion.haveDone = false
                }
                answerQuestions.add(aQuestion)
                // Restoring to lastQuestionKey is delayed 1000 ms because the pager adapter is
                // only set after the build loop in initExerciseData. currentIndex is set right
                // away so page-change and save logic agree.
                if (info.questionKey == lastQuestionKey) {
                    currentIndex = pIndex
                    Looper.myLooper()?.let { looper ->
                        Handler(looper).postDelayed({
                            view_pager.currentItem = pIndex
                            instance.jumpIndex(index)
                        }, 1000)
                    }
                }

        }
    }

    /**
     * Sub-questions come from question.questionlist, not from questionInfo.item, and !! throws
     * when it is null. Every entry starts not done with answerType "1", and no saved answer is
     * restored.
     */
    private fun multipleSheet2(question: ExerciseFrameItem, answerQuestions: MutableList<AnswerQuestion>, lastQuestionKey: String, pIndex: Int, instance: TikuTranslationMoreFragment1) {
        val result = question.questionlist!!
        result.forEachIndexed { index, item ->
                current++
                val aQuestion = AnswerQuestion()
                aQuestion.sort = item.questionSort ?: ""
                aQuestion.type = item.questionType ?: ""
                aQuestion.questionKey = item.questionKey
                aQuestion.evalMode = ""
                aQuestion.answerType = "1"
                aQuestion.haveDone = false
                aQuestion.qPosition = fragmentList.size - 1
                aQuestion.mPosition = index
                aQuestion.parentType = question.questionType ?: ""
                aQuestion.parentKey = question.questionKey ?: ""
                answerQuestions.add(aQuestion)
                if (item.questionKey == lastQuestionKey) {
                    currentIndex = pIndex
                    Looper.myLooper()?.let { looper ->
                        Handler(looper).postDelayed({
                            view_pager.currentItem = pIndex
                            instance.jumpIndex(index)
                        }, 1000)
                    }

            }
        }
    }

    /**
     * Entries whose sort is the hint marker get no answer-card entry and do not raise current.
     * mIndex counts only real sub-questions, so for items [hint, A, B], A gets mPosition 0 and B
     * gets 1, while their raw indexes are 1 and 2. jumpIndex receives mPosition.
     */
    private fun multipleSheet1(question: ExerciseFrameItem, answerQuestions: MutableList<AnswerQuestion>, lastQuestionKey: String, pIndex: Int, instance: TikuParagraphChoiceFragment1) {
        // 小题序号不计入“提示”项
        var mIndex = 0
        (question.questionInfo?.item as ArrayList<*>).forEachIndexed { index, value ->
            val info = gson.fromJson(gson.toJson(value), QuestionInfo::class.java)
                if (info.sort != "提示") {
                    current++
                    val aQuestion = AnswerQuestion()
                    aQuestion.sort = info.sort ?: ""
                    aQuestion.type = info.questionType ?: ""
                    aQuestion.questionKey = info.questionKey
                    aQuestion.evalMode = ""
                    aQuestion.qPosition = fragmentList.size - 1
                    aQuestion.mPosition = mIndex
                    aQuestion.parentType = question.questionType ?: ""
                    aQuestion.parentKey = question.questionKey ?: ""
                    if (info.useranswer.isNotEmpty()) {
                        isDone = true
                        val answerItems = mutableListOf<AnswerItem>()
                        answerItems.add(AnswerItem("1", info.useranswer, ""))
                        aQuestion.haveDone = true
                        aQuestion.answers.clear()
                        aQuestion.answers.addAll(answerItems)
                    } else {
                        aQuestion.haveDone = false
                    }
                    answerQuestions.add(aQuestion)
                    mIndex++
                    if (info.questionKey == lastQuestionKey) {
                        currentIndex = pIndex
                        Looper.myLooper()?.let { looper ->
                            Handler(looper).postDelayed({
                                view_pager.currentItem = pIndex
                                instance.jumpIndex(aQuestion.mPosition)
                            }, 1000)
                        }
                    }
                }
        }
    }


    /**
     * A translate/writing page is one answer-card entry with mPosition 0 and parent fields equal
     * to its own. It always starts not done and never sets isDone.
     */
    private fun singleSheet(question: ExerciseFrameItem, answerQuestions: MutableList<AnswerQuestion>, lastQuestionKey: String, pIndex: Int) {
        current++
        val aQuestion = AnswerQuestion()
        aQuestion.sort = question.questionInfo?.sort ?: ""
        aQuestion.type = question.questionInfo?.questionType ?: ""
        aQuestion.questionKey = question.questionInfo?.questionKey ?: ""
        aQuestion.evalMode = ""
        aQuestion.answerType = "1"
        aQuestion.haveDone = false
        aQuestion.qPosition = fragmentList.size - 1
        aQuestion.mPosition = 0
        aQuestion.parentType = question.questionInfo?.questionType ?: ""
        aQuestion.parentKey = question.questionInfo?.questionKey ?: ""
        answerQuestions.add(aQuestion)
        if (question.questionInfo?.questionKey == lastQuestionKey) {
            currentIndex = pIndex
            Looper.myLooper()?.let { looper ->
                Handler(looper).postDelayed({ view_pager.currentItem = pIndex }, 1000)
            }
        }
    }

    private fun startTime() {
        // In timed mode, when the saved time already reaches the limit, the paper is
        // force-submitted and the clock never starts.
        if (stateFlag == "1" && limitTime * 60 <= saveTime) {
            submit(1)
        } else {
            // Backdating the base resumes the clock at saveTime. With saveTime = 125, the display
            // starts at 02:05.
            ch_time.base = SystemClock.elapsedRealtime() - saveTime * 1000
            ch_time.setOnChronometerTickListener { chronometer ->
                var time = TimeUtils.getTime(chronometer.text.toString()).toInt()
                // From one hour on, the text is rewritten as total minutes and seconds: 3725 gives
                // m = 62 and sec = 5, shown as "62:05".
                if (time >= 3600) {
                    val m = time / 60
                    val sec = time % 60
                    chronometer.text = m.toString() + ":" + if (sec < 10) "0$sec" else sec
                }
                // Timed mode ends the paper at limitTime * 60 seconds, so a limit of 30 submits at
                // 1800. Type 1 bypasses the empty-paper check, and the clock stops so later ticks
                // do not resubmit.
                if (stateFlag == "1" && time >= limitTime * 60) {
                    submit(1)
                    ch_time.stop()
                }
            }
            ch_time.start()
        }
    }


    /**
     * @param type type=1时不管答没答完，都要交卷
     */
    fun submit(type: Int = 0) {
        // Type 0, a user submit, stops with a toast when nothing was answered or restored. Type 1,
        // a time-out, always continues.
        if (!isDone && type == 0) {
            Toast.makeText(requireContext(), "不能交白卷喔~", Toast.LENGTH_LONG).show()
            return
        }
        // All groups are flattened in order. The chain then runs the completeness dialog, then the
        // image uploads, then the final post. The activity finishes only on the success callback,
        // and a failed post leaves the screen open.
        val answerQuestions = mutableListOf<AnswerQuestion>()
        answerList.forEach {
            answerQuestions.addAll(it.qList)
        }
        checkAnswers(answerQuestions, type) {
            isPiGai(answerQuestions) {
                val answerSubmit = AnswerSubmit()
                // mutableListOf returns an ArrayList on the JVM, so this cast succeeds. submitType
                // "1" marks a final submission, and the time is parsed from the chronometer text.
                answerSubmit.answerlist = answerQuestions as ArrayList<AnswerQuestion>
                answerSubmit.time = TimeUtils.getTime(ch_time.text.toString())
                answerSubmit.catalogkey = catKey
                answerSubmit.source = source
                answerSubmit.paperkey = practisekey
                answerSubmit.submitType = "1"
                answerSubmit.userPractiseKey = userPractiseKey
                answerSubmit.limitTime = limitTime.toString()
                answerSubmit.paperAnswerType = paperAnswerType
                presenter.submitType1(answerSubmit, {
                    requireActivity().finish()
                }, {})
            }
        }
    }

    /**
     * piGai counts upload jobs: one per type "6" question with local images, and one per type "55"
     * sub-item with images. size counts finished upload callbacks, and onNext fires when size
     * reaches piGai. With no images at all, onNext(0) runs right after the loop.
     */
    internal fun isPiGai(answers: List<AnswerQuestion>, onNext: (piGai: Int) -> Unit) {
        var piGai = 0
        var size = 0
        val gson = GsonBuilder().disableHtmlEscaping().create()
        zhuGuanQList.forEach { question ->
            val imgList = question.questionInfo?.localImgList
            if (question.questionInfo?.questionType == "6") {
                if (imgList.isNullOrEmpty()) {
                    return@forEach
                }
                evalState = true
                piGai++
                question.questionInfo?.isPiGai = true
                val list = mutableListOf<File>()
                for (fileUrl in imgList) {
                    list.add(File(fileUrl))
                }
                // On success, a type "6" question is marked with the marked label and stores the
                // returned marking as diff_evals. A null result becomes an empty string.
                presenter.upload("6", list, {}, { result ->
                    question.questionInfo?.run {
                        typeName = "已批改"
                        diff_evals = result ?: ""
                    }
                    size++
                    if (size == piGai) {
                        onNext(piGai)
                    }
                })
            }
            if (question.questionInfo?.questionType == "55") {
                (question.questionInfo?.item as ArrayList<*>).forEach { element ->
                    val localImgList = (element as LinkedTreeMap<String, Any>)["localImgList"] as? ArrayList<String>
                    if (localImgList.isNullOrEmpty()) {
                        return@forEach
                    }
                    evalState = true
                    question.questionInfo?.isPiGai = true
                    piGai++
                    val list = mutableListOf<File>()
                    for (fileUrl in localImgList) {
                        list.add(File(fileUrl))
                    }
                    presenter.upload("6", list, {}, { result ->
                        element.put("diff_evals", result ?: "")
                        size++
                        if (size == piGai) {
                            onNext(piGai)
                        }
                    })
                }
            }
        }
        if (piGai == 0) {
            onNext(piGai)
        }
    }

    private fun checkAnswers(answerQuestions: List<AnswerQuestion>, type: Int, onSuccess: () -> Unit) {
        // all() is true for an empty list, so a paper with no answer-card entries skips both
        // dialogs.
        val checkAnswerQuestions = answerQuestions.all { it.haveDone }
        if (checkAnswerQuestions) {
            onSuccess()
        } else {
            // Time-out dialog: only a submit button, and back is disabled, so the user cannot stay
            // in the exam. The user-submit dialog below also offers cancel, which just dismisses
            // it.
            if (type == 1) {
                dDialog = DDialog(requireContext())
                        .setMessage("考试已结束，请提交试卷。如有主观题，请在提交后进行批改哦~")
                        .setCanBack(false)
                        .setOnlyPositiveButton("交卷") {
                            dDialog?.dismiss()
                            onSuccess()
                        }
                dDialog?.show()
            } else {
                dDialog = DDialog(requireContext())
                        .setMessage("存在未作答题目，确定要交卷吗？")
                        .setCanBack(false)
                        .setPositiveButton("交卷") {
                            dDialog?.dismiss()
                            onSuccess()
                        }
                        .setNegativeButton("取消") {
                            dDialog?.dismiss()
                        }
                dDialog?.show()
            }
        }
    }

    private fun startSa() {
        // Analytics failures, including JSONException from saProperty, are swallowed so they never
        // break the exam flow.
        try {
            val properties = saProperty()
            SensorsDataAPI.sharedInstance().track("start_paper", properties)
        } catch (ignored: Exception) {
        }

    }

    fun onBack() {
        // With the answer card open, back closes it through the toggle. Otherwise a confirmation
        // dialog leads to save().
        if (fl_answer_card.visibility == View.VISIBLE) {
            ic_answers.performClick()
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

    /**
     * 保存本次作答
     */
    fun save() {
        // If nothing was answered, the activity closes without any save request.
        if (!isDone) {
            requireActivity().finish()
            return
        }
        val list = mutableListOf<AnswerQuestion>()
        for (answer in answerList) {
            for (aQuestion in answer.qList) {
                // Type "6" entries are sent with images, text, answers and mode cleared. This
                // changes the shared AnswerQuestion objects inside answerList itself, not copies.
                if ("6" != aQuestion.type) {
                    list.add(aQuestion)
                } else {
                    aQuestion.imgs.clear()
                    aQuestion.answerText = ""
                    aQuestion.evalMode = ""
                    aQuestion.answerType = ""
                    aQuestion.answers.clear()
                    list.add(aQuestion)
                }
            }
        }
        val submit = AnswerSubmit()
        submit.answerlist = list as ArrayList<AnswerQuestion>
        submit.time = TimeUtils.getTime(ch_time.text.toString())
        submit.catalogkey = catKey
        submit.source = source
        submit.paperkey = practisekey
        // lastQuestionKey is computed from the current page; initExerciseData uses it to reopen
        // there on the next visit. The activity finishes whether the save succeeds or fails.
        submit.submitType = "0" // 0是保存
        submit.lastQuestionKey = getQuestionKey(currentIndex)
        submit.userPractiseKey = userPractiseKey
        submit.limitTime = limitTime.toString()
        submit.paperAnswerType = paperAnswerType
        presenter.submitType1(submit, {
            requireActivity().finish()
        }, {
            requireActivity().finish()
        })

    }

    /**
     * A title page has no question key, so the lookup moves on to the next page, which is that
     * group's first question. Unknown page types give an empty string.
     */
    private fun getQuestionKey(index: Int): String? {
        val fragment = fragmentList[index]
        return when (fragment) {
            is ExerciseDetailTitleFragment -> {
                getQuestionKey(index + 1)
            }
            is TikuTranslateAndWritingFragment1 -> {
                fragment.questionKey
            }
            is TikuChoiceFragment1 -> {
                fragment.questionKey
            }
            is TikuParagraphChoiceFragment1 -> {
                fragment.questionKey
            }
            is TikuTranslationMoreFragment1 -> {
                fragment.questionKey
            }
            else -> {
                ""
            }
        }

    }

    /**
     * Each call sends one lock request and schedules exactly one follow-up after 60 000 ms, so
     * there is a single chain. The handler is created once and kept in lockHandler so onDestroy
     * can cancel it. On a thread without a looper, nothing is rescheduled.
     */
    private fun postLockPaper(paperKey: String) {
        val map = HashMap<String, String>()
        map["key"] = paperKey
        presenter.postLockPaper(map) {}
        Looper.myLooper()?.let { looper ->
            val handler = lockHandler ?: Handler(looper).also { lockHandler = it }
            handler.postDelayed(Runnable { postLockPaper(paperKey) }, 1000 * 60.toLong())
        }
    }

    /**
     * The answer card is added under its class name tag into fl_answer_card. It is always "shown",
     * and the container's visibility alone decides whether the user sees it.
     */
    private fun initAnswerCard() {
        val bundle = Bundle()
        bundle.putString("paperName", paperName)
        answerCardFragment = TikuAnswerCardFragment1.newInstance(bundle)
        childFragmentManager.beginTransaction()
                .add(R.id.fl_answer_card, answerCardFragment!!, TikuAnswerCardFragment1::class.java.name)
                .show(answerCardFragment!!)
                .commit()
    }

    @Throws(JSONException::class)
    fun saProperty(): JSONObject {
        val properties = JSONObject()
        properties.put("test_paper_id", practisekey)
        properties.put("paper_name", paperName)
        properties.put("section", gradeName)
        properties.put("is_there_a_score", "1" == scoreSwitch)
        properties.put("number_of_topics", current)
        properties.put("test_paper_form", if ("2" == issubtitle) "包含大题" else "仅包含小题")
        //无论练习还是模考 都是测评
        properties.put("presentation_form_paper", "测评")
        return properties
    }

    fun saOption(name: String) {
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
            // topic_type comes from the parent page type. The first answer is added only when the
            // entry's own type is "1". An empty answers list then throws inside the try, and the
            // event is dropped.
            properties.put("title_id", answerQuestion.questionKey)
            properties.put("topic_type", TypeUtil.getQType(answerQuestion.parentType))
            properties.put("title_number", answerQuestion.sort)
            if ("1" == answerQuestion.type) {
                properties.put("user_answers", answerQuestion.answers[0].answer)
            }
            SensorsDataAPI.sharedInstance().track("choose_option", properties)
        } catch (ignored: Exception) {
        }

    }

    fun setIndex(index: String) {
        tv_index.text = index
    }

    /**
     * Title pages hide the question header and collection icon. Each question page shows them,
     * copies its qSort into the index text, and selects the icon when collection is "1".
     */
    internal fun setTLTileView(pos: Int) {
        val exercise = fragmentList[pos]
        when (exercise) {
            is ExerciseDetailTitleFragment -> {
                rl_title.visibility = View.GONE
                iv_collection.visibility = View.GONE
            }
            is TikuTranslateAndWritingFragment1 -> {
                rl_title.visibility = View.VISIBLE
                iv_collection.visibility = View.VISIBLE
                setIndex(exercise.qSort)
                iv_collection.isSelected = exercise.collection == "1"
            }
            is TikuChoiceFragment1 -> {
                rl_title.visibility = View.VISIBLE
                iv_collection.visibility = View.VISIBLE
                setIndex(exercise.qSort)
                iv_collection.isSelected = exercise.collection == "1"
            }
            is TikuParagraphChoiceFragment1 -> {
                rl_title.visibility = View.VISIBLE
                iv_collection.visibility = View.VISIBLE
                setIndex(exercise.qSort)
                iv_collection.isSelected = exercise.collection == "1"
            }
            is TikuTranslationMoreFragment1 -> {
                rl_title.visibility = View.VISIBLE
                iv_collection.visibility = View.VISIBLE
                setIndex(exercise.qSort)
                iv_collection.isSelected = exercise.collection == "1"
            }
        }
    }

    internal fun setMusicStop(pos: Int) {
        // The size guard keeps page-change and card events that arrive before data loads from
        // indexing an empty list. Only choice and paragraph-choice pages have audio to stop.
        if (fragmentList.size > 0) {
            val fragment = fragmentList[pos]
            when (fragment) {
                is TikuChoiceFragment1 -> {
                    fragment.musicStop()
                }
                is TikuParagraphChoiceFragment1 -> {
                    fragment.musicStop()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun updateTheme(msg: String) {
        // As a String subscriber, this receives every String posted on the bus. Only the
        // theme-update message reacts.
        if (msg == "跟新TiKuTheme") {
            changeTheme()
        }
    }

    private fun changeTheme() {
        val page = requireView().findViewById<View>(R.id.page)
        val line = requireView().findViewById<View>(com.ads.demo.R.id.line)
        val line1 = requireView().findViewById<View>(R.id.line1)
        var statusBarColor: Int
        var answerCardLineColor: Int
        var pageColor: Int
        // Theme 2 uses green tones. Theme 1, any other stored value, and the default all use
        // white. The page background always matches the status bar color.
        when (SPUtils.getInstance().getInt("ThemeColor", 1)) {
            1 -> {
                statusBarColor = ContextCompat.getColor(requireContext(), R.color.white)
                answerCardLineColor = ContextCompat.getColor(requireContext(), R.color.color_e6e6e6)
                pageColor = statusBarColor
            }
            2 -> {
                statusBarColor = ContextCompat.getColor(requireContext(), R.color.color_d2e3ce)
                answerCardLineColor = ContextCompat.getColor(requireContext(), R.color.color_bdd6bb)
                pageColor = statusBarColor
            }
            else -> {
                statusBarColor = ContextCompat.getColor(requireContext(), R.color.white)
                answerCardLineColor = ContextCompat.getColor(requireContext(), R.color.color_e6e6e6)
                pageColor = statusBarColor
            }
        }
        line.setBackgroundColor(answerCardLineColor)
        line1.setBackgroundColor(answerCardLineColor)
        page.setBackgroundColor(pageColor)
        // The same color is applied to the status and navigation bars, with dark icons.
        // keyboardEnable lets ImmersionBar adjust the layout when the soft keyboard opens.
        ImmersionBar.with(requireActivity())
                .fitsSystemWindows(true)
                .statusBarColorInt(statusBarColor)
                .statusBarDarkFont(true)
                .navigationBarColorInt(statusBarColor)
                .keyboardEnable(true)
                .init()
    }


/*------------------字段----------------------------*/
    internal val catKey by lazy { arguments!!.getString(CAT_KEY, "") }
    /**
     * This key is read under a literal name, unlike the other arguments, which use companion
     * constants.
     */
    private val practisekey by lazy { arguments!!.getString("practisekey", "") }
    private val userPractiseKey by lazy { arguments!!.getString(USER_PRACTISE_KEY, "") }
    internal val paperName by lazy { arguments!!.getString(NAME, "") }
    private var paperAnswerType = ""
    internal val source by lazy { arguments!!.getString(SOURCE, "") }
    private val exerciseTime by lazy { arguments!!.getString(EXERCISE_TIME, "") }
    var gradeName = ""
    var scoreSwitch = ""
    /**
     * "1" enables the time limit in startTime and is passed to every question page.
     */
    var stateFlag = "1"
    val sensorsData by lazy { SensorsExercise() }
    var remarks = ""
    /**
     * One Answer per group, in group order. Each qList holds one AnswerQuestion per answerable
     * sub-question, in page order. Events mutate it, and it is serialized to MMKV after each
     * change.
     */
    var answerList: MutableList<Answer> = mutableListOf()

    @JvmField
    var issubtitle = ""
    /**
     * Type "6" and "55" questions whose local image lists are uploaded for marking when the paper
     * is submitted.
     */
    var zhuGuanQList = ArrayList<ExerciseFrameItem>()
    /**
     * Pager pages in position order. qPosition, currentIndex and every page lookup index into this
     * list.
     */
    var fragmentList = ArrayList<BaseV4Fragment>()
    @JvmField
    var current = 0
    var currentIndex = 0
    private var limitTime = 0
    /**
     * Seconds already spent. The chronometer resumes from this value, and timed mode compares it
     * against the limit.
     */
    var saveTime = 0
    /**
     * One slot shared by every confirmation dialog. Each new dialog replaces the reference used by
     * the buttons' dismiss calls.
     */
    private var dDialog: DDialog? = null
    private var lockHandler: Handler? = null
    /**
     * True once any answer is given or a saved answer is restored. It gates submit(0) and save.
     */
    private var isDone = false
    /**
     * Set when any subjective image is sent for marking.
     */
    private var evalState = false
    private var answerCardFragment: TikuAnswerCardFragment1? = null
    internal val chooseDoModeDialog: ChooseDoModeDialog1 by lazy { ChooseDoModeDialog1(requireContext()) }
    /**
     * HTML escaping is off, so characters such as < > & stay literal in the question JSON stored
     * in MMKV.
     */
    private val gson = GsonBuilder().disableHtmlEscaping().create()
    companion object {
        const val ANSWER_TYPE = "answerType"
        const val LIMIT_TIME = "limitTime"
        const val EXERCISE_TIME = "exerciseTime"
        const val WritingAndTranslation = "6" //翻译和写作
        const val KEY = "key"
        const val CAT_KEY = "cat_key"
        const val USER_PRACTISE_KEY = "USERPRACTISEKEY"
        const val NAME = "name"
        const val SOURCE = "source"
        const val Material = "5"
        // Every argument the lazy fields and initData read must be put in this bundle under the
        // companion keys, plus "practisekey".
        fun newInstance(bundle: Bundle): TikuExam2Fragment {
            val fragment = TikuExam2Fragment()
            fragment.arguments = bundle
            return fragment
        }
    }

}
