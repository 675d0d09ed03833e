/*
 * A shared () -> Unit for callers that need a callback but no action.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.exam

internal object KaoyanEvaluationActivityInitDataNoOp : () -> Unit {
    override fun invoke() = Unit
}
