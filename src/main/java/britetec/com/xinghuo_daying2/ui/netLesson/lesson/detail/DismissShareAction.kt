/*
 * Wraps a ShareDialog as a no-argument function that dismisses it when invoked.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import com.pelvivel.appcommon.widgets.ShareDialog

internal class DismissShareAction(private val d: ShareDialog) : () -> Unit {
    override fun invoke() {
        d.dismiss()
    }
}
