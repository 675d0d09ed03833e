/*
 * Passes the WordList body from each XHResults result directly to onNext.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.WordList

internal class BasePresenterGetWordsLambda1(private val onNext: (t: WordList) -> Unit) : Function1<XHResults<WordList>, Unit> {
    override fun invoke(result: XHResults<WordList>) {
        onNext.invoke(result.body)
    }
}
