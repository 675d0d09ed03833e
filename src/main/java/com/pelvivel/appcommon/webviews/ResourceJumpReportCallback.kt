/*
 * Opens the report screen for a book resource, passing the fetched Report as "data". The
 * evaluation state is fixed at "1" and time is an empty string, while key, name and TYPE come from
 * the resource and its parentKey serves as the category key.
 */
package com.pelvivel.appcommon.webviews

import android.content.Intent
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.oldapi.bean.BookRes
import com.example.libxhnet.oldapi.bean.Report

internal class ResourceJumpReportCallback(val item: BookRes, val activity: PostActivity) : (Report) -> Unit {

    override fun invoke(it: Report) {
        val intent = Intent(AppUtils.getAppPackageName()+".hs.act.ReportActivity")
        intent.putExtra("data", it)
        intent.putExtra("time", "")
        intent.putExtra("key", item.id)
        intent.putExtra("cat_key", item.parentKey)
        intent.putExtra("name", item.name)
        intent.putExtra("TYPE", item.type)
        intent.putExtra("evalState", "1")
        activity.startActivity(intent)
    }
}
