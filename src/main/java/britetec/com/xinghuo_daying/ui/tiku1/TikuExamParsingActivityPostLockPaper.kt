/*
 * A callback that accepts a value of any type and does nothing with it.
 */
package britetec.com.xinghuo_daying.ui.tiku1

internal object TikuExamParsingActivityPostLockPaper : (Any) -> Unit {
    override fun invoke(it: Any) {
    }
}
