/*
 * Zero-argument callback whose invoke does nothing and returns at once.
 */
package britetec.com.xinghuo_daying2.ui.video

internal object ChangeUrlNoOp : () -> Unit {
    override fun invoke() {
        return
    }
}
