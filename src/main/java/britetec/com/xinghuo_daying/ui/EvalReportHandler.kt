/*
 * Opens the result screen for a finished evaluation after its report arrives. The report is first
 * stamped with the entry's userPracticeKey. Then answerType "0" goes to ReportActivity with
 * ex_type 2 and the scan result's type, and any other type goes to EvalCardActivity.
 */
package britetec.com.xinghuo_daying.ui

import britetec.com.xinghuo_daying2.ui.MainActivity

import com.example.libxhnet.oldapi.bean.Eval
import com.example.libxhnet.oldapi.bean.Report
import com.example.libxhnet.oldapi.bean.ScanResult

import org.jetbrains.anko.startActivity

import britetec.com.xinghuo_daying2.ui.exercise.report.ReportActivity
import britetec.com.xinghuo_daying2.ui.netLesson.overPackage.EvalCardActivity

internal class EvalReportHandler(private val item: Eval, private val activity: MainActivity, private val scanResult: ScanResult) : Function1<Report, Unit> {

    override fun invoke(it: Report) {
        // Set before the report goes into the intent, so the opened screen receives it filled in.
        it.userpractisekey = item.userPracticeKey
        if (item.answerType == "0")
            activity.startActivity<ReportActivity>("key" to item.appPaperKey, "name" to item.evalName, "needUpLoad" to (item.evalMode == "1"), "cat_key" to item.evalKey, "evalState" to item.state, "ex_type" to 2, "TYPE" to scanResult.type, "data" to it)
        else
            activity.startActivity<EvalCardActivity>("key" to item.appPaperKey, "name" to item.evalName, "evalState" to item.state, "data" to it, "cat_key" to item.evalKey, "needUpLoad" to (item.evalMode == "1"))
    }
}
