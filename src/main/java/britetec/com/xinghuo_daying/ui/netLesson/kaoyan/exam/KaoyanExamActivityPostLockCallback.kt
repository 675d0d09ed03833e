/*
 * Accepts any value and does nothing with it.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.exam

internal object KaoyanExamActivityPostLockCallback : (Any) -> Unit {
    override fun invoke(it: Any) {
    }
}
