/*
 * Closes the share dialog it was constructed with, each time it is invoked.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import com.pelvivel.appcommon.widgets.ShareDialog

/**
 * 分享完成后关闭分享对话框。
 **/
internal class ShareDismissAction(private val dialog: ShareDialog) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }

}
