/*
 * Shows a score report for a finished exercise, built entirely from extras on the launching
 * Intent, each read lazily on first access. initData writes the right/wrong/unanswered summary and
 * fills the answer-card list; tapping an item logs an analytics event and opens the parsing
 * screen. handleEvent wires a share dialog, which formats the elapsed time, and a button that
 * starts the evaluation screen for a result. When that screen returns result 200 for request 100,
 * this screen closes. Private helpers read and update the question list shared through
 * SpecialDataManager.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.exam

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Parcelable
import android.text.Html
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.SpUtil
import com.example.libxhnet.oldapi.bean.AnswerSheet
import com.example.libxhnet.oldapi.bean.LevelEval
import com.example.libxhnet.oldapi.bean.Report
import com.example.libxhnet.oldapi.bean.SensorsExercise
import com.google.gson.Gson
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import kotlinx.android.synthetic.main.activity_kaoyan_report.*
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.startActivity
import org.json.JSONObject
import java.io.Serializable
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.WEB_BASE_URL
import britetec.com.xinghuo_daying.base.BasePresenter
import britetec.com.xinghuo_daying.base.LifeActivity
import britetec.com.xinghuo_daying.ui.dialog.ShareDialog
import britetec.com.xinghuo_daying.ui.exercise.parsing.ExerciseParsingActivity
import britetec.com.xinghuo_daying.ui.practice.special.SpecialDataManager
import britetec.com.xinghuo_daying.utlis.ShareUtils

class KaoyanReportActivity : LifeActivity<BasePresenter>() {
    /**
     * The cast throws on first access if the DATA extra is missing or is not a Report, and setData
     * reads it during initData.
     */
    val report: Report by lazy {
        intent.getSerializableExtra(DATA) as Report
    }
    /**
     * Read only when the evaluation button is tapped, and then forwarded unchanged to that screen.
     */
    private val leveEval: LevelEval by lazy {
        intent.getSerializableExtra(DATA_LEVEL) as LevelEval
    }
    val time: String by lazy {
        intent.getStringExtra(TIME) ?: ""
    }
    val key: String by lazy {
        intent.getStringExtra(KEY) ?: ""
    }
    val name: String by lazy {
        intent.getStringExtra(NAME) ?: ""
    }
    val exType by lazy {
        intent.getIntExtra(EX_TYPE, 0)
    }
    val typeName: String by lazy {
        // Defaults to "1" when absent; initData only checks it against "10".
        intent.getStringExtra(TYPE) ?: "1"
    }
    val catKey by lazy { intent.getStringExtra(CAT_KEY) ?: "" }
    val praKey by lazy { intent.getStringExtra(PRA_KEY) ?: "" }
    val spQKey by lazy { intent.getStringExtra(SP_Q_KEY) ?: "" }
    val spGName by lazy { intent.getStringExtra(SP_G_NAME) ?: "" }
    val evalState by lazy {
        intent.getStringExtra(EVAL_STATE) ?: ""
    }
    val needUpLoad by lazy { intent.getBooleanExtra(NEED_UP_LOAD, false) }
    val isHideBottom by lazy { intent.getBooleanExtra(IS_HIDE_BOTTOM, false) }

    val sensorsExercise by lazy {
        intent.getParcelableExtra<Parcelable>("SensorsExercise") as? SensorsExercise
    }
    val courseKey: String by lazy { intent.getStringExtra("courseKey") ?: "" }
    val catalogKey: String by lazy { intent.getStringExtra("catalogKey") ?: "" }

    override fun getPresenter(): BasePresenter {
        return BasePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_kaoyan_report
    }

    override fun configView() {
        setSupportActionBar(tb_report)
        tb_report.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        // A type of "10" hides the share icon; every other value leaves it visible.
        if ("10" == typeName) {
            iv_share.visibility = View.GONE
        }
        setData()
        rv_answer_card.layoutManager = LinearLayoutManager(this)
        // The callback's argument is forwarded as "select_sort" together with the keys this screen
        // received.
        val adapter = ASTypeAdapter {
            saOption("试卷中查看解析")
            startActivity<ExerciseParsingActivity>("key" to key, "name" to name, "p_key" to report.userpractisekey,
                    "select_sort" to it, EX_TYPE to exType,
                    "evalkey" to catKey, SP_Q_KEY to spQKey, SP_G_NAME to spGName)
        }
        // For EX_TYPE_SP, the whole answer sheet is wrapped as one group titled with name and is
        // not numbered. Otherwise every leaf question gets a running number.
        if (exType == EX_TYPE_SP) {
            val list = arrayListOf<AnswerSheet>()
            list.add(AnswerSheet(report.answersheet, name, "", ""))
            adapter.setData(list)
        } else
            adapter.setData(setIndex(report.answersheet))
        rv_answer_card.adapter = adapter
        rv_answer_card.isFocusable = false
    }

    /**
     * Running counter for setIndex. It is never reset, so a second pass would continue from the
     * last number given.
     */
    var index = 1

    /**
     * Numbers leaves depth-first and mutates the list in place. Entries that have children get no
     * number themselves. Example: [A{q1,q2}, q3] gives q1=1, q2=2, q3=3.
     */
    fun setIndex(answerSheets: List<AnswerSheet>): List<AnswerSheet> {
        answerSheets.forEach { answer ->
            if (answer.questionlist.isNullOrEmpty()) {
                answer.index = index
                index++
            } else
                setIndex(answer.questionlist )
        }
        return answerSheets
    }

    override fun handleEvent() {
        super.handleEvent()
        iv_share.setOnClickListener {
            report?.let {
                ShareDialog(this) {
                    var totalcount = report.totalcount//总题数
                    var accuracy = report.accuracy//正确率
                    // A non-empty time extra is used as is, minus one trailing ":" ("12:05:"
                    // becomes "12:05"). Otherwise report.time is treated as seconds: "125" gives
                    // 125/60=2 and 125%60=5, so "02:05". A non-numeric value falls back to the raw
                    // text.
                    var times = if (time.isNotEmpty()) {
                        if (time.endsWith(":")) {
                            time.substring(0, time.length - 1)
                        } else
                            time
                    } else {
                        try {
                            "${formatNumber((report.time.toInt()) / 60)}:${formatNumber((report.time.toInt()) % 60)}"
                        } catch (e: Exception) {
                            report.time
                        }
                    }
                    // The message carries the total count, accuracy and formatted time. The link
                    // carries the total score, the raw time extra, the user's name and the
                    // accuracy.
                    ShareUtils.share(this, it, "我发现了一个提分利器APP，众多提分技巧，安利给你哦！",
                            "本次练习题共${totalcount}题，正确率${accuracy}%，用时${times}，你也来试试？",
                            "$WEB_BASE_URL/share?type=3&title=成绩报告&source=${report.totalscore}&time=${time}&userName=${SpUtil.getUserInfo().name}&rightrate=${report.accuracy}")
                }.show()
            }
        }
        // The screen is resolved by an action string built from the app's package name. Request
        // code 100 must match the check in onActivityResult.
        tv_ceping.setOnClickListener {
           //跳转测评页面
            startActivityForResult(Intent(AppUtils.getAppPackageName() + ".hs.act.KaoyanEvaluationActivity").putExtra(DATA_LEVEL, leveEval as Serializable)
                .putExtra("USERPRACTISEKEY",report.userpractisekey)
                .putExtra("courseKey", courseKey)
                .putExtra("catalogKey", catalogKey), 100)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 100 with result 200 closes this report; any other result keeps it open.
        if (requestCode == 100 && resultCode == 200) {
            //测评页返回结果后关闭该页面
            finish()
        }
    }

    /**
     * Unanswered is the total minus right minus wrong, for example 20 - 12 - 5 = 3. The three
     * counts are colored through inline font tags.
     */
    fun setData() {
        tv_report_mark.text = Html.fromHtml("共${report.totalcount}题，答对<font color='#62CA00'>${report.sucs}</font>题，答错<font " +
                "color='#FF2E00'>${report.errs}</font>题，未答" +
                "<font color='#949DBB'>${report.totalcount - report.sucs.toInt() - report.errs.toInt()}</font>题")
    }

    /**
     * Pads to two digits: 5 becomes "05", while 12 stays "12".
     */
    private fun formatNumber(num: Int): String {
        return if (num < 10)
            "0$num"
        else
            "$num"
    }

    /**
     * -1 means no unanswered question was found. haveNext writes it and changeText reads it.
     */
    var nextIndex = -1

    /**
     * 查找下一道未作答的题目
     */
    private fun haveNext() {
        // Finds the position of the current question by spQKey. If the key is not found, index
        // stays -1 and neither scan selects anything.
        var index = -1
        SpecialDataManager.questionList.forEachIndexed { i, questionPointBean ->
            if (questionPointBean.questionKey == spQKey) {
                index = i
            }
            // Requiring i > index skips the current question. The scan returns at the first later
            // entry whose practice key is null or empty.
            if (index != -1 && i > index && (questionPointBean.userPracticeKey == null || questionPointBean.userPracticeKey == "")) {
                nextIndex = i
                return
            }
        }
        // Wraps around and searches from 0 up to the current position. Example: with 5 entries,
        // the current one at 2, entries 3 and 4 answered and entry 0 open, nextIndex becomes 0.
        if (nextIndex == -1) {
            for (i in 0 until index) {
                if (SpecialDataManager.questionList[i].userPracticeKey == null || SpecialDataManager.questionList[i].userPracticeKey == "") {
                    nextIndex = i
                    break
                }
            }
        }
    }

    /**
     * 改变了Button的文字显示
     */
    private fun changeText() {
        // With no next question, the button is greyed and disabled. Otherwise it shows the next
        // question's group name on a second line.
        if (nextIndex == -1) {
            tv_continue.text = "没有下一题"
            tv_continue.backgroundColor = Color.parseColor("#cbcbcb")
            tv_continue.isEnabled = false
        } else {
            tv_continue.text = ("下一题\n" + SpecialDataManager.questionList[nextIndex].groupName)
            tv_continue.isEnabled = true
        }
    }

    /**
     * 向列表中与当前练习同名的题目填入本次练习的 key
     */
    private fun changeListState() {
        // Every entry whose groupName matches gets the key, so duplicate names are all marked.
        SpecialDataManager.questionList.forEach {
            if (it.groupName == name) {
                it.userPracticeKey = report.userpractisekey
            }
        }
    }

    /**
     * Serializes sensorsExercise with Gson, adds button_name and tracks "submit_order". Gson turns
     * a null object into "null", which JSONObject rejects; that exception is caught, so tracking
     * is silently skipped.
     */
    fun saOption(name: String) {
        try {
            val s = Gson().toJson(sensorsExercise)
            val jsonObject: JSONObject = JSONObject(s)
            jsonObject.put("button_name", name)
            SensorsDataAPI.sharedInstance().track("submit_order", jsonObject)
        } catch (e: Exception) {
        }
    }

    /**
     * Extra names shared with the screens that launch this one. The EX_TYPE_* values are compared
     * against exType.
     */
    companion object {
        const val CATALOG_KEY = "catalogKey"
        const val CAT_KEY = "cat_key"
        const val COURSE_KEY = "courseKey"
        const val DATA = "data"
        const val DATA_LEVEL = "dataLevel"
        const val EVAL_STATE = "evalState"
        const val EX_TYPE = "ex_type"
        const val EX_TYPE_0 = 0
        const val EX_TYPE_PG = 2
        @Deprecated("没有专项这一类型了")
        const val EX_TYPE_SP = 1
        const val EX_TYPE_WORK = 3
        const val IS_HIDE_BOTTOM = "IS_HIDE_BOTTOM"
        const val KEY = "key"
        const val NAME = "name"
        const val NEED_UP_LOAD = "needUpLoad"
        const val PRA_KEY = "pra_key"
        const val SP_G_NAME = "sp_g_name"
        const val SP_Q_KEY = "sp_q_key"
        const val TIME = "time"
        const val TYPE = "TYPE"
    }
}
