/*
 * Shows the title and a one-line answer tally of an evaluation, both taken from intent extras;
 * nothing is loaded.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.overPackage

import android.widget.TextView
import com.example.libxhnet.oldapi.bean.Report
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity
import britetec.com.xinghuo_daying2.R

/**
 * 测评答题卡: the answer card of a finished evaluation, passed in as "data" with its "name".
 */
class EvalCardActivity : LifeActivity<BasePresenter>() {

    override fun getPresenter(): BasePresenter = BasePresenter(this)

    override fun getLayoutResId(): Int = R.layout.activity_eval_card_xd2

    override fun configView() {
        super.configView()
        // The safe call leaves the screen without a back handler if the layout has no such view.
        findViewById<TextView>(R.id.tv_eval_card_back)?.setOnClickListener { onBackPressed() }
    }

    override fun initData() {
        super.initData()
        findViewById<TextView>(R.id.tv_eval_card_title)?.text = intent.getStringExtra("name") ?: ""
        // If "data" is missing or not a Report, the title is still set but the tally keeps its
        // layout text.
        val report = intent.getSerializableExtra("data") as? Report ?: return
        // The answered count is the answer sheet's size, not sucs plus errs. For example, 10
        // entries, 7 right and 3 wrong give "已答10题  答对7题  答错3题".
        findViewById<TextView>(R.id.tv_eval_card_count)?.text =
            "已答" + report.answersheet.size + "题  答对" + report.sucs + "题  答错" + report.errs + "题"
    }
}
