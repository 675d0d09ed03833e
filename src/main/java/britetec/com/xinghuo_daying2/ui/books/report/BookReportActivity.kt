/*
 * Shows the score report of one finished book paper. initData sets the title from "paperName" and
 * asks the presenter for the report by paper key and practice key. showReport then fills in the
 * score, the accuracy and the question counts.
 */
package britetec.com.xinghuo_daying2.ui.books.report

import android.widget.TextView
import com.example.libxhnet.oldapi.bean.Report
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity
import britetec.com.xinghuo_daying2.R

/**
 * 图书测评报告: loads the report of a finished book paper ("paperkey" answered under
 * "userpractisekey") and shows its score; "paperName" is the title.
 */
class BookReportActivity : LifeActivity<BasePresenter>() {

    override fun getPresenter(): BasePresenter = BasePresenter(this)

    override fun getLayoutResId(): Int = R.layout.activity_report_xd2

    override fun configView() {
        super.configView()
        findViewById<TextView>(R.id.tv_report_back)?.setOnClickListener { onBackPressed() }
    }

    override fun initData() {
        super.initData()
        findViewById<TextView>(R.id.tv_report_title)?.text = intent.getStringExtra("paperName") ?: ""
        // Missing extras become empty strings and are still passed to getReport.
        val paperKey = intent.getStringExtra("paperkey") ?: ""
        val userPractiseKey = intent.getStringExtra("userpractisekey") ?: ""
        presenter.getReport(paperKey, userPractiseKey) { showReport(it) }
    }

    private fun showReport(report: Report) {
        findViewById<TextView>(R.id.tv_report_score)?.text = "得分：" + report.totalscore
        findViewById<TextView>(R.id.tv_report_accuracy)?.text = "正确率：" + report.accuracy
        // For example, totalcount 10, sucs 8 and errs 2 give "共10题  答对8题  答错2题".
        findViewById<TextView>(R.id.tv_report_count)?.text =
            "共" + report.totalcount + "题  答对" + report.sucs + "题  答错" + report.errs + "题"
    }
}
