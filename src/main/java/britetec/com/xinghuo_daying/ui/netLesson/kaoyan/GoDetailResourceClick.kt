/*
 * Handles a resource click and prefers a downloaded copy. It asks DownloadManager for the local
 * path keyed by the item's id and type, and opens that file in PDFActivity when it exists.
 * Otherwise it passes a GoDetailNetOk to the fragment's netCheck, which carries the remote URL
 * from the ResourceInfo.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan

import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.PlayBackListFragment
import com.example.libxhnet.oldapi.bean.BookRes
import com.example.libxhnet.oldapi.bean.ResourceInfo
import java.io.File
import org.jetbrains.anko.startActivity
import com.pelvivel.appcommon.webviews.PDFActivity
import com.pelvivel.appcommon.downloads.DownloadManager

class GoDetailResourceClick(private val item: BookRes,private val fragment: PlayBackListFragment): (ResourceInfo)->Unit{
    override fun invoke(info: ResourceInfo) {
        val filePathWithKey = DownloadManager.getFilePathWithKey(item.id, item.type)
        // An empty path and a path whose file is gone from disk both take the online route.
        if (filePathWithKey.isNotEmpty() && File(filePathWithKey).exists()) {
            fragment.requireActivity().startActivity<PDFActivity>(
                PDFActivity.URL to filePathWithKey,
                PDFActivity.TITLE to item.name,
                PDFActivity.RES_ID to item.id,
                PDFActivity.SOURCE_TYPE to "1.3"
            )
        } else {
            // The ResourceInfo argument is used only on this route, to supply the remote URL.
            fragment.netCheck(null, GoDetailNetOk(fragment,info,item))
        }
    }
}
