/*
 * Shared do-nothing function for places that need a callback.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

/**
 * 没有任何操作
 */
internal object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
