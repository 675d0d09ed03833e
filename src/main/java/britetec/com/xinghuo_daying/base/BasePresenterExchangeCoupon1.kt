/*
 * Unwraps an XHResults of Coupon and hands only its body Coupon to the callback.
 */
package britetec.com.xinghuo_daying.base

import com.example.libxhnet.oldapi.bean.Coupon

import britetec.com.xinghuo_daying.net.XHResults

private class BasePresenterExchangeCoupon1(private val onNext: (Coupon) -> Unit) : (XHResults<Coupon>) -> Unit {

    override fun invoke(it: XHResults<Coupon>) {
        onNext(it.body)
    }
}
