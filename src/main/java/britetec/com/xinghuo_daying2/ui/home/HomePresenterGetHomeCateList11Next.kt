/*
 * Lets a HomeData callback receive an XHResults by forwarding the result's body and nothing else.
 */
package britetec.com.xinghuo_daying2.ui.home

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.HomeData

internal class HomePresenterGetHomeCateList11Next(private val onNext: (HomeData) -> Unit) : (XHResults<HomeData>) -> Unit {
    override fun invoke(p1: XHResults<HomeData>) {
        onNext(p1.body)
    }
}
