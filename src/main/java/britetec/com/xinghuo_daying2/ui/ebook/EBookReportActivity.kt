package britetec.com.xinghuo_daying2.ui.ebook

import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.libxhnet.oldapi.bean.AnswerSheet
import com.example.libxhnet.oldapi.bean.EBookParam
import com.example.libxhnet.oldapi.bean.Report
import com.google.gson.Gson
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.appcommon.jiekou.EBookPresenter
import com.pelvivel.libutils.data.MmkvUtils
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.ebook.fragment.CatalogValue
import britetec.com.xinghuo_daying.ui.ebook.adapter.ReportAnswerCardAdapter

/**
 * 答题报告 of a paper (ListenSYTwoFragment, ListenSearchFragment and
 * ListenSY2Detail.listenSY2Report store the report's JSON under CatalogValue.REPORT_DATA_CACHE and
 * start this screen with the paper's "EBookParam", "type" and "isTime"): the paper's name, the
 * accuracy, the right and wrong counts, the time taken when "isTime" is "1", and the answer card,
 * each question marked right or wrong.
 */
class EBookReportActivity : LifeActivity<EBookPresenter>() {

    private val bookParam: EBookParam? by lazy { intent.getSerializableExtra("EBookParam") as? EBookParam }
    private val isTime: String by lazy { intent.getStringExtra("isTime") ?: "" }

    private val adapter by lazy {
        // No analysis screen stands beside this report to open a question in.
        ReportAnswerCardAdapter { }
    }

    override fun getPresenter(): EBookPresenter = EBookPresenter(this)

    override fun getLayoutResId(): Int = R.layout.activity_ebook_report

    override fun configView() {
        super.configView()
        findViewById<TextView>(R.id.tv_title).text = "答题报告"
        findViewById<TextView>(R.id.tv_name).text = bookParam?.name ?: ""
        findViewById<RecyclerView>(R.id.rlv_answers).layoutManager = GridLayoutManager(this, 5)
        findViewById<RecyclerView>(R.id.rlv_answers).adapter = adapter
    }

    override fun initData() {
        super.initData()
        val json = MmkvUtils.getInstance().get_common(CatalogValue.REPORT_DATA_CACHE) ?: ""
        val report = Gson().fromJson(json, Report::class.java) ?: return
        findViewById<TextView>(R.id.tv_accuracy).text = "${report.accuracy}%"
        findViewById<TextView>(R.id.tv_count).text = Html.fromHtml("共${report.totalcount}题，答对<font color='#62CA00'>${report.sucs}</font>题，答错<font color='#FF2E00'>${report.errs}</font>题")
        findViewById<TextView>(R.id.tv_time).let {
            it.visibility = if (isTime == "1") View.VISIBLE else View.GONE
            val seconds = report.time.toIntOrNull() ?: 0
            it.text = "用时：" + (if (seconds / 60 > 0) "${seconds / 60}分" else "") + "${seconds % 60}秒"
        }
        // A group's sheet holds its questions; a question outside a group stands for itself.
        val cells = mutableListOf<AnswerSheet>()
        report.answersheet.forEach { sheet ->
            if (sheet.questionlist.isEmpty()) cells.add(sheet) else cells.addAll(sheet.questionlist)
        }
        adapter.setData(cells)
    }

    override fun handleEvent() {
        super.handleEvent()
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }
    }
}
