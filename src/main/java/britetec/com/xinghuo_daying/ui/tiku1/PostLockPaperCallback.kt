/*
 * A singleton callback that accepts any result and does nothing with it.
 */
package britetec.com.xinghuo_daying.ui.tiku1

internal object PostLockPaperCallback : (Any) -> Unit {
    override fun invoke(it: Any) {
    }
}
