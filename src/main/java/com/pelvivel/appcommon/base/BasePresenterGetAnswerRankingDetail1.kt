/*
 * Receives an XHResults carrying a RankBean and passes only its body to onNext.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.RankBean

internal class BasePresenterGetAnswerRankingDetail1(private val onNext: (RankBean) -> Unit) :
    (XHResults<RankBean>) -> Unit {
    override fun invoke(it: XHResults<RankBean>) {
        onNext(it.body)
    }
}
