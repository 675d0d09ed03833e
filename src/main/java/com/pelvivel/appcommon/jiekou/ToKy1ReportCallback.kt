/*
 * Opens a finished evaluation's result screen once its Report has been fetched. It first writes
 * the chosen practise key into the report. It then starts ReportActivity for answerType "0", or
 * EvalCardActivity otherwise, passing the report as the "data" extra. ToKy1EvalCallback creates it
 * with the same Eval and item.
 */
package com.pelvivel.appcommon.jiekou

import android.content.Intent
import android.text.TextUtils
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.oldapi.bean.Eval
import com.example.libxhnet.oldapi.bean.Report
import com.example.libxhnet.oldapi.bean.ZiyuanBean1Item1
import com.pelvivel.libutils.app.BaseApp

internal class ToKy1ReportCallback(private val eval: Eval, private val item: ZiyuanBean1Item1) : (Report) -> Unit {
    override fun invoke(data: Report) {
        // This changes the report before it goes into the intent. If userPractiseKey is empty,
        // userPracticeKey is taken. If userPracticeKey is empty, userPractiseKey wins. When both
        // are non-empty, the report keeps the userpractisekey it was loaded with.
        if (TextUtils.isEmpty(eval.userPractiseKey)) {
            data.userpractisekey = eval.userPracticeKey
        }
        if (TextUtils.isEmpty(eval.userPracticeKey)) {
            data.userpractisekey = eval.userPractiseKey
        }
        // Any answerType other than "0", null included, takes the EvalCardActivity branch.
        if ("0" == eval.answerType) {
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.ReportActivity")
            intent.putExtra("key", eval.appPaperKey)
            intent.putExtra("name", eval.evalName)
            intent.putExtra("needUpLoad", eval.evalMode == "1")
            intent.putExtra("cat_key", eval.evalKey)
            intent.putExtra("evalState", eval.state)
            // ex_type is an Int extra here, so the receiver must read it as an Int.
            intent.putExtra("ex_type", 2)
            intent.putExtra("TYPE", "10")
            intent.putExtra("data", data)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            BaseApp.get().startActivity(intent)
        } else {
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.EvalCardActivity")
            // Only this branch passes priKey and the ADV_TYPE and ADV_POSITION extras.
            intent.putExtra("priKey", item.priKey)
            intent.putExtra("key", eval.appPaperKey)
            intent.putExtra("name", eval.evalName)
            intent.putExtra("evalState", eval.state)
            intent.putExtra("data", data)
            intent.putExtra("cat_key", eval.evalKey)
            intent.putExtra("needUpLoad", eval.evalMode == "1")
            intent.putExtra("ADV_TYPE", "v1_3.2")
            intent.putExtra("ADV_POSITION", "5")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            BaseApp.get().startActivity(intent)
        }
    }
}
