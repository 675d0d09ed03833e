/*
 * Wraps a no-argument callback as an ApiException handler; the exception's details never reach the
 * callback.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.oldapi.ApiException

class NetLessonsPresenterGetKkbTaskDetailOnError
constructor(val onError:()-> Unit):(ApiException)-> Unit{
    override fun invoke(p1: ApiException) {
        onError.invoke()
    }
}
