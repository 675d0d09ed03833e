/*
 * Opens PDFActivity on the remote URL from a ResourceInfo, with the item's name and id and the
 * source type "1.3", the same values GoDetailDownload sends for a local copy.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam

import com.example.libxhnet.oldapi.bean.BookRes
import com.example.libxhnet.oldapi.bean.ResourceInfo
import com.pelvivel.appcommon.webviews.PDFActivity

import org.jetbrains.anko.startActivity

internal class GoDetailOpenPdf(val activity: KaoyanEvaluationActivity,val info: ResourceInfo,val item: BookRes):()->Unit {
    override fun invoke() {
        activity.startActivity<PDFActivity>(PDFActivity.URL to info.url, PDFActivity.TITLE to item.name, PDFActivity.RES_ID to item.id, PDFActivity.SOURCE_TYPE to "1.3")
    }

}
