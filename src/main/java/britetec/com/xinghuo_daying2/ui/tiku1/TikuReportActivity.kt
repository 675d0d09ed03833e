/*
 * Shows the result report for a finished practice paper and links from it to answer review, error
 * review, a new attempt and sharing. The Report comes either as a serialized intent extra or, if
 * that is absent, from presenter.vobularyReport using paperKey, userPracticeKey and source. Once a
 * report is present, setData fills the score views and its answer sheet is numbered by setIndex,
 * then handed to ASTypeAdapter. The click handlers read the shared report field, so they only
 * carry its key once it has been loaded.
 */
package britetec.com.xinghuo_daying2.ui.tiku1

import android.graphics.Color
import android.text.Html
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.example.libxhnet.SpUtil
import com.example.libxhnet.WEB_BASE_URL
import com.example.libxhnet.oldapi.bean.AnswerSheet
import com.example.libxhnet.oldapi.bean.Report
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.appcommon.utils.ShareUtils
import com.pelvivel.appcommon.widgets.ShareDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import kotlinx.android.synthetic.main.activity_tiku_report.*

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.startActivity

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.practice.special.SpecialDataManager
import britetec.com.xinghuo_daying2.ui.tiku2.TikuExamActivity1
import britetec.com.xinghuo_daying2.ui.tiku2.TikuExamParsingActivity1

/**
 * Screen whose context (paper, category, course keys) comes entirely from intent extras read
 * lazily below, and is forwarded unchanged to the activities it opens.
 */
class TikuReportActivity : LifeActivity<BasePresenter>() {

    override fun getPresenter() = BasePresenter(this)

    /**
     * Intent extra names. Of these, only DATA is referenced in this class; the lazy properties
     * below read the same strings as literals.
     */
    companion object {
        const val DATA = "data"
        const val PAPER_KEY = "paperKey"
        const val USER_PRACTISE_KEY = "userPracticeKey"
        const val NAME = "name"
        const val CAT_KEY = "cat_key"
        const val SOURCE = "source"

        const val EXERCISE_TIME = "exerciseTime"

        const val PAPER_ANSWER_TYPE = "paperAnswerType"

    }

    private val reportTitle: String by lazy { intent.getStringExtra("title") ?: "" }

    /**
     * Not shown on this screen; passed on to TikuExamActivity1 when the user continues.
     */
    val netCourseKey: String by lazy { intent.getStringExtra("net_course_key") ?: "" }
    val netCourseVideoKey: String by lazy { intent.getStringExtra("netCourseVideoKey") ?: "" }

    val kuaikebaoJumnp: Boolean by lazy { intent.getBooleanExtra("kuaikebaoJumnp", false) }

    val paperKey: String by lazy { intent.getStringExtra("paperKey") ?: "" }

    val userPracticeKey: String by lazy { intent.getStringExtra("userPracticeKey") ?: "" }
    val name: String by lazy { intent.getStringExtra("name") ?: "" }
    val catKey: String by lazy { intent.getStringExtra("cat_key") ?: "" }
    val source: String by lazy { intent.getStringExtra("source") ?: "" }

    /**
     * Stays null until it is taken from the intent or the presenter callback. The share button
     * does nothing while it is null, and the other buttons send a null USERPRACTISEKEY.
     */
    private var report: Report? = null

    /**
     * Must be assigned in configView before initData reads it, because reading a lateinit property
     * earlier throws.
     */
    private lateinit var oAdapter: ASTypeAdapter

    private val exerciseTime: String by lazy { intent.getStringExtra("exerciseTime") ?: "1" }
    /**
     * "1" selects the practice-mode label in setData; any other value selects the test-mode label.
     */
    private val paperAnswerType: String by lazy { intent.getStringExtra("paperAnswerType") ?: "1" }

    override fun getLayoutResId(): Int = R.layout.activity_tiku_report

