/*
 * Wraps another no-argument callback and simply runs it when invoked.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.exam

internal class KaoyanEvaluationActivityLearnedPrepareCallback(private val success: () -> Unit) : () -> Unit {
    override fun invoke() = success()
}
