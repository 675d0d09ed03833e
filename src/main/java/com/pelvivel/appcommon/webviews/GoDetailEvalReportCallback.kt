/*
 * Opens the report screen for a finished evaluation once its Report has been fetched. The Eval's
 * answerType picks ReportActivity for "0" and EvalCardActivity for every other value; both get the
 * Report under "data" plus keys taken from the Eval.
 */
package com.pelvivel.appcommon.webviews

import android.content.Intent
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.oldapi.bean.Eval
import com.example.libxhnet.oldapi.bean.Report
import com.example.libxhnet.oldapi.bean.ScanResult

internal class GoDetailEvalReportCallback(val item: Eval, val scanResult: ScanResult, val activity: PostActivity) : (Report) -> Unit {
    override fun invoke(it: Report) {
        // The Report is changed in place before it goes into the intent, so the receiving screen
        // gets the Eval's practice key along with it.
        it.userpractisekey = item.userPracticeKey
        if (item.answerType == "0") {
            val intent = Intent(AppUtils.getAppPackageName()+".hs.act.ReportActivity")
            intent.putExtra("key", item.appPaperKey)
            intent.putExtra("name", item.evalName)
            intent.putExtra("needUpLoad", item.evalMode == "1")
            intent.putExtra("cat_key", item.evalKey)
            intent.putExtra("evalState", item.state)
            intent.putExtra("ex_type", 2)
            // Here TYPE comes from the scan result rather than a fixed value.
            intent.putExtra("TYPE", scanResult.type)
            // Passing the Report as an extra requires it to be Serializable or Parcelable.
            intent.putExtra("data", it)
            activity.startActivity(intent)
        } else {
            val intent = Intent(AppUtils.getAppPackageName()+".hs.act.EvalCardActivity")
            intent.putExtra("key", item.appPaperKey)
            intent.putExtra("name", item.evalName)
            intent.putExtra("evalState", item.state)
            intent.putExtra("data", it)
            intent.putExtra("cat_key", item.evalKey)
            intent.putExtra("needUpLoad", item.evalMode == "1")
            activity.startActivity(intent)
        }
    }

}
