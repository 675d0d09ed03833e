/*
 * A singleton callback that accepts a value of any type and ignores it.
 */
package britetec.com.xinghuo_daying2.ui.tiku2

internal object PostLockPaperCallback : Function1<Any, Unit> {
    override fun invoke(it: Any) {
    }
}
