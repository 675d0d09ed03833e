/*
 * Unwraps an XHResults reply and forwards just its ListeningList body to the given callback.
 */
package britetec.com.xinghuo_daying2.ui.home

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.ListeningList

class GetPracticeListSuccessHandler2(private val onNext: (ListeningList) -> Unit) : (XHResults<ListeningList>) -> Unit {
    override fun invoke(it: XHResults<ListeningList>) {
        onNext(it.body)
    }
}
