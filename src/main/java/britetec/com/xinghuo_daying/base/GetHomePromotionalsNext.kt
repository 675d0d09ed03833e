/*
 * Wraps a callback over a mutable Coupon list as an XHResults handler, giving it the body and
 * ignoring everything else in the result.
 */
package britetec.com.xinghuo_daying.base

import com.example.libxhnet.oldapi.bean.Coupon

import britetec.com.xinghuo_daying.net.XHResults

class GetHomePromotionalsNext(private val onNext: (MutableList<Coupon>) -> Unit) : (XHResults<MutableList<Coupon>>) -> Unit {
    override fun invoke(result: XHResults<MutableList<Coupon>>) {
        onNext(result.body)
    }
}
