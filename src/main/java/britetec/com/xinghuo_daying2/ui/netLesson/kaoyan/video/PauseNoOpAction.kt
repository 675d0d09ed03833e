/*
 * Shared action that does nothing when invoked.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.video

object PauseNoOpAction : () -> Unit {

    override fun invoke() {
    }
}
