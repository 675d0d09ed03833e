/*
 * Closes the given ShareDialog when invoked, as the callback ShareToFriends hands to ShareUtils.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam

import com.pelvivel.appcommon.widgets.ShareDialog

internal class ShareDismiss(val d: ShareDialog):()->Unit {
    override fun invoke() {
        d.dismiss()
    }

}
