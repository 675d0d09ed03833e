/*
 * Opens a book resource in PDFActivity, using a downloaded local file when one exists and
 * otherwise the URL from the ResourceInfo it receives, after fragment.netCheck.
 */
package britetec.com.xinghuo_daying.ui.netLesson.myLesson

import britetec.com.xinghuo_daying2.ui.netLesson.myLesson.PlayBackFragment

import com.example.libxhnet.oldapi.bean.BookRes
import com.example.libxhnet.oldapi.bean.ResourceInfo
import java.io.File
import org.jetbrains.anko.support.v4.startActivity
import com.pelvivel.appcommon.webviews.PDFActivity
import com.pelvivel.appcommon.downloads.DownloadManager

internal class PlayBackFragmentGoDetail(private val item: BookRes, private val fragment: PlayBackFragment) : Function1<ResourceInfo, Unit> {
    override fun invoke(it: ResourceInfo) {
        val filePathWithKey: String = DownloadManager.getFilePathWithKey(item.id, item.type)
        // An empty path means no download record; a recorded path whose file is gone also falls
        // back to the remote URL.
        if (filePathWithKey.isEmpty() || !File(filePathWithKey).exists()) {
            // The PDF opens from it.url only inside the block given to netCheck, so whether it
            // opens depends on netCheck.
            fragment.netCheck(null) {
                fragment.startActivity<PDFActivity>(PDFActivity.URL to it.url, PDFActivity.TITLE to item.name, PDFActivity.RES_ID to item.id, PDFActivity.SOURCE_TYPE to "1.3")
            }
        } else {
            // The local path goes under the same URL key, so PDFActivity receives either a file
            // path or a link there.
            fragment.startActivity<PDFActivity>(PDFActivity.URL to filePathWithKey, PDFActivity.TITLE to item.name, PDFActivity.RES_ID to item.id, PDFActivity.SOURCE_TYPE to "1.3")
        }
    }

}
