/*
 * A deferred action that opens the resource's download URL in the PDF viewer, titled with the
 * item's name and tagged with the resource id.
 */
package britetec.com.xinghuo_daying.ui

import britetec.com.xinghuo_daying2.ui.MainActivity
import com.example.libxhnet.oldapi.bean.BookRes
import org.jetbrains.anko.startActivity
import com.pelvivel.appcommon.webviews.PDFActivity

class ResourceOpenAction(private val activity: MainActivity,
                         private val res: BookRes,
                         private val item: BookRes) : Function0<Unit> {
    override fun invoke() {
        // downUrl is read only when the action runs, after ResourceInfoHandler has set it.
        activity.startActivity<PDFActivity>(PDFActivity.URL to res.downUrl,
                PDFActivity.TITLE to item.name, PDFActivity.RES_ID to res.id)
    }

}
