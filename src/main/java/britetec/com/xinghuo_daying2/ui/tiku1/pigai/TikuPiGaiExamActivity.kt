/*
 * Runs a grading session for a paper's subjective questions. It rebuilds the question list, the
 * stored answers and the submission payload from JSON kept in MMKV, and creates one pager page per
 * question. The user can switch between those pages and an answer card that shares the title bar.
 * initData must run first, because it fills fragmentList and answerList, which the pager listener,
 * setTLTileView, goNext, checkAnswers and submit all index into. submit copies each page's grading
 * into the stored answers and sends them with submitType "1". save sends the same payload with "0"
 * before leaving.
 */
package britetec.com.xinghuo_daying2.ui.tiku1.pigai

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
import com.pelvivel.appcommon.base.BaseV4Fragment
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.appcommon.widgets.DDialog
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import kotlinx.android.synthetic.main.activity_tiku_pigai_exam.*

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.support.v4.onPageChangeListener

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailTitleFragment
import britetec.com.xinghuo_daying2.ui.tiku1.TikuChoiceFragment
import britetec.com.xinghuo_daying2.ui.tiku1.TikuPagerV4Adapter
import britetec.com.xinghuo_daying2.ui.tiku1.TikuParagraphChoiceFragment
import britetec.com.xinghuo_daying2.ui.tiku1.TikuReportActivity

class TikuPiGaiExamActivity : LifeActivity<ExerciseDetailPresenter>() {
        /**
         * These are the intent extra keys read by the lazy fields below. The paper key arrives
         * under KEY and is forwarded to the report as paperKey.
         */
        companion object{
            const val CAT_KEY = "cat_key"
            const val KEY = "key"
            const val NAME = "name"
            const val EXERCISE_TIME = "exerciseTime"
        }

        override fun getLayoutResId(): Int = R.layout.activity_tiku_pigai_exam
        override fun getPresenter(): ExerciseDetailPresenter = ExerciseDetailPresenter(this)

        override fun handleEvent() {
            super.handleEvent()
            ic_back.setOnClickListener {
                onBackPressed()
            }
            view_pager.onPageChangeListener {
                // This flag is shared by the callbacks of this one listener. A drag sets it and
                // settling clears it, so reaching IDLE with it still set means the drag ended
                // without a page change.
                var isSlide = false
                onPageScrollStateChanged {
                    when (it) {
                        ViewPager.SCROLL_STATE_IDLE -> {
                            // dragged past the last page without settling
                            if (isSlide) {
                                // This fires only on the last page. performClick toggles the
                                // answer card, so an overscroll drag at the end acts like pressing
                                // the card button.
                                if (view_pager.currentItem == fragmentList.size - 1) ic_answers.performClick()
                            }
                        }
                        ViewPager.SCROLL_STATE_SETTLING -> {
                            isSlide = false
                        }
                        ViewPager.SCROLL_STATE_DRAGGING -> {
                            isSlide = true
                        }
                    }
                }
                onPageSelected {
                    // currentIndex follows every selection, so goNext and onActivityResult address
                    // the visible page.
                    currentIndex = it
                    setTLTileView(it)
                }
            }
            ic_answers.setOnClickListener {
                // visible is the new state. It is true when the card is currently hidden and about
                // to be shown, and the card button stays hidden while the card is open.
                val visible = fl_answer_card.visibility != View.VISIBLE
                fl_answer_card.visibility = if (visible) View.VISIBLE else View.GONE
                ic_answers.visibility = if (visible) View.GONE else View.VISIBLE
                if (visible) {
                    tv_title.text = "主观题答题卡"
                    // The card list is rebuilt on every opening, so it reflects grading done on
                    // the pages since it was last shown.
                    answerCardFragment.showList()
                    iv_catalog.visibility = View.GONE
                    ic_answers.visibility = View.GONE
                }else{
                    tv_title.text = "主观题批改"
                }

            }
        }

        fun updateAnswer(){
            // This refreshes the card's list; submit calls it after switching pages named by the
            // server.
            answerCardFragment.showList()
        }

