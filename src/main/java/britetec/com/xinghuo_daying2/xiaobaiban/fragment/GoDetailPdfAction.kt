/*
 * Opens the PDF viewer on the resource's remote URL, taking its title and id from the book item
 * and tagging the source type "1.3". GoDetailResultHandler hands this action to the fragment's
 * netCheck when no downloaded copy is found.
 */
package britetec.com.xinghuo_daying2.xiaobaiban.fragment

import com.example.libxhnet.oldapi.bean.BookRes
import com.example.libxhnet.oldapi.bean.ResourceInfo
import com.pelvivel.appcommon.webviews.PDFActivity
import org.jetbrains.anko.startActivity

internal class GoDetailPdfAction(
        private val fragment: PlayBackListFragment,
        private val info: ResourceInfo,
        private val item: BookRes
) : () -> Unit {

    override fun invoke() {
        fragment.requireActivity().startActivity<PDFActivity>(
                PDFActivity.URL to info.url,
                PDFActivity.TITLE to item.name,
                PDFActivity.RES_ID to item.id,
                PDFActivity.SOURCE_TYPE to "1.3"
        )
    }

}
