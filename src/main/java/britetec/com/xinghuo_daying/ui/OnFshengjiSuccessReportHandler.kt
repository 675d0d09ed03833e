/*
 * Opens a report screen for one Eval once its Report arrives, following the same steps as
 * GoDetailReportHandler. It first writes the Eval's practice key into the Report, then picks
 * ReportActivity for answerType "0" and EvalCardActivity for anything else.
 */
package britetec.com.xinghuo_daying.ui

import britetec.com.xinghuo_daying2.ui.MainActivity
import com.example.libxhnet.oldapi.bean.Eval
import com.example.libxhnet.oldapi.bean.Report
import com.example.libxhnet.oldapi.bean.ScanResult
import org.jetbrains.anko.startActivity
import britetec.com.xinghuo_daying2.ui.exercise.report.ReportActivity
import britetec.com.xinghuo_daying2.ui.netLesson.overPackage.EvalCardActivity

internal class OnFshengjiSuccessReportHandler(
    private val item: Eval,
    private val activity: MainActivity,
    private val scanResult: ScanResult
) : Function1<Report, Unit> {

    override fun invoke(it: Report) {
        // Written before navigation so the Report sent in the data extra already holds the key.
        it.userpractisekey = item.userPracticeKey
        if (item.answerType == "0") {
            // Only this branch gets ex_type 2 and the scan's type. Both branches send needUpLoad
            // true only when evalMode is "1".
            activity.startActivity<ReportActivity>(
                "key" to item.appPaperKey,
                "name" to item.evalName,
                "needUpLoad" to (item.evalMode == "1"),
                "cat_key" to item.evalKey,
                "evalState" to item.state,
                "ex_type" to 2,
                "TYPE" to scanResult.type,
                "data" to it
            )
        } else {
            activity.startActivity<EvalCardActivity>(
                "key" to item.appPaperKey,
                "name" to item.evalName,
                "evalState" to item.state,
                "data" to it,
                "cat_key" to item.evalKey,
                "needUpLoad" to (item.evalMode == "1")
            )
        }

    }
}