        override fun configView() {
            super.configView()
            tv_paper_name.text = paperName
            initAnswerCard()
        }

        private var current = 0
        var currentIndex = 0  //fragment 位置
        var paperKey = ""
        var sourcePaperKey = ""
        var isDone = false
        var saveTime = 0
        /**
         * The payload is loaded from MMKV in initData. While it is null, save and submit send
         * nothing.
         */
        private var submit : AnswerSubmit? = null

        private var dDialog: DDialog? = null
        private var evalState = false
        /**
         * This value is passed to newInstance of every page created in createAnswerQuestion.
         */
        private var stateFlag = "2"
        private val titleExtra : String by lazy { intent.getStringExtra("title") ?: "" }
        val catKey : String by lazy { intent.getStringExtra(CAT_KEY) ?: "" }
        val paperName : String by lazy { intent.getStringExtra(NAME) ?: "" }
        val practisekey : String by lazy { intent.getStringExtra(KEY) ?: "" }
        val exerciseTime : String by lazy { intent.getStringExtra(EXERCISE_TIME) ?: "" }
        private var remarks = ""
        /**
         * Pages are kept in the order createAnswerQuestion adds them, and the pager shows this
         * list as is. An AnswerQuestion's qPosition is an index into it.
         */
        var fragmentList = ArrayList<BaseV4Fragment>()
        /**
         * The card is created once and attached into fl_answer_card by initAnswerCard. Its
         * visibility is then handled through that container.
         */
        private val answerCardFragment : TikuCorrectCardFragment by lazy { TikuCorrectCardFragment() }

        private var zhuGuanQList = ArrayList<ExerciseFrameItem>()
        /** 神策  */
        val sensorsData : SensorsExercise by lazy { SensorsExercise() }
        var scoreSwitch = "0"
        var issubtitle = ""
        var gradeName = ""
        /**
         * These are the answers restored from Tikuanswers. submit fills these objects, not the
         * grouped ones in answerList, and sends them to the server.
         */
        private var answers = ArrayList<AnswerQuestion>() // 主观题集合
        /**
         * HTML escaping is disabled so that question text written for the pages keeps characters
         * such as < and & unescaped.
         */
        private val gson: Gson = GsonBuilder().disableHtmlEscaping().create()
        val typeName: String by lazy {
            "10"
        }

        override fun initData() {
            super.initData()
            // Any exception here closes the screen. That includes a null from fromJson when a
            // stored string is missing, a null questionInfo, or an empty page list that makes
            // setTLTileView(0) fail.
            try {
                iv_catalog.visibility = View.GONE
                // 题型
                val gson = Gson()
                val baseQListType = object : TypeToken<List<ExerciseFrameItem>>() {}.type
                zhuGuanQList.addAll(gson.fromJson(
                    MmkvUtils.getInstance()
                        .get_common("TikuzhuGuanQList"), baseQListType)
                )
                val type = object : TypeToken<List<AnswerQuestion>>() {}.type
                answers.addAll(gson.fromJson<ArrayList<AnswerQuestion>>(
                    MmkvUtils.getInstance()
                            .get_common("Tikuanswers"),
                    type
                ))
                submit = gson.fromJson(
                    MmkvUtils.getInstance()
                        .get_common("Tikusubmit"),
                    AnswerSubmit::class.java
                )
                // 答案分组
                for (item in zhuGuanQList) {
                    // "6"      翻译及写作
                    // "55"     翻译及写作组合
                    var isContains = false
                    for (answer in answerList) {
                        if (answer.qKey == item.groupKey) {
                            isContains = true
                            (answer.qList as MutableList<AnswerQuestion>).add(createAnswerQuestion(item))
                            break
                        }
                    }
                    if (!isContains) {
                        val people = ArrayList<AnswerQuestion>().apply {
                            add(createAnswerQuestion(item))
                        }
                        answerList.add(Answer(item.groupName, people).apply { qKey = item.groupKey })
                    }
                }
                // The total counts the restored answers, not the pages.
                tv_total.text = "/${answers.size}"
                // Keeping every page alive lets each fragment keep its view, which submit reads
                // tv_score from.
                view_pager.offscreenPageLimit = fragmentList.size
                view_pager.adapter = TikuPagerV4Adapter(
                    supportFragmentManager,
                    fragmentList
                )
                // The title bar is set by hand for the first page, because ViewPager does not call
                // onPageSelected for its initial item.
                setTLTileView(0)
            } catch (t: java.lang.Exception) {
                finish()
            }
        }

