/*
 * Does nothing when invoked, giving a callback with no effect.
 */
package britetec.com.xinghuo_daying.ui.cc

internal object ReplayCCImgDialogDismissCallback : () -> Unit{
    override fun invoke() {
    }
}
