/*
 * Extracts body from an XHResults of HomeData and passes it to onNext; no other result field is
 * read.
 */
package britetec.com.xinghuo_daying2.ui.home

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.HomeData

internal class HomePresenterGetHomeCateList1Next(private val onNext: (HomeData) -> Unit) : (XHResults<HomeData>) -> Unit {
    override fun invoke(p1: XHResults<HomeData>) {
        onNext(p1.body)
    }
}
