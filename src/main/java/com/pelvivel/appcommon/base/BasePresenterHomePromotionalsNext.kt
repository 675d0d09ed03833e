/*
 * Unwraps XHResults and passes its body list of Coupon to onNext; out accepts any List subtype.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.Coupon

class BasePresenterHomePromotionalsNext (private val onNext: (List<Coupon>)->Unit) : Function1<XHResults<out List<Coupon>>, kotlin.Unit>{
    override fun invoke(it: XHResults<out List<Coupon>>) = onNext(it.body)
}
