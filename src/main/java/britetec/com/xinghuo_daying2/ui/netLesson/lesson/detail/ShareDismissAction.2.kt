/*
 * Wraps a ShareDialog as a no-argument action that dismisses it when invoked.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import com.pelvivel.appcommon.widgets.ShareDialog

internal class ShareDismissAction(private val dialog: ShareDialog) : () -> Unit by { dialog.dismiss() }