        var answerList: MutableList<Answer> = ArrayList()
        /**
         * This creates the page for one question as a side effect and returns its card entry. The
         * entry starts with a blank evalMode, which checkAnswers treats as not yet graded.
         */
        private fun createAnswerQuestion(question : ExerciseFrameItem) : AnswerQuestion {
            val aq = AnswerQuestion()
            aq.sort = question.questionSort ?: ""
            when(question.questionType){
                "6" -> {
                    // The question JSON is written under a key made of the page type and
                    // questionKey. The same questionKey is handed to newInstance.
                    MmkvUtils.getInstance().set_common(
                        "TikuPiGaiTranslateAndWritingFragment${question.questionKey}",
                        gson.toJson(question)
                    )
                    val fragment = TikuPiGaiTranslateAndWritingFragment.newInstance(stateFlag, question.questionKey)
                    fragment.qIndex = current
                    fragment.groupName = question.groupName
                    // The !! throws when questionInfo is missing, and initData's catch then closes
                    // the screen.
                    fragment.qSort = question.questionInfo!!.sort
                    fragmentList.add(fragment)
                    aq.questionKey = question.questionInfo?.questionKey ?: ""
                }
                "55" -> {
                    // The label spans the first and last sub-items: sorts 3, 4, 5 give "3-5", a
                    // single sub-item gives just its own sort, and middle items add nothing. Each
                    // element is round-tripped through JSON so it can be read as a QuestionInfo.
                    val array = question.questionInfo?.item as ArrayList<*>
                    var sort = ""
                    for ((pos, obj) in array.listIterator().withIndex()) {
                        val item = gson.fromJson(gson.toJson(obj), QuestionInfo::class.java)
                        sort += if (pos == 0) {
                            item.sort
                        } else if (pos == array.size - 1) {
                            "-${item.sort}"
                        } else {
                            ""
                        }
                    }
                    aq.sort = sort
                    MmkvUtils.getInstance().set_common(
                        "TikuPiGaiTranslationMoreFragment${question.questionKey}",
                        gson.toJson(question)
                    )
                    val fragment = TikuPiGaiTranslationMoreFragment.newInstance(stateFlag, question.questionKey)
                    fragment.qSort = sort
                    fragment.groupName = question.groupName
                    fragmentList.add(fragment)
                    // Group pages are matched later by the frame's questionKey. Single pages are
                    // matched by the key inside questionInfo.
                    aq.questionKey = question.questionKey ?: ""
                }
                else -> {
                }
            }
            aq.type = question.questionInfo?.questionType ?: ""
            aq.evalMode = ""
            aq.haveDone = false
            // This is the index of the page just added. For a type other than "6" or "55" no page
            // is added, so it refers to the page added before.
            aq.qPosition = fragmentList.size - 1
            aq.mPosition = 0
            aq.parentType = question.questionInfo?.questionType ?: ""
            return aq
        }

        // 切换展示标题栏
        fun setTLTileView(pos : Int) {
            // Pages of any other type leave the title bar as it was.
            when(fragmentList[pos]){
                is ExerciseDetailTitleFragment -> {
                    rl_title.visibility = View.GONE
                }
                is TikuPiGaiTranslateAndWritingFragment  -> {
                    rl_title.visibility = View.VISIBLE
                    setIndex((fragmentList[pos] as TikuPiGaiTranslateAndWritingFragment).qSort)
                }
                is TikuPiGaiTranslationMoreFragment  -> {
                    rl_title.visibility = View.VISIBLE
                    setIndex((fragmentList[pos] as TikuPiGaiTranslationMoreFragment).qSort)
                }
            }
        }
        fun setIndex(index: String) {
            tv_index.text = index
        }

