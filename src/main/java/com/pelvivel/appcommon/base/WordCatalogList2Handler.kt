/*
 * Forwards the WordSCList body of each XHResults to the callback and reads no other part of the
 * result.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.WordSCList

internal class WordCatalogList2Handler(
        private val onNext: (WordSCList) -> Unit)
    : (XHResults<WordSCList>) -> Unit {

    override operator fun invoke(it: XHResults<WordSCList>): Unit = onNext.invoke(it.body)
}
