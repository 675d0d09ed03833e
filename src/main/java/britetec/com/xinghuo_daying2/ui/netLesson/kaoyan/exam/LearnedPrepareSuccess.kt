/*
 * Wraps a no-argument callback and runs it each time it is invoked.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam

internal class LearnedPrepareSuccess(val success: () -> Unit) : () -> Unit {
    override fun invoke() {
        success()
    }

}
