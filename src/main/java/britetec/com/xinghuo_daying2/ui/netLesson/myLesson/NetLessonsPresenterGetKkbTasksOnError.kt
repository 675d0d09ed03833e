/*
 * Adapts a no-argument callback to handle ApiException, ignoring the exception object entirely.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.oldapi.ApiException

class NetLessonsPresenterGetKkbTasksOnError
constructor(val onError:()->Unit):(ApiException)->Unit{
    override fun invoke(p1: ApiException) {
        onError.invoke()
    }
}
