/*
 * Handles a fetched ResourceInfo by opening either a local or an online PDF. A downloaded copy,
 * looked up by the item's id and type, opens directly. Otherwise GoDetailOpenPdf is handed to the
 * activity's netCheck.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam

import com.example.libxhnet.oldapi.bean.BookRes
import com.example.libxhnet.oldapi.bean.ResourceInfo
import com.pelvivel.appcommon.downloads.DownloadManager
import com.pelvivel.appcommon.webviews.PDFActivity

import java.io.File

import org.jetbrains.anko.startActivity

internal class GoDetailDownload(val item: BookRes,val activity: KaoyanEvaluationActivity) : (ResourceInfo)->Unit{
    override fun invoke(it: ResourceInfo) {
        // An empty path means nothing is stored, and the exists check also catches a recorded path
        // whose file has been removed.
        val filePathWithKey = DownloadManager.getFilePathWithKey(item.id, item.type)
        // open the downloaded copy if present, otherwise the online file after the network check
        if (filePathWithKey.isNotEmpty() && File(filePathWithKey).exists()) {
            activity.startActivity<PDFActivity>(PDFActivity.URL to filePathWithKey, PDFActivity.TITLE to item.name, PDFActivity.RES_ID to item.id, PDFActivity.SOURCE_TYPE to "1.3")
        } else {
            activity.netCheck(null,GoDetailOpenPdf(activity,it,item))
        }
    }

}
