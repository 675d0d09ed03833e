/*
 * Opens the right screen for an evaluation item. An unfinished evaluation starts an exercise
 * screen chosen by answerType. A finished one with state "1" opens BookReportActivity. Any other
 * finished one first fetches a report through the presenter, then hands it to ToKy1ReportCallback.
 * Every branch picks the practise key from the two differently spelled fields on Eval.
 */
package com.pelvivel.appcommon.jiekou

import android.content.Intent
import android.text.TextUtils
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.oldapi.bean.Eval
import com.example.libxhnet.oldapi.bean.ZiyuanBean1Item1
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.libutils.app.BaseApp

internal class ToKy1EvalCallback(private val item: ZiyuanBean1Item1, private val presenter: BasePresenter) : (Eval) -> Unit {
    override fun invoke(evalList: Eval) {
        // Any isFinish other than "1", including null, counts as unfinished.
        if ("1" != evalList.isFinish) {
            // answerType "0" opens ExerciseDetailKActivity with ex_type and TYPE extras. Any other
            // answerType, null included, opens EntryActivity without them.
            if ("0" == evalList.answerType) {
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.ExerciseDetailKActivity")
                intent.putExtra("priKey", item.priKey)
                intent.putExtra("key", evalList.appPaperKey)
                intent.putExtra("cat_key", evalList.evalKey)
                intent.putExtra("name", evalList.evalName)
                intent.putExtra("ex_type", "2")
                intent.putExtra("TYPE", "10")
                // userPractiseKey "" and userPracticeKey "b" put "b". "a" and "" put "a". Both
                // empty put the empty userPractiseKey last. Both set put no USERPRACTISEKEY extra
                // at all.
                if (TextUtils.isEmpty(evalList.userPractiseKey)) {
                    intent.putExtra("USERPRACTISEKEY", evalList.userPracticeKey)
                }
                if (TextUtils.isEmpty(evalList.userPracticeKey)) {
                    intent.putExtra("USERPRACTISEKEY", evalList.userPractiseKey)
                }
                intent.putExtra("ADV_TYPE", "v1_3.2")
                intent.putExtra("ADV_POSITION", "5")
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                BaseApp.get().startActivity(intent)
            } else {
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.EntryActivity")
                intent.putExtra("priKey", item.priKey)
                intent.putExtra("key", evalList.appPaperKey)
                intent.putExtra("cat_key", evalList.evalKey)
                intent.putExtra("name", evalList.evalName)
                // Same two-step key choice as the exercise branch.
                if (TextUtils.isEmpty(evalList.userPractiseKey)) {
                    intent.putExtra("USERPRACTISEKEY", evalList.userPracticeKey)
                }
                if (TextUtils.isEmpty(evalList.userPracticeKey)) {
                    intent.putExtra("USERPRACTISEKEY", evalList.userPractiseKey)
                }
                intent.putExtra("ADV_TYPE", "v1_3.2")
                intent.putExtra("ADV_POSITION", "5")
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                BaseApp.get().startActivity(intent)
            }
        } else if ("1" == evalList.state) {
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.BookReportActivity")
            intent.putExtra("evalkey", evalList.evalKey)
            intent.putExtra("paperkey", evalList.appPaperKey)
            // Same key choice, under the lower-case extra name userpractisekey.
            if (TextUtils.isEmpty(evalList.userPractiseKey)) {
                intent.putExtra("userpractisekey", evalList.userPracticeKey)
            }
            if (TextUtils.isEmpty(evalList.userPracticeKey)) {
                intent.putExtra("userpractisekey", evalList.userPractiseKey)
            }
            intent.putExtra("paperName", evalList.evalName)
            // needUpLoad is true only when evalMode is exactly "1".
            intent.putExtra("needUpLoad", evalList.evalMode == "1")
            intent.putExtra("ADV_TYPE", "v1_3.2")
            intent.putExtra("ADV_POSITION", "5")
            intent.putExtra("answerType", evalList.answerType)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            BaseApp.get().startActivity(intent)
        } else {
            // Unlike the intent branches, this starts from userPractiseKey, so when both keys are
            // set userPractiseKey is used rather than nothing.
            var userpractisekey = evalList.userPractiseKey
            if (TextUtils.isEmpty(evalList.userPractiseKey)) {
                userpractisekey = evalList.userPracticeKey
            }
            if (TextUtils.isEmpty(evalList.userPracticeKey)) {
                userpractisekey = evalList.userPractiseKey
            }
            // The lambda receives the fetched report and builds ToKy1ReportCallback with the same
            // evalList and item, so it can route by answerType.
            presenter.getReport(evalList.appPaperKey, userpractisekey) { report ->
                ToKy1ReportCallback(evalList, item).invoke(report)
            }
        }
    }
}
