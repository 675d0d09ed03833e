/*
 * Zero-argument wrapper that only runs the success callback given at construction.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

internal class PlayBackFragmentGetLearnedPrepare(private val success: Function0<Unit>) : Function0<Unit> {
    override fun invoke() {
        success.invoke()
    }
}
