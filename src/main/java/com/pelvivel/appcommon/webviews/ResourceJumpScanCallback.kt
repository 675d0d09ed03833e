/*
 * Opens the report screen for a resource reached from a scan, passing the fetched Report as
 * "data". It sends an integer type of 2 and puts the resource's own type under ex_type, fixes
 * upload to true and the evaluation state to "0", and leaves pra_key, sp_q_key and sp_g_name
 * empty.
 */
package com.pelvivel.appcommon.webviews

import android.content.Intent
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.oldapi.bean.BookRes
import com.example.libxhnet.oldapi.bean.Report

internal class ResourceJumpScanCallback(val item: BookRes, val activity: PostActivity) : (Report) -> Unit {

    override fun invoke(it: Report) {
        val intent = Intent(AppUtils.getAppPackageName()+".hs.act.ReportActivity")
        intent.putExtra("data", it)
        intent.putExtra("time", "")
        intent.putExtra("key", item.id)
        intent.putExtra("name", item.name)
        intent.putExtra("type", 2)
        intent.putExtra("ex_type", item.type)
        intent.putExtra("cat_key", item.field1)
        intent.putExtra("pra_key", "")
        intent.putExtra("sp_q_key", "")
        intent.putExtra("sp_g_name", "")
        intent.putExtra("needUpLoad", true)
        intent.putExtra("evalState", "0")
        activity.startActivity(intent)
    }

}
