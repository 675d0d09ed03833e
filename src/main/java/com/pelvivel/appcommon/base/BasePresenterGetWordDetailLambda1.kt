/*
 * Receives a WordListBean directly, with no result wrapper, and forwards it unchanged.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.bean.WordListBean

internal class BasePresenterGetWordDetailLambda1(private val onNext: (t: WordListBean) -> Unit) : Function1<WordListBean, Unit> {
    override fun invoke(p1: WordListBean) {
        onNext.invoke(p1)
    }
}
