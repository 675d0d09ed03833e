/*
 * Converts a failure that carries an ApiException into a plain onError() call with no details.
 */
package britetec.com.xinghuo_daying2.ui.home

import com.example.libxhnet.oldapi.ApiException

internal class HomePresenterGetHomeData1Error(private val onError:()->Unit):(ApiException)->Unit{
    override fun invoke(p1: ApiException) {
        onError()
    }

}
