/*
 * Zero-argument callback whose invoke does nothing and returns at once.
 */
package britetec.com.xinghuo_daying2.ui.video

internal object LrcLoadNoOp : () -> Unit {
    override fun invoke() {
        // no-op
        return
    }
}
