/*
 * Shows the evaluation report for one answered paper. The three intent keys go to the presenter's
 * evalReport, whose callback fills the score views, the detail list and two correction buttons.
 * The first two correction entries are kept in correctionList1 and correctionList2, which the
 * go_write and go_trans click handlers read, so those buttons do nothing until a report with at
 * least two entries has loaded. State "3" opens a teacher detail screen with request code 999, and
 * a successful return from it re-runs initData to refresh every view.
 */
package com.example.appocranswer1

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.AppUtils
import com.example.appocranswer1.adapter.OcrScoreDetailsAdapter
import com.example.libxhnet.SpUtil
import com.example.libxhnet.WEB_BASE_URL
import com.example.libxhnet.oldapi.bean.CorrectionList
import com.pelvivel.appcommon.basex.LifeFullDarkActivity
import com.pelvivel.appcommon.utils.ShareUtils
import com.pelvivel.appcommon.widgets.ShareDialog
import kotlinx.android.synthetic.main.activity_ocr_answer_report.*

// 测评报告
class OcrAnswerReportActivity : LifeFullDarkActivity<OcrAnswerPresenter>() {

    // Read once from the launching intent; orEmpty turns a missing extra into an empty string
    // instead of null. It is sent onward as the evaluation key (evalKey, cat_key, evalkey).
    val key by lazy {
        intent.getStringExtra("key").orEmpty()
    }
    // Used as the practice key: userPractiseKey in the share link and p_key for the parsing
    // screen.
    val key2 by lazy {
        intent.getStringExtra("key2").orEmpty()
    }
    val paperKey by lazy {
        intent.getStringExtra("paperKey").orEmpty()
    }


    // Created lazily on first access in configView; it renders the achievementList rows of the
    // report.
    private val adapter by lazy { OcrScoreDetailsAdapter {

    } }

    override fun getPresenter() = OcrAnswerPresenter(this)

    override fun getLayoutResId() = R.layout.activity_ocr_answer_report

    override fun configView() {
        super.configView()
        // The layout manager is set before the adapter so the list can lay out rows as soon as
        // setData supplies them.
        rv_list.layoutManager = LinearLayoutManager(this)
        rv_list.adapter = adapter
    }

    override fun initData() {
        super.initData()
        // This also runs again from onActivityResult, so every view set in the callback is
        // overwritten on each reload.
        presenter.evalReport(key, paperKey, key2) {
            adapter.setData(it.achievementList)
            paper_name.text = it.title
            score_bg.text = it.rightScore
            // rowNo is wrapped into a rank label, e.g. rowNo "3" becomes 第3名.
            rank_my_value.text = "第${it.rowNo}名"
            beat_my_value.text = it.beatRate
            top_my_value.text = it.maxScore
            average_my_value.text = it.avgScore

            label_marked.text = it.noteTitle
            tv_comment.text = it.remark

            time_my_value.text = it.answerTime

            // At least two entries are required: index 0 drives go_write and index 1 drives
            // go_trans. With fewer, both fields keep their previous values, which are null on the
            // first load, and the buttons keep their layout defaults.
            if (it.correctionList.size >= 2) {
                correctionList1 = it.correctionList[0]
                correctionList1?.let {
                    // States "0" and "2" give the same outlined in-progress label, and "1" uses
                    // the same style with a view label. "3" switches to the filled style and hides
                    // go_write_bg. Any other state leaves the button unchanged.
                    when {
                        it.state == "0" -> {
                            go_write_bg.visibility = View.VISIBLE
                            go_write.setBackgroundResource(R.drawable.shape_17_fff_0000)
                            go_write.setTextColor(Color.parseColor("#FF008AFF"))
                            go_write.text = "正在批改"
                        }
                        it.state == "1" -> {
                            go_write_bg.visibility = View.VISIBLE
                            go_write.setBackgroundResource(R.drawable.shape_17_fff_0000)
                            go_write.setTextColor(Color.parseColor("#FF008AFF"))
                            go_write.text = "查看批改"
                        }
                        it.state == "2" -> {
                            go_write_bg.visibility = View.VISIBLE
                            go_write.setBackgroundResource(R.drawable.shape_17_fff_0000)
                            go_write.setTextColor(Color.parseColor("#FF008AFF"))
                            go_write.text = "正在批改"
                        }
                        it.state == "3" -> {
                            go_write_bg.visibility = View.GONE
                            go_write.setBackgroundResource(R.drawable.shape_17_008aff)
                            go_write.setTextColor(Color.parseColor("#ffffff"))
                            go_write.text = "人工批改"
                        }
                    }
                }

                // The second entry uses the same state mapping, applied to go_trans and
                // go_trans_bg.
                correctionList2 = it.correctionList[1]
                correctionList2?.let {
                    when {
                        it.state == "0" -> {
                            go_trans_bg.visibility = View.VISIBLE
                            go_trans.setBackgroundResource(R.drawable.shape_17_fff_0000)
                            go_trans.setTextColor(Color.parseColor("#FF008AFF"))
                            go_trans.text = "正在批改"
                        }
                        it.state == "1" -> {
                            go_trans_bg.visibility = View.VISIBLE
                            go_trans.setBackgroundResource(R.drawable.shape_17_fff_0000)
                            go_trans.setTextColor(Color.parseColor("#FF008AFF"))
                            go_trans.text = "查看批改"
                        }
                        it.state == "2" -> {
                            go_trans_bg.visibility = View.VISIBLE
                            go_trans.setBackgroundResource(R.drawable.shape_17_fff_0000)
                            go_trans.setTextColor(Color.parseColor("#FF008AFF"))
                            go_trans.text = "正在批改"
                        }
                        it.state == "3" -> {
                            go_trans_bg.visibility = View.GONE
                            go_trans.setBackgroundResource(R.drawable.shape_17_008aff)
                            go_trans.setTextColor(Color.parseColor("#ffffff"))
                            go_trans.text = "人工批改"
                        }
                    }
                }
            }
        }
    }

