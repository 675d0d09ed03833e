/*
 * Closes a captured share dialog when invoked, as ShareClickLambda's share-completion callback
 * does.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import com.pelvivel.appcommon.widgets.ShareDialog

internal class DismissShareDialogLambda(
    private val dialog: ShareDialog
) : Function0<Unit> {
    override fun invoke() {
        dialog.dismiss()
    }
}
