/*
 * Opens the report screen for an exercise resource once its Report arrives, first copying the
 * resource's practice key into the Report. Upload is always requested and the type fields are
 * fixed at ex_type 2 and TYPE "10"; the category key and evaluation state come from the resource's
 * field1 and field3.
 */
package com.pelvivel.appcommon.webviews

import android.content.Intent
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.oldapi.bean.Report
import com.example.libxhnet.oldapi.bean.ResourceListBean

internal class GoExerciseReportCallback(val res: ResourceListBean, val activity: PostActivity) : (Report) -> Unit {
    override fun invoke(it: Report) {
        it.userpractisekey = res.userPracticeKey
        val intent = Intent(AppUtils.getAppPackageName()+".hs.act.ReportActivity")
        intent.putExtra("key", res.id)
        intent.putExtra("name", res.name)
        intent.putExtra("needUpLoad", true)
        intent.putExtra("cat_key", res.field1)
        intent.putExtra("evalState", res.field3)
        intent.putExtra("ex_type", 2)
        intent.putExtra("TYPE", "10")
        intent.putExtra("data", it)
        activity.startActivity(intent)
    }
}
