/*
 * Decides how to open a book resource's PDF once its ResourceInfo has arrived. A downloaded copy
 * on disk is opened directly. Otherwise the online opener is handed to the activity's netCheck. It
 * is a function taking ResourceInfo so that it can serve as a result callback, and the info
 * matters only in the online branch.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.exam

import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam.KaoyanEvaluationActivity
import com.example.libxhnet.oldapi.bean.BookRes
import com.example.libxhnet.oldapi.bean.ResourceInfo
import org.jetbrains.anko.startActivity
import java.io.File
import com.pelvivel.appcommon.webviews.PDFActivity
import com.pelvivel.appcommon.downloads.DownloadManager

internal class KaoyanEvaluationActivityGoDetailResourceCheck(private val item: BookRes, private val activity: KaoyanEvaluationActivity) :
        (ResourceInfo) -> Unit {
    override fun invoke(info: ResourceInfo) {
        // Prefer the downloaded file; otherwise check the network and open it online.
        val filePathWithKey = DownloadManager.getFilePathWithKey(item.id, item.type)
        // The stored path must be non-empty and the file must still exist on disk. If either test
        // fails, the online branch runs.
        if (filePathWithKey.isNotEmpty() && File(filePathWithKey).exists()) {
            // Here URL carries a local file path rather than a web address, with the same extra
            // keys as the online opener.
            activity.startActivity<PDFActivity>(
                    PDFActivity.URL to filePathWithKey,
                    PDFActivity.TITLE to item.name,
                    PDFActivity.RES_ID to item.id,
                    PDFActivity.SOURCE_TYPE to "1.3"
            )
        } else activity.netCheck(null, KaoyanEvaluationActivityGoDetailPdfOpener(activity, info, item))
    }
}
