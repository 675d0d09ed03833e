/*
 * Handles fetched resource info for a PDF resource: the URLs are stored on res, then a downloaded
 * copy is opened from disk if one exists, otherwise the viewer is opened on the remote download
 * URL after the activity's network check.
 */
package com.pelvivel.appcommon.webviews

import android.content.Intent
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.oldapi.bean.BookRes
import com.example.libxhnet.oldapi.bean.ResourceInfo
import com.pelvivel.appcommon.downloads.DownloadManager
import java.io.File

internal class ResourceJumpResourceInfoCallback(val res: BookRes, val item: BookRes, val activity: PostActivity) : (ResourceInfo) -> Unit {
    override fun invoke(it: ResourceInfo) {
        // These assignments must come first, since ResourceJumpPdfCallback later reads
        // res.downUrl.
        res.playUrl = it.url
        res.downUrl = it.downloadUrl

        val filePath = DownloadManager.getFilePathWithKey(res.id, item.type)
        // The empty check covers a key with no recorded path, and exists() covers a recorded path
        // whose file is absent.
        if (filePath.isNotEmpty() && File(filePath).exists()) {
            val intent = Intent(AppUtils.getAppPackageName()+".hs.act.PDFActivity")
            intent.putExtra("url", filePath)
            intent.putExtra("title", item.name)
            intent.putExtra("res_id", item.id)
            activity.startActivity(intent)
        } else {
            activity.netCheck(null, ResourceJumpPdfCallback(res, item, activity))
        }
    }
}
