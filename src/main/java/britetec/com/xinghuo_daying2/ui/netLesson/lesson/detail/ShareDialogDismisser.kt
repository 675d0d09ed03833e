/*
 * Closes the share dialog it was built with whenever invoked.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import com.pelvivel.appcommon.widgets.ShareDialog

class ShareDialogDismisser(val dialog: ShareDialog):()->Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
