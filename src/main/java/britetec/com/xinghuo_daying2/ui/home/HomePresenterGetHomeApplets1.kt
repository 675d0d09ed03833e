/*
 * Adapts a callback that takes a list of Grade so it can accept an XHResults, passing on only its
 * body.
 */
package britetec.com.xinghuo_daying2.ui.home

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.Grade

internal class HomePresenterGetHomeApplets1(private val onNext: (List<Grade>) -> Unit) : (XHResults<List<Grade>>) -> Unit {
    override fun invoke(p1: XHResults<List<Grade>>) {
        onNext(p1.body)
    }
}
