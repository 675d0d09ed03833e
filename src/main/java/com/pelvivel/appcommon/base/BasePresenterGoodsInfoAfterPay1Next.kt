/*
 * Passes the AssembleTeam received on success straight to onNext, unlike the goodsInfoAfterPay
 * adapter, which unwraps XHResults.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.bean.AssembleTeam

/**
 * goodsInfoAfterPay1的方法中的请求成功回调
 */
internal class BasePresenterGoodsInfoAfterPay1Next(val onNext:(result: AssembleTeam?) -> Unit) :
    (AssembleTeam) -> Unit {
    override fun invoke(assembleTeam: AssembleTeam) {
        onNext(assembleTeam)
    }
}
