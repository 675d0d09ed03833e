/*
 * Hands the coupon-list request for a status to the base presenter's sub, with a callback that
 * passes each result to onNext.
 */
package com.pelvivel.appcommon.jiekou

import com.example.libxhbase.OnProgress
import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.Coupon
import com.pelvivel.appcommon.base.BasePresenter

class CouponPresenter(progress:OnProgress): BasePresenter(progress) {

    fun getCouponList( status:Int, onNext: (XHResults<List<Coupon>>) -> Unit){
        sub(getApi().getCouponList( status), { onNext(it) })
    }
}
