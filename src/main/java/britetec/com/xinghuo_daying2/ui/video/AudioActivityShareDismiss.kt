/*
 * Dismisses its ShareDialog; the share action passes it as ShareUtils.share's callback.
 */
package britetec.com.xinghuo_daying2.ui.video

import com.pelvivel.appcommon.widgets.ShareDialog

/**
 * 分享回调
 */
internal class AudioActivityShareDismiss(
    private val dialog : ShareDialog
) : (() -> Unit) {
    override fun invoke() {
        dialog.dismiss()
    }
}
