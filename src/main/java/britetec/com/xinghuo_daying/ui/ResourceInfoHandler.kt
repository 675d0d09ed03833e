/*
 * Receives a resource's info and copies its play and download URLs onto the resource. If a local
 * file exists for that resource, it opens that file in the PDF viewer. Otherwise it runs the
 * activity's network check, which is given an action that opens the remote copy.
 */
package britetec.com.xinghuo_daying.ui

import britetec.com.xinghuo_daying2.ui.MainActivity
import com.example.libxhnet.oldapi.bean.BookRes
import com.example.libxhnet.oldapi.bean.ResourceInfo
import java.io.File
import org.jetbrains.anko.startActivity
import com.pelvivel.appcommon.webviews.PDFActivity
import com.pelvivel.appcommon.downloads.DownloadManager

class ResourceInfoHandler(private val res: BookRes,
                          private val item: BookRes,
                          private val activity: MainActivity) : Function1<ResourceInfo, Unit> {
    override fun invoke(s: ResourceInfo) {
        res.playUrl = s.url
        res.downUrl = s.downloadUrl
        val key = DownloadManager.getFilePathWithKey(res.id, item.type)
        // The empty check comes first, so a File is never built for an empty path.
        if (key.isNotEmpty() && File(key).exists()) {
            // 打开本地文件
            activity.startActivity<PDFActivity>(PDFActivity.URL to key,
                    PDFActivity.TITLE to item.name, PDFActivity.RES_ID to res.id)
        } else {
        activity.netCheck(null, ResourceOpenAction(activity, res, item))}

    }

}
