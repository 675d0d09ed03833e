/*
 * Shows the score report for a finished practice paper. Keys come lazily from the intent extras.
 * The report is taken from the DATA extra or else fetched through the presenter, then it fills the
 * score, accuracy, elapsed time and a colour-coded HTML summary, and numbers the answer sheet for
 * the card list. initData uses oAdapter, so configView must have created it first. The buttons
 * open the parsing screen (all questions, errors only, or a tapped question), restart the practice
 * or share the result.
 */
package britetec.com.xinghuo_daying.ui.tiku1

import android.graphics.Color
import android.text.Html
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.example.libxhnet.SpUtil
import com.example.libxhnet.oldapi.bean.AnswerSheet
import com.example.libxhnet.oldapi.bean.Report

import kotlinx.android.synthetic.main.activity_tiku_report.*

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.WEB_BASE_URL
import britetec.com.xinghuo_daying.base.BasePresenter
import britetec.com.xinghuo_daying.base.LifeActivity
import britetec.com.xinghuo_daying.ui.dialog.ShareDialog
import britetec.com.xinghuo_daying.ui.practice.special.SpecialDataManager
import britetec.com.xinghuo_daying.ui.tiku2.TikuExamActivity1
import britetec.com.xinghuo_daying.ui.tiku2.TikuExamParsingActivity1
import britetec.com.xinghuo_daying.utlis.ShareUtils

// 题库成绩报告
class TikuReportActivity : LifeActivity<BasePresenter>() {

    companion object {
        const val PAPER_KEY = "paperKey"
        const val USER_PRACTISE_KEY = "userPracticeKey"
        const val NAME = "name"
        const val CAT_KEY = "cat_key"
        const val DATA = "data"
        const val SOURCE = "source"
        const val EXERCISE_TIME = "exerciseTime"
        const val PAPER_ANSWER_TYPE = "paperAnswerType"
    }

    private val pageTitle: String by lazy {
        intent.getStringExtra("title")?:""
    }

    val paperKey: String by lazy {
        intent.getStringExtra(PAPER_KEY)?:""
    }

    val userPracticeKey: String by lazy {
        intent.getStringExtra(USER_PRACTISE_KEY)?:""
    }

    val name: String by lazy {
        intent.getStringExtra(NAME)?:""
    }

    val catKey: String by lazy {
        intent.getStringExtra(CAT_KEY)?:""
    }

    val source: String by lazy {
        intent.getStringExtra(SOURCE)?:""
    }

    /**
     * Defaults to "1" when the extra is missing and is passed on unchanged when practice restarts.
     */
    private val exerciseTime: String by lazy {
        intent.getStringExtra(EXERCISE_TIME)?:"1"
    }

    /**
     * When the extra is missing this defaults to "1", which setData shows as the practice-mode
     * label; any other value shows the test-mode label.
     */
    private val paperAnswerType: String by lazy {
        intent.getStringExtra(PAPER_ANSWER_TYPE)?:"1"
    }

    /**
     * Stays null until the intent or the presenter callback supplies it, and several click
     * handlers dereference it with !!.
     */
    private var report: Report?=null

    private lateinit var oAdapter: ASTypeAdapter

    override fun getPresenter(): BasePresenter {
        return BasePresenter(this)
    }


    override fun getLayoutResId(): Int {
        return R.layout.activity_tiku_report
    }

    override fun configView() {
        setSupportActionBar(tb_report)
        tb_report.setNavigationOnClickListener {
           onBackPressed()
        }

        rv_answer_card.layoutManager = LinearLayoutManager(this)

        // The callback receives the tapped answer-sheet item as select_key. report!! holds here
        // because the adapter is attached only after report has been assigned.
        oAdapter = ASTypeAdapter{
            startActivity<TikuExamParsingActivity1>("key" to paperKey, "name" to name, "USERPRACTISEKEY" to report!!.userpractisekey, "cat_key" to catKey, "source" to source, "select_key" to it)
        }

    }

    override fun initData() {
        // A report passed in the DATA extra takes precedence, so no network fetch happens in that
        // case.
        if (intent.getSerializableExtra(DATA) != null) {
            report = intent.getSerializableExtra(DATA) as Report
        }

        if (report == null) {
            // The callback repeats the same display steps as the else branch once the fetched
            // report arrives.
            getPresenter().vobularyReport(paperKey, userPracticeKey, source) {
                report = it
                setData()
                oAdapter.setData(setIndex(report!!.answersheet))
                rv_answer_card.adapter = oAdapter
                rv_answer_card.isFocusable = false
            }
        } else {
            setData()
            oAdapter.setData(setIndex(report!!.answersheet))
            rv_answer_card.adapter = oAdapter
            rv_answer_card.isFocusable = false
        }

    }

    /**
     * The counter is never reset, so a second setIndex call would continue numbering from where
     * the last one stopped.
     */
    var index = 1
    /**
     * Numbers the leaf questions depth-first and mutates the list in place. For [A, B(C, D), E],
     * A=1, C=2, D=3 and E=4, while group B keeps its own index untouched.
     */
    fun setIndex(answerSheets: MutableList<AnswerSheet>): MutableList<AnswerSheet> {
        answerSheets.forEach { a ->
            if (a.questionlist == null || a.questionlist.isEmpty()) {
                a.index = index
                index ++
            } else {
                setIndex(a.questionlist)
            }
        }
        return answerSheets
    }

