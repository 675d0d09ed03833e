/*
 * Unwraps an XHResults holding a NewsBean list and passes only its body to the callback, dropping
 * the result's other fields.
 */
package britetec.com.xinghuo_daying.base

import com.example.libxhnet.oldapi.bean.NewsBean

import britetec.com.xinghuo_daying.net.XHResults

private class BasePresenterEvalInfomationList1(private val onNext: (List<NewsBean>) -> Unit)
    : (XHResults<out List<NewsBean>>) -> Unit {
    override fun invoke(it: XHResults<out List<NewsBean>>) {
        onNext(it.body)
    }
}
