/*
 * Discards the incoming ApiException and invokes the stored onError callback without arguments.
 */
package britetec.com.xinghuo_daying2.ui.home

import com.example.libxhnet.oldapi.ApiException

internal class HomePresenterGetHomeData2Error(private val onError:()->Unit):(ApiException)->Unit{
    override fun invoke(p1: ApiException) {
        onError()
    }

}