    override fun handleEvent() {
        super.handleEvent()
        report_share.setOnClickListener {
            // Sharing is only offered through the isLogin wrapper.
            isLogin {
                ShareDialog(this, click = { share, dialog ->
                    ShareUtils.share(this, share, "我发现了一个提分利器APP，自我测评学情诊断，四六级有效提分！",
                            "专业让学习简单", WEB_BASE_URL + "ocrShare/ocrShare?userKey=${SpUtil.getUser().userId}&userPractiseKey=${this.key2}&evalKey=$key&paperKey=${this.paperKey}&appKey=APP_KEY_PLACEHOLDER&source=17") {
                        dialog.dismiss()
                    }
                }).show()
            }
        }
        report_back.setOnClickListener {
            finish()
        }
        go_analysis.setOnClickListener {
            // getReport fetches answer card data first, and the screen opens only from its
            // callback, with that data passed as the "data" extra.
            this.presenter.getReport(this.paperKey, this.key2) {
                // The target is an implicit intent whose action is this app's package name plus a
                // fixed suffix.
                val intent = Intent("${AppUtils.getAppPackageName()}.hs.act.EvalCardActivity")
                intent.putExtra("key", this.paperKey)
                intent.putExtra("evalState", "3")
                intent.putExtra("name", paper_name.text)
                intent.putExtra("key2", key2)
                intent.putExtra("data", it)
                intent.putExtra("cat_key", key)
                intent.putExtra("REPORT2THIS", true)
                startActivity(intent)
            }
        }
        go_write.setOnClickListener {
            // Reads the field assigned in initData, so a tap before the report loads does nothing.
            // Only states "3" and "1" navigate.
            correctionList1?.let {
                when {
                    it.state == "3" -> {
                        val intent = Intent("${AppUtils.getAppPackageName()}.hs.act.TeacherModifyDetailActivity")
                        intent.putExtra("questionKey", it.id)
                        intent.putExtra("evalKey", key)
                        intent.putExtra("name", paper_name.text)
                        intent.putExtra("key2", key2)
                        // Request code 999 is the one onActivityResult checks before reloading.
                        startActivityForResult(intent, 999)
                    }
                    it.state == "1" -> {
                        val intent = Intent("${AppUtils.getAppPackageName()}.hs.act.ExerciseParsingActivity")
                        intent.putExtra("key", paperKey)
                        intent.putExtra("name", paper_name.text)
                        intent.putExtra("p_key", key2)
                        intent.putExtra("evalkey", key)
                        // sort arrives as a string and is parsed to an int, e.g. "2" becomes 2.
                        intent.putExtra("OCRSort", Integer.parseInt(it.sort))
                        intent.putExtra("ex_type", 2)
                        startActivity(intent)
                    }
                }
            }
        }
        // Mirrors go_write but reads correctionList2, the second correction entry.
        go_trans.setOnClickListener {
            correctionList2?.let {
                when {
                    it.state == "3" -> {
                        val intent = Intent("${AppUtils.getAppPackageName()}.hs.act.TeacherModifyDetailActivity")
                        intent.putExtra("questionKey", it.id)
                        intent.putExtra("evalKey", key)
                        intent.putExtra("name", paper_name.text)
                        intent.putExtra("key2", key2)
                        startActivityForResult(intent, 999)
                    }
                    it.state == "1" -> {
                        val intent = Intent("${AppUtils.getAppPackageName()}.hs.act.ExerciseParsingActivity")
                        intent.putExtra("key", paperKey)
                        intent.putExtra("name", paper_name.text)
                        intent.putExtra("p_key", key2)
                        intent.putExtra("evalkey", key)
                        intent.putExtra("OCRSort", Integer.parseInt(it.sort))
                        intent.putExtra("ex_type", 2)
                        startActivity(intent)
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the 999 request reloads the report. Other results and request
        // codes are ignored.
        if (requestCode == 999 && resultCode == Activity.RESULT_OK) {
            initData()
        }
    }

    // Assigned only inside the evalReport callback and read by the click handlers above.
    private var correctionList1: CorrectionList? = null

    private var correctionList2: CorrectionList? = null

    override fun onDestroy() {
        super.onDestroy()

    }


}
