/*
 * Takes the PayQuery body from an XHResults response and passes it to the stored callback.
 */
package britetec.com.xinghuo_daying.base

import com.example.libxhnet.oldapi.bean.PayQuery
import britetec.com.xinghuo_daying.net.XHResults

internal class OrderPayQueryOnNext(val onNext: (PayQuery) -> Unit) : (XHResults<PayQuery>) -> Unit {
    override fun invoke(results: XHResults<PayQuery>) = onNext(results.body)
}