    override fun configView() {
        setSupportActionBar(tb_report)
        tb_report.setNavigationOnClickListener { onBackPressed();SensorsDataAutoTrackHelper.trackViewOnClick(it) }
        rv_answer_card.layoutManager = LinearLayoutManager(this)
        // Tapping an answer-card entry opens the review screen, and the value the adapter passes
        // to this callback is forwarded as select_key.
        oAdapter = ASTypeAdapter {
            startActivity<TikuExamParsingActivity1>(
                "key" to paperKey, "name" to name,
                "USERPRACTISEKEY" to report?.userpractisekey, "cat_key" to catKey, "source" to source, "select_key" to it
            )
        }
    }

    override fun initData() {
        if (intent.getSerializableExtra(DATA) != null) {
            report = intent.getSerializableExtra(DATA) as Report
        }
        // Both branches run the same view setup. In the fetch branch it happens inside the
        // callback, so the card list stays empty until the report arrives.
        if (report == null) {
            presenter.vobularyReport(paperKey, userPracticeKey, source) {
                report = it
                setData()
                // setIndex numbers the sheets in place and returns the same list, so the adapter
                // receives the numbered objects.
                oAdapter.setData(report?.answersheet?.let { sheets -> setIndex(sheets) })
                rv_answer_card.adapter = oAdapter
                rv_answer_card.isFocusable = false
            }
        } else {
            setData()
            oAdapter.setData(report?.answersheet?.let { sheets -> setIndex(sheets) })
            rv_answer_card.adapter = oAdapter
            rv_answer_card.isFocusable = false
        }
    }

    /**
     * Next number that setIndex assigns. It starts at 1 and only increases.
     */
    var index = 1

    // Numbers the leaf sheets in order, descending into nested question lists.
    fun setIndex(answerSheets: List<AnswerSheet>): List<AnswerSheet> {
        // Example: with sheets [A, B with [B1, B2], C], A gets 1, B1 gets 2, B2 gets 3 and C gets
        // 4. B itself receives no index.
        answerSheets.forEach {
            if (it.questionlist == null || it.questionlist.isEmpty()) {
                it.index = index++
            } else {
                setIndex(it.questionlist)
            }
        }
        return answerSheets
    }

