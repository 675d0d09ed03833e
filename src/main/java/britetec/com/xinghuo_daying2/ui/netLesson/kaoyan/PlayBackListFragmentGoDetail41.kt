/*
 * Callback handed to netCheck by PlayBackListFragmentGoDetail4; it opens PDFActivity on the remote
 * url from ResourceInfo, with the BookRes name as title, its id as resource id and the same "1.3"
 * source type as the local-file branch.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan

import com.example.libxhnet.oldapi.bean.BookRes
import com.example.libxhnet.oldapi.bean.ResourceInfo
import com.pelvivel.appcommon.webviews.PDFActivity
import org.jetbrains.anko.support.v4.startActivity

internal class PlayBackListFragmentGoDetail41(
    private val fragment: PlayBackListFragment,
    private val info: ResourceInfo,
    private val item: BookRes
) : () -> Unit {
    override fun invoke() {
        fragment.apply {
            startActivity<PDFActivity>(
                PDFActivity.URL to info.url,
                PDFActivity.TITLE to item.name,
                PDFActivity.RES_ID to item.id,
                PDFActivity.SOURCE_TYPE to "1.3"
            )
        }
    }
}
