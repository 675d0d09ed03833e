/*
 * Closes the video activity when invoked as a no-argument callback.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.video

private class ExitDialogFinishAction(private val activity: VideoKaoyanActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
