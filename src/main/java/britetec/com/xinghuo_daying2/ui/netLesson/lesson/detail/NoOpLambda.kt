/*
 * Callback that does nothing, for callers that need a Function0.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

internal object NoOpLambda : Function0<Unit> {
    override fun invoke() = Unit
}
