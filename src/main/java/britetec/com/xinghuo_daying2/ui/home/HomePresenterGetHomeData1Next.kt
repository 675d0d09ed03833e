/*
 * Passes a HomeData1 value straight to onNext, since it receives no XHResults wrapper to unwrap.
 */
package britetec.com.xinghuo_daying2.ui.home

import com.example.libxhnet.oldapi.bean.HomeData1

internal class HomePresenterGetHomeData1Next(private val onNext:(HomeData1)->Unit):(HomeData1)->Unit {
    override fun invoke(p1: HomeData1) {
        onNext(p1)
    }
}
