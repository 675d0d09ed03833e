/*
 * A no-op action: invoking it does nothing.
 */
package britetec.com.xinghuo_daying2.ui.cc

object LiveCCImgDialogDismiss : ()->Unit {
    override fun invoke() {
    }
}
