/*
 * A callback that finishes the given VideoActivity when it is invoked.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.video

private class ExitDialogFinishAction(
    private val activity: VideoActivity
) : () -> Unit {

    override fun invoke() {
        activity.finish()
    }
}
