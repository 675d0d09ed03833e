/*
 * Receives an XHResults of HomeData and forwards its body to the wrapped onNext callback
 * unchanged.
 */
package britetec.com.xinghuo_daying2.ui.home

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.HomeData

internal class HomePresenterGetHomeData1(private val onNext: (HomeData) -> Unit) : (XHResults<HomeData>) -> Unit {
    override fun invoke(p1: XHResults<HomeData>) {
        onNext(p1.body)
    }
}
