/*
 * Strips the XHResults wrapper from a HomeData response and calls onNext with the body field only.
 */
package britetec.com.xinghuo_daying2.ui.home

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.HomeData

internal class HomePresenterGetHomeCateList12Next(private val onNext: (HomeData) -> Unit) : (XHResults<HomeData>) -> Unit {
    override fun invoke(p1: XHResults<HomeData>) {
        onNext(p1.body)
    }
}
