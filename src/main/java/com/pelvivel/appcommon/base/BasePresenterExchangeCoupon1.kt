/*
 * Passes the Coupon from an XHResults body to onNext, letting the caller work with the coupon
 * without handling the result wrapper.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.Coupon

internal class BasePresenterExchangeCoupon1(private val onNext: (Coupon) -> Unit) :
    (XHResults<Coupon>) -> Unit {
    override fun invoke(it: XHResults<Coupon>) {
        onNext(it.body)
    }
}
