/*
 * Acts as an error handler: on any ApiException it calls the no-argument onError callback and
 * nothing more.
 */
package britetec.com.xinghuo_daying2.ui.home

import com.example.libxhnet.oldapi.ApiException

internal class HomePresenterGetHomeData4(private val onError:()->Unit):(ApiException)->Unit{
    override fun invoke(p1: ApiException) {
        onError()
    }

}
