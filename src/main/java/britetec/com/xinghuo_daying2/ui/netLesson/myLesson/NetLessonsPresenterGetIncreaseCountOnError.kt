/*
 * Wraps a no-argument callback as an ApiException handler that discards the exception.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.oldapi.ApiException

class NetLessonsPresenterGetIncreaseCountOnError
constructor(val onError:()->Unit):(ApiException)->Unit{
    override fun invoke(p1: ApiException) {
        onError.invoke()
    }
}
