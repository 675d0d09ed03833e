/*
 * Forwards each received list of ZiyuanBean1Item1 to onNext as the same list object, without
 * copying or filtering it.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.bean.ZiyuanBean1Item1

internal class BasePresenterGetBookItem2Fragment2_7Lambda1(
    private val onNext: (List<ZiyuanBean1Item1>) -> Unit,
) : Function1<List<ZiyuanBean1Item1>, Unit> {
    override fun invoke(p1: List<ZiyuanBean1Item1>) {
         onNext(p1)
    }
}
