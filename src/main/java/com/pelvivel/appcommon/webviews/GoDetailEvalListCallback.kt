/*
 * Routes the user from a list of evaluations to the right screen, looking only at the first entry.
 * Unfinished evaluations open an exercise or an entry screen depending on answerType. Finished
 * ones open a book report when state is "1"; otherwise the report is fetched through the
 * activity's presenter and handed to GoDetailEvalReportCallback, which picks the final screen.
 * Every screen is addressed by an action string built from the app's package name, so a matching
 * intent filter must exist for each.
 */
package com.pelvivel.appcommon.webviews

import android.content.Intent
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.oldapi.bean.Eval
import com.example.libxhnet.oldapi.bean.ScanResult

internal class GoDetailEvalListCallback(val activity: PostActivity, val scanResult: ScanResult) : (List<Eval>) -> Unit {

    override fun invoke(it: List<Eval>) {
        // An empty list means there is nothing to open, and returning here keeps every it[0] below
        // from throwing.
        if (it.isEmpty()) {
            return
        }

        // Any isFinish other than "1", null included, counts as not finished.
        if ("1" != it[0].isFinish) {
            // answerType "0" opens the exercise screen with ex_type 2 and TYPE "10"; any other
            // value, null included, opens the entry screen.
            if (it[0].answerType == "0") {
                val intent = Intent(AppUtils.getAppPackageName()+".hs.act.ExerciseDetailKActivity")
                intent.putExtra("key", it[0].appPaperKey)
                intent.putExtra("cat_key", it[0].evalKey)
                intent.putExtra("name", it[0].evalName)
                intent.putExtra("ex_type", 2)
                intent.putExtra("TYPE", "10")
                intent.putExtra("USERPRACTISEKEY", it[0].userPracticeKey)
                activity.startActivity(intent)
            } else {
                val intent = Intent(AppUtils.getAppPackageName()+".hs.act.EntryActivity")
                intent.putExtra("key", it[0].appPaperKey)
                intent.putExtra("cat_key", it[0].evalKey)
                intent.putExtra("name", it[0].evalName)
                intent.putExtra("USERPRACTISEKEY", it[0].userPracticeKey)
                activity.startActivity(intent)
            }
        } else {
            // Only state "1" opens the book report directly; needUpLoad there is true only when
            // evalMode is "1".
            if (it[0].state == "1") {
                val intent = Intent(AppUtils.getAppPackageName()+".hs.act.BookReportActivity")
                intent.putExtra("evalkey", it[0].evalKey)
                intent.putExtra("paperkey", it[0].appPaperKey)
                intent.putExtra("userpractisekey", it[0].userPracticeKey)
                intent.putExtra("paperName", it[0].evalName)
                intent.putExtra("needUpLoad", it[0].evalMode == "1")
                intent.putExtra("answerType", it[0].answerType)
                activity.startActivity(intent)
            } else {
                // the third parameter of getReport keeps its default value
                val callback = GoDetailEvalReportCallback(
                    it[0],
                    scanResult,
                    activity
                )
                // The presenter hands the report to this lambda, which forwards it to the prepared
                // callback already holding the Eval and ScanResult it needs.
                activity.presenter.getReport(it[0].appPaperKey,
                    it[0].userPracticeKey
                ) { report -> callback(report) }
            }
        }
    }

}
