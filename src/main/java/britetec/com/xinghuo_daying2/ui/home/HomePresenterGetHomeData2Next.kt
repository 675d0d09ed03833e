/*
 * Unwraps an XHResults of HomeData2 and calls onNext with its body; nothing else from the result
 * is used.
 */
package britetec.com.xinghuo_daying2.ui.home

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.HomeData2

internal class HomePresenterGetHomeData2Next(private val onNext:(HomeData2)->Unit):(XHResults<HomeData2>)->Unit{
    override fun invoke(p1: XHResults<HomeData2>) {
        onNext(p1.body)
    }

}
