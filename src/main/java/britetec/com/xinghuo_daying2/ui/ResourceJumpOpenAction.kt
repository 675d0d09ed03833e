/*
 * Opens PDFActivity on the resource's download URL, titled with item's name and tagged with
 * res.id. ResourceInfoJump passes it to netCheck only after setting res.downUrl, so that URL is
 * already filled in.
 */
package britetec.com.xinghuo_daying2.ui

import com.example.libxhnet.oldapi.bean.BookRes
import com.pelvivel.appcommon.webviews.PDFActivity
import org.jetbrains.anko.internals.AnkoInternals

internal class ResourceJumpOpenAction(private val activity: MainActivity, private val res: BookRes, private val item: BookRes) : () -> Unit {
    override fun invoke() {
        val bundle = arrayOf(PDFActivity.URL to res.downUrl, PDFActivity.TITLE to item.name,
                PDFActivity.RES_ID to res.id)
        AnkoInternals.internalStartActivity(activity, PDFActivity::class.java, bundle)
    }
}