    override fun handleEvent() {
        super.handleEvent()

        // 分享
        iv_share.setOnClickListener {
            // Sharing does nothing until a report exists. The message reuses tv_time's already
            // formatted text.
            report?.apply {
                ShareDialog(this@TikuReportActivity) {
                    ShareUtils.share(this@TikuReportActivity
                            , it
                            , "我发现了一个提分利器APP，众多提分技巧，安利给你哦！"
                            , "本次练习题共${totalcount}题，正确率${accuracy}%，用时${tv_time.text}，你也来试试？"
                            , WEB_BASE_URL + "/share?type=3&title=成绩报告&source=$totalscore&time=$time&userName=${SpUtil.getUserInfo().name}&rightrate=$accuracy"

                    )
                }.show()
            }
        }


        // 查看解析
        // 错题解析
        // 继续做题

        tv_check.setOnClickListener {
            saOption(tv_check.text.toString())
            startActivity<TikuExamParsingActivity1>("key" to paperKey,"name" to name,"USERPRACTISEKEY" to report?.userpractisekey,"cat_key" to catKey,"source" to source)
        }

        tv_error.setOnClickListener {
            // Opens error-only parsing when errs is null, empty or non-zero. The no-errors toast
            // appears only when errs parses to exactly 0.
            if (report?.errs.isNullOrEmpty() || report!!.errs.toInt() != 0) {
                saOption(tv_error.text.toString())
                startActivity<TikuExamParsingActivity1>("key" to paperKey,"name" to name,"USERPRACTISEKEY" to report?.userpractisekey,"cat_key" to catKey,"source" to source,"isError" to "1")
            } else {
                toast("亲爱的同学,您本套试题没有错题解析哦~")
            }
        }

        tv_continue.setOnClickListener {
            saOption(tv_continue.text.toString())
            // Starts a fresh attempt with an empty practice key and closes this report so Back
            // does not return to it.
            startActivity<TikuExamActivity1>("key" to paperKey,"name" to name,"USERPRACTISEKEY" to "", "cat_key" to catKey, "source" to source, "exerciseTime" to exerciseTime)
            finish()

        }

    }

    fun setData() {
        report?.apply {
            tv_scor.text = totalscore
            tv_right_ret.text = "$accuracy%"
            try {
                // time is read as seconds and split into HH:MM:SS, so 3725 gives 01:02:05. A
                // non-numeric time throws, the exception is swallowed and tv_time keeps its
                // previous text.
                tv_time.text = ("${formatNumber(time.toInt() / 3600)}:" +
                        "${formatNumber(time.toInt() % 3600 / 60)}:" +
                        "${formatNumber(time.toInt() % 60)}")
            } catch (e: Exception){}

            // Unanswered equals totalcount minus sucs minus errs, with a null or non-numeric errs
            // counted as 0. For example, 20 total, 12 right and 5 wrong leaves 3 unanswered.
            var str = "共${totalcount}题,答对<font color='#62ca00'>${sucs}</font>题,答错<font " +
                    "color='#ff2e00'>${errs}</font>题,未答<font color='#949dbb'>${totalcount-sucs.toInt()-(errs?.toIntOrNull() ?: 0)}</font>题"

            // A null correctNumber is shown as 0 being graded.
            str+=",批改中<font color='#ffaf00'>${correctNumber ?: 0}</font>题"

            // 添加 主观题还在批改中
            if (correctNumber != null && correctNumber.isNotEmpty() && correctNumber.toInt()>0){
                tv_notice.text= "有${correctNumber}道主观题正在人工批改中,当前得分非最终得分."
                tv_notice.visibility = View.VISIBLE
            }
            tv_report_mark.text = Html.fromHtml(str)
            tv_label.text = if (paperAnswerType == "1") "练习模式" else "测试模式"
        }
    }

    /**
     * Pads values below 10 with a leading zero, so 5 becomes "05" and 12 stays "12".
     */
    private fun formatNumber(num: Int) = if (num < 10) "0$num" else num.toString()

    //获取下一题的index
    private fun haveNext() {
        for (i in 0 until SpecialDataManager.questionList.size) {
        }
        if (nextIndex == -1) {
            for (i in 0 until nextIndex) {
                val item = SpecialDataManager.questionList[i]
                if (item.userPracticeKey == null || item.userPracticeKey == "") {
                    nextIndex = i
                    break
                }
            }
        }
    }

    /**
     * A value of -1 means no following question was found, and changeText relies on that.
     */
    var nextIndex = -1
    private fun changeText() {
        // With no next question the button is greyed out and disabled. Otherwise it shows the
        // groupName of the questionList entry at nextIndex.
        if (nextIndex == -1) {
            tv_continue.text = "没有下一题"
            tv_continue.backgroundColor = Color.parseColor("#cbcbcb")
            tv_continue.isEnabled = false
        } else {
            tv_continue.text = "下一题\n" + SpecialDataManager.questionList[nextIndex].groupName
            tv_continue.isEnabled = true
        }
    }

    /*保存记录，把已做的题目userpractisekey 存到SpecialDataManager */
    private fun changeListState() {
        // Every entry whose groupName equals this report's name receives the report's practice
        // key, which marks that group as done.
        SpecialDataManager.questionList.forEach {
            if (it.groupName == name) {
                it.userPracticeKey = report?.userpractisekey
            }
        }
    }

    fun saOption(name: String) {
    }
}
