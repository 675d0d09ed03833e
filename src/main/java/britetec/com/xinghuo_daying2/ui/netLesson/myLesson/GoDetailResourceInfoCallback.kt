/*
 * Handles fetched resource info by opening the item as a PDF. A downloaded copy, found by the
 * item's id and type, is used first. Otherwise it goes through the fragment's netCheck with
 * GoDetailOpenPdfAction, so the online viewer opens only if that check runs the action.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.oldapi.bean.BookRes
import com.example.libxhnet.oldapi.bean.ResourceInfo
import com.pelvivel.appcommon.downloads.DownloadManager
import com.pelvivel.appcommon.webviews.PDFActivity

import java.io.File

import org.jetbrains.anko.startActivity

internal class GoDetailResourceInfoCallback(private val item: BookRes, private val fragment: CourseList2Fragment) : (ResourceInfo) -> Unit {
    override fun invoke(info: ResourceInfo) {
        // Open the downloaded copy if it exists, otherwise the online url after a network check
        val path = DownloadManager.getFilePathWithKey(item.id, item.type)
        // An empty path and a path whose file no longer exists both fall through to the online
        // branch.
        if (path.isNotEmpty() && File(path).exists()) {
            fragment.requireActivity().startActivity<PDFActivity>(PDFActivity.URL to path,
                    PDFActivity.TITLE to item.name,
                    PDFActivity.RES_ID to item.id,
                    PDFActivity.SOURCE_TYPE to "1.3")
        } else {
            fragment.netCheck(null, GoDetailOpenPdfAction(fragment, info, item))
        }
    }

}
