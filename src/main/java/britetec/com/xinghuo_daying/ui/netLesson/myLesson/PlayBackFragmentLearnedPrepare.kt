/*
 * Wraps a success callback so invoking this just runs it.
 */
package britetec.com.xinghuo_daying.ui.netLesson.myLesson

internal class PlayBackFragmentLearnedPrepare(private val success: () -> Unit) : () -> Unit {
    override fun invoke() {
        success()
    }
}
