/*
 * Handles a fetched ResourceInfo for a book item by preferring a downloaded file over the network
 * copy. It looks up the download path by the item's id and type. If that file is there, it opens
 * it in PDFActivity. Otherwise it defers to the fragment's netCheck with a GoDetailPdfAction that
 * opens info.url.
 */
package britetec.com.xinghuo_daying2.xiaobaiban.fragment

import com.example.libxhnet.oldapi.bean.BookRes
import com.example.libxhnet.oldapi.bean.ResourceInfo
import com.pelvivel.appcommon.downloads.DownloadManager
import com.pelvivel.appcommon.webviews.PDFActivity
import java.io.File
import org.jetbrains.anko.startActivity

internal class GoDetailResultHandler(
        private val item: BookRes,
        private val fragment: PlayBackListFragment
) : (ResourceInfo) -> Unit {

    override fun invoke(info: ResourceInfo) {
        val filePath = DownloadManager.getFilePathWithKey(item.id, item.type)
        // An empty path and a recorded path whose file no longer exists both fall through to the
        // remote copy.
        if (filePath.isNotEmpty() && File(filePath).exists()) {
            fragment.requireActivity().startActivity<PDFActivity>(
                    PDFActivity.URL to filePath,
                    PDFActivity.TITLE to item.name,
                    PDFActivity.RES_ID to item.id,
                    PDFActivity.SOURCE_TYPE to "1.3"
            )
        } else {
            fragment.netCheck(null, GoDetailPdfAction(fragment, info, item))
        }
    }

}
