/*
 * A callback that accepts any value and does nothing with it.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.video

private object GoodCardItemIgnoreAction : (Any) -> Unit {

    override fun invoke(it: Any) {
    }
}
