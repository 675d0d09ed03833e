/*
 * Opens the online copy of a resource. It starts PDFActivity on the fragment's host activity with
 * the ResourceInfo URL, the book item's name and id, and source type "1.3".
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan

import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.PlayBackListFragment
import com.example.libxhnet.oldapi.bean.BookRes
import com.example.libxhnet.oldapi.bean.ResourceInfo
import org.jetbrains.anko.startActivity
import com.pelvivel.appcommon.webviews.PDFActivity

class GoDetailNetOk(private val fragment: PlayBackListFragment, private val info: ResourceInfo,
                      private val item: BookRes
): ()->Unit{
    override fun invoke() {
        // requireActivity throws if the fragment is no longer attached to an activity.
        fragment.requireActivity().startActivity<PDFActivity>(
            PDFActivity.URL to info.url,
            PDFActivity.TITLE to item.name,
            PDFActivity.RES_ID to item.id,
            PDFActivity.SOURCE_TYPE to "1.3"
        )
    }
}
