/*
 * Unwraps an XHResults of AssembleTeam and hands only the body team to the callback, dropping the
 * wrapper.
 */
package britetec.com.xinghuo_daying.base

import com.example.libxhnet.oldapi.bean.AssembleTeam

import britetec.com.xinghuo_daying.net.XHResults

private class BasePresenterFreeBuySmartBook1(private val onNext: (AssembleTeam) -> Unit)
    : (XHResults<AssembleTeam>) -> Unit {
    override fun invoke(it: XHResults<AssembleTeam>) {
        onNext(it.body)
    }
}
