/*
 * Singleton no-argument callback that performs no action when invoked.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

object NetLessonsPresenterGetListeningTaskDetailEmpty: () -> Unit {
    override fun invoke() {
    }
}
