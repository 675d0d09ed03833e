/*
 * Opens the report screen for a resource once a Report is available. It builds an implicit intent
 * whose action is the app package name plus a fixed suffix, attaches the report and the resource's
 * key, name and practice key, and adds fixed extras.
 */
package com.pelvivel.appcommon.jiekou

import android.content.Intent
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.oldapi.bean.Report
import com.example.libxhnet.oldapi.bean.ZiyuanBean1Item1
import com.pelvivel.libutils.app.BaseApp
import java.io.Serializable

internal class Banner2DetailToKy1Lambda(private val beanYewu3: ZiyuanBean1Item1) : (Report) -> Unit {
    override fun invoke(report: Report) {
        val intent3 = Intent(AppUtils.getAppPackageName() + ".hs.act.ReportActivity")
        // The cast throws ClassCastException if the Report instance does not implement
        // Serializable.
        intent3.putExtra("data", report as Serializable)
        intent3.putExtra("time", "")
        intent3.putExtra("key", beanYewu3.resourceKey)
        intent3.putExtra("name", beanYewu3.resourceName)
        intent3.putExtra("cat_key", beanYewu3.userPractiseKey)
        intent3.putExtra("TYPE", "1")
        intent3.putExtra("evalState", "1")
        intent3.putExtra("ADV_TYPE", "v1_3.2")
        intent3.putExtra("ADV_POSITION", "5")
        // Android requires this flag when the context that starts the activity is not an Activity.
        intent3.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        BaseApp.get().startActivity(intent3)
    }
}
