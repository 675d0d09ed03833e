/*
 * Wraps a ShareDialog as a no-argument callback that dismisses the dialog when invoked.
 */
package britetec.com.xinghuo_daying2.ui.video

import com.pelvivel.appcommon.widgets.ShareDialog

class DismissShareDialog(private val d: ShareDialog) : () -> Unit {
    override fun invoke() {
        d.dismiss()
    }
}
