/*
 * Opens the PDF viewer on the download URL of res, with the title and res_id taken from item;
 * ResourceJumpResourceInfoCallback passes it to netCheck as the action to run when no local copy
 * exists.
 */
package com.pelvivel.appcommon.webviews

import android.content.Intent
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.oldapi.bean.BookRes

internal class ResourceJumpPdfCallback(val res: BookRes, val item: BookRes, val activity: PostActivity) : () -> Unit {
    override fun invoke() {
        val intent = Intent(AppUtils.getAppPackageName()+".hs.act.PDFActivity")
        intent.putExtra("url", res.downUrl)
        intent.putExtra("title", item.name)
        intent.putExtra("res_id", item.id)
        activity.startActivity(intent)
    }
}
