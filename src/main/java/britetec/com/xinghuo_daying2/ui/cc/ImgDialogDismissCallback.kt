/*
 * A dismiss callback that does nothing when invoked, returning Unit.
 */
package britetec.com.xinghuo_daying2.ui.cc

internal object ImgDialogDismissCallback : Function0<Unit> {
    override fun invoke() {}
}
