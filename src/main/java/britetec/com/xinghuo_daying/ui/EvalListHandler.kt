/*
 * Picks the screen for a scanned evaluation from the first list entry only, and does nothing on an
 * empty list. An unfinished entry reopens the exercise, and a finished one with state "1" opens
 * the book report. Any other finished entry first fetches its report through the presenter, then
 * hands it to EvalReportHandler.
 */
package britetec.com.xinghuo_daying.ui

import com.example.libxhnet.oldapi.bean.Eval
import com.example.libxhnet.oldapi.bean.ScanResult

import org.jetbrains.anko.startActivity

import britetec.com.xinghuo_daying2.ui.books.report.BookReportActivity
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailKActivity
import britetec.com.xinghuo_daying.ui.netLesson.overPackage.evaluation.EntryActivity

internal class EvalListHandler(private val mainFragment: MainFragment, private val scanResult: ScanResult) : Function1<List<Eval>, Unit> {

    override fun invoke(evalList: List<Eval>) {
        if (evalList.isNotEmpty()) {
            // Any isFinish other than "1", including null, counts as unfinished.
            if ("1" != evalList[0].isFinish) {
                // answerType "0" opens the exercise detail screen with ex_type 2 and TYPE "10",
                // while every other type opens EntryActivity without those two extras.
                if (evalList[0].answerType == "0")
                    mainFragment.startActivity<ExerciseDetailKActivity>("key" to evalList[0].appPaperKey, "cat_key" to evalList[0].evalKey, "name" to evalList[0].evalName, "ex_type" to 2, "TYPE" to "10", "USERPRACTISEKEY" to evalList[0].userPracticeKey)
                else
                    mainFragment.startActivity<EntryActivity>("key" to evalList[0].appPaperKey, "cat_key" to evalList[0].evalKey, "name" to evalList[0].evalName, "USERPRACTISEKEY" to evalList[0].userPracticeKey)
            } else if (evalList[0].state == "1") {
                // needUpLoad is true only when evalMode is exactly "1".
                mainFragment.startActivity<BookReportActivity>("evalkey" to evalList[0].evalKey, "paperkey" to evalList[0].appPaperKey, "userpractisekey" to evalList[0].userPracticeKey, "paperName" to evalList[0].evalName, "needUpLoad" to (evalList[0].evalMode == "1"), "answerType" to evalList[0].answerType)
            } else {
                mainFragment.presenter.getReport(evalList[0].appPaperKey, evalList[0].userPracticeKey) {
                    // Runs a new handler for the same first entry at once with the fetched report.
                    EvalReportHandler(evalList[0], mainFragment, scanResult)(it)
                }
            }
        }
    }
}
