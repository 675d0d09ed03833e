/*
 * Opens a book resource in the PDF viewer. It reads a local file when the download manager has a
 * path for the item's id and type, and otherwise uses the url from the fetched resource info. The
 * local path starts the viewer at once. The online path first goes through the fragment's network
 * check, with a GoDetailPdfOpener carrying the same extras.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.oldapi.bean.BookRes
import com.example.libxhnet.oldapi.bean.ResourceInfo
import com.pelvivel.appcommon.downloads.DownloadManager
import com.pelvivel.appcommon.webviews.PDFActivity

import java.io.File

import org.jetbrains.anko.internals.AnkoInternals

/**
 * Opens a PDF resource from the local download if present, otherwise online after a network check.
 */
internal class GoDetailDownloadCheck(
    private val item: BookRes,
    private val f: CourseListFragment,
    private val courseKey: String,
    private val videoKey: String,
) : (ResourceInfo) -> Unit {

    override fun invoke(resInfo: ResourceInfo) {
        val keyPath = DownloadManager.getFilePathWithKey(item.id, item.type)
        when {
            // An empty path and a path whose file no longer exists both fall to the online branch.
            keyPath.isNotEmpty() && File(keyPath).exists() -> {
                //文件已下载(不考虑改内容)
                AnkoInternals.internalStartActivity(
                    f.requireActivity(), PDFActivity::class.java, arrayOf(
                        PDFActivity.URL to keyPath,
                        PDFActivity.TITLE to item.name,
                        PDFActivity.RES_ID to item.id,
                        PDFActivity.SOURCE_TYPE to "1.3",
                        PDFActivity.COURSE_KEY to courseKey,
                        PDFActivity.VIDEO_KEY to videoKey,
                        PDFActivity.RESOURCE_KEY to item.field6
                    )
                )
            }
            else -> //文件未下载
                f.netCheck(null, GoDetailPdfOpener(f, resInfo, item, courseKey, videoKey))
        }
    }

}
