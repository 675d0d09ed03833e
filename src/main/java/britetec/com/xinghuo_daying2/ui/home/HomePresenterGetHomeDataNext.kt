/*
 * Forwards the body of an XHResults of HomeData to onNext, so that callback never deals with the
 * wrapper.
 */
package britetec.com.xinghuo_daying2.ui.home

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.HomeData

internal class HomePresenterGetHomeDataNext(private val onNext: (HomeData) -> Unit) : (XHResults<HomeData>) -> Unit {
    override fun invoke(p1: XHResults<HomeData>) {
        onNext(p1.body)
    }
}