    override fun handleEvent() {
        super.handleEvent()
        // The share text includes tv_time's current text, so it shows whatever setData wrote
        // there.
        iv_share.setOnClickListener {
            report?.let {
                ShareDialog(this) { share_media, dialog ->
                    ShareUtils.share(this, share_media,
                        "我发现了一个提分利器APP，众多提分技巧，安利给你哦！",
                        "本次练习题共${it.totalcount}题，正确率${it.accuracy}%，" +
                                "用时${tv_time.text}，你也来试试？",
                        "$WEB_BASE_URL/share?type=3&title=成绩报告&source=${it.totalscore}&time=${it.time}&userName=${SpUtil.getUserInfo().getName()}&rightrate=${it.accuracy}"
                    ) {
                        dialog.dismiss()
                    }
                }.show()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        tv_check.setOnClickListener {
            // The tracking hook receives the button's label before navigation starts.
            saOption(tv_check.text.toString())
            startActivity<TikuExamParsingActivity1>(
                "key" to paperKey, "name" to name,
                "USERPRACTISEKEY" to report?.userpractisekey, "cat_key" to catKey, "source" to source
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        tv_error.setOnClickListener {
            // The toast only appears when errs parses to 0. A null or empty errs falls through and
            // still opens error review.
            if (!report?.errs.isNullOrEmpty() && report?.errs?.toInt() == 0) {
                val toast = Toast.makeText(this, "亲爱的同学,您本套试题没有错题解析哦~", Toast.LENGTH_SHORT)
                toast.show()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }
            saOption(tv_error.text.toString())
            startActivity<TikuExamParsingActivity1>(
                "key" to paperKey, "name" to name,
                "USERPRACTISEKEY" to report?.userpractisekey, "cat_key" to catKey, "source" to source,"isError" to "1"
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Starts a fresh attempt at the same paper with an empty practice key, then finishes this
        // screen so Back does not return to the old report.
        tv_continue.setOnClickListener {
            saOption(tv_continue.text.toString())
            startActivity<TikuExamActivity1>(
                "key" to paperKey, "name" to name, "USERPRACTISEKEY" to "",
                "cat_key" to catKey, "source" to source, "exerciseTime" to exerciseTime, "net_course_key" to netCourseKey,
                "netCourseVideoKey" to netCourseVideoKey, "kuaikebaoJumnp" to kuaikebaoJumnp
            )
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }


    fun setData() {
        report?.let {
            tv_scor.text = it.totalscore
            tv_right_ret.setText(it.accuracy.toString() + "%")
            // Any exception inside this block ends it without a message, so views after the
            // failing step keep their previous content.
            try {
                // time is in seconds. For example, 3725 gives 3725/3600 = 1, 3725%3600/60 = 2 and
                // 3725%60 = 5, which displays as "01:02:05".
                tv_time.setText(formatNumber(it.time.toInt() / 3600) + ":" + formatNumber(it.time.toInt() % 3600 / 60) + ":" + formatNumber(it.time.toInt() % 60))
                // The unanswered count is derived as total minus correct minus wrong. For example,
                // totalcount 20, sucs "12" and errs "5" give 3. A null or non-numeric errs counts
                // as 0.
                val text =
                    "共" + it.totalcount + "题,答对<font color='#62ca00'>" + it.sucs + "</font>题," +
                            "答错<font color='#ff2e00'>" + it.errs + "</font>题," + "未答<font color='#949dbb'>" + (it.totalcount - it.sucs.toInt() - (it.errs?.toIntOrNull() ?: 0)) + "</font>题," +
                            "批改中<font color='#ffaf00'>" + (it.correctNumber ?: 0) + "</font>题"
                // The notice is shown only when some subjective answers are still being graded. It
                // stays in its layout state otherwise.
                if (!it.correctNumber.isNullOrEmpty() && it.correctNumber.toInt() > 0) {
                    tv_notice.text = "有${it.correctNumber}道主观题正在人工批改中,当前得分非最终得分."

                    tv_notice.visibility = View.VISIBLE
                }
                // Html.fromHtml turns the font tags in text into colored spans.
                tv_report_mark.text = Html.fromHtml(text)
                tv_label.text = if (paperAnswerType == "1") "练习模式" else "测试模式"
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Pads values under 10 to two digits, so 7 becomes "07". Values of 100 or more keep all their
     * digits, so 120 hours shows as "120".
     */
    private fun formatNumber(num: Int): String {
        if (num < 10) {
            return "0$num"
        }
        return num.toString() + ""
    }

    private fun haveNext() {
        for (i in 0 until SpecialDataManager.questionList.size) {
        }
        if (nextIndex == -1) {
            for (i in 0 until -1) {
                if (SpecialDataManager.questionList[i].userPracticeKey == null ||
                    SpecialDataManager.questionList[i].userPracticeKey == ""
                ) {
                    nextIndex = i
                    break
                }
            }
        }
    }

    var nextIndex = -1
    private fun changeText() {
        if (nextIndex == -1) {
            tv_continue.text = "没有下一题"
            tv_continue.backgroundColor = Color.parseColor("#cbcbcb")
            tv_continue.isEnabled = false
        } else {
            tv_continue.text = "下一题\n${SpecialDataManager.questionList[nextIndex].groupName}"
            tv_continue.isEnabled = true
        }

    }

    private fun changeListState() {
        for (item in SpecialDataManager.questionList) {
            if (item.groupName == name) {
                item.userPracticeKey = report?.userpractisekey
            }
        }
    }

    // Hook for tracking report actions; currently does nothing.
    fun saOption(name:String) {
    }



}
