/*
 * Passes the body of an XHResults<WordSCList> straight to onNext, with no checks.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.WordSCList

internal class BasePresenterGetSCWordsLambda1(private val onNext: (t: WordSCList) -> Unit) : Function1<XHResults<WordSCList>, Unit> {
    override fun invoke(result: XHResults<WordSCList>) {
        onNext.invoke(result.body)
    }
}
