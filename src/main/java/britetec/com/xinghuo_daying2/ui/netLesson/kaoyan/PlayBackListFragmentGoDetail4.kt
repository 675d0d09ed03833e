/*
 * Opens a resource as a PDF: a copy already saved under the item's id and type opens straight from
 * disk, otherwise control passes to the fragment's netCheck with a PlayBackListFragmentGoDetail41
 * callback that opens the ResourceInfo url.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan

import com.example.libxhnet.oldapi.bean.BookRes
import com.example.libxhnet.oldapi.bean.ResourceInfo
import com.pelvivel.appcommon.downloads.DownloadManager
import com.pelvivel.appcommon.webviews.PDFActivity
import org.jetbrains.anko.support.v4.startActivity
import java.io.File

internal class PlayBackListFragmentGoDetail4(
    private val item: BookRes,
    private val fragment: PlayBackListFragment
) : (ResourceInfo) -> Unit {
    override fun invoke(info: ResourceInfo) {
        fragment.apply {
            val file = DownloadManager.getFilePathWithKey(item.id, item.type)
            //  本地文件打开
            if (file.isNotEmpty() && File(file).exists()) {
                startActivity<PDFActivity>(
                    PDFActivity.URL to file,
                    PDFActivity.TITLE to item.name,
                    PDFActivity.RES_ID to item.id,
                    PDFActivity.SOURCE_TYPE to "1.3"
                )
            } else {
                netCheck(null, PlayBackListFragmentGoDetail41(this, info, item))
            }
        }
    }
}