        override fun onBackPressed() {
            // Back first closes an open card. Otherwise it asks for confirmation, and only the
            // confirm path, through save, actually leaves the screen.
            if (fl_answer_card.visibility == View.VISIBLE)
                ic_answers.performClick()
            else {
                dDialog = DDialog(this)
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
            // The card is added once, and its showing and hiding are done by toggling
            // fl_answer_card.
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.fl_answer_card, answerCardFragment)
            transaction.show(answerCardFragment).commit()
        }

        fun submit() {
            val answerList:MutableList<AnswerQuestion> = mutableListOf()
            for (answer in this.answerList) {
                answerList.addAll(answer.qList)
            }
            // The list is flattened group by group. The page of the first question with a blank
            // evalMode is passed to positionQuestion.
            checkAnswers(answerList, {
                // This runs only once every grouped entry has a non-blank evalMode. Each page's
                // grading is then copied into the first stored answer with the same questionKey.
                submit?.let { submit ->
                    for (fragment in fragmentList) {
                        if (fragment is TikuPiGaiTranslationMoreFragment) {
                            // 评分
                            for (dwEntity in fragment.list) {
                                for (answer in answers) {
                                    if (answer.questionKey == dwEntity.questionKey) {
                                        answer.imgs = dwEntity.imgList as ArrayList<String>
                                        answer.evalMode = fragment.evalMode
                                        answer.answerType = "1"
                                        // With evalMode "0" the score is sent as a single
                                        // AnswerItem. getLocalScore() is both its second value and
                                        // the index into scores, so a local score of 2 sends "2"
                                        // and scores[2] as a float.
                                        if (answer.evalMode == "0") {
                                            val item = ArrayList<AnswerItem>()
                                            item.add(AnswerItem("00", "${dwEntity.getLocalScore()}", "${fragment.scores[dwEntity.getLocalScore()].toFloat()}"))
                                            answer.answers.clear()
                                            answer.answers.addAll(item)
                                        }
                                        break
                                    }
                                }
                            }
                        } else if (fragment is TikuPiGaiTranslateAndWritingFragment) {
                            for (aq in answers) {
                                if (aq.questionKey == fragment.itemData?.getQuestionInfo()?.questionKey) {
                                    aq.imgs = fragment.itemData?.getQuestionInfo()?.imgList as ArrayList<String>
                                    aq.evalMode = fragment.evalMode
                                    aq.answerType = "1"
                                    if (aq.evalMode == "0") {
                                        val item = ArrayList<AnswerItem>()
                                        // For single pages the score comes from the text shown in
                                        // the page's tv_score, and the second value is left empty.
                                        val dw = fragment.view?.findViewById<TextView>(R.id.tv_score)?.text as String
                                        item.add(AnswerItem("00", "", dw))
                                        aq.answers.clear()
                                        aq.answers.addAll(item)
                                    }
                                    break
                                }
                            }
                        }
                    }
                    submit.answerlist = answers
                    // This sends the same payload that save sends, except that submitType is "1"
                    // here and "0" there.
                    submit.submitType = "1"
                    presenter.submitType1(submit, {
                        // The event is posted before the branch, so listeners get the update
                        // whether the report opens or not.
                        EventBus.getDefault().post(FtkModel1("update"))
                        // A non-empty key list keeps the user on this screen. Matching pages get
                        // own set to "0" and chooseRengong is called on them, then the card is
                        // refreshed. The error callback does nothing.
                        if (it.body.payQuestionKeyList != null && it.body.payQuestionKeyList.size > 0) {
                            Toast.makeText(this@TikuPiGaiExamActivity,it.body.msg,Toast.LENGTH_LONG).show()
                            for (key in it.body.payQuestionKeyList) {
                                for (fragment2 in fragmentList) {
                                    if (fragment2 is TikuPiGaiTranslationMoreFragment) {
                                        if (key == fragment2.questionKey){
                                            fragment2.itemData!!.questionInfo?.own = "0"
                                            fragment2.chooseRengong()
                                        }
                                    }else if (fragment2 is TikuPiGaiTranslateAndWritingFragment) {
                                        if (key == fragment2.questionKey){
                                            fragment2.itemData!!.questionInfo?.own = "0"
                                            fragment2.chooseRengong()
                                        }
                                    }
                                }
                            }
                            updateAnswer()
                        } else {
                            // With no keys returned, the report opens with the intent values and
                            // the server's userpractisekey, and this screen closes.
                            startActivity<TikuReportActivity>("paperKey" to practisekey,
                                "name" to paperName,
                                "cat_key" to catKey,
                                "exerciseTime" to exerciseTime,
                                "userPracticeKey" to it.body.userpractisekey,
                                "source" to submit.source,
                                "paperAnswerType" to submit.paperAnswerType
                            )
                            finish()
                        }
                    }, {})
                }
            }, {
                // actionNo receives an index in the flattened list, and qPosition turns that index
                // into a pager page.
                positionQuestion(answerList[it].qPosition, 0)
            })
        }

