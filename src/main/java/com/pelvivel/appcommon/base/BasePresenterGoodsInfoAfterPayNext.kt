/*
 * Extracts the AssembleTeam body from an XHResults response and forwards it to onNext, and a null
 * body is passed on as null.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.AssembleTeam

/**
 * goodsInfoAfterPay的方法中的请求成功回调
 */
internal class BasePresenterGoodsInfoAfterPayNext(val onNext:(result: AssembleTeam?) -> Unit) :
    (XHResults<AssembleTeam?>) -> Unit {
    override fun invoke(results: XHResults<AssembleTeam?>) {
        onNext(results.body)
    }
}
