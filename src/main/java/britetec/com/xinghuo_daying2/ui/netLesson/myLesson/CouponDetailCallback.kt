/*
 * Unwraps an XHResults of Coupon and passes only its body to onNext, ignoring the other response
 * fields.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.Coupon

private class CouponDetailCallback(private val onNext: (Coupon) -> Unit) : (XHResults<Coupon>) -> Unit {
    override fun invoke(it: XHResults<Coupon>) = onNext(it.body)
}
