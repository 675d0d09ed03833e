/*
 * Runs one exercise paper. initData fetches the paper, and initFragment turns it into one
 * ViewPager page per question plus answerList: one AnswerQuestion per answerable question, tagged
 * with its page (qPosition) and sub-question index (mPosition). Pages and the answer card read and
 * write that shared list through setAnswer, initTitle, goNext, scrollPos and submit. Leaving with
 * answers saves them with submitType "0" and the last answered key, so the next fetch opens on
 * that page. submit sends "1", caches the result and opens the report. When isTime is "1", a
 * chronometer counts the time.
 */
package britetec.com.xinghuo_daying2.ui.ebook

import android.content.Intent
import android.os.SystemClock
import android.text.Html
import android.view.View
import android.widget.Chronometer
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.oldapi.bean.AnswerItem
import com.example.libxhnet.oldapi.bean.AnswerQuestion
import com.example.libxhnet.oldapi.bean.AnswerSubmit
import com.example.libxhnet.oldapi.bean.EBookParam
import com.example.libxhnet.oldapi.bean.ExerciseFrame
import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.google.gson.GsonBuilder
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.appcommon.widgets.DDialog
import com.pelvivel.libutils.data.MmkvUtils
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.ebook.fragment.CatalogValue
import britetec.com.xinghuo_daying2.ui.ebook.fragment.ChoiceQesFragment
import britetec.com.xinghuo_daying2.ui.ebook.fragment.EBookAnswerCardFragment
import britetec.com.xinghuo_daying2.ui.ebook.fragment.MaterialQesFragment
import britetec.com.xinghuo_daying2.ui.exercise.adapter.ExercisePagerAdapter
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailPresenter

/**
 * The e-book / listening exercise (ListenSY2Detail, ListenSearchFragment and
 * ListenSYTwoFragment start it with "EBookParam", "isTime", "net_course_key", "net_course_video_key";
 * its pages MaterialQesFragment and ChoiceQesFragment, and EBookAnswerCardFragment, call back into it):
 * the paper of the param's resource, one page a question (a material question pages its sub-questions),
 * the answer card, and on submit the report.
 */
class EBookExerciseActivity : LifeActivity<ExerciseDetailPresenter>() {

    /**
     * A missing or mistyped extra yields an empty EBookParam; the report intent later carries this
     * same object, updated with the new userpractisekey.
     */
    val bookParam: EBookParam by lazy { intent.getSerializableExtra(EBOOK_PARAM) as? EBookParam ?: EBookParam() }

    /** "1": the time spent is counted and sent with the answers. */
    private val isTime: String by lazy { intent.getStringExtra("isTime") ?: "1" }
    /**
     * The intent extra comes first, then the param's own key, then empty; the video key below uses
     * the same order.
     */
    private val netCourseKey: String by lazy { intent.getStringExtra("net_course_key") ?: bookParam.netCourseKey ?: "" }
    private val netCourseVideoKey: String by lazy { intent.getStringExtra("net_course_video_key") ?: bookParam.netCourseVideoKey ?: "" }

    companion object {
        const val EBOOK_PARAM = "EBookParam"
    }

    private val fragmentList by lazy { mutableListOf<Fragment>() }
    private val answerCardFragment by lazy { EBookAnswerCardFragment.newInstance() }
    private var titleContent = ""
    private var dDialog: DDialog? = null
    private var currentIndex = 0
    /**
     * Seconds already spent, read from the paper; they offset the chronometer's start.
     */
    private var saveTime = 0

    override fun getPresenter(): ExerciseDetailPresenter = ExerciseDetailPresenter(this)

    override fun getLayoutResId(): Int = R.layout.activity_ebook_exercise

    override fun configView() {
        super.configView()
        // The name when it is non-empty, otherwise the catalog name, otherwise empty;
        // showAnswerCard restores this title.
        titleContent = bookParam.name.takeIf { !it.isNullOrEmpty() } ?: bookParam.catalogName ?: ""
        findViewById<TextView>(R.id.tv_title).text = titleContent
        // The answer card is added once here; afterwards showAnswerCard only toggles the
        // visibility of fl_answer_card.
        supportFragmentManager.beginTransaction()
            .add(R.id.fl_answer_card, answerCardFragment)
            .show(answerCardFragment).commit()
    }

    override fun initData() {
        super.initData()
        getPresenter().getExerciseParsingFrame1(
            netCourseKey, netCourseVideoKey, bookParam.resourceKey ?: "", bookParam.userpractisekey ?: "",
            bookParam.catalogKey ?: "", ""
        ) {
            initFragment(it)
        }
    }

