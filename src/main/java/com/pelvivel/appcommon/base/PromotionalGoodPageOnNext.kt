/*
 * Wraps a callback that takes a PromotionalGood so it can accept the XHResults wrapper, passing on
 * only the body.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.PromotionalGood

private class PromotionalGoodPageOnNext(private val onNext: (PromotionalGood) -> Unit
) : (XHResults<PromotionalGood>) -> Unit {

    override fun invoke(it: XHResults<PromotionalGood>) {
        onNext.invoke(it.body)
    }
}
