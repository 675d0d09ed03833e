/*
 * Wraps a success lambda as a class that only calls it.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

internal class GetLearnedPrepareCallback(private val success: () -> Unit) : () -> Unit {
    override fun invoke() {
        success()
    }
}
