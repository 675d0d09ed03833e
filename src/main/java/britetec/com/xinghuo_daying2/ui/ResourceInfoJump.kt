/*
 * Handles fetched ResourceInfo for a book resource by first copying its play and download URLs
 * onto res. If a file exists at the path DownloadManager gives for res.id and item.type,
 * PDFActivity opens that local copy. Otherwise it goes through activity.netCheck with a
 * ResourceJumpOpenAction, which opens the remote download URL.
 */
package britetec.com.xinghuo_daying2.ui

import com.example.libxhnet.oldapi.bean.BookRes
import com.example.libxhnet.oldapi.bean.ResourceInfo
import com.pelvivel.appcommon.downloads.DownloadManager
import com.pelvivel.appcommon.webviews.PDFActivity
import org.jetbrains.anko.internals.AnkoInternals
import java.io.File

internal class ResourceInfoJump(private val res: BookRes, private val item: BookRes, private val activity: MainActivity) : (ResourceInfo) -> Unit {
    override fun invoke(it: ResourceInfo) {
        res.playUrl = it.url
        res.downUrl = it.downloadUrl
        val filePathWithKey = DownloadManager.getFilePathWithKey(res.id, item.type)
        // The empty check comes first, so no File is built for an unknown path.
        if (filePathWithKey.isNotEmpty() && File(filePathWithKey).exists()) {
            val bundle = arrayOf(PDFActivity.URL to filePathWithKey, PDFActivity.TITLE to item.name,
                    PDFActivity.RES_ID to res.id)
            AnkoInternals.internalStartActivity(activity, PDFActivity::class.java, bundle)
        } else {
            activity.netCheck(null, ResourceJumpOpenAction(activity, res, item))
        }
    }
}