    private fun initFragment(paper: ExerciseFrame) {
        // Both lists are cleared first so a repeated load does not append a second copy of the
        // pages and answers.
        fragmentList.clear()
        answerList.clear()
        val gson = GsonBuilder().disableHtmlEscaping().create()
        var lastPos = 0
        paper.questionlist?.forEach { group ->
            group.questionlist?.forEach { content ->
                val info = content.questionInfo ?: return@forEach
                val qPosition = fragmentList.size
                // The item list arrives untyped, so each entry is written back to JSON and read as
                // a QuestionInfo. Entries without a questionKey are dropped, and an item that is
                // not a list gives no subs.
                val subs = (info.item as? List<Any>)?.map { gson.fromJson(gson.toJson(it), QuestionInfo::class.java) }
                    ?.filter { it.questionKey.isNotEmpty() } ?: emptyList()
                // Example: a choice question, then a material question with three sub-questions,
                // then another choice give pages 0, 1 and 2, and answers at (0,0), (1,0), (1,1),
                // (1,2) and (2,0).
                if (subs.isEmpty()) {
                    // a question of its own: its options stand in its item
                    fragmentList.add(ChoiceQesFragment.newInstance(info))
                    answerList.add(answerOf(info, qPosition, 0, ""))
                } else {
                    fragmentList.add(MaterialQesFragment.newInstance(content).also { it.qIndex = qPosition })
                    // Sub-answers carry the material question's key as parentKey; send uses it to
                    // save the page-level key.
                    subs.forEachIndexed { i, sub -> answerList.add(answerOf(sub, qPosition, i, info.questionKey)) }
                }
                // lastQuestionKey is matched only against page-level keys, which is what send("0")
                // stores; with no match the paper opens on page 0.
                if (paper.lastQuestionKey.isNotEmpty() && paper.lastQuestionKey == info.questionKey) {
                    lastPos = qPosition
                }
            }
        }
        val vp = findViewById<ViewPager>(R.id.vp_exercise)
        // Keeps up to 10 pages on each side of the current one alive.
        vp.offscreenPageLimit = 10
        vp.adapter = ExercisePagerAdapter(supportFragmentManager, fragmentList)
        vp.currentItem = lastPos
        currentIndex = lastPos
        initTitle()
        if (isTime == "1") {
            saveTime = paper.time.toIntOrNull() ?: 0
            // Backdating the base by the saved seconds makes the clock continue: time "90" starts
            // it at 01:30, and a non-numeric time starts it from zero.
            findViewById<Chronometer>(R.id.ch_time).base = SystemClock.elapsedRealtime() - saveTime * 1000
            findViewById<Chronometer>(R.id.ch_time).start()
        }
    }

    private fun answerOf(info: QuestionInfo, qPosition: Int, mPosition: Int, parentKey: String): AnswerQuestion =
        AnswerQuestion().apply {
            sort = info.sort
            type = info.questionType
            questionKey = info.questionKey
            this.parentKey = parentKey
            this.qPosition = qPosition
            this.mPosition = mPosition
            // An answer already stored on the server is restored as a done answer, so it counts
            // for the card and for submit.
            if (info.useranswer.isNotEmpty()) {
                answers.add(AnswerItem("1", info.useranswer, ""))
                haveDone = true
            }
        }

    /** The answer a page picked for one question: kept for the answer card and the submit. */
    fun setAnswer(questionKey: String, order: String) {
        // Only the first answer with that key is replaced, by a single item; an unknown key
        // changes nothing.
        answerList.firstOrNull { it.questionKey == questionKey }?.apply {
            answers.clear()
            answers.add(AnswerItem("1", order, ""))
            haveDone = true
        }
    }

