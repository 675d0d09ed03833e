/*
 * Forwards each AssembleTeam it receives, unchanged, to the wrapped onNext function.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.bean.AssembleTeam

class GoodsInfoAfterPay2Next(private val onNext: (AssembleTeam) -> Unit) : (AssembleTeam) -> Unit {
    override fun invoke(it: AssembleTeam) {
        onNext(it)

    }

}
