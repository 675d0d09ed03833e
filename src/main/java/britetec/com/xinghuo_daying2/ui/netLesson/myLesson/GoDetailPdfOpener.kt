/*
 * Starts the PDF viewer on the online url from the fetched resource info and serves as the action
 * run after the fragment's network check. Apart from the url, its extras match the local-file
 * launch in GoDetailDownloadCheck.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.oldapi.bean.BookRes
import com.example.libxhnet.oldapi.bean.ResourceInfo
import com.pelvivel.appcommon.webviews.PDFActivity

import org.jetbrains.anko.internals.AnkoInternals

/**
 * Opens the PDF viewer with the online resource url after the network check passed.
 */
internal class GoDetailPdfOpener(
    private val f: CourseListFragment,
    private val resInfo: ResourceInfo,
    private val item: BookRes,
    private val courseKey: String,
    private val videoKey: String,
) : () -> Unit {
    override fun invoke() {
        val it = resInfo
        // The source type is fixed to "1.3", and the resource key comes from the item's field6.
        AnkoInternals.internalStartActivity(
            f.requireActivity(), PDFActivity::class.java, arrayOf(
                PDFActivity.URL to it.url,
                PDFActivity.TITLE to item.name,
                PDFActivity.RES_ID to item.id,
                PDFActivity.SOURCE_TYPE to "1.3",
                PDFActivity.COURSE_KEY to courseKey,
                PDFActivity.VIDEO_KEY to videoKey,
                PDFActivity.RESOURCE_KEY to item.field6
            )
        )
    }
}
