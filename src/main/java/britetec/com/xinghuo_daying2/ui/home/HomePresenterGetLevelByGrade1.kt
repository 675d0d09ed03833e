/*
 * Adapts a callback for a list of Level so it can accept an XHResults, forwarding only the body.
 */
package britetec.com.xinghuo_daying2.ui.home

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.Level

internal class HomePresenterGetLevelByGrade1(private val onNext: (List<Level>) -> Unit) : (XHResults<List<Level>>) -> Unit {
    override fun invoke(p1: XHResults<List<Level>>) {
        onNext(p1.body)
    }
}
