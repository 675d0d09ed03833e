/*
 * Opens the screen for an evaluation once its Report arrives. The report is first tagged with the
 * evaluation's user practice key. Then answerType "0" launches ReportActivity and any other value
 * launches EvalCardActivity, each through Anko with the report under "data". Both paths send the
 * paper key, name, state, category key and needUpLoad flag. Only the ReportActivity path adds
 * ex_type 2 and the scan result's TYPE.
 */
package britetec.com.xinghuo_daying2.ui

import com.example.libxhnet.oldapi.bean.Eval
import com.example.libxhnet.oldapi.bean.Report
import com.example.libxhnet.oldapi.bean.ScanResult
import org.jetbrains.anko.internals.AnkoInternals
import britetec.com.xinghuo_daying2.ui.exercise.report.ReportActivity
import britetec.com.xinghuo_daying2.ui.netLesson.overPackage.EvalCardActivity

internal class EvalReportJump(private val item: Eval, private val activity: MainActivity, private val scanResult: ScanResult) : (Report) -> Unit {
    override fun invoke(it: Report) {
        // This is set before the launch, so the report placed in the extras already holds the key.
        it.userpractisekey = item.userPracticeKey
        if (item.answerType == "0") {
            // needUpLoad is true only when evalMode is exactly "1".
            val pairs = arrayOf(
                    "key" to item.appPaperKey,
                    "name" to item.evalName,
                    "needUpLoad" to (item.evalMode == "1"),
                    "cat_key" to item.evalKey,
                    "evalState" to item.state,
                    "ex_type" to 2,
                    "TYPE" to scanResult.type,
                    "data" to it,
                    "ADV_TYPE" to "v1_3.2",
                    "ADV_POSITION" to "5")
            AnkoInternals.internalStartActivity(activity, ReportActivity::class.java, pairs)
        } else {
            val bundle2 = arrayOf(
                    "key" to item.appPaperKey,
                    "name" to item.evalName,
                    "evalState" to item.state,
                    "data" to it,
                    "cat_key" to item.evalKey,
                    "needUpLoad" to (item.evalMode == "1"),
                    "ADV_TYPE" to "v1_3.2",
                    "ADV_POSITION" to "5")
            AnkoInternals.internalStartActivity(activity, EvalCardActivity::class.java, bundle2)
        }
    }
}
