/*
 * Singleton no-argument callback whose invocation has no effect.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

object NetLessonsPresenterGetKkbTasksEmpty: () -> Unit {
    override fun invoke() {

    }
}
