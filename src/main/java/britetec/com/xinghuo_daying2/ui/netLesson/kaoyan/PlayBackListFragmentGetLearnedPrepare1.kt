/*
 * Wraps a no-argument callback so invoking this object runs it.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan

internal class PlayBackListFragmentGetLearnedPrepare1(private val success: () -> Unit) :
        () -> Unit {
    override fun invoke() {
        success()
    }
}
