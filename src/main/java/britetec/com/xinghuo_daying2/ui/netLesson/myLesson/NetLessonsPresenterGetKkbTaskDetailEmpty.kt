/*
 * Shared no-argument callback that does nothing when invoked.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

object NetLessonsPresenterGetKkbTaskDetailEmpty: () -> Unit {
    override fun invoke() {

    }
}
