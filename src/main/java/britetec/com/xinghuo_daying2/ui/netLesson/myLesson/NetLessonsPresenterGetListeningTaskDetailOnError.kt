/*
 * Wraps a no-argument callback so it can serve as an ApiException handler; the exception is not
 * passed on.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.oldapi.ApiException

class NetLessonsPresenterGetListeningTaskDetailOnError
constructor(val onError:()->Unit):(ApiException)->Unit{
    override fun invoke(p1: ApiException) {
        onError.invoke()
    }
}