        fun save() {
            // Both callbacks run the base back handling, so the screen closes whether the save
            // succeeds or fails. With a null payload, confirming only dismisses the dialog.
            submit?.let { submit ->
                submit.answerlist = answers
                submit.submitType = "0"
                presenter.submitType1(submit, {
                    EventBus.getDefault().post(FtkModel1("update"))
                    super.onBackPressed()
                }, {
                    super.onBackPressed()
                })
            }
        }


        /** 是否可以交卷 */
        private fun checkAnswers(answerList:List<AnswerQuestion>, actionDo:()->Unit, actionNo: (Int) -> Unit) {
            // The scan stops at the first blank evalMode. For evalModes "0", "", "1" it records 1,
            // and the 去批改 button passes 1 to actionNo. An empty list counts as complete.
            var isAll = true
            var num = 0
            for ((pos,a) in answerList.listIterator().withIndex()) {
                if (a.evalMode.isNullOrBlank()) {
                    isAll = false
                    num = pos
                    break
                }
            }
            if (isAll)
                actionDo()
            else {
                dDialog = DDialog(this)
                    .setMessage("存在未批改的主观题，全部批改后才可交卷哦~")
                    .setNegativeButton("取消") {
                        dDialog?.dismiss()
                    }
                    .setPositiveButton("去批改") {
                        dDialog?.dismiss()
                        actionNo(num)
                    }
                dDialog?.show()
            }
        }

        fun positionQuestion(qPosition: Int, mPosition: Int) {
            // performClick toggles the card, closing it when it is open, before the pager jumps to
            // qPosition.
            ic_answers.performClick()
            view_pager.currentItem = qPosition
        }
        fun goNext() {
            // Playback is stopped on choice pages before leaving them; other page types need
            // nothing here.
            when (fragmentList[currentIndex]) {
                is TikuChoiceFragment -> {
                    (fragmentList[currentIndex] as TikuChoiceFragment).musicStop()
                }
                is TikuParagraphChoiceFragment -> {
                    (fragmentList[currentIndex] as TikuParagraphChoiceFragment).musicStop()
                }
                else -> {

                }
            }
            // On the last page, Next toggles the card instead of moving. Otherwise currentIndex is
            // advanced and the pager follows, and onPageSelected then sets currentIndex to the
            // same value.
            if (view_pager.currentItem == fragmentList.size - 1) {
                ic_answers.performClick()
            } else {
                view_pager.currentItem = ++currentIndex
            }
        }
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)
            // Only results with request code 999 and RESULT_OK are forwarded. They go only to the
            // visible page, and only when it is one of the two grading page types.
            val fragment = fragmentList[currentIndex]
            if (requestCode == 999 && resultCode == RESULT_OK) {
                if (fragment is TikuPiGaiTranslateAndWritingFragment) {
                    fragment.onActivityResult(requestCode, resultCode, data)
                }else if (fragment is TikuPiGaiTranslationMoreFragment){
                    fragment.onActivityResult(requestCode, resultCode, data)
                }
            }
        }
    }
