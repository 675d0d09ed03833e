/*
 * A singleton callback that accepts any result and ignores it.
 */
package britetec.com.xinghuo_daying.ui.tiku2.fragment

object PostLockPaperCallback : (Any) -> Unit {
    @Override
    override fun invoke(it: Any) {
    }
}
