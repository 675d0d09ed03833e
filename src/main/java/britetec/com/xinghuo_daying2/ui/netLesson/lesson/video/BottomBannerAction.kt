/*
 * A singleton callback with no arguments that does nothing when invoked.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.video

private object BottomBannerAction : () -> Unit {

    override fun invoke() {
    }
}
