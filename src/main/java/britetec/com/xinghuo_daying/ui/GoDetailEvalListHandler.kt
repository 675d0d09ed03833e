/*
 * Chooses a screen from only the first Eval in a fetched list; later entries are ignored and an
 * empty list does nothing. An unfinished eval opens an answering screen chosen by answerType. A
 * finished eval with state "1" opens BookReportActivity directly. Any other finished eval first
 * fetches its report through the presenter, and GoDetailReportHandler, given the same Eval and
 * ScanResult, navigates once that result arrives.
 */
package britetec.com.xinghuo_daying.ui

import britetec.com.xinghuo_daying2.ui.MainActivity
import com.example.libxhnet.oldapi.bean.Eval
import com.example.libxhnet.oldapi.bean.ScanResult
import org.jetbrains.anko.startActivity
import britetec.com.xinghuo_daying.base.BasePresenter
import britetec.com.xinghuo_daying2.ui.books.report.BookReportActivity
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailKActivity
import britetec.com.xinghuo_daying.ui.netLesson.overPackage.evaluation.EntryActivity

/**
 * @description：跳转evallist
 */
internal class GoDetailEvalListHandler(private val activity: MainActivity,
                                       private val scanResult: ScanResult) : Function1<List<Eval>, Unit> {
    override fun invoke(evalList: List<Eval>) {
        if (evalList.isNotEmpty()) {
            // Any isFinish value other than "1", null included, counts as unfinished.
            if ("1" != evalList[0].isFinish()) {
                // answerType "0" opens ExerciseDetailKActivity with a fixed ex_type of 2 and TYPE
                // "10". Every other answerType goes to EntryActivity, which gets neither extra.
                if (evalList[0].answerType == "0") {
                    activity.startActivity<ExerciseDetailKActivity>(
                            "key" to evalList[0].appPaperKey,
                            "cat_key" to evalList[0].evalKey,
                            "name" to evalList[0].evalName,
                            "ex_type" to 2,
                            "TYPE" to "10",
                            "USERPRACTISEKEY" to evalList[0].userPracticeKey)
                } else {
                    activity.startActivity<EntryActivity>(
                            "key" to evalList[0].appPaperKey,
                            "cat_key" to evalList[0].evalKey,
                            "name" to evalList[0].evalName,
                            "USERPRACTISEKEY" to evalList[0].userPracticeKey)
                }
            } else {
                // State "1" needs no network call; BookReportActivity uses lowercase extra names
                // and receives needUpLoad true only when evalMode is "1". Any other state calls
                // getReport with the paper key and practice key, so navigation waits for that
                // callback.
                if (evalList[0].state == "1") {
                    activity.startActivity<BookReportActivity>(
                            "evalkey" to evalList[0].evalKey,
                            "paperkey" to evalList[0].appPaperKey,
                            "userpractisekey" to evalList[0].userPracticeKey,
                            "paperName" to evalList[0].evalName,
                            "needUpLoad" to (evalList[0].evalMode == "1"),
                            "answerType" to evalList[0].answerType
                    )
                } else {
                    (activity.presenter as BasePresenter).getReport(evalList[0].appPaperKey, evalList[0].userPracticeKey, func = GoDetailReportHandler(evalList[0], activity, scanResult))
                }
            }
        }
    }
}
