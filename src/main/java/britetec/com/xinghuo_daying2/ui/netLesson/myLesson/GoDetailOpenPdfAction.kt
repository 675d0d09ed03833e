/*
 * Opens a resource's online PDF in the PDF viewer. It runs as the action given to the fragment's
 * network check.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.oldapi.bean.BookRes
import com.example.libxhnet.oldapi.bean.ResourceInfo
import com.pelvivel.appcommon.webviews.PDFActivity

import org.jetbrains.anko.startActivity

internal class GoDetailOpenPdfAction(
        private val fragment: CourseList2Fragment,
        private val info: ResourceInfo,
        private val item: BookRes
) : () -> Unit {
    override fun invoke() {
        // The URL comes from the fetched ResourceInfo, while the title and id come from the
        // BookRes item. Source type "1.3" matches the local-file branch.
        fragment.requireActivity().startActivity<PDFActivity>(PDFActivity.URL to info.url,
                PDFActivity.TITLE to item.name,
                PDFActivity.RES_ID to item.id,
                PDFActivity.SOURCE_TYPE to "1.3")
    }

}
