/*
 * Adapts an OrderBean callback to the XHResults handler shape by handing it only the result's
 * body.
 */
package britetec.com.xinghuo_daying.base

import com.example.libxhnet.oldapi.bean.OrderBean

import britetec.com.xinghuo_daying.net.XHResults

class GetDirectOrderNext(private val onNext: (OrderBean) -> Unit) : (XHResults<OrderBean>) -> Unit {
    override fun invoke(result: XHResults<OrderBean>) {
        onNext(result.body)
    }
}
