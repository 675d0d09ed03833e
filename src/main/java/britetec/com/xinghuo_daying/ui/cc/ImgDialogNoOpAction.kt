/*
 * A callback with an empty body, so invoking it has no effect.
 */
package britetec.com.xinghuo_daying.ui.cc

object ImgDialogNoOpAction : () -> Unit {
    override fun invoke() {}
}