    override fun handleEvent() {
        super.handleEvent()
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { onBackPressed() }
        findViewById<ImageView>(R.id.img_card).setOnClickListener { showAnswerCard(!findViewById<FrameLayout>(R.id.fl_answer_card).isVisible) }
        findViewById<ViewPager>(R.id.vp_exercise).addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                currentIndex = position
                initTitle()
            }
        })
    }

    private fun showAnswerCard(show: Boolean) {
        findViewById<FrameLayout>(R.id.fl_answer_card).isVisible = show
        findViewById<ImageView>(R.id.img_card).isVisible = !show
        findViewById<TextView>(R.id.tv_title).text = if (show) "答题卡" else titleContent
        if (show) {
            answerCardFragment.showAnswerCard()
        }
    }

    /** The number of the question on show: the sub-question a material page shows, else its page. */
    fun initTitle() {
        if (answerList.isEmpty()) return
        val fragment = fragmentList.getOrNull(currentIndex)
        // On a material page the sub-question index comes from the fragment's answerIndex; every
        // other page uses sub 0.
        val sub = if (fragment is MaterialQesFragment) fragment.answerIndex else 0
        // The counter is the answer's place in answerList, not the page. In the example above,
        // page 1 with answerIndex 2 gives index 3, shown as "4/5"; with no match it falls back to
        // the first.
        val index = answerList.indexOfFirst { it.qPosition == currentIndex && it.mPosition == sub }.coerceAtLeast(0)
        findViewById<TextView>(R.id.tv_num).text = Html.fromHtml("<font color='#008aff'>${index + 1}</font>/${answerList.size}")
    }

    /** The next page; after the last, the answer card. */
    fun goNext() {
        val vp = findViewById<ViewPager>(R.id.vp_exercise)
        // On the last page, or when there are no pages, the answer card opens instead of moving
        // on.
        if (vp.currentItem >= fragmentList.size - 1) {
            showAnswerCard(true)
        } else {
            vp.currentItem = vp.currentItem + 1
        }
    }

    override fun onBackPressed() {
        // Back closes an open answer card first; with nothing answered, it leaves at once without
        // saving.
        if (findViewById<FrameLayout>(R.id.fl_answer_card).isVisible) {
            showAnswerCard(false)
            return
        }
        if (answerList.none { it.haveDone }) {
            super.onBackPressed()
            return
        }
        // Otherwise it asks first; "确定" saves progress with submitType "0", and the screen closes
        // in the request's callback.
        dDialog = DDialog(this)
            .setMessage("你正在进行练习，是否确定退出？")
            .setNegativeButton("确定") {
                dDialog?.dismiss()
                send("0")
            }.setPositiveButton("取消") {
                dDialog?.dismiss()
            }
        dDialog?.show()
    }

    /** Sends the answers: submitType "1" hands in and opens the report, "0" saves and leaves. */
    private fun send(submitType: String) {
        val dataRequest = AnswerSubmit()
        dataRequest.answerlist = ArrayList(answerList)
        dataRequest.paperkey = bookParam.resourceKey ?: ""
        dataRequest.catalogkey = bookParam.catalogKey ?: ""
        dataRequest.practicekey = bookParam.bookKey ?: ""
        dataRequest.userPractiseKey = bookParam.userpractisekey ?: ""
        dataRequest.netCourseKey = netCourseKey
        dataRequest.netCourseVideoKey = netCourseVideoKey
        dataRequest.submitType = submitType
        if (isTime == "1") {
            // Elapsed seconds since the backdated base, so the total includes time saved on
            // earlier visits: 90 saved plus 30 now gives "120".
            dataRequest.time = ((SystemClock.elapsedRealtime() - findViewById<Chronometer>(R.id.ch_time).base) / 1000).toString()
        }
        if (submitType == "0") {
            // The last answered question in list order is saved, using its parent's key for a
            // sub-question so the reopened paper finds its page.
            answerList.asReversed().firstOrNull { it.haveDone }?.let { q -> dataRequest.lastQuestionKey = q.parentKey.takeIf { !it.isNullOrEmpty() } ?: q.questionKey }
        }
        getPresenter().submitType(dataRequest) {
            if (submitType == "1") {
                // The new userpractisekey goes into bookParam before bookParam is put into the
                // report intent; the whole result is also cached as JSON under REPORT_DATA_CACHE.
                bookParam.userpractisekey = it.userpractisekey
                MmkvUtils.getInstance().set_common(
                    CatalogValue.REPORT_DATA_CACHE,
                    GsonBuilder().disableHtmlEscaping().create().toJson(it)
                )
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.EBookReportActivity")
                intent.putExtra(EBOOK_PARAM, bookParam)
                intent.putExtra("type", "1")
                intent.putExtra("isTime", isTime)
                startActivity(intent)
            }
            // finish runs in the presenter's callback for both submit types.
            finish()
        }
    }

    var answerList = mutableListOf<AnswerQuestion>()

    /** The question (qPosition) and sub-question (mPosition) the answer card jumped to. */
    fun scrollPos(qPosition: Int, mPosition: Int) {
        showAnswerCard(false)
        // The page changes first; then a material page scrolls to the sub-question, while other
        // pages ignore mPosition.
        findViewById<ViewPager>(R.id.vp_exercise).currentItem = qPosition
        (fragmentList.getOrNull(qPosition) as? MaterialQesFragment)?.scrollPos(mPosition)
    }

    fun submit() {
        // Unanswered questions are counted per answer, so each sub-question of a material question
        // counts on its own.
        val noDownNum = answerList.count { !it.haveDone }
        // With everything answered it submits directly; otherwise it asks first, with "提交答案"
        // submitting and "继续作答" only closing the prompt.
        if (noDownNum == 0) {
            send("1")
            return
        }
        dDialog = DDialog(this)
            .setMessage("你还有 <font color='#FF7800'><b>$noDownNum</b></font> 道题没有答，是否提交？")
            .setNegativeButton("提交答案") {
                dDialog?.dismiss()
                send("1")
            }.setPositiveButton("继续作答") {
                dDialog?.dismiss()
            }
        dDialog?.show()
    }
}
