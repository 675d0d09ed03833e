/*
 * Unwraps a promotional coupon response and passes only its body list on to onNext.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.Coupon

/** 获取营销信息响应 */
internal class PayplanPromotionalResultHandler(private val onNext: (List<Coupon>) -> Unit) : (XHResults<out List<Coupon>>) -> Unit {
    override fun invoke(it: XHResults<out List<Coupon>>) {
        onNext(it.body)
    }
}
