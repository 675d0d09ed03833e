/*
 * Launches PDFActivity on the online copy of a book resource: the URL comes from the ResourceInfo
 * and the title and id come from the BookRes. It is a no-argument function object, so the resource
 * check can build it now and hand it to the activity's netCheck to run.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.exam

import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam.KaoyanEvaluationActivity
import com.example.libxhnet.oldapi.bean.BookRes
import com.example.libxhnet.oldapi.bean.ResourceInfo
import org.jetbrains.anko.startActivity
import com.pelvivel.appcommon.webviews.PDFActivity

// Opens the online copy of the PDF resource.
internal class KaoyanEvaluationActivityGoDetailPdfOpener(private val activity: KaoyanEvaluationActivity, private val info: ResourceInfo, private val res: BookRes) : () -> Unit {
    override fun invoke() {
        // SOURCE_TYPE "1.3" matches the value that the resource check's local-file branch passes.
        activity.startActivity<PDFActivity>(
                PDFActivity.URL to info.url,
                PDFActivity.TITLE to res.name,
                PDFActivity.RES_ID to res.id,
                PDFActivity.SOURCE_TYPE to "1.3"
        )
    }
}
